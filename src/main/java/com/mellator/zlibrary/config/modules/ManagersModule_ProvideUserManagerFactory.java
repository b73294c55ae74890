/*
 * Dagger Factory for UserManager that resolves a UserRepository from its provider and hands it to
 * ManagersModule.provideUserManager. The holder of this factory decides how often it runs.
 */
package com.mellator.zlibrary.config.modules;

import com.mellator.zlibrary.data.UserRepository;
import com.mellator.zlibrary.managers.UserManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagersModule_ProvideUserManagerFactory implements Factory<UserManager> {
  /**
   * Resolved again on every get(), so the repository's own binding decides whether the same
   * instance comes back.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  public ManagersModule_ProvideUserManagerFactory(
      Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * Each call builds a new UserManagerImpl, because this class caches nothing. A null result
   * throws NullPointerException with the message below instead of entering the graph.
   */
  @Override
  public UserManager get() {
    return Preconditions.checkNotNull(
      ManagersModule.provideUserManager(userRepositoryProvider.get()),
      "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserManager> create(Provider<UserRepository> userRepositoryProvider) {
    return new ManagersModule_ProvideUserManagerFactory(userRepositoryProvider);
  }

  /** Proxies {@link ManagersModule#provideUserManager} */
  public static UserManager proxyProvideUserManager(UserRepository userRepository) {
    // Calls the module directly with a caller-supplied repository, skipping both the provider and
    // the null check.
    return ManagersModule.provideUserManager(userRepository);
  }
}
