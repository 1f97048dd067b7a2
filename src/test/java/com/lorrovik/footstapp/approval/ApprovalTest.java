/*
 * Runs a team leader's approval flows end to end through the real screens and checks the results
 * on both the drawer and the company server. Each test logs in, waits for the approval badge to
 * show how many shifts await review, then drives quick approval, the review details screen,
 * rejection, or a loss of the leader role. The server object is rebuilt before every test, so
 * tests may change rows or the leader flag without affecting each other. openReview, text and
 * doubleTap are the shared steps that reach and read the details screen.
 */
package com.lorrovik.footstapp.approval;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorrovik.footstapp.Launcher;
import com.lorrovik.footstapp.Login;
import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.TestServer;
import com.lorrovik.footstapp.modules.approval.ReviewDetailsActivity_;
import com.lorrovik.footstapp.stubserver.CompanyServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.Callable;

import static com.lorrovik.footstapp.approval.Approval.PIET_SHIFT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Approval by a team leader, from the launcher against the company-server stand-in. The seed's leader has two
 * shifts to review: Jan Jansen's 1001 (yesterday, not according to planning) and Piet Bakker's 1005 (two days ago,
 * according to planning, so also offered for quick approval).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class ApprovalTest {

    /**
     * GUID of the shift that quick approval must leave on the server's approval list and that
     * rejection must remove from it.
     */
    private static final String JAN_SHIFT = "0b5c1e2a-0000-4000-8000-000000001001";

    /**
     * Replaced before each test; tests change it either before logging in, so the initial sync
     * sees the change, or mid-flow, so a later sync or request sees it.
     */
    private CompanyServer server;

    @Before
    public void freshServer() {
        // A fresh server per test keeps one test's approvals, rejections and added rows out of the
        // next test's badge counts.
        server = TestServer.fresh();
    }

    @Test
    public void drawerOffersApprovalToTeamLeaderUntilASyncSaysOtherwise() {
        // Badge "2" is the number of shifts waiting for review when the leader logs in; later
        // tests expect it to drop to "1" after one shift is approved or rejected.
        final Activity main = Login.asUser("leader");
        Approval.awaitBadge(main, "2");
        final Activity details = openReview(main, "Jan Jansen");

        // The leader flag changes only on the server here; the app still shows approval until the
        // push on the next line makes it catch up.
        server.setTeamLeader("demo", "leader", false);
        Approval.push(main, 102);
        Approval.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both must hold: the drawer's Approval section is gone, and the details screen
                // that was already open is closing too, not just hidden from new navigation.
                return Approval.section(main) == null && details.isFinishing();
            }
        });
    }

    @Test
    public void employeeIsOfferedNoApproval() {
        Activity main = Login.asUser("employee");
        // The Calendar section is checked first so that the null below means Approval was left
        // out, not that the drawer was not built yet.
        assertNotNull(((it.neokree.materialnavigationdrawer.MaterialNavigationDrawer<?>) main)
                .getSectionByTitle(main.getString(R.string.drawer_section_calendar_title)));
        assertNull(Approval.section(main));
    }

    @Test
    public void quickApprovalApprovesTheOfferedShiftsAndThenOffersNothing() throws Exception {
        Activity main = Login.asUser("leader");
        Approval.awaitBadge(main, "2");
        Approval.open(main);
        ListView quick = Approval.list(main, R.id.listViewQuickApproval, R.id.progressBarQuickApproval);
        // Only one of the two pending shifts is offered for quick approval, so the other must
        // still be on the server afterwards.
        assertEquals(1, quick.getAdapter().getCount());
        assertEquals("Piet Bakker", Approval.rowText(quick, 0, R.id.textViewQuickApprovalEmployee));
        // With a shift to select, the Approve action can be pressed.
        assertEquals("enabled", Approval.approveItems(main));

        shadowOf(main).clickMenuItem(R.id.action_approve);
        // Two dialogs come in order: the confirmation, then the result; each must be dismissed
        // with its positive button before the next appears.
        Approval.press(Approval.awaitDialog(main, R.string.approval_title_quick_approve_shift), DialogAction.POSITIVE);
        Approval.press(Approval.awaitDialog(main, R.string.approval_quick_title), DialogAction.POSITIVE);

        // The list is read again after the approval so the count reflects the reloaded data, not
        // the adapter held before.
        quick = Approval.list(main, R.id.listViewQuickApproval, R.id.progressBarQuickApproval);
        assertEquals(0, quick.getAdapter().getCount());
        Approval.awaitBadge(main, "1");
        // The server's approval list for the leader is the source of truth: the approved shift is
        // gone while the one not offered remains.
        String approval = Approval.server("leader", "shifts/approval");
        assertFalse(approval.contains(PIET_SHIFT));
        assertTrue(approval.contains(JAN_SHIFT));
        // nothing left to select: Approve is shown but cannot be pressed
        assertEquals("disabled", Approval.approveItems(main));
    }

    @Test
    public void reviewShowsAShiftsDetailsAndApprovesIt() throws Exception {
        Activity main = Login.asUser("leader");
        Approval.awaitBadge(main, "2");
        Activity details = openReview(main, "Piet Bakker");
        // The shift under review lies two days back, so the expected day name and date are built
        // from today minus two in the default locale and time zone.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -2);
        assertEquals(new SimpleDateFormat("EEEE").format(day.getTime()), text(details, R.id.textViewDetailsDayName));
        assertEquals(new SimpleDateFormat("dd MMM yyyy").format(day.getTime()), text(details, R.id.textViewDetailsDate));
        assertEquals("7:00", text(details, R.id.textViewDetailsStartTime));
        // Duration and work time are equal because this shift has no travel or break time, both
        // shown as zero below.
        assertEquals("7h 30min", text(details, R.id.textViewDetailsDuration));
        assertEquals("7h 30min", text(details, R.id.textViewDetailsWorkTime));
        assertEquals("0h 00min", text(details, R.id.textViewDetailsTravelTime));
        assertEquals("0km", text(details, R.id.textViewDetailsTravelKm));
        assertEquals("0h 00min", text(details, R.id.textViewDetailsBreakTime));
        // An empty string, not a zero duration, is expected when the shift has no emergency part.
        assertEquals("", text(details, R.id.textViewDetailsEmergencyDuration));
        ListView tas = Approval.list(details, R.id.listViewDetailsTas, R.id.progressBarReviewDetailTas);
        assertEquals(1, tas.getAdapter().getCount());
        assertEquals("Bridge maintenance, P-1002", Approval.rowText(tas, 0, R.id.textViewDetailsProject));
        assertEquals("Normal hours", Approval.rowText(tas, 0, R.id.textViewDetailsHourType));
        // The value cell carries padding, so it is trimmed before comparing.
        assertEquals("7h 30min", Approval.rowText(tas, 0, R.id.textViewDetailsValue).trim());

        // A fresh row view is built from the adapter with a null convertView, and the double tap
        // on its note field must open the note dialog.
        doubleTap(tas.getAdapter().getView(0, null, tas).findViewById(R.id.textViewDetailsEmployeeNote));
        MaterialDialog note = Approval.dialog();
        assertNotNull(note);
        // The note dialog's title is the employee's name and its content is the note text.
        assertEquals("Piet Bakker", note.getTitleView().getText().toString());
        assertEquals("Left at 15:00 for the dentist.", note.getContentView().getText().toString());
        Approval.press(note, DialogAction.POSITIVE);

        // Approving from the details screen also goes through a confirm dialog and then an
        // approved dialog, in that order.
        details.findViewById(R.id.buttonDetailsApprove).performClick();
        Approval.press(Approval.awaitDialog(details, R.string.approval_title_approve_shift), DialogAction.POSITIVE);
        Approval.press(Approval.awaitDialog(details, R.string.approval_title_shift_approved), DialogAction.POSITIVE);

        Approval.awaitBadge(main, "1");
        // After the approval the review list holds one row, the shift that was not approved.
        ListView review = Approval.list(main, R.id.listViewReviewApproval, R.id.progressBarReviewApproval);
        assertEquals(1, review.getAdapter().getCount());
        assertEquals("Jan Jansen", Approval.rowText(review, 0, R.id.textViewReviewApprovalEmployee));
        assertFalse(Approval.server("leader", "shifts/approval").contains(PIET_SHIFT));
    }

    @Test
    public void reviewTotalsCountEveryAllocationAndAnActivityWithoutDuration() throws Exception {
        // Fields shared by the two added allocations, tying both to shift 1005 (PIET_SHIFT) and
        // user 103.
        String ta = "\"ShiftId\": 1005, \"ShiftGuid\": \"" + PIET_SHIFT + "\", \"SourceId\": 3, \"HourTypeId\": 1, \"FunctionId\": 1,"
                + " \"StatusTypeId\": 4, \"UserId\": 103, \"DeductBreak\": false, \"AccordingToPlanning\": true";
        // A 3600-second allocation: it raises the work time from the seed's 7h 30min to the 8h
        // 30min checked below.
        server.putRow("TimeAllocations", "{\"Id\": 2007, \"Guid\": \"7a1d0c3e-0000-4000-8000-000000002007\", " + ta
                + ", \"TypeId\": 1, \"Duration\": 3600, \"OriginalDuration\": 3600, \"ProjectId\": 1, \"OrderInShift\": 2}");
        // An allocation with zero duration whose decimal value of 10 shows up as 10km of travel
        // rather than as time.
        server.putRow("TimeAllocations", "{\"Id\": 2008, \"Guid\": \"7a1d0c3e-0000-4000-8000-000000002008\", " + ta
                + ", \"TypeId\": 3, \"Duration\": 0, \"DecimalValue\": \"10\", \"OriginalDecimalValue\": \"10\", \"OrderInShift\": 3}");
        // An activity linked to allocation 2006, which the test does not add, and which has no
        // duration of its own.
        server.putRow("TimeAllocationActivities", "{\"Id\": 3003, \"UserId\": 103, \"TimeAllocationGuid\": \"7a1d0c3e-0000-4000-8000-000000002006\","
                + " \"TimeAllocationId\": 2006, \"ActivityId\": 1}");
        // Rows are put before login so the initial sync brings them into the app.
        Activity main = Login.asUser("leader");
        Approval.awaitBadge(main, "2");
        Activity details = openReview(main, "Piet Bakker");
        assertEquals("8h 30min", text(details, R.id.textViewDetailsWorkTime));
        // The actual text is passed as the failure message; the added work time from the activity
        // must end in " 0h 00min)".
        assertTrue(text(details, R.id.approvalAddedWorkTime), text(details, R.id.approvalAddedWorkTime).endsWith(" 0h 00min)"));
        assertEquals("10km", text(details, R.id.textViewDetailsTravelKm));
        ListView tas = Approval.list(details, R.id.listViewDetailsTas, R.id.progressBarReviewDetailTas);
        // Two rows, one more than the one row this shift shows in the review test.
        assertEquals(2, tas.getAdapter().getCount());
    }

    @Test
    public void rejectNeedsAComment() throws Exception {
        Activity main = Login.asUser("leader");
        Approval.awaitBadge(main, "2");
        Activity details = openReview(main, "Jan Jansen");

        // Rejecting opens a dialog whose send button stays disabled until the comment holds more
        // than whitespace.
        details.findViewById(R.id.buttonDetailsReject).performClick();
        MaterialDialog reject = Approval.awaitDialog(details, R.string.approval_message_disapprove_shift);
        EditText comment = (EditText) reject.getCustomView().findViewById(R.id.editTextRejectMessage);
        View send = reject.getActionButton(DialogAction.POSITIVE);
        assertFalse(send.isEnabled());
        // A comment of spaces only must still leave send disabled.
        comment.setText("   ");
        assertFalse(send.isEnabled());
        comment.setText("Travel time is missing.");
        assertTrue(send.isEnabled());
        send.performClick();
        Approval.press(Approval.awaitDialog(details, R.string.approval_title_shift_rejected), DialogAction.POSITIVE);

        Approval.awaitBadge(main, "1");
        assertFalse(Approval.server("leader", "shifts/approval").contains(JAN_SHIFT));
        // The rejection comment reaches the employee's own shifts on the server, not just the
        // leader's view.
        assertTrue(Approval.server("employee", "shifts").contains("Travel time is missing."));
    }

    /**
     * The list is loaded while the leader is still a leader, then the role is removed on the
     * server, so the approval request is sent with a role the server no longer grants.
     */
    @Test
    public void approvalAfterLosingTheTeamTakesTheForceSyncPath() {
        final Activity main = Login.asUser("leader");
        Approval.awaitBadge(main, "2");
        Approval.open(main);
        Approval.list(main, R.id.listViewQuickApproval, R.id.progressBarQuickApproval);
        server.setTeamLeader("demo", "leader", false);

        shadowOf(main).clickMenuItem(R.id.action_approve);
        Approval.press(Approval.awaitDialog(main, R.string.approval_title_quick_approve_shift), DialogAction.POSITIVE);
        // Instead of a result dialog, the app must report that a forced sync was performed.
        Approval.awaitDialog(main, R.string.approval_title_shift_forcesync_performed);
        Approval.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // After the forced sync the drawer no longer offers Approval.
                return Approval.section(main) == null;
            }
        });
    }

    /** Approval → Review all days → the employee's row; returns the details screen once it has loaded. */
    private static Activity openReview(Activity main, String employee) {
        ViewPager pager = Approval.open(main);
        // Page 1 of the pager is the review list; page 0 is quick approval.
        pager.setCurrentItem(1);
        ListView review = Approval.list(main, R.id.listViewReviewApproval, R.id.progressBarReviewApproval);
        // Exactly two rows are expected, and the row order is not assumed: row 0 is used if it
        // carries the name, otherwise row 1, then checked.
        assertEquals(2, review.getAdapter().getCount());
        int row = employee.equals(Approval.rowText(review, 0, R.id.textViewReviewApprovalEmployee)) ? 0 : 1;
        assertEquals(employee, Approval.rowText(review, row, R.id.textViewReviewApprovalEmployee));
        // The clicked row's view, position and id all use the row index.
        review.performItemClick(review.getAdapter().getView(row, null, review), row, row);
        // The click starts the details screen; Launcher.next is given 5000 for it to appear.
        Activity details = Launcher.next(5000);
        assertTrue(details instanceof ReviewDetailsActivity_);
        // Reading the details list before the name check lets the screen finish loading first.
        Approval.list(details, R.id.listViewDetailsTas, R.id.progressBarReviewDetailTas);
        assertEquals(employee, text(details, R.id.textViewDetailsEmployee));
        return details;
    }

    private static String text(Activity activity, int id) {
        // Text is trimmed so padding in the layout does not affect comparisons.
        return ((TextView) activity.findViewById(id)).getText().toString().trim();
    }

    private static void doubleTap(View view) {
        long t = SystemClock.uptimeMillis();
        // Each step is an offset in milliseconds and an action: down at 0, up at 50, down at 150,
        // up at 200, so the second down falls 150ms after the first.
        long[][] steps = {{0, MotionEvent.ACTION_DOWN}, {50, MotionEvent.ACTION_UP}, {150, MotionEvent.ACTION_DOWN},
                {200, MotionEvent.ACTION_UP}};
        for (long[] step : steps) {
            // An up event keeps the time of its own down: for the up at offset 200 the down time
            // is t+150, for the up at 50 it is t+0.
            long down = step[1] == MotionEvent.ACTION_DOWN ? t + step[0] : t + step[0] - 50;
            // All events land at point (5, 5) with no meta state.
            MotionEvent e = MotionEvent.obtain(down, t + step[0], (int) step[1], 5, 5, 0);
            view.dispatchTouchEvent(e);
            // Obtained events come from a pool and are recycled once dispatched.
            e.recycle();
        }
        // Up to 500 is given for the double tap to bring up a dialog; callers read it through
        // Approval.dialog().
        Launcher.waitFor(500, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Approval.dialog() != null;
            }
        });
    }
}
