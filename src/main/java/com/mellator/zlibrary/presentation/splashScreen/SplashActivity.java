/*
 * Sends the user onward as the app starts, choosing by whether the user manager has a saved
 * rentee. A saved rentee is passed to the all-books screen; otherwise the login screen opens. In
 * both cases the splash closes straight away.
 */
package com.mellator.zlibrary.presentation.splashScreen;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.mellator.zlibrary.config.ZLibraryApplication;
import com.mellator.zlibrary.model.domain.Rentee;
import com.mellator.zlibrary.presentation.allBooks.AllBooksActivity;
import com.mellator.zlibrary.presentation.login.LoginActivity;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        redirectUser();
        finish();
    }

    /**
     * Redirect the user, depending on if user is logged in or not.
     */
    private void redirectUser(){
        Intent forwardIntent;
        Rentee savedUser = ZLibraryApplication.getManagersComponent().getUserManager().getSavedUser();
        if(savedUser != null){
            // User is still logged in.
            forwardIntent = new Intent(this, AllBooksActivity.class);
            forwardIntent.putExtra("rentee", savedUser);
        } else {
            // User needs to login.
            forwardIntent = new Intent(this, LoginActivity.class);
        }
        // NEW_TASK with CLEAR_TASK makes the started activity the root of a fresh task, so
        // pressing back does not return to the splash.
        forwardIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(forwardIntent);
    }

}
