/*
 * Test helpers for driving MainActivity's drawer under Robolectric and reading back what is on
 * screen. open taps a drawer section and pauses. texts walks a view tree and collects the text of
 * every visible TextView. rows, row and listText build on texts for ListViews, and each first
 * makes the shadow populate the list's items. dialog reads the latest Robolectric dialog, and
 * until waits on a condition, then checks it once more.
 */
package com.lorrovik.footstapp.inbox;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrovik.footstapp.Launcher;
import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.modules.main.MainActivity;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** What a person sees and taps on the drawer screens, for this package's tests. */
final class Ui {

    private Ui() {
    }

    /** Taps the drawer row with this title and lets the fragment load. */
    static void open(MainActivity main, String title) {
        main.getSectionByTitle(title).getView().performClick();
        // The condition is always false, so it can never end this wait early.
        Launcher.waitFor(300, () -> false);
    }

    static String badge(MainActivity main, String title) {
        // Returns the badge's text whatever its visibility, so a hidden badge still yields
        // whatever text it holds.
        return ((TextView) main.getSectionByTitle(title).getView().findViewById(R.id.section_notification)).getText().toString();
    }

    /** All texts shown under the view, one string. */
    static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        // A hidden or gone view is skipped together with its whole subtree, so text under an
        // invisible parent never appears.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // Every text ends with a newline, so a row holding the labels "Anna" and "2" gives
            // "Anna\n2\n", and a substring search can't match across two labels unless it contains
            // the newline.
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    /** The list's rows as laid out on screen. */
    static List<View> rows(ListView list) {
        // Under Robolectric the ListView does not create its item views by itself. populateItems
        // builds them from the adapter as children, so that getChildCount and getChildAt see them.
        shadowOf(list).populateItems();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    static View row(ListView list, String text) {
        for (View row : rows(list)) {
            // Substring match over all the row's visible texts. The first matching row wins, and
            // null means that no laid-out row contains the text.
            if (texts(row).contains(text)) {
                return row;
            }
        }
        return null;
    }

    static String listText(ListView list) {
        StringBuilder sb = new StringBuilder();
        for (View row : rows(list)) {
            sb.append(texts(row));
        }
        return sb.toString();
    }

    /** Text of the latest dialog if it is showing, else "". */
    static String dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Gives "" both when no dialog has been shown and when the latest one is no longer
        // showing.
        return d != null && d.isShowing() ? texts(d.getWindow().getDecorView()) : "";
    }

    static boolean until(Callable<Boolean> condition) {
        // The result is not taken from waitFor. The condition is called once more afterwards, so
        // its value at return decides, and any exception it throws is rethrown as an
        // AssertionError.
        Launcher.waitFor(20000, condition);
        try {
            return condition.call();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
