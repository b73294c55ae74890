/*
 * At startup this builds the dependency graph once and keeps it, together with the application
 * context, in static fields for app-wide access. It also hooks authentication failures. A 401
 * reported by the interceptor triggers a user logout, and once that completes, the login screen is
 * opened in a fresh task carrying the failure message. The static getters return null until
 * onCreate has run.
 */
package com.mellator.zlibrary.config;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.mellator.zlibrary.R;
import com.mellator.zlibrary.infrastructure.java.Consumer;
import com.mellator.zlibrary.presentation.login.LoginActivity;

public class ZLibraryApplication extends Application {

    private static ManagersComponent managersComponent;
    private static Context context;
    public static final String AUTH_TOKEN_EXPIRED = "AuthTokenExpired";

    @Override
    public void onCreate() {
        super.onCreate();
        managersComponent = createManagersComponent();
        managersComponent.getAddHeadersInterceptor().setOnAuthFail(new Consumer<Throwable>() {
            @Override
            public void accept(final Throwable throwable) {
                managersComponent.getUserManager().logOut(new Consumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        startLogin(throwable);
                    }
                });
            }
        });
        // getAppContext and getApplicationVersion depend on this field, so neither can be used
        // before onCreate reaches this line.
        context = getApplicationContext();
    }

    public static Context getAppContext() {
        return context;
    }

    /**
     * A subclass can override this to return a different component, which onCreate then wires to
     * the auth-failure handling in the same way.
     */
    protected ManagersComponent createManagersComponent() {
        return DaggerManagersComponent.create();
    }

    public static ManagersComponent getManagersComponent() {
        return managersComponent;
    }

    /**
     * Returns versionName for this app's own package, and falls back to the tv_version_unknown
     * string resource if the package lookup fails.
     */
    public static String getApplicationVersion() {
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return context.getString(R.string.tv_version_unknown);
        }
    }

    private void startLogin(Throwable e) {
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK is required to start an activity from an Application context, and CLEAR_TASK
        // discards the existing back stack. Together they keep the user from navigating back into
        // screens opened under the rejected token.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Under this key the login screen receives the HTTP status message of the 401 that
        // triggered the logout.
        intent.putExtra(AUTH_TOKEN_EXPIRED, e.getMessage());
        startActivity(intent);
    }
}
