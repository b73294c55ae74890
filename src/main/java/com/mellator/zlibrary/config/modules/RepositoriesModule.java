/*
 * Dagger module that builds the book and user repositories over the shared Retrofit instance, as
 * singletons within a component.
 */
package com.mellator.zlibrary.config.modules;

import com.mellator.zlibrary.config.AuthenticationInterceptor;
import com.mellator.zlibrary.data.BookRepository;
import com.mellator.zlibrary.data.BookRepositoryImpl;
import com.mellator.zlibrary.data.UserRepository;
import com.mellator.zlibrary.data.UserRepositoryImpl;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

/**
 * Including RetrofitModule brings the Retrofit and AuthenticationInterceptor bindings that these
 * methods need into any component using this module.
 */
@Module(includes = RetrofitModule.class)
public class RepositoriesModule {

    @Singleton
    @Provides
    static BookRepository provideBookRepository(Retrofit retrofit) {
        return new BookRepositoryImpl(retrofit);
    }

    /**
     * Because the interceptor binding is a singleton, the repository receives the same
     * AuthenticationInterceptor instance that the OkHttpClient was built with.
     */
    @Singleton
    @Provides
    static UserRepository provideUserRepository(Retrofit retrofit, AuthenticationInterceptor customInterceptor) {
        return new UserRepositoryImpl(retrofit, customInterceptor);
    }

}
