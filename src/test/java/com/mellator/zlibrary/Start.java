/*
 * Launches the app as its launcher would and follows the screens that finish at once until one
 * stays. It then waits for that screen to load and saves its picture as a PNG. If the login system
 * property is set and the remaining screen is the login screen, it types the credentials, clicks
 * log in, then shows and saves the screen that opens. Native graphics mode is on so that drawing
 * the window produces real pixels.
 */
package com.mellator.zlibrary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.mellator.zlibrary.databinding.LoginActivityBinding;
import com.mellator.zlibrary.presentation.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import server.LibraryServer;

/**
 * Starts the app in its host, Robolectric, against the stand-in server: the manifest's launcher
 * activity, then each screen it opens, saved as target/screen-N-Name.png. With -Dlogin=user:password
 * the login is typed into the login screen and the screen it opens is saved too (a refused
 * login shows its toast and opens none). Not a test: run
 * it with mvn -B test -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /**
     * Count of saved screens, so files are numbered 1, 2 and so on in the order shown.
     */
    private int screens;

    @Test
    public void start() throws Exception {
        LibraryServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Activity screen = show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        String login = System.getProperty("login");
        if (login != null && screen instanceof LoginActivity) {
            LoginActivityBinding binding = Screens.binding(screen);
            // Splits at the first colon: "a:b:c" gives username "a" and password "b:c".
            binding.username.setText(login.substring(0, login.indexOf(':')));
            binding.password.setText(login.substring(login.indexOf(':') + 1));
            binding.loginButton.performClick();
            // Waits until the login screen finishes or another screen has been started. It only
            // peeks, so the intent stays for show to take.
            Screens.await(() -> screen.isFinishing() || shadowOf(app).peekNextStartedActivity() != null);
            show(shadowOf(app).getNextStartedActivity());
        }
    }

    /**
     * Shows the screen the intent names, follows the screens it opens while it finishes at once,
     * and saves the last one.
     */
    private Activity show(Intent intent) throws Exception {
        Activity activity = launch(intent);
        // A screen that finishes during setup, such as the splash screen handing over, is replaced
        // by the screen it started, until one stays open.
        while (activity.isFinishing()) {
            activity = launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
        // waits for what the screen loads from the server
        long end = System.currentTimeMillis() + 3000;
        // Runs the looper for three seconds of real time, so answers from the server are shown
        // before saving.
        Screens.await(() -> System.currentTimeMillis() > end);
        save(activity);
        return activity;
    }

    private static Activity launch(Intent intent) throws Exception {
        // The class comes from the intent's component name, so any activity the app starts can be
        // built.
        return Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    private void save(Activity activity) throws Exception {
        // Runs pending layout and binding work, so the picture is complete.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the laid-out window's size; drawing the decor view captures the whole
        // window.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screen-" + (++screens) + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file);
    }
}
