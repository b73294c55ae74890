/*
 * Logs in through a UserRepository and keeps a persistent session in the default SharedPreferences
 * under the key constants below. A persistent login writes the user there; getSavedUser later
 * reads it back, pushes the tokens to the repository and returns a Rentee, while logOut removes
 * the keys. The rememberPrivateBooksVisibility flag, set by login or by a successful getSavedUser,
 * decides whether savePrivateBooksVisible writes anything.
 */
package com.mellator.zlibrary.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.mellator.zlibrary.callbacks.ConsumerCallback;
import com.mellator.zlibrary.config.ZLibraryApplication;
import com.mellator.zlibrary.data.UserRepository;
import com.mellator.zlibrary.infrastructure.java.Consumer;
import com.mellator.zlibrary.model.domain.Rentee;
import com.mellator.zlibrary.model.dto.LoginRequestDto;
import com.mellator.zlibrary.model.dto.LoginResponseDto;

public class UserManagerImpl implements UserManager {

    /**
     * Preference keys: saveUser, logOut, savePrivateBooksVisible and getSavedUser must use the
     * same names for a saved session to be found again.
     */
    public static final String RENTEE = "rentee";
    public static final String RENTEE_USERNAME = "renteeUsername";
    public static final String RENTEE_ID = "renteeId";
    public static final String RENTEE_AUTH_TOKEN = "renteeAuthToken";
    public static final String RENTEE_REFRESH_TOKEN = "renteeRefreshToken";
    public static final String RENTEE_PRIVATE_BOOKS_VISIBLE = "renteePrivateBooksVisible";

    private final UserRepository userRepository;
    /**
     * True only after a persistent login or a restored saved user; a non-persistent login sets it
     * to false, so no preference is written for an unsaved session.
     */
    private boolean rememberPrivateBooksVisibility;

    public UserManagerImpl(UserRepository userRepository) {
        this.userRepository = userRepository;
    }


    @Override
    public void login(String userName, String password, final boolean isPersistent, final ConsumerCallback<Rentee> callback) {
        LoginRequestDto loginRequest = new LoginRequestDto(userName, password);
        userRepository.login(loginRequest, new ConsumerCallback<LoginResponseDto>() {
            @Override
            public void onSuccess(LoginResponseDto responseDto) {
                Rentee user = responseDto.getUser();
                // The caller is notified before the user is saved, so the saved values may not
                // exist yet when the caller's onSuccess runs.
                callback.onSuccess(user);
                if (isPersistent) {
                    saveUser(user);
                }
                rememberPrivateBooksVisibility = isPersistent;
            }

            @Override
            public void onError(Throwable throwable) {
                callback.onError(throwable);
            }
        });
    }

    @Override
    public void setAuthTokens(String applicationToken, String refreshToken) {
        userRepository.setAuthTokens(applicationToken, refreshToken);
    }


    private void saveUser(Rentee rentee) {
        Context context = ZLibraryApplication.getAppContext();
        SharedPreferences.Editor sharedPreferencesEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();

        sharedPreferencesEditor.putString(RENTEE_USERNAME, rentee.getUsername());
        sharedPreferencesEditor.putLong(RENTEE_ID, rentee.getRenteeId());
        sharedPreferencesEditor.putString(RENTEE_AUTH_TOKEN, rentee.getApplicationToken());
        sharedPreferencesEditor.putString(RENTEE_REFRESH_TOKEN, rentee.getRefreshToken());
        // A fresh persistent login starts with private books hidden, overwriting any earlier
        // choice.
        sharedPreferencesEditor.putBoolean(RENTEE_PRIVATE_BOOKS_VISIBLE, false);
        // apply updates the in-memory preferences at once and writes to disk asynchronously, so a
        // later getSavedUser in the same process sees the new values.
        sharedPreferencesEditor.apply();
    }

    @Override
    public void logOut(Consumer<Void> consumer) {
        Context context = ZLibraryApplication.getAppContext();
        SharedPreferences.Editor sharedPreferencesEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();

        sharedPreferencesEditor.remove(RENTEE_USERNAME);
        sharedPreferencesEditor.remove(RENTEE_ID);
        sharedPreferencesEditor.remove(RENTEE_AUTH_TOKEN);
        sharedPreferencesEditor.remove(RENTEE_REFRESH_TOKEN);
        sharedPreferencesEditor.remove(RENTEE_PRIVATE_BOOKS_VISIBLE);
        sharedPreferencesEditor.apply();
        // Called synchronously with null once the removals are applied.
        consumer.accept(null);
    }

    @Override
    public void savePrivateBooksVisible(boolean isVisible) {
        // Without a saved session this does nothing, so the choice lasts only for the current run.
        if (rememberPrivateBooksVisibility) {
            Context context = ZLibraryApplication.getAppContext();
            SharedPreferences.Editor sharedPreferencesEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            sharedPreferencesEditor.putBoolean(RENTEE_PRIVATE_BOOKS_VISIBLE, isVisible);
            sharedPreferencesEditor.apply();
        }
    }

    @Override
    public Rentee getSavedUser() {
        Context context = ZLibraryApplication.getAppContext();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        String userName = sharedPreferences.getString(RENTEE_USERNAME, null);
        long renteeId = sharedPreferences.getLong(RENTEE_ID, 0L);
        String applicationToken = sharedPreferences.getString(RENTEE_AUTH_TOKEN, null);
        String refreshToken = sharedPreferences.getString(RENTEE_REFRESH_TOKEN, null);
        boolean isPrivateBooksVisible = sharedPreferences.getBoolean(RENTEE_PRIVATE_BOOKS_VISIBLE, false);

        // All four values are required, and an id of 0 counts as absent because 0 is the default
        // read above; a partial entry returns null and changes nothing.
        if (userName != null && renteeId != 0L && applicationToken != null && refreshToken != null) {
            // Restoring has side effects: the repository gets the saved tokens, and later
            // visibility changes are persisted. Only the id, username and visibility are set on
            // the returned Rentee.
            setAuthTokens(applicationToken, refreshToken);
            rememberPrivateBooksVisibility = true;
            Rentee rentee = new Rentee();
            rentee.setRenteeId(renteeId);
            rentee.setUsername(userName);
            rentee.setPrivateBooksVisible(isPrivateBooksVisible);
            return rentee;
        }
        return null;
    }
}
