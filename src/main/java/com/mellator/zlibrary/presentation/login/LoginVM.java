/*
 * Holds the login form's observable fields and runs the login request through the UserManager.
 * onLogin shows the progress bar and sends the current username, password and remember choice. On
 * success it stores the returned tokens and reports to the LoginHandler. On error it hides the
 * progress bar before reporting.
 */
package com.mellator.zlibrary.presentation.login;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.mellator.zlibrary.callbacks.ConsumerCallback;
import com.mellator.zlibrary.managers.UserManager;
import com.mellator.zlibrary.model.domain.Rentee;

public class LoginVM {

    private final LoginHandler loginHandler;

    private String appVersion;

    private final UserManager userManager;

    private ObservableField<String> username;
    private ObservableField<String> password;
    private ObservableBoolean progressBarVisible;

    private ObservableBoolean shouldRememberRentee;

    LoginVM(UserManager userManager,String appVersion,LoginHandler loginHandler){
        this.userManager = userManager;
        this.loginHandler = loginHandler;
        this.appVersion = appVersion;

        username = new ObservableField<>();
        password = new ObservableField<>();

        progressBarVisible = new ObservableBoolean(false);

        // Remembering the rentee is on by default.
        shouldRememberRentee = new ObservableBoolean(true);
    }

    public String getAppVersion(){
        return appVersion;
    }

    public void onLogin(){
        progressBarVisible.set(true);

        // The field values are read once, when onLogin runs, and a null value is passed on
        // unchanged.
        userManager.login(username.get(),password.get(),shouldRememberRentee.get(), new ConsumerCallback<Rentee>() {
            @Override
            public void onSuccess(Rentee rentee) {
                // Tokens are stored before the handler runs, so they are in place before the
                // handler acts on the success.
                userManager.setAuthTokens(rentee.getApplicationToken(),rentee.getRefreshToken());
                loginHandler.onLoginSuccess(rentee);
            }

            @Override
            public void onError(Throwable throwable) {
                // This is the only place the progress bar is hidden; after a success it stays set.
                progressBarVisible.set(false);
                loginHandler.onLoginFail(throwable);
            }
        });
    }

    ///// GETTERS & SETTERS //////
    public ObservableBoolean getShouldRememberRentee() {
        return shouldRememberRentee;
    }

    public void setShouldRememberRentee(ObservableBoolean shouldRememberRentee) {
        this.shouldRememberRentee = shouldRememberRentee;
    }

    public ObservableField<String> getUsername() {
        return username;
    }

    public void setUsername(ObservableField<String> username) {
        this.username = username;
    }

    public ObservableField<String> getPassword() {
        return password;
    }

    public void setPassword(ObservableField<String> password) {
        this.password = password;
    }

    public ObservableBoolean isProgressBarVisible() {
        return progressBarVisible;
    }
}
