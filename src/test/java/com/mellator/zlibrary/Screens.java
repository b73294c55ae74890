/*
 * Helpers that drive the app under Robolectric. start runs the splash screen and takes the screen
 * it opens, typeLogin and login go through the login screen, and next and nextController consume
 * the last started intent and build that screen. await is the one wait used everywhere, running
 * the main looper between checks. rows, texts and coverWidth read what lists and covers show.
 * Picasso's process-wide instance is reset on each start, so each test uses its own.
 */
package com.mellator.zlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Looper;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mellator.zlibrary.databinding.LoginActivityBinding;
import com.mellator.zlibrary.presentation.allBooks.AllBooksActivity;
import com.mellator.zlibrary.presentation.login.LoginActivity;
import com.mellator.zlibrary.presentation.splashScreen.SplashActivity;
import com.squareup.picasso.Picasso;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Drives the app's screens under Robolectric as a user would.
 */
public final class Screens {

    /**
     * No instances; every member is static.
     */
    private Screens() {
    }

    /**
     * Runs the main looper, and the clock by 10 ms at a time, until the condition holds: answers
     * of the server come from other threads, and the cover loader delivers after a delay.
     */
    public static void await(Callable<Boolean> condition) throws Exception {
        // A ten-second deadline in wall time, after which the test fails with an AssertionError.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Runs due main-looper tasks and moves the clock ahead 10 ms, so posted work and
            // delayed deliveries come due. The condition is checked only after this step, so
            // await(() -> true) runs the looper exactly once.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            // A real sleep leaves time for server answers that come from other threads.
            Thread.sleep(10);
        }
    }

    /**
     * Shows the screen that the app started last, which must be of the given class.
     */
    public static <T extends Activity> T next(Class<T> type) {
        return nextController(type).get();
    }

    public static <T extends Activity> ActivityController<T> nextController(Class<T> type) {
        // getNextStartedActivity removes the intent from the queue, so each started screen can be
        // built only once; null means nothing was started.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the screen through create, start and resume, so it is shown.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /**
     * Starts the app as its launcher does and shows the screen it opens.
     */
    public static <T extends Activity> T start(Class<T> type) {
        newCoverLoader();
        // The splash screen picks the next screen from the saved user; next then asserts that it
        // is the expected one.
        Robolectric.buildActivity(SplashActivity.class).setup();
        return next(type);
    }

    /**
     * The app's cover loader is one for the whole process, and its threads stop with the test that
     * started them: each test's app gets a new one, as each start of the app does on a device.
     */
    private static void newCoverLoader() {
        try {
            // Clearing Picasso's static singleton field makes the next use build a new instance;
            // any reflection failure fails the test.
            Field singleton = Picasso.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Starts the app, types the login into the login screen and clicks its button.
     */
    public static LoginActivity typeLogin(String username, String password, boolean remember) {
        LoginActivity login = start(LoginActivity.class);
        LoginActivityBinding binding = binding(login);
        binding.username.setText(username);
        binding.password.setText(password);
        binding.rememberMeCb.setChecked(remember);
        // Returns right after the click without waiting, so callers can look at the screen while
        // the request is out.
        binding.loginButton.performClick();
        return login;
    }

    /**
     * Logs in through the login screen and shows the books screen it opens.
     */
    public static AllBooksActivity login(String username, String password, boolean remember) throws Exception {
        LoginActivity login = typeLogin(username, password, remember);
        // The login screen finishes only on success; on a refused login, await fails after ten
        // seconds.
        await(login::isFinishing);
        return next(AllBooksActivity.class);
    }

    public static <T extends ViewDataBinding> T binding(Activity activity) {
        // The content root is the layout's root view, whose binding getBinding returns; it gives
        // null if that view has no binding.
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    /**
     * The texts of each row that the list shows, one line a row.
     */
    public static List<String> rows(ListView list) throws Exception {
        // Runs pending looper work first, so the adapter holds its latest data.
        Screens.await(() -> true);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Builds a fresh view for every position instead of using the list's children, so rows
            // out of sight are read too. Bindings are applied at once because they are otherwise
            // deferred.
            View row = list.getAdapter().getView(i, null, list);
            DataBindingUtil.getBinding(row).executePendingBindings();
            rows.add(texts(row).trim());
        }
        return rows;
    }

    public static String texts(View view) {
        // A hidden view and all its children count as empty, so lines that are GONE drop out of
        // the row text.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        } else if (view instanceof TextView) {
            // Each text ends in a space, so "Dune " + "Frank Herbert " + "Available " becomes one
            // line once trimmed.
            return ((TextView) view).getText() + " ";
        } else if (view instanceof ViewGroup) {
            StringBuilder texts = new StringBuilder();
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
            return texts.toString();
        }
        return "";
    }

    /**
     * The width of the cover that the row loads, 0 while it shows the placeholder.
     */
    public static int coverWidth(ListView list, int position) throws Exception {
        // Builds a new row view for the position and reads its cover image.
        return coverWidth((ImageView) list.getAdapter().getView(position, null, list).findViewById(R.id.cover));
    }

    public static int coverWidth(ImageView cover) throws Exception {
        // the fallback comes after two failed loads: a busy machine may need seconds
        long end = System.currentTimeMillis() + 8000;
        // Stops on a Picasso drawable or once eight seconds pass, whichever comes first. A
        // placeholder therefore answers 0 before await's ten-second limit fails.
        Screens.await(() -> isLoaded(cover.getDrawable()) || System.currentTimeMillis() > end);
        return isLoaded(cover.getDrawable()) ? ((BitmapDrawable) cover.getDrawable()).getBitmap().getWidth() : 0;
    }

    private static boolean isLoaded(Drawable drawable) {
        // A loaded image is recognised by Picasso's drawable class, compared by its fully
        // qualified name; a placeholder is some other drawable or null.
        return drawable != null && drawable.getClass().getName().equals("com.squareup.picasso.PicassoDrawable");
    }
}
