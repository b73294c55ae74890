/*
 * Declares the singleton-scoped graph assembled from the managers, repositories and Retrofit
 * modules, and the four objects callers can pull from it. DaggerManagersComponent supplies the
 * implementation.
 */
package com.mellator.zlibrary.config;

import com.mellator.zlibrary.config.modules.ManagersModule;
import com.mellator.zlibrary.config.modules.RepositoriesModule;
import com.mellator.zlibrary.config.modules.RetrofitModule;
import com.mellator.zlibrary.data.BookRepository;
import com.mellator.zlibrary.managers.BookManager;
import com.mellator.zlibrary.managers.UserManager;

import dagger.Component;

import javax.inject.Singleton;

/**
 * This is entry point for all Managers.
 */
@Singleton
@Component(modules = {ManagersModule.class, RepositoriesModule.class, RetrofitModule.class})
public interface ManagersComponent {
    BookRepository getBookRepository();

    BookManager getBookManager();

    UserManager getUserManager();

    // Returns the same interceptor instance that the generated component hands to the HTTP client
    // factory, so callers can set tokens and the auth-failure callback on it.
    AuthenticationInterceptor getAddHeadersInterceptor();
}
