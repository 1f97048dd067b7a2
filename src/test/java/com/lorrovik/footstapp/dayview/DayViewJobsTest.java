/*
 * Exercises the calendar and day-view jobs as the seeded employee, and each test starts from a
 * fresh TestServer and Ui.login. The helpers build on each other. row waits for the first shift
 * card. addTimeAllocation steps through the hour-type picker, duration, project and function
 * screens and then hands the result back to the day view. taRow finds an allocation row by its
 * text, merge selects two rows and opens the merged one, and upload taps a shift's Upload and
 * returns the toast it shows. push delivers the server's message for user id 101, which is how a
 * test starts the next sync after an upload or a delete. Assertions compare a screen's texts as
 * one string with " | " between labels, so the order of the labels on screen matters.
 */
package com.lorrovik.footstapp.dayview;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.lorrovik.footstapp.Login;
import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.TestServer;
import com.lorrovik.footstapp.fcm.FcmMessagingService;
import com.lorrovik.footstapp.modules.dayview.customviews.ExpandableViewDayView;
import com.telerik.widget.calendar.RadCalendarView;
import com.telerik.widget.calendar.events.Event;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;

import static com.lorrovik.footstapp.dayview.Ui.decor;
import static com.lorrovik.footstapp.dayview.Ui.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The calendar and day-view jobs, each from the launcher as the seeded employee, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class DayViewJobsTest {

    /**
     * Sends the message a server push carries, with user id 101 and company 1, through the FCM
     * service's own delivery path, so the app handles it as it would a real push and syncs.
     */
    static void push(Activity a) {
        FirebaseMessagingService.deliver(a, FcmMessagingService.class,
                Collections.singletonMap("message", "{\"UserId\":101,\"CompanyId\":1}"));
    }

    /**
     * The shift list fills after the day view opens, so this waits first; calling get(0) on the
     * still-empty list would throw.
     */
    static ExpandableViewDayView row(Activity dv) {
        Ui.waitFor(() -> !Ui.shifts(dv).isEmpty());
        return Ui.shifts(dv).get(0);
    }

    /** Adds a time allocation of the named hour type with the given duration (and project, when given). */
    static void addTimeAllocation(Activity dv, String hourType, int h, int m, String project, String function) {
        // Shift 0 is the day's first card, which is the same card row returns.
        addTimeAllocation(dv, 0, hourType, h, m, project, function);
    }

    /** The same, in the day's shift at that index. */
    static void addTimeAllocation(Activity dv, int shift, String hourType, int h, int m, String project, String function) {
        // row is called here only for its wait, so the list has filled before the index is read.
        // It waits for just one shift, so a higher index relies on that shift having been added
        // earlier.
        row(dv);
        Ui.shifts(dv).get(shift).findViewById(R.id.layoutAddProjectTime).performClick();
        Ui.pickItem(hourType);
        Activity ta = Ui.next();
        // Duration is always set here, so this helper only suits hour types whose screen has that
        // field; the tests add decimal and boolean types by hand.
        Ui.clickLabel(decor(ta), "Duration");
        Ui.pickTime(h, m);
        // A null project or function leaves that field as the new screen starts it, which lets
        // tests leave optional fields empty or check for a missing one.
        if (project != null) {
            Ui.clickLabel(decor(ta), "Project");
            Ui.pickListRow(Ui.next(), project);
        }
        if (function != null) {
            Ui.clickLabel(decor(ta), "Function");
            Ui.pickListRow(Ui.next(), function);
        }
        // After the screen saves, returnResult passes its result back so that the day view shows
        // the new allocation.
        Ui.actionButton(ta);
        Ui.returnResult(dv, ta);
    }

    // Job 1
    @Test
    public void calendarShowsDayStatusesBarsWeekendsAndOpensTheTappedDay() {
        TestServer.fresh();
        Activity main = Ui.login();
        RadCalendarView cal = Ui.calendar(main);
        Object fragment = Ui.calendarFragment(main);
        // The status bitmaps are set after the data loads, so the test waits until yesterday's
        // cell has one before it compares any of them.
        Ui.waitFor(() -> Ui.field(Ui.cell(cal, Ui.day(-1).getTimeInMillis()), "bitmap") != null);
        // pending (1001), rejected (1003), approved (1002); the week two weeks ago is confirmed
        assertSame(Ui.field(fragment, "mBitmapSend"), Ui.field(Ui.cell(cal, Ui.day(-1).getTimeInMillis()), "bitmap"));
        assertSame(Ui.field(fragment, "mBitmapWrong"), Ui.field(Ui.cell(cal, Ui.day(-2).getTimeInMillis()), "bitmap"));
        assertSame(Ui.field(fragment, "mBitmapApproved"), Ui.field(Ui.cell(cal, Ui.day(-3).getTimeInMillis()), "bitmap"));
        Calendar confirmed = Ui.day(-14);
        // The day two weeks ago can be in the previous month, so that month is shown before its
        // cell is read.
        Ui.showMonth(cal, confirmed.getTimeInMillis());
        assertSame(Ui.field(fragment, "mBitmapConfirmedNoShifts"), Ui.field(Ui.cell(cal, confirmed.getTimeInMillis()), "bitmap"));
        // a shift to accept 4 days ago, planning today
        int server = main.getResources().getColor(R.color.footstapp_status_server);
        int planning = main.getResources().getColor(R.color.footstapp_status_planning);
        // eventColor gives the colour of the first event on that day, so each day's bar is checked
        // by its colour resource.
        assertEquals(server, eventColor(cal, Ui.day(-4)));
        assertEquals(planning, eventColor(cal, Ui.day(0)));
        // weekend dates grey, weekdays black
        Calendar sat = Ui.day(0);
        // Moving to Saturday of the same week can cross into the next month; the showMonth call
        // below brings that month into view.
        sat.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
        Calendar wed = Ui.day(0);
        wed.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
        Ui.showMonth(cal, sat.getTimeInMillis());
        assertEquals(main.getResources().getColor(R.color.footstapp_gray), Ui.field(Ui.cell(cal, sat.getTimeInMillis()), "textColor"));
        Ui.showMonth(cal, wed.getTimeInMillis());
        // The weekday colour is checked only when that Wednesday is not today, so that only a
        // plain weekday's colour is compared.
        if (wed.get(Calendar.DAY_OF_YEAR) != Ui.day(0).get(Calendar.DAY_OF_YEAR)) {
            assertEquals(main.getResources().getColor(R.color.black), Ui.field(Ui.cell(cal, wed.getTimeInMillis()), "textColor"));
        }
        // today's button shows today's number and brings the calendar back to this month
        Ui.tap(cal, cal.getWidth() - 5, 5);
        Ui.tap(cal, cal.getWidth() - 5, 5);
        assertTrue(Ui.cell(cal, Ui.day(0).getTimeInMillis()) == null);
        View today = Ui.find(decor(main), R.id.buttonActionProvider);
        // The button's text is today's day of the month, for example "7" on the 7th.
        assertEquals(String.valueOf(Ui.day(0).get(Calendar.DAY_OF_MONTH)), ((android.widget.TextView) today).getText().toString());
        // Tapping it brings today's cell back, so it shows the current month again.
        today.performClick();
        Ui.idle();
        assertTrue(Ui.cell(cal, Ui.day(0).getTimeInMillis()) != null);
        // a tap opens that day
        Calendar yesterday = Ui.day(-1);
        Ui.showMonth(cal, yesterday.getTimeInMillis());
        Activity dv = Ui.openDay(main, -1);
        // The title must hold the day number with a space on each side, so a "1" cannot match
        // inside "12" or "21".
        assertTrue(dv.getTitle().toString().contains(" " + yesterday.get(Calendar.DAY_OF_MONTH) + " "));
    }

    /**
     * Shows the day's month, then asks the event adapter for events from that moment to the same
     * time on the next day, and returns the first event's colour, or 0 when the day has none.
     */
    private static int eventColor(RadCalendarView cal, Calendar day) {
        Ui.showMonth(cal, day.getTimeInMillis());
        // The day is cloned so that adding one day below does not move the Calendar the caller
        // passed in.
        Calendar next = (Calendar) day.clone();
        next.add(Calendar.DAY_OF_MONTH, 1);
        for (Event e : cal.getEventAdapter().getEventsForDate(day.getTimeInMillis(), next.getTimeInMillis())) {
            return e.getEventColor();
        }
        return 0;
    }

    // Job 2
    @Test
    public void dayViewShowsTheDaysShiftsWithTravelAllocationsEndAndTotals() {
        TestServer.fresh();
        Activity main = Ui.login();
        Ui.showMonth(Ui.calendar(main), Ui.day(-1).getTimeInMillis());
        Activity dv = Ui.openDay(main, -1);
        // Yesterday holds exactly one shift, and the card's texts are read only after it has
        // loaded.
        Ui.waitFor(() -> Ui.shiftCount(dv) == 1);
        String shown = texts(row(dv));
        // The 07:30 start plus the 8h project allocation gives the 15:30 end. The allowance's 12.5
        // is a value rather than time, so the shift total stays at 8h 00min.
        assertTrue(shown, shown.contains("Pending approval | Home to work | 07:30 |  0h 00min | 0.0 km | Start | 07:30"
                + " | Office renovation (P-1001) | Activities: 01h 00min  |  8h 00min | Allowance | 12.5 | End of work | 15:30"
                + " |  8h 00min | Work to home | 15:30"));
        // a remote shift (planned by the office) can't take time before it is accepted
        assertEquals(View.GONE, row(dv).findViewById(R.id.layoutAddProjectTime).getVisibility());
        // Because a shift already exists, the add button reads as adding a second one.
        assertEquals(Ui.str(R.string.day_view_btn_add_second), ((android.widget.Button) dv.findViewById(R.id.buttonAddShift)).getText());
        // a local shift joins it in the list
        Ui.addShift(dv, 16, 0);
        // The new local shift becomes card index 1, labelled Shift 2 and Local.
        assertTrue(texts(Ui.shifts(dv).get(1)), texts(Ui.shifts(dv).get(1)).contains("Shift 2 | Local"));
    }

    // Job 3
    @Test
    public void addEditAndDeleteShiftsAndARejectedShiftIsDeletedOnTheServerToo() {
        TestServer.fresh();
        Activity main = Ui.login();
        Activity dv = Ui.openDay(main, 0);
        // emergency shift: start, type, break, duration
        dv.findViewById(R.id.viewExpandableShiftsEmptyViewButton).performClick();
        Activity add = Ui.next();
        add.findViewById(R.id.layoutAddShiftStart).performClick();
        Ui.pickTime(20, 15);
        add.findViewById(R.id.layoutAddShiftType).performClick();
        Ui.pickItem("Emergency");
        // With Emergency chosen, Save stays disabled until the end field below is filled in.
        assertFalse(add.findViewById(R.id.buttonSaveShift).isEnabled());
        add.findViewById(R.id.layoutAddShiftEnd).performClick();
        // The 3:00 picked here shows on the card as "Emergency | 3h 00min".
        Ui.pickTime(3, 0);
        add.findViewById(R.id.layoutAddShiftBreakTime).performClick();
        Ui.pickTime(0, 15);
        add.findViewById(R.id.buttonSaveShift).performClick();
        Ui.returnResult(dv, add);
        Ui.waitFor(() -> Ui.shiftCount(dv) == 1);
        assertTrue(texts(row(dv)), texts(row(dv)).contains("Ready for upload | Home to work | 20:15 |  0h 00min | 0.0 km | Start | 20:15"));
        assertTrue(texts(row(dv)), texts(row(dv)).contains("Emergency |  3h 00min"));
        // edit its start
        Ui.clickLabel(row(dv), "Start");
        Activity edit = Ui.next();
        edit.findViewById(R.id.layoutAddShiftStart).performClick();
        Ui.pickTime(21, 0);
        edit.findViewById(R.id.buttonSaveShift).performClick();
        Ui.returnResult(dv, edit);
        // The day view redraws after the edit returns, so the test waits for the new 21:00 start.
        Ui.waitFor(() -> texts(row(dv)).contains("Start | 21:00"));
        // delete it
        Ui.clickLabel(row(dv), "Start");
        edit = Ui.next();
        edit.findViewById(R.id.buttonDeleteShift).performClick();
        // Ui.confirm answers the delete dialog, and only then does the shift go away.
        Ui.confirm();
        Ui.returnResult(dv, edit);
        Ui.waitFor(() -> Ui.shiftCount(dv) == 0);
        assertEquals(0, Ui.shiftCount(dv));
        // The day view is closed so that the calendar is back on screen before the next day is
        // opened.
        dv.finish();
        Ui.closed(dv);

        // the rejected shift two days ago: deleted on the server, gone after the next sync
        Ui.showMonth(Ui.calendar(main), Ui.day(-2).getTimeInMillis());
        Activity rejected = Ui.openDay(main, -2);
        Ui.waitFor(() -> Ui.shiftCount(rejected) == 1);
        Ui.clickLabel(row(rejected), "Start");
        edit = Ui.next();
        edit.findViewById(R.id.buttonDeleteShift).performClick();
        Ui.confirm();
        Ui.returnResult(rejected, edit);
        // Deleting a shift that came from the server marks it Processing instead of removing it,
        // and it stays until the server has handled the delete.
        Ui.waitFor(() -> texts(row(rejected)).contains("Processing"));
        // The push starts the sync that brings the server's delete, and after that the shift
        // leaves the list.
        push(rejected);
        Ui.waitFor(() -> Ui.shiftCount(rejected) == 0);
        assertEquals(0, Ui.shiftCount(rejected));
    }

    // Job 4
    @Test
    public void travelTimeHomeToWorkAndWorkToHome() {
        TestServer.fresh();
        Activity main = Ui.login();
        Activity dv = Ui.openDay(main, 0);
        Ui.addShift(dv, 8, 0);
        // A 4h absence gives the 08:00 shift its 12:00 end, which the travel home is measured
        // from.
        addTimeAllocation(dv, "Absence", 4, 0, null, null);
        row(dv).findViewById(R.id.layoutTravelTimeH2W).performClick();
        Activity tt = Ui.next();
        tt.findViewById(R.id.duration).performClick();
        Ui.pickTime(0, 45);
        tt.findViewById(R.id.distance).performClick();
        // The four digits 0, 1, 2, 5 read as 12.5 km, with the last digit as the tenth; later 0,
        // 0, 9, 0 reads as 9.0 km.
        Ui.pickDigits(0, 1, 2, 5);
        Ui.actionButton(tt);
        Ui.returnResult(dv, tt);
        row(dv).findViewById(R.id.layoutTravelTimeW2H).performClick();
        tt = Ui.next();
        tt.findViewById(R.id.duration).performClick();
        Ui.pickTime(1, 10);
        tt.findViewById(R.id.distance).performClick();
        Ui.pickDigits(0, 0, 9, 0);
        Ui.actionButton(tt);
        Ui.returnResult(dv, tt);
        // Waits for the second distance, which shows only after the work-to-home result has been
        // applied.
        Ui.waitFor(() -> texts(row(dv)).contains("9.0 km"));
        // Home to work ends at the 08:00 start, so 45 minutes before gives 07:15. Work to home
        // starts at the 12:00 end, so 1h 10min later gives 13:10.
        assertTrue(texts(row(dv)), texts(row(dv)).contains("Home to work | 07:15 |  0h 45min | 12.5 km | Start | 08:00"));
        assertTrue(texts(row(dv)), texts(row(dv)).contains("End of work | 12:00 |  4h 00min | Work to home | 13:10 |  1h 10min | 9.0 km"));
    }

    /** Long-presses the primary's row, selects the other's and merges; returns the merged allocation's screen. */
    static Activity merge(Activity dv, String primary, String other) {
        // A long press starts selection with the primary row, a plain click then adds the other
        // row, and the day view's action button merges them; the tests expect the merged result to
        // keep the primary's project.
        taRow(dv, primary).findViewById(R.id.layoutSwipeTimeAllocation).performLongClick();
        Ui.idle();
        taRow(dv, other).findViewById(R.id.layoutSwipeTimeAllocation).performClick();
        Ui.actionButton(dv);
        // The merged allocation opens in a new screen, which is returned for the caller to save.
        return Ui.next();
    }

    /**
     * Searches only the first shift's allocation rows, and the first row whose texts contain the
     * given text wins, so the text must be unique within that shift.
     */
    static com.lorrovik.footstapp.modules.dayview.customviews.TimeAllocationDayViewItem taRow(Activity dv, String text) {
        java.util.List<com.lorrovik.footstapp.modules.dayview.customviews.TimeAllocationDayViewItem> rows = Ui.taRows(row(dv));
        for (com.lorrovik.footstapp.modules.dayview.customviews.TimeAllocationDayViewItem r : rows) {
            if (texts(r).contains(text)) {
                return r;
            }
        }
        // The message includes the whole first shift's texts, so a failure shows which rows it
        // held.
        throw new AssertionError("no time allocation " + text + " in " + texts(row(dv)));
    }

    // Job 5: time content with a required project, function, note, deduct break and activities; then its edit
    @Test
    public void addAndEditAProjectTimeAllocationWithFunctionNoteDeductBreakAndActivities() {
        TestServer.fresh();
        Activity main = Ui.login();
        Activity dv = Ui.openDay(main, 0);
        Ui.addShift(dv, 8, 0);
        row(dv).findViewById(R.id.layoutAddProjectTime).performClick();
        Ui.pickItem("Normal hours");
        Activity ta = Ui.next();
        Ui.clickLabel(decor(ta), "Duration");
        Ui.pickTime(4, 0);
        Ui.clickLabel(decor(ta), "Project");
        Ui.pickListRow(Ui.next(), "Office renovation");
        Ui.clickLabel(decor(ta), "Function");
        Ui.pickListRow(Ui.next(), "Foreman");
        Ui.clickLabel(decor(ta), "Note");
        Activity note = Ui.next();
        ((EditText) note.findViewById(R.id.editTextNote)).setText("Roof works");
        note.findViewById(R.id.buttonSaveNote).performClick();
        Ui.closed(note);
        // Clicking the Deduct break label turns it on; the status image checked after saving shows
        // that it was kept.
        Ui.clickLabel(decor(ta), "Deduct break");
        // Activities opens the activity list, and picking Excavation asks for that activity's own
        // time.
        Ui.clickLabel(decor(ta), "Activities");
        Ui.clickLabel(decor(ta), "Excavation");
        Ui.pickTime(1, 30);
        // the allocation's total and the activities' total each in its own label
        assertEquals("04h 00min ", ((TextView) Ui.find(decor(ta), R.id.allocationTime)).getText().toString());
        assertEquals("01h 30min ", ((TextView) Ui.find(decor(ta), R.id.activitiesTotalTime)).getText().toString());
        assertTrue(texts(decor(ta)), texts(decor(ta)).contains("Project | Office renovation | Function | Foreman | Note | Roof works"));
        Ui.actionButton(ta);
        Ui.returnResult(dv, ta);
        Ui.waitFor(() -> texts(row(dv)).contains("Office renovation"));
        // The 08:00 start plus the 4h allocation gives End of work at 12:00.
        assertTrue(texts(row(dv)), texts(row(dv)).contains("Start | 08:00 | Office renovation (P-1001) | Activities: 01h 30min  |  4h 00min"
                + " | Add time | End of work | 12:00 |  4h 00min"));
        assertEquals(View.VISIBLE, taRow(dv, "Office renovation").findViewById(R.id.deductBreakAllocationStatusImage).getVisibility());
        // edit: longer, and the note kept
        taRow(dv, "Office renovation").performClick();
        ta = Ui.next();
        Ui.idle();
        // Reopening the allocation shows the saved note, so editing it starts from the stored
        // values.
        assertTrue(texts(decor(ta)), texts(decor(ta)).contains("Note | Roof works"));
        Ui.clickLabel(decor(ta), "Duration");
        Ui.pickTime(5, 15);
        Ui.actionButton(ta);
        Ui.returnResult(dv, ta);
        // After the edit, 08:00 plus 5h 15min gives the 13:15 end.
        Ui.waitFor(() -> texts(row(dv)).contains(" 5h 15min"));
        assertTrue(texts(row(dv)), texts(row(dv)).contains("End of work | 13:15 |  5h 15min"));
    }

    // Job 5: the other classifications and content types
    @Test
    public void timeAllocationsOfEachClassificationAndContentType() {
        // Adds the extra hour types this test needs on top of the fresh server's data, before
        // logging in.
        Ui.extraHourTypes(TestServer.fresh());
        Activity main = Ui.login();
        Activity dv = Ui.openDay(main, 0);
        Ui.addShift(dv, 7, 0);
        // Overtime's project is optional and is left empty, so the row reads No project.
        addTimeAllocation(dv, "Overtime", 1, 0, null, "Labourer");          // project optional, left empty
        addTimeAllocation(dv, "Training", 0, 30, null, "Labourer");              // no project
        row(dv).findViewById(R.id.layoutAddProjectTime).performClick();     // non-project with an item
        Ui.pickItem("Absence");
        Activity ta = Ui.next();
        Ui.clickLabel(decor(ta), "Duration");
        Ui.pickTime(2, 0);
        Ui.clickLabel(decor(ta), "Item");
        Ui.pickListRow(Ui.next(), "Doctor");
        Ui.actionButton(ta);
        Ui.returnResult(dv, ta);
        row(dv).findViewById(R.id.layoutAddProjectTime).performClick();     // decimal
        Ui.pickItem("Allowance");
        ta = Ui.next();
        ((EditText) Ui.find(decor(ta), R.id.value)).setText("7.25");
        Ui.actionButton(ta);
        Ui.returnResult(dv, ta);
        row(dv).findViewById(R.id.layoutAddProjectTime).performClick();     // boolean
        Ui.pickItem("Own tools");
        ta = Ui.next();
        // A boolean type uses a switch, and one tap turns it to Yes.
        Ui.find(decor(ta), R.id.switchOnOff).performClick();
        Ui.idle();
        Ui.actionButton(ta);
        Ui.returnResult(dv, ta);
        Ui.waitFor(() -> texts(row(dv)).contains("Own tools"));
        String shown = texts(row(dv));
        // Only the time types count towards the total: 1h plus 0h 30min plus 2h gives 3h 30min, so
        // End of work is 07:00 plus 3h 30min, which is 10:30. The 7.25 allowance and Own tools are
        // left out of the total.
        assertTrue(shown, shown.contains("Start | 07:00 | No project |  1h 00min | No project |  0h 30min | Absence |  2h 00min"
                + " | Allowance | 7.25 | Own tools | Yes | Add time | End of work | 10:30 |  3h 30min"));
        // the item chosen for the absence is kept
        taRow(dv, "Absence").performClick();
        ta = Ui.next();
        Ui.idle();
        assertTrue(texts(decor(ta)), texts(decor(ta)).contains("Item | Doctor"));
    }

    // Job 5: the project lookups — the server's top 10 when none is local, and the online search with paging
    @Test
    public void projectLookupTopTenAndOnlineSearchWithPaging() {
        com.lorrovik.footstapp.stubserver.CompanyServer server = TestServer.fresh();
        Ui.extraHourTypes(server);
        // Adds 35 projects, numbered 100 to 134 with numbers S-0 to S-34, all marked _Listed
        // false; the search below expects to reach them only through the online search.
        for (int i = 0; i < 35; i++) {
            server.putRow("Projects", "{\"Id\":" + (100 + i) + ",\"Name\":\"Street " + (100 + i) + "\",\"Number\":\"S-" + i
                    + "\",\"DefaultHourTypeId\":1,\"Deleted\":false,\"_Listed\":false}");
        }
        Activity main = Ui.login();
        Activity dv = Ui.openDay(main, 0);
        Ui.addShift(dv, 8, 0);
        // Ring road is not offered locally, so it is picked from the server's top ten list and
        // then shows with its number, P-1006.
        addTimeAllocation(dv, "Travel", 1, 0, "Ring road", "Foreman");         // top 10, then fetched and stored
        assertTrue(texts(row(dv)), texts(row(dv)).contains("Ring road (P-1006)"));
        row(dv).findViewById(R.id.layoutAddProjectTime).performClick();
        Ui.pickItem("Normal hours");
        Activity ta = Ui.next();
        Ui.clickLabel(decor(ta), "Project");
        Activity lookup = Ui.next();
        // The local list comes first, and picking Office renovation from it closes the lookup.
        Ui.pickListRow(lookup, "Office renovation");   // the local list first
        Ui.clickLabel(decor(ta), "Project");
        lookup = Ui.next();
        Ui.search(lookup, "street");
        final Activity search = lookup;
        // The first page ends at Street 129, which is 30 results counting up from 100; Street 130
        // must not appear until scrolling loads the next page.
        Ui.waitFor(() -> Ui.searchTexts(search).contains("Street 129"));
        assertFalse(Ui.searchTexts(search).contains("Street 130"));
        Ui.scrollSearchToEnd(search);
        Ui.waitFor(() -> Ui.searchTexts(search).contains("Street 134"));
        // Street 134 is the last of the 35 projects, and it is reached only after scrolling to the
        // end.
        Ui.pickSearchRow(search, "Street 134");
        Ui.clickLabel(decor(ta), "Duration");
        Ui.pickTime(2, 0);
        Ui.clickLabel(decor(ta), "Function");
        Ui.pickListRow(Ui.next(), "Carpenter");
        Ui.actionButton(ta);
        Ui.returnResult(dv, ta);
        Ui.waitFor(() -> texts(row(dv)).contains("Street 134"));
        // The project shows with its own number, S-34, which is 134 minus 100.
        assertTrue(texts(row(dv)), texts(row(dv)).contains("Street 134 (S-34)"));
    }

    // Job 6
    @Test
    public void reorderSplitAndMergeTimeAllocations() {
        TestServer.fresh();
        Activity main = Ui.login();
        Activity dv = Ui.openDay(main, 0);
        Ui.addShift(dv, 8, 0);
        addTimeAllocation(dv, "Normal hours", 6, 0, "Office renovation", "Carpenter");
        addTimeAllocation(dv, "Normal hours", 1, 0, "Bridge maintenance", "Carpenter");
        // reorder: swipe the first one open, move it down
        Ui.swipeLeft(taRow(dv, "Office renovation").findViewById(R.id.layoutSwipeTimeAllocation));
        // The swipe shows the row's move buttons, and Down moves Office renovation below Bridge
        // maintenance.
        taRow(dv, "Office renovation").findViewById(R.id.imageButtonDown).performClick();
        Ui.animate(dv, () -> texts(row(dv)).contains("Bridge maintenance (P-1002) |  1h 00min | Office renovation"));
        assertTrue(texts(row(dv)), texts(row(dv)).contains("Bridge maintenance (P-1002) |  1h 00min | Office renovation (P-1001) |  6h 00min"));
        // split 2h off: a new time allocation opens with it
        taRow(dv, "Office renovation").performClick();
        Activity ta = Ui.next();
        // Split takes part of this allocation's time away, into an allocation of its own.
        Ui.find(decor(ta), R.id.buttonSplitTimeAllocation).performClick();
        Activity split = Ui.next();
        split.findViewById(R.id.layoutSplitAllocationDuration).performClick();
        Ui.pickTime(2, 0);
        Ui.actionButton(split);
        // Saving the split closes its screen and opens a new allocation screen with the 2h; the
        // original allocation screen closes as well.
        Ui.closed(split);
        Activity added = Ui.next();
        Ui.closed(ta);
        assertTrue(texts(decor(added)), texts(decor(added)).contains("Duration |  2h 00min"));
        Ui.clickLabel(decor(added), "Project");
        Ui.pickListRow(Ui.next(), "Bridge maintenance");
        Ui.clickLabel(decor(added), "Function");
        Ui.pickListRow(Ui.next(), "Carpenter");
        Ui.actionButton(added);
        Ui.returnResult(dv, added);
        Ui.waitFor(() -> texts(row(dv)).contains(" 2h 00min"));
        // 6h minus the 2h split off leaves 4h on Office renovation.
        assertTrue(texts(row(dv)), texts(row(dv)).contains("Office renovation (P-1001) |  4h 00min"));
        assertTrue(texts(row(dv)), texts(row(dv)).contains("Bridge maintenance (P-1002) |  2h 00min"));
        // merge: long press one, select the other, merge; the merged one opens for editing
        Activity merged = merge(dv, "Office renovation", " 2h 00min");
        assertTrue(texts(decor(merged)), texts(decor(merged)).contains("Duration |  6h 00min"));
        Ui.actionButton(merged);
        Ui.returnResult(dv, merged);
        Ui.waitFor(() -> !texts(row(dv)).contains(" 2h 00min"));
        // The older 1h Bridge maintenance row stays on its own, since only the two selected rows
        // were merged.
        assertTrue(texts(row(dv)), texts(row(dv)).contains("Bridge maintenance (P-1002) |  1h 00min | Office renovation (P-1001) |  6h 00min | Add time"));
    }

    // Job 6 in the first of two shifts: the merge pairs that shift's rows with its own allocations
    @Test
    public void mergeInTheFirstOfTwoShifts() {
        TestServer.fresh();
        Activity main = Ui.login();
        Activity dv = Ui.openDay(main, 0);
        Ui.addShift(dv, 8, 0);
        addTimeAllocation(dv, "Normal hours", 4, 0, "Office renovation", "Carpenter");
        addTimeAllocation(dv, "Normal hours", 2, 0, "Bridge maintenance", "Carpenter");
        // The second shift is added after the allocations, so the merge runs while two cards
        // exist, and taRow still reads only the first one.
        Ui.addShift(dv, 16, 0);
        Activity merged = merge(dv, "Office renovation", "Bridge maintenance");
        assertTrue(texts(decor(merged)), texts(decor(merged)).contains("Duration |  6h 00min"));
        Ui.actionButton(merged);
        Ui.returnResult(dv, merged);
        Ui.waitFor(() -> !texts(row(dv)).contains("Bridge maintenance"));
        // The 4h and 2h rows merge into Office renovation with 6h, and no row is left with the
        // second project.
        assertTrue(texts(row(dv)), texts(row(dv)).contains("Office renovation (P-1001) |  6h 00min | Add time"));
    }

    // Jobs 1 and 2 on a device whose locale writes other digits: the login's sync and the day view read their ISO weeks
    @Test
    public void aLocaleWithOtherDigitsStillSyncsAndOpensADay() {
        TestServer.fresh();
        // The default locale is set before login, so the login's sync and the day view both run
        // under it.
        Locale.setDefault(new Locale("fa", "IR"));
        Activity main = Ui.login();
        Activity dv = Ui.openDay(main, -1);
        Ui.waitFor(() -> Ui.shiftCount(dv) == 1);
        assertEquals(1, Ui.shiftCount(dv));
    }

    // Jobs 7 and 8
    @Test
    public void acceptARemoteShiftUploadItAndTheNextSyncBringsItsResult() {
        TestServer.fresh();
        Activity main = Ui.login();
        RadCalendarView cal = Ui.calendar(main);
        Ui.showMonth(cal, Ui.day(-4).getTimeInMillis());
        Activity dv = Ui.openDay(main, -4);
        Ui.waitFor(() -> Ui.shiftCount(dv) == 1);
        assertTrue(texts(row(dv)), texts(row(dv)).contains("To accept"));
        // The header tap shows the shift's buttons. leftButton accepts the shift here and uploads
        // it after acceptance, and each action is confirmed.
        row(dv).findViewById(R.id.layoutDayViewHeader).performClick();
        row(dv).findViewById(R.id.leftButton).performClick();
        Ui.confirm();
        Ui.waitFor(() -> texts(row(dv)).contains("Accepted"));
        assertTrue(texts(row(dv)), texts(row(dv)).contains("Accepted | This shift is accepted. | Upload"));
        // The accepted shift keeps its 2h Office renovation allocation.
        assertTrue(texts(row(dv)), texts(row(dv)).contains("Office renovation (P-1001) |  2h 00min | Add time"));
        row(dv).findViewById(R.id.leftButton).performClick();
        Ui.confirm();
        Ui.waitFor(() -> texts(row(dv)).contains("Processing"));
        assertTrue(texts(row(dv)), texts(row(dv)).contains("Processing"));
        // The uploaded shift stays Processing until the push starts the sync that brings the
        // server's status.
        push(dv);
        Ui.waitFor(() -> texts(row(dv)).contains("Pending approval"));
        assertTrue(texts(row(dv)), texts(row(dv)).contains("Pending approval"));
        dv.finish();
        Ui.closed(dv);
        // Closing the day view returns to the calendar, which has to redraw day -4 with the same
        // bitmap object the fragment keeps for pending days.
        Ui.waitFor(() -> Ui.field(Ui.cell(cal, Ui.day(-4).getTimeInMillis()), "bitmap") == Ui.field(Ui.calendarFragment(main), "mBitmapSend"));
        assertSame(Ui.field(Ui.calendarFragment(main), "mBitmapSend"), Ui.field(Ui.cell(cal, Ui.day(-4).getTimeInMillis()), "bitmap"));
    }

    // Job 8: the error paths
    @Test
    public void uploadErrorsShowTheirMessagesAndAnOverlapForcesASync() {
        TestServer.fresh();
        Activity main = Ui.login();
        Ui.showMonth(Ui.calendar(main), Ui.day(-1).getTimeInMillis());
        Activity dv = Ui.openDay(main, -1);
        Ui.waitFor(() -> Ui.shiftCount(dv) == 1);
        Ui.addShift(dv, 16, 0);
        // The new local shift is card 1, after the remote one.
        ExpandableViewDayView local = Ui.shifts(dv).get(1);
        // an allocation without a function
        local.findViewById(R.id.layoutAddProjectTime).performClick();
        Ui.pickItem("Absence");
        Activity ta = Ui.next();
        Ui.clickLabel(decor(ta), "Duration");
        Ui.pickTime(2, 0);
        Ui.actionButton(ta);
        Ui.returnResult(dv, ta);
        Ui.waitFor(() -> texts(Ui.shifts(dv).get(1)).contains("Ready for upload"));
        // An allocation with no function is refused before any upload, and upload returns the text
        // of the toast.
        assertEquals(Ui.str(R.string.upload_error_functions_required), upload(dv, 1));
        // with a function, but over 24 hours (the server says so)
        Ui.clickLabel(Ui.shifts(dv).get(1), "Absence");
        ta = Ui.next();
        Ui.clickLabel(decor(ta), "Function");
        Ui.pickListRow(Ui.next(), "Carpenter");
        Ui.actionButton(ta);
        Ui.returnResult(dv, ta);
        Ui.shifts(dv).get(1).findViewById(R.id.layoutTravelTimeH2W).performClick();
        Activity tt = Ui.next();
        tt.findViewById(R.id.duration).performClick();
        // 23h of travel plus the 2h absence makes 25h, which is over 24 hours.
        Ui.pickTime(23, 0);
        Ui.actionButton(tt);
        Ui.returnResult(dv, tt);
        Ui.waitFor(() -> texts(Ui.shifts(dv).get(1)).contains("23h 00min"));
        assertEquals(Ui.str(R.string.upload_error_24h_exceed), upload(dv, 1));
        // now past midnight it is locked; a second local shift that starts inside the pending one: the server says overlap
        Ui.addShift(dv, 9, 0);
        // The card index of the 09:00 shift depends on how the cards are sorted, so it is found by
        // its start text.
        int at9 = 0;
        while (!texts(Ui.shifts(dv).get(at9)).contains("Start | 09:00")) {
            at9++;
        }
        addTimeAllocation(dv, at9, "Absence", 1, 0, null, "Carpenter");
        Ui.waitFor(() -> texts(dv.findViewById(R.id.viewExpandableShifts)).contains("Start | 09:00 | Absence"));
        // The loop keeps the last card that starts at 09:00; the wait above has already checked
        // that one of them holds the absence.
        ExpandableViewDayView inside = null;
        for (ExpandableViewDayView r : Ui.shifts(dv)) {
            if (texts(r).contains("Start | 09:00")) {
                inside = r;
            }
        }
        // The buttons may already be open, and a header tap toggles them, so the header is tapped
        // only when they are hidden.
        if (inside.findViewById(R.id.layoutDayViewButtons).getVisibility() != View.VISIBLE) {
            inside.findViewById(R.id.layoutDayViewHeader).performClick();
        }
        inside.findViewById(R.id.leftButton).performClick();
        Ui.confirm();
        // The overlap comes back in a dialog rather than a toast, so the dialog's texts are what
        // the test reads.
        Ui.waitFor(() -> Ui.dialog() != null && texts(Ui.dialog().getWindow().getDecorView())
                .contains(Ui.str(R.string.upload_result_dialog_shift_overlap)));
        assertTrue(texts(Ui.dialog().getWindow().getDecorView()).contains(Ui.str(R.string.upload_result_dialog_shift_overlap)));
        // and with no allocation at all: the accepted shift of 4 days ago, its allocation deleted
        Ui.confirm();
        dv.finish();
        Ui.closed(dv);
        Ui.showMonth(Ui.calendar(main), Ui.day(-4).getTimeInMillis());
        Activity accepted = Ui.openDay(main, -4);
        Ui.waitFor(() -> Ui.shiftCount(accepted) == 1);
        row(accepted).findViewById(R.id.layoutDayViewHeader).performClick();
        row(accepted).findViewById(R.id.leftButton).performClick();
        Ui.confirm();
        Ui.waitFor(() -> texts(row(accepted)).contains("Accepted"));
        taRow(accepted, "Office renovation").performClick();
        ta = Ui.next();
        Ui.find(decor(ta), R.id.buttonDeleteTimeAllocation).performClick();
        Ui.confirm();
        Ui.returnResult(accepted, ta);
        Ui.waitFor(() -> !texts(row(accepted)).contains("Office renovation"));
        // The accepted shift has no allocation left, so its upload shows the no-allocation error.
        assertEquals(Ui.str(R.string.upload_error_no_ta), upload(accepted, 0));
    }

    /** Taps the header, Upload and confirms; returns the toast shown. */
    static String upload(Activity dv, int index) {
        // Clearing the toasts means the wait below sees only the toast this upload shows, not one
        // left from an earlier step.
        org.robolectric.shadows.ShadowToast.reset();
        tapUpload(dv, index);
        Ui.waitFor(() -> Ui.lastToast() != null);
        return Ui.lastToast();
    }

    /** Opens the shift's buttons if they are closed, taps Upload and confirms. */
    static void tapUpload(Activity dv, int index) {
        ExpandableViewDayView r = Ui.shifts(dv).get(index);
        // The header toggles the buttons, so it is tapped only when the buttons are hidden;
        // otherwise the tap would close them before Upload.
        if (r.findViewById(R.id.layoutDayViewButtons).getVisibility() != View.VISIBLE) {
            r.findViewById(R.id.layoutDayViewHeader).performClick();
        }
        r.findViewById(R.id.leftButton).performClick();
        Ui.confirm();
    }
}
