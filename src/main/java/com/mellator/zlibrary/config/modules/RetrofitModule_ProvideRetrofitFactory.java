/*
 * Dagger Factory for Retrofit that resolves the OkHttpClient and passes it to
 * RetrofitModule.provideRetrofit, which sets the base URL and Gson conversion.
 */
package com.mellator.zlibrary.config.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> clientProvider;

  public RetrofitModule_ProvideRetrofitFactory(Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  /**
   * Each call resolves the client and builds a new Retrofit. A null result throws
   * NullPointerException.
   */
  @Override
  public Retrofit get() {
    return Preconditions.checkNotNull(
      RetrofitModule.provideRetrofit(clientProvider.get()),
      "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(Provider<OkHttpClient> clientProvider) {
    return new RetrofitModule_ProvideRetrofitFactory(clientProvider);
  }

  /** Proxies {@link RetrofitModule#provideRetrofit} */
  public static Retrofit proxyProvideRetrofit(OkHttpClient client) {
    // Builds Retrofit over the given client directly, skipping the provider and the null check.
    return RetrofitModule.provideRetrofit(client);
  }
}
