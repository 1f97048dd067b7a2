/*
 * Checks the Copy from planning button on a time allocation screen. openCopy adds an allocation of
 * the given hour type to the day's first shift, sets a 4h duration when the screen has that field,
 * and taps the button. It returns the allocation screen together with the planning list the button
 * opens, and tapPlanningRow then picks a row in that list by its text. The first test copies a
 * project row into a Normal hours allocation and saves it back to the day view. The second shows
 * that a row of the wrong content type leaves the planning list open, while a non-project row
 * fills in a function and an item.
 */
package com.lorrovik.footstapp.dayview;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static com.lorrovik.footstapp.dayview.Ui.decor;
import static com.lorrovik.footstapp.dayview.Ui.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Copy from planning: a time allocation takes project, function, item and activity from the day's appointment. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class CopyFromPlanningTest {

    /** Day view: adds a time allocation of the hour type, sets its duration and taps Copy from planning. */
    static Activity[] openCopy(Activity dv, String hourType) {
        // DayViewJobsTest.row waits until the day view has at least one shift and returns the
        // first one, so the allocation always goes into shift 0.
        DayViewJobsTest.row(dv).findViewById(R.id.layoutAddProjectTime).performClick();
        Ui.pickItem(hourType);
        Activity ta = Ui.next();
        // Only some hour types show a Duration field; when there is none, the time step is
        // skipped.
        if (Ui.textView(decor(ta), "Duration") != null) {
            Ui.clickLabel(decor(ta), "Duration");
            Ui.pickTime(4, 0);
        }
        Ui.find(decor(ta), R.id.buttonCopyDataFromPlanning).performClick();
        // Index 0 is the allocation screen and index 1 is the planning list the button started;
        // callers need both to hand the list's result back to the allocation screen.
        return new Activity[] {ta, Ui.next()};
    }

    /** Waits for the planning list to show label and taps that row. */
    static void tapPlanningRow(Activity planning, String label) {
        ListView list = (ListView) planning.findViewById(R.id.listViewPlanningItems);
        // The list fills after the screen opens, so the rows are scanned only once the label shows
        // up somewhere in the list.
        Ui.waitFor(() -> texts(list).contains(label));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(label)) {
                // performItemClick takes the row view, its position and the adapter's id for that
                // position, which is the same data a real tap passes to the list's item listener.
                list.performItemClick(list.getChildAt(i), i, list.getAdapter().getItemId(i));
                Ui.idle();
                return;
            }
        }
        // The message lists every text the list shows, so a failure reveals which rows were there
        // instead.
        throw new AssertionError("no " + label + " in " + texts(list));
    }

    @Test
    public void theCopyButtonFillsTheTimeAllocationFromThePickedPlanningRow() {
        TestServer.fresh();
        Activity main = Ui.login();
        Activity dv = Ui.openDay(main, 0);
        Ui.addShift(dv, 8, 0);
        Activity[] screens = openCopy(dv, "Normal hours");
        Activity ta = screens[0];
        Activity planning = screens[1];
        assertTrue(texts(decor(ta)), texts(decor(ta)).contains("Project | Required | Function | Required"));
        tapPlanningRow(planning, "EXC, Excavation");
        // Ui.returnResult hands the planning list's result to the allocation screen before that
        // screen's fields are read.
        Ui.returnResult(ta, planning);
        assertTrue(texts(decor(ta)), texts(decor(ta)).contains("Project | Office renovation | Function | Carpenter"));
        // the planned activity is checked with the allocation's whole duration
        View excavation = (View) Ui.textView(decor(ta), "Excavation").getParent();
        assertTrue(((CheckBox) excavation.findViewById(R.id.activity_checkbox)).isChecked());
        // The checked activity gets the whole 4h 00min set in openCopy, and the label keeps its
        // trailing space.
        assertEquals("04h 00min ", ((TextView) excavation.findViewById(R.id.activity_time)).getText().toString());
        // Only the planned activity is ticked; Bricklaying, another activity on the same screen,
        // stays unchecked.
        assertFalse(((CheckBox) ((View) Ui.textView(decor(ta), "Bricklaying").getParent()).findViewById(R.id.activity_checkbox)).isChecked());
        Ui.actionButton(ta);
        Ui.returnResult(dv, ta);
        Ui.waitFor(() -> texts(DayViewJobsTest.row(dv)).contains("Office renovation"));
        assertTrue(texts(DayViewJobsTest.row(dv)), texts(DayViewJobsTest.row(dv))
                .contains("Office renovation (P-1001) | Activities: 04h 00min  |  4h 00min"));
    }

    // a row of another content type can't be picked; a non-project row brings its item and function, not a project
    @Test
    public void aRowOfAnotherContentTypeCannotBePickedAndANonProjectRowCopiesItsItem() {
        TestServer.fresh();
        Activity main = Ui.login();
        // Day 7 can fall in the next month, so the calendar is moved to that month before the day
        // is opened.
        Ui.showMonth(Ui.calendar(main), Ui.day(7).getTimeInMillis());
        Activity dv = Ui.openDay(main, 7);
        Ui.addShift(dv, 8, 0);
        Activity[] screens = openCopy(dv, "Allowance");
        tapPlanningRow(screens[1], "Holiday");
        // The Holiday row does not fit the Allowance type, so the tap leaves the list open; the
        // test closes both screens itself before trying again with Absence.
        assertFalse(screens[1].isFinishing());
        screens[1].finish();
        Ui.returnResult(screens[0], screens[1]);
        screens[0].finish();
        Ui.closed(screens[0]);
        screens = openCopy(dv, "Absence");
        Activity ta = screens[0];
        // For Absence the screen asks for a function and an item, both optional, and does not ask
        // for a project.
        assertTrue(texts(decor(ta)), texts(decor(ta)).contains("Function | Optional | Item | Optional"));
        tapPlanningRow(screens[1], "Holiday");
        Ui.returnResult(ta, screens[1]);
        // The non-project row brings its function, Carpenter, and its item, Holiday.
        assertTrue(texts(decor(ta)), texts(decor(ta)).contains("Function | Carpenter | Item | Holiday"));
    }
}
