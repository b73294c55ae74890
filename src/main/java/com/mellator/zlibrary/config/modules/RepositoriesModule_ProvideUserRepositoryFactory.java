package com.mellator.zlibrary.config.modules;

import com.mellator.zlibrary.config.AuthenticationInterceptor;
import com.mellator.zlibrary.data.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies UserRepository from RepositoriesModule, which needs both Retrofit and the
 * AuthenticationInterceptor.
 */
public final class RepositoriesModule_ProvideUserRepositoryFactory implements Factory<UserRepository> {
  private final Provider<Retrofit> retorfitProvider;

  private final Provider<AuthenticationInterceptor> customInterceptorProvider;

  public RepositoriesModule_ProvideUserRepositoryFactory(Provider<Retrofit> retorfitProvider,
      Provider<AuthenticationInterceptor> customInterceptorProvider) {
    this.retorfitProvider = retorfitProvider;
    this.customInterceptorProvider = customInterceptorProvider;
  }

  @Override
  public UserRepository get() {
    // Both providers are asked on every call, Retrofit first, then the interceptor; a new
    // repository is built each time, and a null result throws NullPointerException.
    return Preconditions.checkNotNull(
      RepositoriesModule.provideUserRepository(retorfitProvider.get(), customInterceptorProvider.get()),
      "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserRepository> create(Provider<Retrofit> retorfitProvider,
      Provider<AuthenticationInterceptor> customInterceptorProvider) {
    return new RepositoriesModule_ProvideUserRepositoryFactory(retorfitProvider, customInterceptorProvider);
  }

  /** Proxies {@link RepositoriesModule#provideUserRepository} */
  public static UserRepository proxyProvideUserRepository(Retrofit retorfit,
      AuthenticationInterceptor customInterceptor) {
    return RepositoriesModule.provideUserRepository(retorfit, customInterceptor);
  }
}
