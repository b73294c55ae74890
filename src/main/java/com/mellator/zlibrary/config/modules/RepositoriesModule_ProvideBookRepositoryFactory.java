/*
 * Wraps RepositoriesModule.provideBookRepository as a Dagger Factory. Retrofit is resolved through
 * its provider and passed to the module on each call. The create method or the constructor wires
 * it into a component.
 */
package com.mellator.zlibrary.config.modules;

import com.mellator.zlibrary.data.BookRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies BookRepository from RepositoriesModule, taking Retrofit through retrofitProvider on
 * each get().
 */
public final class RepositoriesModule_ProvideBookRepositoryFactory implements Factory<BookRepository> {
  /**
   * Never resolved in the constructor, so building the factory does not force the Retrofit binding
   * to be created.
   */
  private final Provider<Retrofit> retrofitProvider;

  public RepositoriesModule_ProvideBookRepositoryFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BookRepository get() {
    // With no caching here, two calls yield two BookRepositoryImpl objects. A null from the module
    // throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
      RepositoriesModule.provideBookRepository(retrofitProvider.get()),
      "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new factory per call; the shared instance pattern is only used by factories with no
   * dependencies.
   */
  public static Factory<BookRepository> create(Provider<Retrofit> retrofitProvider) {
    return new RepositoriesModule_ProvideBookRepositoryFactory(retrofitProvider);
  }

  /** Proxies {@link RepositoriesModule#provideBookRepository} */
  public static BookRepository proxyProvideBookRepository(Retrofit retrofit) {
    // Skips the provider and the null check, so the caller supplies the Retrofit instance
    // directly.
    return RepositoriesModule.provideBookRepository(retrofit);
  }
}
