/*
 * Dagger Factory for OkHttpClient that resolves the AuthenticationInterceptor and passes it to
 * RetrofitModule.provideHttpClient, so that every request sent through the resulting client passes
 * through that interceptor.
 */
package com.mellator.zlibrary.config.modules;

import com.mellator.zlibrary.config.AuthenticationInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RetrofitModule_ProvideHttpClientFactory implements Factory<OkHttpClient> {
  /**
   * Resolved only inside get(), not at construction.
   */
  private final Provider<AuthenticationInterceptor> interceptorProvider;

  public RetrofitModule_ProvideHttpClientFactory(Provider<AuthenticationInterceptor> interceptorProvider) {
    this.interceptorProvider = interceptorProvider;
  }

  /**
   * Builds a new OkHttpClient on each call. A null result throws NullPointerException with the
   * message below.
   */
  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNull(
      RetrofitModule.provideHttpClient(interceptorProvider.get()),
      "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(Provider<AuthenticationInterceptor> interceptorProvider) {
    return new RetrofitModule_ProvideHttpClientFactory(interceptorProvider);
  }

  /** Proxies {@link RetrofitModule#provideHttpClient} */
  public static OkHttpClient proxyProvideHttpClient(AuthenticationInterceptor interceptor) {
    // Builds a client around the given interceptor directly, without the provider or the null
    // check.
    return RetrofitModule.provideHttpClient(interceptor);
  }
}
