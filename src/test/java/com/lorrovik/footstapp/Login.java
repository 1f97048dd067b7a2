package com.lorrovik.footstapp;

import android.app.Activity;
import android.widget.EditText;

import com.lorrovik.footstapp.modules.authentication.LoginActivity_;

import java.util.concurrent.Callable;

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

    /** Logs in from the launcher and follows the app until it starts the main screen; returns that screen. */
    public static Activity asUser(String user) {
        final LoginActivity_ login = typeCredentials(user, PASSWORD, COMPANY);
        login.findViewById(R.id.buttonLogin).performClick();
        return Launcher.next(60000);
    }

    public static void waitFor(Callable<Boolean> condition) {
        Launcher.waitFor(30000, condition);
    }
}
