/*
 * Covers the sync the user starts from the drawer and signing out, each from a signed-in "leader"
 * on a fresh server. The sync test first removes the active network through the shadow
 * ConnectivityManager and expects only a toast and no new activity. It then restores the saved
 * NetworkInfo and expects a forced-sync login screen that refills the emptied function table and
 * returns to MainActivity when OK is tapped. The sign-out test checks that the account, the inbox
 * notification and three receivers are removed or disabled, while the stored user id stays. Both
 * call Screens.forgetStarted before tapping so that Launcher.next sees only what the tap starts.
 */
package com.lorrovik.footstapp.auth;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.view.View;

import com.lorrovik.footstapp.Launcher;
import com.lorrovik.footstapp.Login;
import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.TestServer;
import com.lorrovik.footstapp.dataaccess.Common;
import com.lorrovik.footstapp.dataaccess.domaindata.FunctionDataObjectDao;
import com.lorrovik.footstapp.modules.authentication.LoginActivity_;
import com.lorrovik.footstapp.modules.inbox.NotificationsManager;
import com.lorrovik.footstapp.modules.main.MainActivity;
import com.lorrovik.footstapp.receivers.BootReceiver;
import com.lorrovik.footstapp.receivers.ConnectivityChangeReceiver;
import com.lorrovik.footstapp.receivers.TimeZoneChangeReceiver;
import com.lorrovik.footstapp.services.preferences.SharedPreferencesOperations;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static com.lorrovik.footstapp.auth.Screens.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 5 and 6: the sync the user asks for from the drawer, and sign out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class SyncSignOutTest {

    @Test
    public void drawerSyncOfflineOnlyToastsOnlineRunsFullSync() {
        TestServer.fresh();
        MainActivity main = (MainActivity) Login.asUser("leader");
        final FunctionDataObjectDao functions = Common.getDaoSession(app()).getFunctionDataObjectDao();
        // The function rows are deleted so that the later count of 3 proves the online tap really
        // fetched data, and the offline tap can be seen to fetch nothing.
        functions.deleteAll();
        Screens.forgetStarted();
        Screens.openSection(main, "Sync");
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current NetworkInfo is kept so that this same value can be put back for the online
        // half of the test.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        main.findViewById(R.id.requestFullSyncButton).performClick();
        assertEquals(app().getString(R.string.sync_requested_fragment_no_internet_connection), ShadowToast.getTextOfLatestToast());
        // With no network, the tap starts no activity and the checksum flag stays valid, so the
        // offline tap changed no sync state.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(SharedPreferencesOperations.getInstance(app()).isChecksumValid());

        shadowOf(cm).setActiveNetworkInfo(online);
        main.findViewById(R.id.requestFullSyncButton).performClick();
        // Once online, the same button opens the login screen in forced-sync mode rather than
        // syncing in place on the main screen.
        LoginActivity_ sync = (LoginActivity_) Launcher.next(5000);
        assertTrue(sync.isForceSync());
        final View ok = sync.findViewById(R.id.okButton);
        // The OK button becomes visible only after the forced sync ends, so the function count
        // below is read once that has happened.
        Login.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ok.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(3, functions.count());
        assertTrue(SharedPreferencesOperations.getInstance(app()).isChecksumValid());
        // Tapping OK ends the sync flow, and the next screen started must be the main screen
        // again.
        ok.performClick();
        assertTrue(Launcher.next(5000) instanceof MainActivity);
    }

    @Test
    public void signOutRemovesAccountNotificationsAndReceivers() {
        TestServer.fresh();
        MainActivity main = (MainActivity) Login.asUser("leader");
        PackageManager pm = app().getPackageManager();
        ComponentName boot = new ComponentName(app(), BootReceiver.class);
        // The boot receiver is enabled while the user is signed in; the loop at the end checks
        // that it and two other receivers are disabled after sign out.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(boot));
        NotificationsManager.postInboxNotification(app());
        final NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // One inbox notification is posted first so that the sign out can be seen to cancel it.
        assertEquals(1, shadowOf(nm).size());
        Screens.forgetStarted();

        Screens.openSection(main, "Sign out");
        main.findViewById(R.id.buttonSignOut).performClick();
        Activity next = Launcher.next(5000);
        assertTrue(next instanceof LoginActivity_);
        assertTrue(main.isFinishing());
        // The account removal and the notification clearing may finish after the login screen has
        // started, so both are polled here instead of asserted at once.
        Login.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Screens.accounts() == 0 && shadowOf(nm).size() == 0;
            }
        });
        assertEquals(0, Screens.accounts());
        assertEquals(0, shadowOf(nm).size());
        for (Class<?> r : new Class<?>[]{BootReceiver.class, ConnectivityChangeReceiver.class, TimeZoneChangeReceiver.class}) {
            assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(new ComponentName(app(), r)));
        }
        // The user id of the signed-out account, 102, stays stored even though the account itself
        // has been removed.
        assertEquals(Integer.valueOf(102), SharedPreferencesOperations.getInstance(app()).getAccountUserId());
    }
}
