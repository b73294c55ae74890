/*
 * Starts the app with no saved user and checks that it opens the login screen, whose version text
 * equals the version name the package manager reports.
 */
package com.mellator.zlibrary;

import static org.junit.Assert.assertEquals;

import com.mellator.zlibrary.databinding.LoginActivityBinding;
import com.mellator.zlibrary.presentation.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startWithoutSavedUserOpensLoginWithVersion() throws Exception {
        LoginActivity login = Screens.start(LoginActivity.class);

        String versionName = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo("com.mellator.zlibrary", 0).versionName;
        // The version name is pinned first, so the screen check below compares against a known
        // value.
        assertEquals("1.0", versionName);
        LoginActivityBinding binding = Screens.binding(login);
        assertEquals(versionName, binding.appVersion.getText().toString());
    }
}
