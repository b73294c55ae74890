package com.mellator.zlibrary.config.modules;

import com.mellator.zlibrary.data.BookRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies BookRepository from RepositoriesModule, taking Retrofit through retorfitProvider on
 * each get().
 */
public final class RepositoriesModule_ProvideBookRepositoryFactory implements Factory<BookRepository> {
  private final Provider<Retrofit> retorfitProvider;

  public RepositoriesModule_ProvideBookRepositoryFactory(Provider<Retrofit> retorfitProvider) {
    this.retorfitProvider = retorfitProvider;
  }

  @Override
  public BookRepository get() {
    // No instance is kept here; each call builds a new repository, and a null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
      RepositoriesModule.provideBookRepository(retorfitProvider.get()),
      "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BookRepository> create(Provider<Retrofit> retorfitProvider) {
    return new RepositoriesModule_ProvideBookRepositoryFactory(retorfitProvider);
  }

  /** Proxies {@link RepositoriesModule#provideBookRepository} */
  public static BookRepository proxyProvideBookRepository(Retrofit retorfit) {
    return RepositoriesModule.provideBookRepository(retorfit);
  }
}
