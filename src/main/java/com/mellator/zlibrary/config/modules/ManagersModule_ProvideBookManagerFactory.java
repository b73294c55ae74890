/*
 * Dagger Factory for BookManager that resolves a BookRepository from its provider and hands it to
 * ManagersModule.provideBookManager. The holder of this factory decides how often it runs.
 */
package com.mellator.zlibrary.config.modules;

import com.mellator.zlibrary.data.BookRepository;
import com.mellator.zlibrary.managers.BookManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagersModule_ProvideBookManagerFactory implements Factory<BookManager> {
  /**
   * Resolved again on every get(), so the repository's own binding decides whether the same
   * instance comes back.
   */
  private final Provider<BookRepository> bookRepositoryProvider;

  public ManagersModule_ProvideBookManagerFactory(Provider<BookRepository> bookRepositoryProvider) {
    this.bookRepositoryProvider = bookRepositoryProvider;
  }

  /**
   * Each call builds a new BookManagerImpl, because this class caches nothing. A null result
   * throws NullPointerException with the message below instead of entering the graph.
   */
  @Override
  public BookManager get() {
    return Preconditions.checkNotNull(
      ManagersModule.provideBookManager(bookRepositoryProvider.get()),
      "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BookManager> create(Provider<BookRepository> bookRepositoryProvider) {
    return new ManagersModule_ProvideBookManagerFactory(bookRepositoryProvider);
  }

  /** Proxies {@link ManagersModule#provideBookManager} */
  public static BookManager proxyProvideBookManager(BookRepository bookRepository) {
    // Calls the module directly with a caller-supplied repository, skipping both the provider and
    // the null check.
    return ManagersModule.provideBookManager(bookRepository);
  }
}
