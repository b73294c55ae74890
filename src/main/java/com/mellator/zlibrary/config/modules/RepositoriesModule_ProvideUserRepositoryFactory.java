/*
 * Dagger Factory for UserRepository that resolves a Retrofit and an AuthenticationInterceptor from
 * two providers and passes both to RepositoriesModule.provideUserRepository. It holds no instance
 * of its own, so the holder of this factory decides how often a repository is built.
 */
package com.mellator.zlibrary.config.modules;

import com.mellator.zlibrary.config.AuthenticationInterceptor;
import com.mellator.zlibrary.data.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RepositoriesModule_ProvideUserRepositoryFactory implements Factory<UserRepository> {
  private final Provider<Retrofit> retrofitProvider;

  /**
   * Must resolve to the same interceptor the HTTP client uses; the singleton binding in
   * RetrofitModule ensures this within one component.
   */
  private final Provider<AuthenticationInterceptor> customInterceptorProvider;

  public RepositoriesModule_ProvideUserRepositoryFactory(Provider<Retrofit> retrofitProvider,
      Provider<AuthenticationInterceptor> customInterceptorProvider) {
    this.retrofitProvider = retrofitProvider;
    this.customInterceptorProvider = customInterceptorProvider;
  }

  @Override
  public UserRepository get() {
    // Java evaluates arguments left to right, so Retrofit is resolved first. Retrofit depends on
    // the client, which depends on the interceptor, so the interceptor is usually created before
    // its own provider is asked for it. A null result throws NullPointerException.
    return Preconditions.checkNotNull(
      RepositoriesModule.provideUserRepository(retrofitProvider.get(), customInterceptorProvider.get()),
      "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The constructor takes the providers in the same order as the module method's parameters.
   */
  public static Factory<UserRepository> create(Provider<Retrofit> retrofitProvider,
      Provider<AuthenticationInterceptor> customInterceptorProvider) {
    return new RepositoriesModule_ProvideUserRepositoryFactory(retrofitProvider, customInterceptorProvider);
  }

  /** Proxies {@link RepositoriesModule#provideUserRepository} */
  public static UserRepository proxyProvideUserRepository(Retrofit retrofit,
      AuthenticationInterceptor customInterceptor) {
    // Passes the given instances straight through, with no null check.
    return RepositoriesModule.provideUserRepository(retrofit, customInterceptor);
  }
}
