/*
 * Callbacks LoginVM uses to report a successful or failed login.
 */
package com.mellator.zlibrary.presentation.login;

import com.mellator.zlibrary.model.domain.Rentee;

interface LoginHandler {
    void onLoginSuccess(Rentee rentee);

    void onLoginFail(Throwable throwable);
}
