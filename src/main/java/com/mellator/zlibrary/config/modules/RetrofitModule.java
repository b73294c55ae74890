package com.mellator.zlibrary.config.modules;

import com.mellator.zlibrary.config.AuthenticationInterceptor;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class RetrofitModule {

    /**
     * With no path in the base URL, "api/..." and "/api/..." endpoint paths resolve to the same
     * address. The system property zlibrary.server, where set, points it at another server.
     */
    private static final String API_URL = System.getProperty("zlibrary.server", "https://books-api.example");

    @Singleton
    @Provides
    static AuthenticationInterceptor provideCustomInterceptor() {
        return new AuthenticationInterceptor();
    }

    @Singleton
    @Provides
    static OkHttpClient provideHttpClient(AuthenticationInterceptor customInterceptor) {
        // addInterceptor applies it to every call this client makes, including those of both REST
        // interfaces.
        return new OkHttpClient.Builder()
                .addInterceptor(customInterceptor)
                .build();
    }

    @Singleton
    @Provides
    static Retrofit provideRetrofit(OkHttpClient httpClient) {
        return new Retrofit.Builder()
                .baseUrl(API_URL)
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

}
