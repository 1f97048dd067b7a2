/*
 * Checks login from the launcher and a second launch. A successful login must fill the drawer,
 * open the calendar, leave out approval for an employee and store an account with the user's id
 * and device id, after which a new launch opens main directly. A wrong password must keep the user
 * on the login form and store no account.
 */
package com.lorrovik.footstapp.auth;

import android.accounts.AccountManager;
import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrovik.footstapp.Launcher;
import com.lorrovik.footstapp.Login;
import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.TestServer;
import com.lorrovik.footstapp.modules.authentication.LoginActivity_;
import com.lorrovik.footstapp.modules.authentication.fragments.LoginFragment_;
import com.lorrovik.footstapp.modules.calendar.CalendarFragment_;
import com.lorrovik.footstapp.modules.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1 and 2: login from the launcher, then a new launch goes straight to the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class LaunchLoginTest {

    @Test
    public void loginStoresAccountAndNextLaunchOpensMain() throws Exception {
        TestServer.fresh();
        MainActivity main = (MainActivity) Login.asUser("employee");
        assertEquals("Jan Jansen", text(main, R.id.drawerTextViewName));
        assertEquals("Demo Bouw BV", text(main, R.id.drawerTextViewCompany));
        // The last sync line must read "Last sync: " followed by two, two and four digits joined
        // by dashes, a space, then hours and minutes; the actual text is the failure message.
        assertTrue(text(main, R.id.drawerTextViewLastSyncDate), text(main, R.id.drawerTextViewLastSyncDate).matches("Last sync: \\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d"));
        assertEquals("Calendar", main.getCurrentSection().getTitle());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.mnd_content) instanceof CalendarFragment_);
        // An employee has no Approval section.
        assertNull(main.getSectionByTitle("Approval"));
        AccountManager am = AccountManager.get(RuntimeEnvironment.getApplication());
        // The first account of the app's account type holds the user data written at login.
        android.accounts.Account account = am.getAccountsByType(main.getString(R.string.sync_account))[0];
        assertEquals("101", am.getUserData(account, "UserID"));
        assertEquals("5e7d0a1b2c3d4e5f", am.getUserData(account, "DeviceId"));

        // Screens.forgetStarted() runs before the relaunch so the next lookup is the main screen
        // of the new launch.
        Screens.forgetStarted();
        Launcher.start();
        Activity again = Launcher.next(5000);
        // With a stored account, the launch skips the login screen; the class name is the failure
        // message.
        assertTrue(again.getClass().getName(), again instanceof MainActivity);
        assertEquals("Jan Jansen", text(again, R.id.drawerTextViewName));
    }

    @Test
    public void loginNeedsEveryFieldAndWrongPasswordStoresNothing() {
        TestServer.fresh();
        // A user name of only a space counts as blank.
        final LoginActivity_ login = Login.typeCredentials(" ", Login.PASSWORD, Login.COMPANY);
        View button = login.findViewById(R.id.buttonLogin);
        assertFalse("blank user name", button.isEnabled());
        ((EditText) login.findViewById(R.id.editTextUserName)).setText("employee");
        ((EditText) login.findViewById(R.id.editTextCompany)).setText("");
        assertFalse("empty company", button.isEnabled());
        ((EditText) login.findViewById(R.id.editTextCompany)).setText(Login.COMPANY);
        ((EditText) login.findViewById(R.id.editTextPassword)).setText("wrong");
        // The button checks only that fields are filled, so a wrong password still enables it.
        assertTrue(button.isEnabled());

        button.performClick();
        final TextView error = (TextView) login.findViewById(R.id.textViewErrorMessage);
        Login.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return error.getVisibility() == View.VISIBLE;
            }
        });
        // The server's refusal shows the unauthorized message.
        assertEquals(login.getString(R.string.device_registration_error_unauthorized), error.getText().toString());
        // The login form stays in place, no account is stored and no other screen is started.
        assertTrue(login.getSupportFragmentManager().findFragmentById(R.id.login_content_frame) instanceof LoginFragment_);
        assertEquals(0, AccountManager.get(login).getAccountsByType(login.getString(R.string.sync_account)).length);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    static String text(Activity a, int id) {
        // Unlike the approval test's text, this one does not trim, so the drawer texts must match
        // exactly.
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
