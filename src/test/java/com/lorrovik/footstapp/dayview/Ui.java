/*
 * Drives the calendar and day-view screens under Robolectric the way a user would: it walks view
 * trees to find views and texts, reads private members of library views by reflection, dispatches
 * made-up touch events and fills in the dialog that is showing. Nearly every action ends with
 * idle(), which pumps the main looper until no other thread has app, server or HTTP-library frames
 * on its stack for four passes in a row, so the next assertion sees settled state. Screen changes
 * follow one chain: a tap starts a child screen, next() takes it, and returnResult or closed waits
 * for it to finish, destroys it and delivers its result. openDay needs the calendar to already
 * show the target month, so showMonth comes first.
 */
package com.lorrovik.footstapp.dayview;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrovik.footstapp.Launcher;
import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.modules.calendar.CalendarFragment;
import com.lorrovik.footstapp.modules.dayview.customviews.ExpandableViewDayView;
import com.telerik.widget.calendar.CalendarCell;
import com.telerik.widget.calendar.RadCalendarView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** Small helpers to drive the calendar and day-view screens as a person would. */
final class Ui {

    private Ui() {
    }

    static void waitFor(Callable<Boolean> c) {
        // Every condition wait in these helpers passes the same 20 000 ms limit to
        // Launcher.waitFor.
        Launcher.waitFor(20000, c);
    }

