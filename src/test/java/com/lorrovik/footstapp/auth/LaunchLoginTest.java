package com.lorrovik.footstapp.auth;

import android.accounts.AccountManager;
import android.app.Activity;
import android.widget.TextView;

import com.lorrovik.footstapp.Launcher;
import com.lorrovik.footstapp.Login;
import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.TestServer;
import com.lorrovik.footstapp.modules.calendar.CalendarFragment_;
import com.lorrovik.footstapp.modules.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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
        assertTrue(text(main, R.id.drawerTextViewLastSyncDate), text(main, R.id.drawerTextViewLastSyncDate).matches("Last sync: \\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d"));
        assertEquals("Calendar", main.getCurrentSection().getTitle());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.mnd_content) instanceof CalendarFragment_);
        assertNull(main.getSectionByTitle("Approval"));
        AccountManager am = AccountManager.get(RuntimeEnvironment.getApplication());
        assertEquals("101", am.getUserData(am.getAccountsByType(main.getString(R.string.sync_account))[0], "UserID"));

        Launcher.start();
        Activity again = Launcher.next(5000);
        assertTrue(again.getClass().getName(), again instanceof MainActivity);
        assertEquals("Jan Jansen", text(again, R.id.drawerTextViewName));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
