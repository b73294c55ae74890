/*
 * Dagger module that binds BookManager and UserManager to implementations built over the
 * repository Dagger passes in. Both bindings are @Singleton, so within one component each manager
 * is created once and shared by every injection point.
 */
package com.mellator.zlibrary.config.modules;

import com.mellator.zlibrary.data.BookRepository;
import com.mellator.zlibrary.data.UserRepository;
import com.mellator.zlibrary.managers.BookManager;
import com.mellator.zlibrary.managers.BookManagerImpl;
import com.mellator.zlibrary.managers.UserManager;
import com.mellator.zlibrary.managers.UserManagerImpl;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class ManagersModule {

    @Singleton
    @Provides
    static BookManager provideBookManager(BookRepository bookRepository) {
        // The manager gets whatever BookRepository the graph binds; RepositoriesModule binds it as
        // a singleton.
        return new BookManagerImpl(bookRepository);
    }

    @Singleton
    @Provides
    static UserManager provideUserManager(UserRepository userRepository) {
        return new UserManagerImpl(userRepository);
    }
}