    /** Runs the main looper until the app's worker threads (and the server's) have had nothing to do for a moment. */
    static void idle() {
        // The loop ends after four quiet passes in a row or after 5 s overall, whichever comes
        // first, so a thread that stays busy cannot hang a test; idle then simply returns.
        long end = System.currentTimeMillis() + 5000;
        int quiet = 0;
        while (quiet < 4 && System.currentTimeMillis() < end) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            // One busy pass resets the count to zero, so the four quiet passes must be
            // consecutive: quiet, quiet, busy, quiet leaves the count at 1.
            quiet = busy() ? 0 : quiet + 1;
            try {
                // The short sleep gives worker threads time to pick up work just posted before the
                // next stack check.
                Thread.sleep(3);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure instead of being dropped.
                throw new AssertionError(e);
            }
        }
    }

    /** True while a thread other than this one runs the app's, the server's or the HTTP libraries' code. */
    private static boolean busy() {
        Thread me = Thread.currentThread();
        for (java.util.Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            // The current thread is skipped because its own stack always holds com.lorrovik test
            // frames. The OkHttp pool thread is skipped because its library frames stay on its
            // stack while it waits, so it would never count as quiet.
            if (e.getKey() == me || e.getKey().getName().equals("OkHttp ConnectionPool")) {
                continue;
            }
            // Any frame on the stack counts, not only the top one, so a thread blocked inside one
            // of these packages still counts as busy.
            for (StackTraceElement f : e.getValue()) {
                String c = f.getClassName();
                if (c.startsWith("com.lorrovik.") || c.startsWith("retrofit.") || c.startsWith("com.squareup.okhttp.")
                        || c.startsWith("org.androidannotations.")) {
                    return true;
                }
            }
        }
        return false;
    }

    static Calendar day(int offset) {
        // Midnight local time, offset days from today. Calendar.add rolls the month, so offset -1
        // on the 1st gives the last day of the previous month at 00:00:00.000. cell and tapDay
        // compare these millis for exact equality with cell dates, so every time field below must
        // be zeroed.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    static RadCalendarView calendar(Activity main) {
        return (RadCalendarView) main.findViewById(R.id.calendarView);
    }

    static CalendarFragment calendarFragment(Activity main) {
        // The main screen must be a support FragmentActivity, or the cast fails; the fragment is
        // the one that sits in the mnd_content container.
        return (CalendarFragment) ((android.support.v4.app.FragmentActivity) main).getSupportFragmentManager()
                .findFragmentById(R.id.mnd_content);
    }

    @SuppressWarnings("unchecked")
    static List<CalendarCell> cells(RadCalendarView view) {
        // buildDateCells is a private method of the calendar view, reached by reflection; its
        // result is cast without a check.
        return (List<CalendarCell>) call(view, "buildDateCells");
    }

    static CalendarCell cell(RadCalendarView view, long date) {
        // Returns null when none of the displayed month's cells has exactly this date.
        for (CalendarCell c : cells(view)) {
            if (c.getDate() == date) {
                return c;
            }
        }
        return null;
    }

    static Object field(Object o, String name) {
        try {
            // Walks up from the runtime class so that private fields declared in superclasses are
            // also found. If no class declares the name, c becomes null and getDeclaredFields
            // throws, which the catch turns into an AssertionError.
            for (Class<?> c = o.getClass(); ; c = c.getSuperclass()) {
                for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                    if (f.getName().equals(name)) {
                        // setAccessible lets private fields be read.
                        f.setAccessible(true);
                        return f.get(o);
                    }
                }
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static Object call(Object o, String name) {
        try {
            // Only a no-argument method declared on the runtime class itself is found; unlike
            // field, superclasses are not searched.
            Method m = o.getClass().getDeclaredMethod(name);
            m.setAccessible(true);
            return m.invoke(o);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the calendar's cell for the given day (a finger down and up at its centre). */
    static void tapDay(RadCalendarView view, long date) {
        List<CalendarCell> cells = cells(view);
        int i = 0;
        // The date must be one of the displayed cells; otherwise get(i) runs past the end of the
        // list and throws IndexOutOfBoundsException.
        while (cells.get(i).getDate() != date) {
            i++;
        }
        // The day grid starts below the title bar and the day-name row, whose heights come from
        // private methods.
        float gridTop = (Float) call(view, "titleHeight") + (Float) call(view, "dayNameHeight");
        // The tap assumes a grid of 7 columns and 6 rows that fills the view, and hits the centre
        // of cell i. For i = 10 on a 700 px wide view: column 3, x = 100 * 3.5 = 350; row 1, y =
        // gridTop + rowHeight * 1.5.
        float x = view.getWidth() / 7f * (i % 7 + 0.5f);
        float y = gridTop + (view.getHeight() - gridTop) / 6f * (i / 7 + 0.5f);
        tap(view, x, y);
    }

    static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Both events share the down time t. The up event comes 50 ms later, so the gesture reads
        // as a short tap rather than a long press.
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
    }

    /** The shift rows the day view shows (after its list has loaded). */
    static List<ExpandableViewDayView> shifts(Activity dayView) {
        ListView list = (ListView) dayView.findViewById(R.id.viewExpandableShifts);
        // A ListView creates children only for the rows that fit on screen. When the adapter holds
        // more items, the list is measured and laid out by hand at a height of up to 20 000 px so
        // that every row exists. The width is at least 360 px so rows still get a width before the
        // window is laid out.
        if (list.getAdapter() != null && list.getChildCount() < list.getAdapter().getCount()) {
            int w = Math.max(360, dayView.getWindow().getDecorView().getWidth());
            list.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
            list.layout(0, list.getTop(), w, list.getTop() + list.getMeasuredHeight());
        }
        List<ExpandableViewDayView> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only shift rows are kept; footers and other children are skipped.
            if (list.getChildAt(i) instanceof ExpandableViewDayView) {
                rows.add((ExpandableViewDayView) list.getChildAt(i));
            }
        }
        return rows;
    }

    static int shiftCount(Activity dayView) {
        ListView list = (ListView) dayView.findViewById(R.id.viewExpandableShifts);
        // The adapter's count includes footers, so they are subtracted; a list that has no adapter
        // yet counts as 0 shifts.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    /** Every visible text under the view, joined with " | ". */
    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // A view that is not visible is skipped together with its whole subtree, so the result
        // holds only what is on screen.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts add nothing. Each other text is followed by " | ", trailing one included,
        // which is why tests can match runs such as "Office renovation (P-1001) | Activities: 01h
        // 30min  |  2h 00min".
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append(" | ");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** The first visible view under root with this id. */
    static View find(View root, int id) {
        // Depth-first search in pre-order. A matching id on a hidden view is passed over, but that
        // view's children are still searched.
        if (root.getId() == id && root.getVisibility() == View.VISIBLE) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), id);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Taps the row that shows this label (the nearest clickable view around the text). */
    static void clickLabel(View root, String label) {
        TextView t = textView(root, label);
        if (t == null) {
            throw new AssertionError("no '" + label + "' in " + texts(root));
        }
        View v = t;
        // The label must sit under some view that has a click listener, because the climb stops
        // only at the first such ancestor.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        // Settles the app after the click, since clicks often start background work or open a
        // dialog.
        idle();
    }

    static TextView textView(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The whole text must match exactly, whereas texts-based helpers such as pickItem match a
        // substring.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = textView(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    static View decor(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Hands a finished child screen's result back to the screen that started it for a result. */
    static void returnResult(Activity parent, Activity child) {
        // The child must have finished before its result is read. The child's own start intent is
        // passed as the request so that Robolectric can match the result to the parent's pending
        // start-for-result.
        closed(child);
        Intent request = child.getIntent();
        shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    static android.app.Dialog dialog() {
        // Settles first so that a dialog opened by pending work is already the latest one;
        // getLatestDialog returns null when none was shown.
        idle();
        return org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    /** Sets the time picker dialog that is showing to h:m and takes Done. */
    static void pickTime(int h, int m) {
        android.app.Dialog d = dialog();
        List<android.widget.NumberPicker> pickers = new ArrayList<>();
        pickers(d.getWindow().getDecorView(), pickers);
        // The first two NumberPickers in tree order are taken as hours and minutes, so pickTime(1,
        // 30) sets 1 and 30. The showing dialog must be a support AlertDialog or the cast fails.
        pickers.get(0).setValue(h);
        pickers.get(1).setValue(m);
        ((android.support.v7.app.AlertDialog) d).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void pickers(View v, List<android.widget.NumberPicker> out) {
        if (v instanceof android.widget.NumberPicker) {
            out.add((android.widget.NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                pickers(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Takes the positive button of the material dialog that is showing; returns its text. */
    static String confirm() {
        com.afollestad.materialdialogs.MaterialDialog d = (com.afollestad.materialdialogs.MaterialDialog) dialog();
        // The dialog's text is read before the click, while its views are still showing.
        String text = texts(d.getWindow().getDecorView());
        d.getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        idle();
        return text;
    }

    /** Picks the row at position of the list dialog that is showing. */
    static void pickItem(int position) {
        com.afollestad.materialdialogs.MaterialDialog d = (com.afollestad.materialdialogs.MaterialDialog) dialog();
        ListView list = d.getListView();
        // getView builds the row fresh from the adapter, so the item does not need to be on
        // screen; the position also serves as the item id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    /** Clicks the action-bar button (Save, Merge, ...) the screen shows as an action provider. */
    static void actionButton(Activity a) {
        // Settles first, since whether the button is enabled can depend on background work. A
        // missing or disabled button fails the test, and the message includes the screen's text.
        idle();
        View b = find(a.getWindow().getDecorView(), R.id.buttonActionProvider);
        if (b == null) {
            throw new AssertionError("no action button on " + a);
        }
        if (!b.isEnabled()) {
            throw new AssertionError("action button disabled on " + a + ": " + texts(decor(a)));
        }
        b.performClick();
        idle();
    }

    /** Opens the calendar day, returns the day view once its list has loaded. */
    static Activity openDay(Activity main, int offset) {
        // The calendar must already show the month of this day, because tapDay only looks at the
        // displayed cells.
        tapDay(calendar(main), day(offset).getTimeInMillis());
        Activity dv = Launcher.next(5000);
        idle();
        return dv;
    }

    static Activity next() {
        return Launcher.next(5000);
    }

    /** Two more hour types: a project one whose projects are not on the device (top 10), and one without projects. */
    static void extraHourTypes(com.lorrovik.footstapp.stubserver.CompanyServer server) {
        // Seeded rows: "Ring road" points at the Travel hour type and is marked not listed.
        server.putRow("HourTypes", "{\"Id\":6,\"Name\":\"Travel\",\"Color\":\"#00897B\",\"ProjectTypeId\":1,"
                + "\"ContentTypeId\":1,\"ClassificationTypeId\":1,\"Deleted\":false}");
        server.putRow("HourTypes", "{\"Id\":7,\"Name\":\"Training\",\"Color\":\"#5E35B1\",\"ProjectTypeId\":0,"
                + "\"ContentTypeId\":1,\"ClassificationTypeId\":1,\"Deleted\":false}");
        server.putRow("Projects", "{\"Id\":6,\"Name\":\"Ring road\",\"Number\":\"P-1006\",\"DefaultHourTypeId\":6,"
                + "\"Deleted\":false,\"_Listed\":false}");
    }

    /** Day view: Add shift (empty-day button or footer) at h:m, Save; waits until the new row shows. */
    static void addShift(Activity dv, int h, int m) {
        // The count is taken before the tap so the final wait can tell that the new row has
        // arrived. The empty-day button is used while it is visible; otherwise the footer's add
        // button is.
        int before = shiftCount(dv);
        View empty = dv.findViewById(R.id.viewExpandableShiftsEmptyViewButton);
        (empty.getVisibility() == View.VISIBLE ? empty : dv.findViewById(R.id.buttonAddShift)).performClick();
        Activity add = next();
        add.findViewById(R.id.layoutAddShiftStart).performClick();
        pickTime(h, m);
        add.findViewById(R.id.buttonSaveShift).performClick();
        returnResult(dv, add);
        waitFor(() -> shiftCount(dv) == before + 1);
    }

    /** Picks the row of the list dialog that is showing whose text contains label. */
    static void pickItem(String label) {
        com.afollestad.materialdialogs.MaterialDialog d = (com.afollestad.materialdialogs.MaterialDialog) dialog();
        ListView list = d.getListView();
        // The first row whose text contains the label is picked, so a label that is part of an
        // earlier row's text selects that earlier row.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (texts(row).contains(label)) {
                list.performItemClick(row, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no " + label + " in the list dialog");
    }

    /** Waits for a lookup screen's list to show label, taps that row and waits until the screen closes. */
    static void pickListRow(Activity lookup, String label) {
        // The lookup's list can fill after the screen opens, so the helper waits until the label
        // shows up before searching the rows.
        waitFor(() -> {
            ListView l = (ListView) find(decor(lookup), R.id.baseList);
            return l != null && texts(l).contains(label);
        });
        ListView list = (ListView) find(decor(lookup), R.id.baseList);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (texts(row).contains(label)) {
                // The adapter's real item id is passed, unlike pickItem, which passes the
                // position.
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                closed(lookup);
                return;
            }
        }
        throw new AssertionError("no " + label + " in " + texts(list));
    }

    /** Shows the month that holds date, with the calendar's previous / next arrows. */
    static void showMonth(RadCalendarView cal, long date) {
        Calendar want = Calendar.getInstance();
        want.setTimeInMillis(date);
        // At most three arrow taps, one month each, so a date more than three months from the
        // shown month is not reached. diff counts months: wanting January while December of the
        // year before is shown gives 1 * 12 + 0 - 11 = 1, so one tap on the next arrow.
        for (int i = 0; i < 3; i++) {
            Calendar shown = Calendar.getInstance();
            shown.setTimeInMillis(cal.getDisplayDate());
            int diff = (want.get(Calendar.YEAR) - shown.get(Calendar.YEAR)) * 12 + want.get(Calendar.MONTH) - shown.get(Calendar.MONTH);
            if (diff == 0) {
                return;
            }
            // The tap lands 5 px in from the left edge for the previous month or 5 px in from the
            // right edge for the next, near the top of the view.
            tap(cal, diff < 0 ? 5 : cal.getWidth() - 5, 5);
        }
    }

    /** Sets the digit wheels of the number dialog that is showing, then OK. */
    static void pickDigits(int... digits) {
        android.app.Dialog d = dialog();
        List<android.widget.NumberPicker> pickers = new ArrayList<>();
        pickers(d.getWindow().getDecorView(), pickers);
        // Digits are set, in tree order, on the first digits.length pickers. confirm then needs
        // the dialog to be a MaterialDialog.
        for (int i = 0; i < digits.length; i++) {
            pickers.get(i).setValue(digits[i]);
        }
        confirm();
    }

    static List<com.lorrovik.footstapp.modules.dayview.customviews.TimeAllocationDayViewItem> taRows(View root) {
        List<com.lorrovik.footstapp.modules.dayview.customviews.TimeAllocationDayViewItem> out = new ArrayList<>();
        // Collects every time-allocation row under root, hidden ones included, and does not search
        // inside a row once it is found.
        taRows(root, out);
        return out;
    }

    private static void taRows(View v, List<com.lorrovik.footstapp.modules.dayview.customviews.TimeAllocationDayViewItem> out) {
        if (v instanceof com.lorrovik.footstapp.modules.dayview.customviews.TimeAllocationDayViewItem) {
            out.add((com.lorrovik.footstapp.modules.dayview.customviews.TimeAllocationDayViewItem) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                taRows(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** A finger dragged from the right edge to the left across the view. */
    static void swipeLeft(View v) {
        long t = SystemClock.uptimeMillis();
        // A drag at mid-height from 2 px inside the right edge to 2 px inside the left, with five
        // moves 10 ms apart. For a width of 362 px the moves reach x = 288.4, 216.8, 145.2, 73.6
        // and 2.
        float y = v.getHeight() / 2f, x0 = v.getWidth() - 2, x1 = 2;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0));
        for (int i = 1; i <= 5; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 5, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, x1, y, 0));
        idle();
    }

    /** Types the query into the lookup's search view (its debounce then runs). */
    static void search(Activity lookup, String query) {
        android.view.MenuItem item = shadowOf(lookup).getOptionsMenu().findItem(R.id.search);
        android.support.v4.view.MenuItemCompat.expandActionView(item);
        View sv = android.support.v4.view.MenuItemCompat.getActionView(item);
        ((android.support.v7.widget.SearchView) sv).setQuery(query, false);
        // The looper clock is moved on by 2 s so that callbacks the query change posted with a
        // delay run before settling.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        idle();
    }

    static ListView searchList(Activity lookup) {
        return (ListView) find(decor(lookup), R.id.searchViewList);
    }

    /** The texts of every row the search list's adapter holds. */
    static String searchTexts(Activity lookup) {
        ListView l = searchList(lookup);
        StringBuilder sb = new StringBuilder();
        // Gives an empty string while the list or its adapter does not exist yet.
        for (int i = 0; l != null && l.getAdapter() != null && i < l.getAdapter().getCount(); i++) {
            sb.append(texts(l.getAdapter().getView(i, null, l)));
        }
        return sb.toString();
    }

    static void scrollSearchToEnd(Activity lookup) {
        ListView l = searchList(lookup);
        // Selecting the last row scrolls the list to its end.
        l.setSelection(l.getAdapter().getCount() - 1);
        idle();
    }

    static void pickSearchRow(Activity lookup, String label) {
        ListView list = searchList(lookup);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (texts(row).contains(label)) {
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                closed(lookup);
                return;
            }
        }
        throw new AssertionError("no " + label + " in the search list");
    }

    /** Logs the seeded employee in and waits until the calendar shows the synced shifts (yesterday's icon). */
    static Activity login() {
        // Logs in as the employee user. The calendar is moved to yesterday's month, and the helper
        // waits until yesterday's cell has an icon bitmap, then goes back to the current month so
        // tests start from today.
        Activity main = com.lorrovik.footstapp.Login.asUser("employee");
        RadCalendarView cal = calendar(main);
        long yesterday = day(-1).getTimeInMillis();
        showMonth(cal, yesterday);
        waitFor(() -> field(cell(cal, yesterday), "bitmap") != null);
        showMonth(cal, day(0).getTimeInMillis());
        return main;
    }

    /** Waits until the screen finishes, then lets the system destroy it (Robolectric doesn't on its own). */
    static void closed(Activity a) {
        waitFor(a::isFinishing);
        // performDestroy runs only if the screen is not destroyed yet, so calling closed on a
        // screen that is already destroyed just settles and returns.
        if (!a.isDestroyed()) {
            org.robolectric.util.ReflectionHelpers.callInstanceMethod(a, "performDestroy");
        }
        idle();
    }

    /** Lets view animations run to their end: time passes and the screen is drawn. */
    static void animate(Activity a) {
        View decor = decor(a);
        // At least 1 × 1 px, because a bitmap cannot be created with zero size before the window
        // is laid out.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(Math.max(1, decor.getWidth()),
                Math.max(1, decor.getHeight()), android.graphics.Bitmap.Config.ARGB_8888);
        // Four rounds of drawing followed by 400 ms of looper time, 1.6 s in all; drawing is what
        // moves view animations from frame to frame.
        for (int i = 0; i < 4; i++) {
            decor.draw(new android.graphics.Canvas(bitmap));
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        }
        idle();
    }

    /** Lets view animations run (time passes and the screen is drawn) until the condition holds. */
    static void animate(Activity a, Callable<Boolean> c) {
        View decor = decor(a);
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(Math.max(1, decor.getWidth()),
                Math.max(1, decor.getHeight()), android.graphics.Bitmap.Config.ARGB_8888);
        // Same as above, but in 100 ms steps until the condition holds, bounded by waitFor's
        // limit.
        waitFor(() -> {
            decor.draw(new android.graphics.Canvas(bitmap));
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return c.call();
        });
        idle();
    }

    static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String str(int id, Object... args) {
        // The string resource is formatted with the given arguments, the same way the app formats
        // it.
        return RuntimeEnvironment.getApplication().getString(id, args);
    }
}
