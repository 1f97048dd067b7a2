/*
 * Robolectric tests of the drawer's Inbox for the seeded employee, run against a freshly reset
 * server. Setup waits until the past-weeks action and the unapproved-shifts message are both
 * listed, so every test starts with the badge at 2. Tests press a row's action button and check
 * that the row leaves the list and the badge drops. When the server cannot be reached or refuses
 * the action, they check that a dialog explains it and that the list either stays as it was or
 * catches up with the server.
 */
package com.lorrovik.footstapp.inbox;

import android.view.View;
import android.widget.ListView;

import com.lorrovik.footstapp.Login;
import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.TestServer;
import com.lorrovik.footstapp.modules.main.MainActivity;
import com.lorrovik.footstapp.rest.security.AuthorizationUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The drawer's Inbox: the user's messages and user actions, and their buttons, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class InboxTest {

    /**
     * Row texts used both to find a row and to tell whether it is still listed.
     */
    private static final String PAST_WEEKS = "Weeks not confirmed";
    private static final String CONFIRM_WEEK = "Confirm week";
    private static final String MESSAGE = "Not all shifts of this week are approved yet.";

    private MainActivity main;
    private ListView list;

    @Before
    public void openInbox() {
        TestServer.fresh();
        main = (MainActivity) Login.asUser("employee");
        Ui.open(main, "Inbox");
        // Fetched after the section opens; after the Inbox is reopened the list view must be
        // fetched again.
        list = (ListView) main.findViewById(R.id.listViewInbox);
        assertTrue(Ui.until(() -> Ui.listText(list).contains(PAST_WEEKS) && Ui.listText(list).contains(MESSAGE)));
    }

    /**
     * Presses the action button inside the row that shows the given text, not the row itself.
     */
    private void tap(String rowText) {
        Ui.row(list, rowText).findViewById(R.id.buttonInboxAction).performClick();
    }

    @Test
    public void inboxShowsMessagesAndActionsAndItsButtonsWork() {
        String shown = Ui.listText(list);
        assertTrue(shown, shown.contains(CONFIRM_WEEK) && shown.contains("Some past weeks still have shifts that are not uploaded."));
        assertEquals("2", Ui.badge(main, "Inbox"));

        // a message is marked read when tapped, and stays read when the inbox is opened again
        View message = Ui.row(list, MESSAGE);
        // A row click on the message itself, unlike tap(), which presses a button inside a row.
        list.performItemClick(message, list.indexOfChild(message), 0);
        tap(PAST_WEEKS);
        assertTrue(Ui.until(() -> !Ui.listText(list).contains(PAST_WEEKS)));
        // Completing the past-weeks action lowers the badge from 2 to 1.
        assertEquals("1", Ui.badge(main, "Inbox"));

        tap(CONFIRM_WEEK);
        assertTrue(Ui.until(() -> !Ui.listText(list).contains(CONFIRM_WEEK)));
        // With both actions done, the badge shows an empty string rather than 0.
        assertEquals("", Ui.badge(main, "Inbox"));

        Ui.open(main, "Calendar");
        Ui.open(main, "Inbox");
        // Reopening through Calendar rebuilds the Inbox, so the old list reference is replaced.
        list = (ListView) main.findViewById(R.id.listViewInbox);
        assertTrue(Ui.until(() -> Ui.listText(list).contains(MESSAGE)));
        assertFalse(Ui.listText(list).contains(CONFIRM_WEEK));
        // An opaque white background (ARGB 0xFFFFFFFF) is what shows the message as read after
        // reopening.
        assertEquals(0xFFFFFFFF, ((android.graphics.drawable.ColorDrawable) Ui.row(list, MESSAGE).getBackground()).getColor());
    }

    @Test
    public void completionFailureKeepsTheActionAndTellsTheUser() {
        // the server cannot be reached
        AuthorizationUtils.getInstance().configure(RuntimeEnvironment.getApplication(), "http://localhost:1", new String[]{"localhost"}, false);
        tap(PAST_WEEKS);
        assertTrue(Ui.until(() -> Ui.dialog().contains("The action could not be completed.")));
        assertTrue(Ui.listText(list).contains(PAST_WEEKS));
        // Neither action was completed, so the badge stays at 2.
        assertEquals("2", Ui.badge(main, "Inbox"));
    }

    @Test
    public void aWeekThatCannotBeConfirmedIsRefusedAndTheInboxCatchesUp() throws Exception {
        // the week was confirmed elsewhere meanwhile: the server no longer lets it be confirmed
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:18080/projecttime/api/user/actions/weekconfirm").openConnection();
        c.setRequestMethod("PUT");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(
                "employee@demo:Welcome1".getBytes(StandardCharsets.UTF_8)));
        try (OutputStream os = c.getOutputStream()) {
            os.write("{\"WeekConfirmations\":[{\"Id\":1}]}".getBytes(StandardCharsets.UTF_8));
        }
        // Makes sure the server accepted the confirmation before the app tries its own.
        assertEquals(200, c.getResponseCode());

        // The app still shows the action and sends its own confirmation, which the server now
        // refuses.
        tap(CONFIRM_WEEK);
        assertTrue(Ui.until(() -> Ui.dialog().contains("This week cannot be confirmed.")));
        // the force sync brings the server's state: the action is gone
        assertTrue(Ui.until(() -> !Ui.listText(list).contains(CONFIRM_WEEK)));
        // Only the confirm action goes away; the past-weeks action remains, so the badge drops to
        // 1.
        assertTrue(Ui.listText(list).contains(PAST_WEEKS));
        assertEquals("1", Ui.badge(main, "Inbox"));
    }
}
