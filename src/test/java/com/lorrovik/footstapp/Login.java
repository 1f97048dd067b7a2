package com.lorrovik.footstapp;

import android.app.Activity;
import android.widget.EditText;

import com.lorrovik.footstapp.modules.authentication.LoginActivity_;
import com.lorrovik.footstapp.modules.sync.InitialSyncInfoFragment_;

import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** Drives the login screen as a person would, from the launcher. */
public final class Login {

    public static final String COMPANY = "demo";
    public static final String PASSWORD = "Welcome1";

    private Login() {
    }

    /** Launcher → login screen with the three fields typed in; returns the login activity. */
    public static LoginActivity_ typeCredentials(String user, String password, String company) {
        Launcher.start();
        LoginActivity_ login = (LoginActivity_) Launcher.next(5000);
        ((EditText) login.findViewById(R.id.editTextUserName)).setText(user);
        ((EditText) login.findViewById(R.id.editTextPassword)).setText(password);
        ((EditText) login.findViewById(R.id.editTextCompany)).setText(company);
        return login;
    }

    /**
     * Logs in from the launcher and follows the app until it starts the main screen (taking the initial-sync info
     * screen's Next when the server says the user's first sync was not performed yet); returns that screen once the
     * login's sync has ended: it writes part of its data after it opens the main screen.
     */
    public static Activity asUser(String user) {
        final LoginActivity_ login = typeCredentials(user, PASSWORD, COMPANY);
        login.findViewById(R.id.buttonLogin).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing() || login.getSupportFragmentManager()
                        .findFragmentById(R.id.login_content_frame) instanceof InitialSyncInfoFragment_;
            }
        });
        if (!login.isFinishing()) {
            shadowOf(login).clickMenuItem(R.id.initial_sync_break_next_button);
        }
        Activity main = Launcher.next(5000);
        AppState.awaitAppThreads();
        return main;
    }

    public static void waitFor(Callable<Boolean> condition) {
        Launcher.waitFor(60000, condition);
    }
}
