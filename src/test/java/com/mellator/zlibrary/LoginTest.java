/*
 * Checks login and the saved user through the screens. A successful login opens the books screen
 * carrying the rentee, and a refused one leaves the login screen with a toast. Remember me stores
 * the user in default shared preferences under the UserManagerImpl keys, and a saved user is
 * restored only when all four values are present. An expired token clears the user and reopens
 * login, and logging out from the drawer does the same. Preferences are read directly to see what
 * the app stored.
 */
package com.mellator.zlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.mellator.zlibrary.config.ZLibraryApplication;
import com.mellator.zlibrary.databinding.AllBooksActivityBinding;
import com.mellator.zlibrary.databinding.LoginActivityBinding;
import com.mellator.zlibrary.managers.UserManagerImpl;
import com.mellator.zlibrary.model.domain.Rentee;
import com.mellator.zlibrary.presentation.allBooks.AllBooksActivity;
import com.mellator.zlibrary.presentation.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.LibraryServer;

/**
 * Log in, remember me, session expiry and log out, through the login screen against the
 * stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * The app's default shared preferences, where the saved user's values are checked.
     */
    private SharedPreferences preferences;

    @Before
    public void setUp() throws Exception {
        LibraryServer.start();
        preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void loginOpensAllBooksForTheRentee() throws Exception {
        AllBooksActivity books = Screens.login("anna", "anna123", false);

        // The books screen receives the logged-in rentee as the serializable extra "rentee"; this
        // user has id 1.
        Rentee rentee = (Rentee) books.getIntent().getSerializableExtra("rentee");
        assertEquals("anna", rentee.getUsername());
        assertEquals(Long.valueOf(1), rentee.getRenteeId());
        // the books come only with the token of the login
        AllBooksActivityBinding binding = Screens.binding(books);
        // Waits for a non-empty list, which needs the requests to succeed with the login's token.
        Screens.await(() -> binding.allBookListView.getAdapter().getCount() > 0);
    }

    @Test
    public void refusedLoginShowsTheMessageAndHidesTheProgress() throws Exception {
        // A wrong password and empty fields are both refused with the same message. Remember me is
        // ticked, so each case also shows that a refusal saves nothing.
        for (String[] credentials : new String[][]{{"anna", "wrong"}, {"", ""}}) {
            LoginActivity login = Screens.typeLogin(credentials[0], credentials[1], true);
            LoginActivityBinding binding = Screens.binding(login);
            // Read right after the click, before the answer arrives on the looper, so the progress
            // shows while the request is out.
            assertTrue(binding.getVm().isProgressBarVisible().get());

            Screens.await(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("Forbidden", ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, binding.progressBar.getVisibility());
            assertFalse(login.isFinishing());
            assertNull(preferences.getString(UserManagerImpl.RENTEE_USERNAME, null));
            // Clears the recorded toast, so the next case waits for its own.
            ShadowToast.reset();
        }
    }

    @Test
    public void rememberedLoginSkipsTheNextLogin() throws Exception {
        Screens.login("ben", "ben123", true);

        // With the user remembered, the launcher start opens the books screen directly and
        // rebuilds the rentee from preferences.
        AllBooksActivity books = Screens.start(AllBooksActivity.class);
        assertEquals("ben", ((Rentee) books.getIntent().getSerializableExtra("rentee")).getUsername());
        // the saved token signs the requests
        AllBooksActivityBinding binding = Screens.binding(books);
        Screens.await(() -> binding.allBookListView.getAdapter().getCount() > 0);
    }

    @Test
    public void loginWithoutRememberMeIsNotSaved() throws Exception {
        Screens.login("ben", "ben123", false);

        assertNull(preferences.getString(UserManagerImpl.RENTEE_USERNAME, null));
        // start asserts that the next screen is login, so a user who was not saved must log in
        // again.
        Screens.start(LoginActivity.class);
    }

    @Test
    public void savedUserIsRestoredOnlyWithAllFourValues() {
        String[] keys = {UserManagerImpl.RENTEE_USERNAME, UserManagerImpl.RENTEE_ID,
                UserManagerImpl.RENTEE_AUTH_TOKEN, UserManagerImpl.RENTEE_REFRESH_TOKEN};
        // Each pass stores all four values but one, and a last pass named "none" leaves nothing
        // out. RENTEE_ID is written as a long and the rest as strings.
        for (String missing : new String[]{keys[0], keys[1], keys[2], keys[3], "none"}) {
            SharedPreferences.Editor editor = preferences.edit().clear();
            for (String key : keys) {
                if (key.equals(missing)) {
                    continue;
                } else if (key.equals(UserManagerImpl.RENTEE_ID)) {
                    editor.putLong(key, 7L);
                } else {
                    editor.putString(key, "value");
                }
            }
            editor.commit();
            Rentee rentee = ZLibraryApplication.getManagersComponent().getUserManager().getSavedUser();
            // The failure message names the missing key. Only the "none" pass may yield a rentee;
            // for example, a missing refresh token gives null.
            assertEquals(missing, missing.equals("none"), rentee != null);
        }
    }

    @Test
    public void expiredSessionClearsTheUserAndOpensLoginWithTheMessage() throws Exception {
        Screens.login("anna", "anna123", true);
        // the server forgets every token it issued
        LibraryServer.start();

        Screens.start(AllBooksActivity.class);
        // The books screen's first request is rejected, which clears the saved username.
        Screens.await(() -> preferences.getString(UserManagerImpl.RENTEE_USERNAME, null) == null);
        // the books screen shows its failure too
        Screens.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Unauthorized", ShadowToast.getTextOfLatestToast());
        // Reset so that the next assertion sees only a toast shown by the login screen.
        ShadowToast.reset();
        Screens.next(LoginActivity.class);
        assertEquals("Unauthorized", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logOutFromTheDrawerClearsTheUserAndOpensLogin() throws Exception {
        AllBooksActivity books = Screens.login("anna", "anna123", true);
        AllBooksActivityBinding binding = Screens.binding(books);
        // Waits until the drawer's three rows are laid out before clicking one.
        Screens.await(() -> binding.menuListView.getChildCount() == 3);

        // the second drawer entry is log out
        binding.menuListView.getChildAt(1).performClick();

        // Log out finishes the books screen and removes the saved user before login opens.
        assertTrue(books.isFinishing());
        assertNull(preferences.getString(UserManagerImpl.RENTEE_USERNAME, null));
        Screens.next(LoginActivity.class);
    }
}
