/*
 * Runs the app-wide popups end to end under Robolectric. Each test starts from a fresh server and
 * a signed-in "leader", then changes server or local state so that the next sync fails one of its
 * checks. It then delivers a push through Screens.push to start that sync. Screens.popup waits for
 * the MaterialDialog with the expected title, and tapping its positive button must open the login
 * screen, which the test reads from Launcher.next. Screens.forgetStarted runs before the push so
 * that Launcher.next returns the activity the popup starts, not one left over from logging in.
 */
package com.lorrovik.footstapp.auth;

import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorrovik.footstapp.Launcher;
import com.lorrovik.footstapp.Login;
import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.TestServer;
import com.lorrovik.footstapp.dataaccess.Common;
import com.lorrovik.footstapp.modules.authentication.LoginActivity_;
import com.lorrovik.footstapp.modules.main.MainActivity;
import com.lorrovik.footstapp.services.preferences.SharedPreferencesOperations;
import com.lorrovik.footstapp.stubserver.CompanyServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import static com.lorrovik.footstapp.auth.Screens.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 7: the app-wide popups, reached through a push-driven sync. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class PopupsTest {

    @Test
    public void unauthorizedAnswerLogsOutAndPopupLeadsToLogin() {
        CompanyServer server = TestServer.fresh();
        MainActivity main = (MainActivity) Login.asUser("leader");
        // The password changes on the server after login, so the credentials the app still holds
        // no longer match when the push-driven sync runs.
        server.setPassword("demo", "leader", "Changed1");
        Screens.forgetStarted();
        Screens.push(102);
        MaterialDialog popup = Screens.popup(R.string.force_sign_out_dialog_title);
        // The sync account is already gone while the popup is still showing, before the user has
        // tapped anything.
        assertEquals(0, Screens.accounts());
        popup.getActionButton(DialogAction.POSITIVE).performClick();
        // The tap must open the login screen within 5000 ms and finish the main screen that was
        // open under the popup.
        assertTrue(Launcher.next(5000) instanceof LoginActivity_);
        assertTrue(main.isFinishing());
        // Once the popup has been answered, its flag is cleared, so the sign-out popup is not
        // asked for a second time.
        assertFalse(SharedPreferencesOperations.getInstance(app()).shouldDisplayLogoutPopup());
    }

    @Test
    public void checksumMismatchShowsSyncRequiredPopupWhoseSyncRunsForcedSync() {
        TestServer.fresh();
        Login.asUser("leader");
        // Emptying the local function table makes the stored data differ from the server's, and
        // the checksum check after the push is expected to catch that.
        Common.getDaoSession(app()).getFunctionDataObjectDao().deleteAll();
        Screens.forgetStarted();
        Screens.push(102);
        MaterialDialog popup = Screens.popup(R.string.sync_required_dialog_title);
        // The checksum is already marked invalid while the popup shows, before its Sync button is
        // tapped.
        assertFalse(SharedPreferencesOperations.getInstance(app()).isChecksumValid());
        popup.getActionButton(DialogAction.POSITIVE).performClick();
        LoginActivity_ sync = (LoginActivity_) Launcher.next(5000);
        assertTrue(sync.isForceSync());
        final View ok = sync.findViewById(R.id.okButton);
        // The OK button is expected to appear only when the forced sync finishes, so the table and
        // the flag are read after it does.
        Login.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ok.getVisibility() == View.VISIBLE;
            }
        });
        // The forced sync fills the table that was emptied before the push back up to three
        // function rows.
        assertEquals(3, Common.getDaoSession(app()).getFunctionDataObjectDao().count());
        assertTrue(SharedPreferencesOperations.getInstance(app()).isChecksumValid());
    }
}
