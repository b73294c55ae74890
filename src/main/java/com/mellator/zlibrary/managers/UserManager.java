/*
 * Login and locally saved session: logging in and out, forwarding auth tokens, the private-books
 * visibility preference and restoring a saved user.
 */
package com.mellator.zlibrary.managers;

import com.mellator.zlibrary.callbacks.ConsumerCallback;
import com.mellator.zlibrary.infrastructure.java.Consumer;
import com.mellator.zlibrary.model.domain.Rentee;

public interface UserManager {
    void login(String userName, String password, boolean isPersistent, ConsumerCallback<Rentee> callback);

    void setAuthTokens(String applicationToken, String refreshToken);

    void logOut(Consumer<Void> consumer);

    void savePrivateBooksVisible(boolean isVisible);

    Rentee getSavedUser();

}
