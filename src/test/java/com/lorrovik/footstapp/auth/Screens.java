package com.lorrovik.footstapp.auth;

import android.app.Dialog;
import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorrovik.footstapp.Launcher;
import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.fcm.FcmMessagingService;
import com.lorrovik.footstapp.modules.main.MainActivity;
import com.google.firebase.messaging.FirebaseMessagingService;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** Small steps a person takes on the main screen, shared by this package's tests. */
final class Screens {

    private Screens() {
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Taps a drawer row by its title. */
    static void openSection(MainActivity main, String title) {
        main.getSectionByTitle(title).getView().performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Forgets the activities the app started so far, so the next one seen is a new one. */
    static void forgetStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    /** The company server's push for this user id, as the FCM service would receive it. */
    static void push(int userId) {
        FirebaseMessagingService.deliver(app(), FcmMessagingService.class,
                Collections.singletonMap("message", "{\"UserId\":" + userId + ",\"CompanyId\":1}"));
    }

    /** Waits for a popup with this title to show and returns it. */
    static MaterialDialog popup(final int titleRes) {
        Launcher.waitFor(20000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d instanceof MaterialDialog && d.isShowing()
                        && ((MaterialDialog) d).getTitleView().getText().toString().equals(app().getString(titleRes));
            }
        });
        Dialog d = ShadowDialog.getLatestDialog();
        if (!(d instanceof MaterialDialog) || !d.isShowing()) {
            throw new AssertionError("no popup " + app().getString(titleRes));
        }
        return (MaterialDialog) d;
    }

    static int accounts() {
        return android.accounts.AccountManager.get(app()).getAccountsByType(app().getString(R.string.sync_account)).length;
    }
}
