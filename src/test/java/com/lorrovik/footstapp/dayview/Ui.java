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
        Launcher.waitFor(20000, c);
    }

    static void idle() {
        Launcher.waitFor(300, () -> false);
    }

    static Calendar day(int offset) {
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
        return (CalendarFragment) ((android.support.v4.app.FragmentActivity) main).getSupportFragmentManager()
                .findFragmentById(R.id.mnd_content);
    }

    @SuppressWarnings("unchecked")
    static List<CalendarCell> cells(RadCalendarView view) {
        return (List<CalendarCell>) call(view, "buildDateCells");
    }

    static CalendarCell cell(RadCalendarView view, long date) {
        for (CalendarCell c : cells(view)) {
            if (c.getDate() == date) {
                return c;
            }
        }
        return null;
    }

    static Object field(Object o, String name) {
        try {
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static Object call(Object o, String name) {
        try {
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
        while (cells.get(i).getDate() != date) {
            i++;
        }
        float gridTop = (Float) call(view, "titleHeight") + (Float) call(view, "dayNameHeight");
        float x = view.getWidth() / 7f * (i % 7 + 0.5f);
        float y = gridTop + (view.getHeight() - gridTop) / 6f * (i / 7 + 0.5f);
        tap(view, x, y);
    }

    static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
    }

    /** The shift rows the day view shows (after its list has loaded). */
    static List<ExpandableViewDayView> shifts(Activity dayView) {
        ListView list = (ListView) dayView.findViewById(R.id.viewExpandableShifts);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 20000);
        List<ExpandableViewDayView> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof ExpandableViewDayView) {
                rows.add((ExpandableViewDayView) list.getChildAt(i));
            }
        }
        return rows;
    }

    static int shiftCount(Activity dayView) {
        ListView list = (ListView) dayView.findViewById(R.id.viewExpandableShifts);
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    /** Every visible text under the view, joined with " | ". */
    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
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

    /** Hands a finished child screen's result back to the screen that started it for a result. */
    static void returnResult(Activity parent, Activity child) {
        waitFor(child::isFinishing);
        Intent request = child.getIntent();
        shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String str(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }
}
