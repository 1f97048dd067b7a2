/*
 * Robolectric tests that log in as the seeded employee and drive three sections of the main
 * screen's drawer. The @Before method resets the server and logs in before every test, so each
 * test starts from the same seeded appointments and settings. The planning test works out the
 * expected title and appointment for a Calendar day. It then checks them twice: once after a day
 * is picked on the day strip, and once after a day is picked in the date picker dialog, whose
 * month view is tapped with synthetic touches. The settings and about tests check the text shown
 * in their views and the settings details screen's Up target.
 */
package com.lorrovik.footstapp.inbox;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.NavUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.doomonafireball.betterpickers.calendardatepicker.MonthView;
import com.lorrovik.footstapp.Launcher;
import com.lorrovik.footstapp.Login;
import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.TestServer;
import com.lorrovik.footstapp.modules.main.MainActivity;
import com.lorrovik.footstapp.modules.settings.SettingsDetailsActivity_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drawer's Planning, Settings and About sections, as the employee sees them after login. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class DrawerScreensTest {

    /**
     * Reassigned before every test, so no test works on another test's screen.
     */
    private MainActivity main;

    @Before
    public void login() {
        // Runs before the login, so the session is made against the server state it sets up.
        TestServer.fresh();
        main = (MainActivity) Login.asUser("employee");
    }

    /** A day of this month near today: today+ahead if still in this month, else today-ahead. */
    private static Calendar dayInMonth(int ahead) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, ahead);
        // If moving forward leaves the month, the day steps back twice as far, landing ahead days
        // before today. For example, with ahead 3 on 30 January the result would be 2 February, so
        // it moves back 6 days to 27 January.
        if (day.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH)) {
            day.add(Calendar.DATE, -2 * ahead);
        }
        return day;
    }

    private static String title(Calendar day) {
        // Day-of-week and month names come from the default locale, giving text such as "Tuesday 5
        // March" in English. The caller matches the end of the activity title against it.
        return day.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()) + " " + day.get(Calendar.DATE) + " "
                + day.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
    }

    /** The seeded appointments: today project 1, +1 project 2, +3 project 3. */
    private static String planned(Calendar day) {
        Calendar today = Calendar.getInstance();
        // Rounds the millisecond gap to whole days, absorbing the few milliseconds between the two
        // getInstance calls and any DST hour. For dayInMonth(3) the gap is about 259200000 ms,
        // giving offset 3 and project 3. A day that fell back before today has a negative offset,
        // which gets null.
        int offset = (int) Math.round((day.getTimeInMillis() - today.getTimeInMillis()) / 86400000.0);
        return offset == 0 ? "P-1001, Office renovation" : offset == 1 ? "P-1002, Bridge maintenance"
                : offset == 3 ? "P-1003, Warehouse extension" : null;
    }

    private void assertDayShown(final Calendar day) {
        final ListView list = (ListView) main.findViewById(R.id.listViewPlanningItems);
        // Both the title and the list must match the day. When nothing is seeded for the day
        // (null), the list must be empty; otherwise it must contain that day's project line.
        assertTrue(Ui.until(() -> main.getTitle().toString().endsWith(title(day))
                && (planned(day) == null ? Ui.listText(list).isEmpty() : Ui.listText(list).contains(planned(day)))));
    }

    @Test
    public void planningShowsTheAppointmentsOfTheDayChosenOnTheStripOrInThePicker() {
        Ui.open(main, "Planning");
        Calendar today = Calendar.getInstance();
        assertDayShown(today);
        assertTrue(Ui.listText((ListView) main.findViewById(R.id.listViewPlanningItems)).contains("Normal hours"));

        Calendar stripDay = dayInMonth(1);
        // The strip's first child holds one view per day of the month in order, so the day of the
        // month minus one is the child index. For example, the 17th is child 16.
        ViewGroup strip = (ViewGroup) ((ViewGroup) main.findViewById(R.id.scrollableDayView)).getChildAt(0);
        strip.getChildAt(stripDay.get(Calendar.DATE) - 1).performClick();
        assertDayShown(stripDay);

        Calendar pickedDay = dayInMonth(3);
        shadowOf(main).clickMenuItem(R.id.action_choose_date);
        // The condition never holds, so this only lets up to 200 ms pass, giving the picker time
        // to appear before it is looked up by its "DatePicker" tag.
        Launcher.waitFor(200, () -> false);
        DialogFragment picker = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("DatePicker");
        // The month view is the first child of the picker root's second child; the casts depend on
        // this layout path.
        MonthView month = (MonthView) ((ViewGroup) ((ViewGroup) picker.getView()).getChildAt(1)).getChildAt(0);
        tapDay(month, pickedDay.get(Calendar.DATE));
        assertDayShown(pickedDay);
        // Picking a day must also close the picker.
        assertFalse(picker.isAdded());
    }

    /**
     * Scans the month view on a 4-pixel grid, row by row, and taps the first point the view maps
     * to the given day. The tap is a down event then an up event at the same time and place. If no
     * point maps to that day, for example because the view has no size yet, it throws an
     * AssertionError.
     */
    private static void tapDay(MonthView month, int day) {
        for (int y = 0; y < month.getHeight(); y += 4) {
            for (int x = 0; x < month.getWidth(); x += 4) {
                if (month.getDayFromLocation(x, y) == day) {
                    long now = SystemClock.uptimeMillis();
                    month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                    month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
                    return;
                }
            }
        }
        throw new AssertionError("day " + day + " not shown");
    }

    @Test
    public void settingsDetailsShowTheCompanySettingsByName() {
        Ui.open(main, "Settings");
        ListView options = (ListView) main.findViewById(R.id.listSettingsListView);
        // Opens the first settings option, which is expected to start the details screen.
        Ui.rows(options).get(0).performClick();
        Activity details = Launcher.next(5000);
        assertTrue(details instanceof SettingsDetailsActivity_);
        String shown = Ui.listText((ListView) details.findViewById(R.id.settingsListView));
        // Each row reads as name, newline, value, newline, so matching the whole pattern ties each
        // value to its own setting name.
        assertTrue(shown, shown.contains("Add time allocations\nYes\n"));
        assertTrue(shown, shown.contains("Activities required\nNo\n"));
        assertTrue(shown, shown.contains("Theme\nDefault\n"));
        // The first option's details screen carries the title Permissions.
        assertEquals("Permissions", details.getTitle().toString());
        // Up: AppCompat takes it to the manifest's parent, the main screen
        assertTrue(shadowOf(details).clickMenuItem(android.R.id.home));
        // The parent activity declared for the details screen must resolve to the main activity's
        // class.
        assertEquals(MainActivity.class.getName(), NavUtils.getParentActivityIntent(details).getComponent().getClassName());
    }

    @Test
    public void aboutShowsTheVersion() {
        Ui.open(main, "About");
        // Trimming allows for whitespace around the version text.
        assertEquals("Version 1.0", Ui.texts(main.findViewById(R.id.textViewAboutVersion)).trim());
    }
}
