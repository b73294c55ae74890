/*
 * Dagger Factory for AuthenticationInterceptor, which has no dependencies. Every get() creates a
 * new interceptor through RetrofitModule.provideCustomInterceptor.
 */
package com.mellator.zlibrary.config.modules;

import com.mellator.zlibrary.config.AuthenticationInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RetrofitModule_ProvideCustomInterceptorFactory implements Factory<AuthenticationInterceptor> {
  /**
   * The factory is stateless, so one shared instance serves every create() call.
   */
  private static final RetrofitModule_ProvideCustomInterceptorFactory INSTANCE = new RetrofitModule_ProvideCustomInterceptorFactory();

  /**
   * Returns a fresh interceptor per call; sharing one instance relies on singleton scoping around
   * this factory.
   */
  @Override
  public AuthenticationInterceptor get() {
    return Preconditions.checkNotNull(RetrofitModule.provideCustomInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthenticationInterceptor> create() {
    return INSTANCE;
  }

  /** Proxies {@link RetrofitModule#provideCustomInterceptor} */
  public static AuthenticationInterceptor proxyProvideCustomInterceptor() {
    return RetrofitModule.provideCustomInterceptor();
  }
}
