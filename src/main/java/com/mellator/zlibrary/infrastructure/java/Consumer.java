/*
 * One-method callback; UserManagerImpl.logOut calls it with null after clearing the saved user.
 */
package com.mellator.zlibrary.infrastructure.java;

public interface Consumer<T> {
    void accept(T t);
}
