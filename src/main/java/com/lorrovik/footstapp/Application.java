/*
 * Application subclass that publishes itself as a static singleton, installs the crash logger, and
 * configures AuthorizationUtils from resource values at startup. It watches every activity resume.
 * If a logged-out flag is set, it shows a logout dialog; otherwise, if the stored checksum is
 * invalid, it shows a sync-required dialog. Only one such dialog is tracked at a time, in mDialog.
 */
package com.lorrovik.footstapp;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorrovik.footstapp.events.CloseEvent;
import com.lorrovik.footstapp.modules.authentication.LoginActivity;
import com.lorrovik.footstapp.modules.main.SplashScreenActivity;
import com.lorrovik.footstapp.rest.security.AuthorizationUtils;
import com.lorrovik.footstapp.services.preferences.SharedPreferencesOperations;
import com.lorrovik.footstapp.utils.ActivitiesHelper;
import com.lorrovik.footstapp.utils.DialogHelper;

import org.greenrobot.eventbus.EventBus;

public class Application extends android.app.Application {

    private static Application sInstance;
    private MaterialDialog mDialog;

    /**
     * Returns null until onCreate has run.
     */
    public static Application getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        // The handler is installed before the lifecycle callbacks and the authorization setup, so
        // crashes there are already logged.
        registerErrorHandler();
        sInstance.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                manageActivityResumed(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });

        String[] trustedHostNames = getResources().getStringArray(R.array.trusted_host_names);
        AuthorizationUtils.getInstance().configure(this, getResources().getString(R.string.api_base_url), trustedHostNames, false);
    }

    private void registerErrorHandler() {
        try {
            ActivityMonitorHandler monitor = new ActivityMonitorHandler(this);
            Thread.setDefaultUncaughtExceptionHandler(monitor);
        } catch (Exception e) {
            Log.e("Appplication", "Error while registering", e);
        }
    }

    /**
     * Any dialog still held is dismissed first, so two never stack. The positive button clears the
     * logout flag, opens login and posts a CloseEvent. Until that button is pressed the flag stays
     * set, so each later resume shows the dialog again.
     */
    public void showUserLoggedOutDialog(final Activity activity) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        mDialog = DialogHelper.getUserLoggedOutDialog(activity, new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                super.onPositive(dialog);
                SharedPreferencesOperations.getInstance(activity).setShouldDisplayLogoutPopup(false);
                ActivitiesHelper.startLoginActivity(activity);
                EventBus.getDefault().post(new CloseEvent());
            }
        });
        mDialog.show();
    }

    /**
     * Replaces any held dialog. The positive button opens the sync activity with the application
     * context, and the negative button posts a CloseEvent. The dialog comes back on later resumes
     * of non-exempt activities while the checksum stays invalid and no logout is pending.
     */
    public void showSyncRequiredDialog(final Activity activity) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        mDialog = DialogHelper.getSyncRequiredDialog(activity, new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                ActivitiesHelper.startSyncActivity(Application.this.getApplicationContext());
            }

            @Override
            public void onNegative(MaterialDialog dialog) {
                super.onNegative(dialog);
                EventBus.getDefault().post(new CloseEvent());
            }
        });
        mDialog.show();
    }

    /**
     * These screens are exempt from the sync check; only the splash screen is exempt from the
     * logout check.
     */
    private boolean shouldSkipActivity(Activity activity) {
        return activity instanceof SplashScreenActivity ||
                activity instanceof LoginActivity;
    }

    private void manageActivityResumed(Activity activity) {
        // The logout dialog takes precedence: when the flag is set, the sync check is not made on
        // this resume. Example: with the flag set and an invalid checksum, a regular activity
        // shows only the logout dialog. On LoginActivity the flag still shows the logout dialog,
        // while an invalid checksum alone shows nothing.
        if (!(activity instanceof SplashScreenActivity) && SharedPreferencesOperations.getInstance(activity).shouldDisplayLogoutPopup()) {
            showUserLoggedOutDialog(activity);
        } else if (!shouldSkipActivity(activity) && !SharedPreferencesOperations.getInstance(this).isChecksumValid()) {
            showSyncRequiredDialog(activity);
        }
    }
}
