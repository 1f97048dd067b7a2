package com.lorrovik.footstapp.dayview;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.TestServer;
import com.lorrovik.footstapp.stubserver.CompanyServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import static com.lorrovik.footstapp.dayview.DayViewJobsTest.addTimeAllocation;
import static com.lorrovik.footstapp.dayview.DayViewJobsTest.row;
import static com.lorrovik.footstapp.dayview.DayViewJobsTest.taRow;
import static com.lorrovik.footstapp.dayview.DayViewJobsTest.tapUpload;
import static com.lorrovik.footstapp.dayview.Ui.decor;
import static com.lorrovik.footstapp.dayview.Ui.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the day-view jobs rest on: day-status precedence, permissions, deduct break, durations and past-midnight shifts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class DayViewRulesTest {

    /** A shift of the employee from the office at h:00 on day offset, with one 1 h allocation of the given status. */
    static void officeShift(CompanyServer server, int id, int offset, int h, int status) {
        Calendar c = Ui.day(offset);
        c.set(Calendar.HOUR_OF_DAY, h);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        String guid = "0b5c1e2a-0000-4000-8000-00000000" + id;
        server.putRow("Shifts", "{\"Id\":" + id + ",\"Guid\":\"" + guid + "\",\"StartWork\":\"" + f.format(c.getTime())
                + "\",\"ShiftTypeId\":1,\"SourceId\":3,\"UserId\":101,\"Acknowledged\":true}");
        server.putRow("TimeAllocations", "{\"Id\":" + (id + 1000) + ",\"Guid\":\"7a1d0c3e-0000-4000-8000-00000000" + (id + 1000)
                + "\",\"ShiftId\":" + id + ",\"ShiftGuid\":\"" + guid + "\",\"SourceId\":3,\"TypeId\":1,\"Duration\":3600,"
                + "\"OriginalDuration\":3600,\"ProjectId\":1,\"HourTypeId\":1,\"FunctionId\":1,\"StatusTypeId\":" + status
                + ",\"UserId\":101,\"OrderInShift\":1,\"DeductBreak\":false,\"AccordingToPlanning\":false}");
    }

    /** Waits until the calendar shows the day's icon, the CalendarFragment bitmap named; asserts it. */
    static void icon(Activity main, int offset, String bitmap) {
        long day = Ui.day(offset).getTimeInMillis();
        Ui.showMonth(Ui.calendar(main), day);
        Object want = Ui.field(Ui.calendarFragment(main), bitmap);
        Ui.waitFor(() -> Ui.field(Ui.cell(Ui.calendar(main), day), "bitmap") == want);
        assertSame(bitmap + " on day " + offset, want, Ui.field(Ui.cell(Ui.calendar(main), day), "bitmap"));
    }

    static void close(Activity a) {
        a.finish();
        Ui.closed(a);
    }

    // processing > rejected > ready for upload > pending > approved; a confirmed week overrides them all
    @Test
    public void dayStatusOfADayWithSeveralShiftsFollowsThePrecedence() {
        CompanyServer server = TestServer.fresh();
        officeShift(server, 1011, -3, 16, 4);   // pending beside the approved 1002
        officeShift(server, 1012, -2, 5, 4);    // pending beside the rejected 1003
        officeShift(server, 1013, -14, 9, 2);   // approved in the confirmed week
        Activity main = Ui.login();
        icon(main, -3, "mBitmapSend");
        icon(main, -2, "mBitmapWrong");
        icon(main, -14, "mBitmapConfirmed");
        // a local shift ready for upload beside the pending 1001
        Ui.showMonth(Ui.calendar(main), Ui.day(-1).getTimeInMillis());
        Activity dv = Ui.openDay(main, -1);
        Ui.waitFor(() -> Ui.shiftCount(dv) == 1);
        Ui.addShift(dv, 16, 0);
        addTimeAllocation(dv, 1, "Absence", 2, 0, null, null);
        close(dv);
        icon(main, -1, "mBitmapUpload");
        // beside the rejected one it stays rejected, until it is uploaded: then processing
        Ui.showMonth(Ui.calendar(main), Ui.day(-2).getTimeInMillis());
        Activity rejected = Ui.openDay(main, -2);
        Ui.waitFor(() -> Ui.shiftCount(rejected) == 2);
        Ui.addShift(rejected, 17, 0);
        addTimeAllocation(rejected, 2, "Absence", 1, 0, null, "Carpenter");
        close(rejected);
        icon(main, -2, "mBitmapWrong");
        Activity again = Ui.openDay(main, -2);
        Ui.waitFor(() -> Ui.shiftCount(again) == 3 && texts(Ui.shifts(again).get(2)).contains("Ready for upload"));
        tapUpload(again, 2);
        Ui.waitFor(() -> texts(Ui.shifts(again).get(2)).contains("Processing"));
        close(again);
        icon(main, -2, "mBitmapProcessing");
    }

    // with a permission off (from the company settings of the login's full sync) its action is hidden or locked;
    // the permissions left on show that it is the setting that decides
    @Test
    public void permissionsOffHideOrLockTheirActions() {
        CompanyServer server = TestServer.fresh();
        for (String p : new String[]{"Perm_AllowCreateShift", "Perm_AllowDeleteShift", "Perm_AllowAddTA", "Perm_AllowSplitTA",
                "Perm_AllowUpdateTADuration", "Perm_AllowUpdateShiftStartWork", "Perm_AllowUpdateTimeH2W", "Perm_AllowUpdateKMH2W"}) {
            server.setCompanySetting(p, "0");
        }
        Activity main = Ui.login();
        Activity today = Ui.openDay(main, 0);
        Ui.waitFor(() -> today.findViewById(R.id.viewExpandableShiftsEmptyViewButton).getVisibility() == View.GONE);
        assertEquals(View.GONE, today.findViewById(R.id.viewExpandableShiftsEmptyViewButton).getVisibility());
        assertEquals(View.GONE, today.findViewById(R.id.buttonAddShift).getVisibility());
        close(today);
        // the shift planned by the office, accepted: it is local now, yet no "Add time"
        Ui.showMonth(Ui.calendar(main), Ui.day(-4).getTimeInMillis());
        Activity dv = Ui.openDay(main, -4);
        Ui.waitFor(() -> Ui.shiftCount(dv) == 1);
        row(dv).findViewById(R.id.layoutDayViewHeader).performClick();
        row(dv).findViewById(R.id.leftButton).performClick();
        Ui.confirm();
        Ui.waitFor(() -> texts(row(dv)).contains("Accepted"));
        assertEquals(View.GONE, row(dv).findViewById(R.id.layoutAddProjectTime).getVisibility());
        assertEquals(View.GONE, dv.findViewById(R.id.buttonAddShift).getVisibility());
        // its allocation: delete offered, split not, and the duration opens no picker
        taRow(dv, "Office renovation").performClick();
        Activity ta = Ui.next();
        Ui.idle();
        assertEquals(View.VISIBLE, ta.findViewById(R.id.buttonDeleteTimeAllocation).getVisibility());
        assertEquals(View.GONE, ta.findViewById(R.id.buttonSplitTimeAllocation).getVisibility());
        ShadowDialog.reset();
        timeView(decor(ta)).performClick();
        assertNull(Ui.dialog());
        close(ta);
        // its start: saved, but not deleted, and only the break can change
        Ui.clickLabel(row(dv), "Start");
        Activity edit = Ui.next();
        assertEquals(View.VISIBLE, edit.findViewById(R.id.buttonSaveShift).getVisibility());
        assertEquals(View.GONE, edit.findViewById(R.id.buttonDeleteShift).getVisibility());
        assertFalse(edit.findViewById(R.id.layoutAddShiftStart).isEnabled());
        assertTrue(edit.findViewById(R.id.layoutAddShiftBreakTime).isEnabled());
        close(edit);
        // travel: home to work locked, work to home open
        row(dv).findViewById(R.id.layoutTravelTimeH2W).performClick();
        Activity h2w = Ui.next();
        Ui.idle();
        assertFalse(h2w.findViewById(R.id.duration).isEnabled());
        assertFalse(h2w.findViewById(R.id.distance).isEnabled());
        close(h2w);
        row(dv).findViewById(R.id.layoutTravelTimeW2H).performClick();
        Activity w2h = Ui.next();
        Ui.idle();
        assertTrue(w2h.findViewById(R.id.duration).isEnabled());
        assertTrue(w2h.findViewById(R.id.distance).isEnabled());
    }

    static View timeView(View v) {
        if (v.getClass().getSimpleName().equals("TaContentTypeTimeView")) {
            return v;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View t = timeView(((android.view.ViewGroup) v).getChildAt(i));
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    /** Whether the allocation screen's deduct-break row shows the break as deducted. */
    static boolean deducts(Activity ta) {
        ImageView i = (ImageView) Ui.find(decor(ta), R.id.deductBreakImage);
        return shadowOf(i.getDrawable()).getCreatedFromResId() != R.drawable.ic_deduct_break_grey;
    }

    static String tapDeductBreak(Activity ta) {
        ShadowToast.reset();
        Ui.clickLabel(decor(ta), "Deduct break");
        return Ui.lastToast();
    }

    static void duration(Activity ta, int h, int m) {
        Ui.clickLabel(decor(ta), "Duration");
        Ui.pickTime(h, m);
    }

    // the shift's break (30 min from the user settings) must be > 0 and shorter than the allocation
    @Test
    public void deductBreakNeedsABreakShorterThanTheAllocationAndIsClearedWhenNoLonger() {
        TestServer.fresh();
        Activity main = Ui.login();
        Activity dv = Ui.openDay(main, 0);
        Ui.addShift(dv, 8, 0);
        row(dv).findViewById(R.id.layoutAddProjectTime).performClick();
        Ui.pickItem("Absence");
        Activity ta = Ui.next();
        duration(ta, 0, 20);
        assertEquals(Ui.str(R.string.day_view_deduct_break_toast_break_time_greater_than_allocation_duration), tapDeductBreak(ta));
        duration(ta, 0, 30);
        assertEquals(Ui.str(R.string.day_view_deduct_break_toast_break_time_equal_with_allocation_duration), tapDeductBreak(ta));
        assertFalse(deducts(ta));
        duration(ta, 1, 0);
        assertNull(tapDeductBreak(ta));
        assertTrue(deducts(ta));
        duration(ta, 0, 25);                     // shorter than the break: cleared
        assertFalse(deducts(ta));
        duration(ta, 1, 0);
        tapDeductBreak(ta);
        Ui.actionButton(ta);
        Ui.returnResult(dv, ta);
        Ui.waitFor(() -> texts(row(dv)).contains("Absence"));
        assertTrue(deductShown(dv, " 1h 00min"));
        // a second new allocation saved with deduct break takes it off the first
        row(dv).findViewById(R.id.layoutAddProjectTime).performClick();
        Ui.pickItem("Absence");
        ta = Ui.next();
        duration(ta, 2, 0);
        tapDeductBreak(ta);
        Ui.actionButton(ta);
        Ui.returnResult(dv, ta);
        Ui.waitFor(() -> Ui.taRows(row(dv)).size() == 2);
        assertTrue(deductShown(dv, " 2h 00min"));
        assertFalse(deductShown(dv, " 1h 00min"));
        // deducting on the 1 h one (an edit) takes it off the 2 h one
        taRow(dv, " 1h 00min").performClick();
        ta = Ui.next();
        Ui.idle();
        tapDeductBreak(ta);
        Ui.actionButton(ta);
        Ui.returnResult(dv, ta);
        Ui.waitFor(() -> deductShown(dv, " 1h 00min"));
        assertFalse(deductShown(dv, " 2h 00min"));
        // a break longer than the allocation takes it off
        Ui.clickLabel(row(dv), "Start");
        Activity edit = Ui.next();
        edit.findViewById(R.id.layoutAddShiftBreakTime).performClick();
        Ui.pickTime(2, 30);
        edit.findViewById(R.id.buttonSaveShift).performClick();
        Ui.returnResult(dv, edit);
        Ui.waitFor(() -> !deductShown(dv, " 1h 00min"));
        assertFalse(deductShown(dv, " 1h 00min"));
        // no break at all: nothing to deduct
        Ui.clickLabel(row(dv), "Start");
        edit = Ui.next();
        edit.findViewById(R.id.layoutAddShiftBreakTime).performClick();
        Ui.pickTime(0, 0);
        edit.findViewById(R.id.buttonSaveShift).performClick();
        Ui.returnResult(dv, edit);
        taRow(dv, " 2h 00min").performClick();
        ta = Ui.next();
        Ui.idle();
        assertEquals(Ui.str(R.string.day_view_deduct_break_toast_break_time_equal_with_zero), tapDeductBreak(ta));
        assertFalse(deducts(ta));
    }

    // a shift whose start plus allocations ends after 00:00 is greyed, offers no "Add time" and its rows open nothing
    @Test
    public void aShiftEndingPastMidnightIsGreyedAndLocked() {
        TestServer.fresh();
        Activity main = Ui.login();
        Activity dv = Ui.openDay(main, 0);
        Ui.addShift(dv, 22, 30);
        addTimeAllocation(dv, "Absence", 1, 30, null, null);    // ends at 00:00
        Ui.waitFor(() -> texts(row(dv)).contains("Absence"));
        assertEquals(View.VISIBLE, row(dv).findViewById(R.id.layoutAddProjectTime).getVisibility());
        assertEquals(dv.getResources().getColor(R.color.white), background(taRow(dv, " 1h 30min")));
        addTimeAllocation(dv, "Absence", 1, 0, null, null);     // ends at 01:00
        Ui.waitFor(() -> Ui.taRows(row(dv)).size() == 2);
        assertEquals(View.GONE, row(dv).findViewById(R.id.layoutAddProjectTime).getVisibility());
        assertEquals(dv.getResources().getColor(R.color.screen_gray_background), background(taRow(dv, " 1h 30min")));
        taRow(dv, " 1h 00min").performClick();
        Ui.clickLabel(row(dv), "Start");
        assertNull(shadowOf(dv.getApplication()).getNextStartedActivity());
    }

    /** The colour the row shows at its top left corner, as drawn. */
    static int background(View v) {
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(v.getWidth(), v.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        v.draw(new android.graphics.Canvas(b));
        return b.getPixel(2, 2);
    }

    static boolean deductShown(Activity dv, String ta) {
        return taRow(dv, ta).findViewById(R.id.deductBreakAllocationStatusImage).getVisibility() == View.VISIBLE;
    }

    // an allocation needs a duration > 0 that holds its activities; a split takes off more than 0 and less than all
    @Test
    public void durationRulesOfAllocationsActivitiesAndSplits() {
        TestServer.fresh();
        Activity main = Ui.login();
        Activity dv = Ui.openDay(main, 0);
        Ui.addShift(dv, 8, 0);
        row(dv).findViewById(R.id.layoutAddProjectTime).performClick();
        Ui.pickItem("Normal hours");
        Activity ta = Ui.next();
        Ui.clickLabel(decor(ta), "Project");
        Ui.pickListRow(Ui.next(), "Office renovation");
        Ui.clickLabel(decor(ta), "Function");
        Ui.pickListRow(Ui.next(), "Carpenter");
        assertFalse(save(ta).isEnabled());
        duration(ta, 0, 0);
        assertFalse(save(ta).isEnabled());
        duration(ta, 1, 0);
        assertTrue(save(ta).isEnabled());
        Ui.clickLabel(decor(ta), "Activities");
        Ui.clickLabel(decor(ta), "Excavation");
        Ui.pickTime(1, 30);
        ShadowToast.reset();
        Ui.actionButton(ta);
        assertEquals(Ui.str(R.string.day_view_time_allocation_warning_message), Ui.lastToast());
        assertFalse(ta.isFinishing());
        duration(ta, 2, 0);
        Ui.actionButton(ta);
        Ui.returnResult(dv, ta);
        Ui.waitFor(() -> texts(row(dv)).contains("Office renovation"));
        assertTrue(texts(row(dv)), texts(row(dv)).contains("Office renovation (P-1001) | Activities: 01h 30min  |  2h 00min"));
        // split
        taRow(dv, "Office renovation").performClick();
        ta = Ui.next();
        Ui.find(decor(ta), R.id.buttonSplitTimeAllocation).performClick();
        Activity split = Ui.next();
        assertEquals(Ui.str(R.string.split_time_selected_duration_error_zero), splitOff(split, 0, 0));
        assertEquals(Ui.str(R.string.split_time_selected_duration_error), splitOff(split, 2, 0));
        assertFalse(save(split).isEnabled());
        assertNull(splitOff(split, 1, 59));
        assertTrue(save(split).isEnabled());
    }

    static View save(Activity a) {
        Ui.idle();
        return Ui.find(decor(a), R.id.buttonActionProvider);
    }

    static String splitOff(Activity split, int h, int m) {
        ShadowToast.reset();
        split.findViewById(R.id.layoutSplitAllocationDuration).performClick();
        Ui.pickTime(h, m);
        return Ui.lastToast();
    }
}
