/*
 * Shows a date picker dialog whose header prints the chosen date and whose body is a
 * ThemedDayPickerView, which receives this dialog as its CalendarDatePickerController. newInstance
 * seeds the listener and mCalendar. onSaveInstanceState and onCreate carry the date and first
 * weekday across recreation, but not the listener, so it must then be set again with
 * setOnDateSetListener. When a day is picked, onDayOfMonthSelected stores it, reports it and
 * dismisses the dialog.
 */
package com.doomonafireball.betterpickers.calendardatepicker;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.utils.ApplicationThemeHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date picker dialog of the planning screen: a header with the selected date over a scrolling list
 * of ThemedMonthView months. Tapping a day reports it to the OnDateSetListener and closes the dialog.
 */
public class ThemedCalendarDatePickerDialog extends DialogFragment implements CalendarDatePickerController {

    /**
     * monthOfYear uses Calendar's 0-based month numbering, since onDayOfMonthSelected passes on
     * the same value it sets on mCalendar.
     */
    public interface OnDateSetListener {
        void onDateSet(ThemedCalendarDatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth);
    }

    /**
     * Bundle keys written by onSaveInstanceState and read back in onCreate; all four are always
     * written together.
     */
    private static final String KEY_YEAR = "year";
    private static final String KEY_MONTH = "month";
    private static final String KEY_DAY = "day";
    private static final String KEY_FIRST_DAY_OF_WEEK = "week_start";

    private final Calendar mCalendar = Calendar.getInstance();
    private OnDateSetListener mCallBack;
    /**
     * Defaults to the locale's first weekday; this initializer relies on mCalendar being declared
     * above it, so that the field is already set when it runs.
     */
    private int mFirstDayOfWeek = mCalendar.getFirstDayOfWeek();

    public static ThemedCalendarDatePickerDialog newInstance(OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
        ThemedCalendarDatePickerDialog dialog = new ThemedCalendarDatePickerDialog();
        dialog.mCallBack = callBack;
        // Calendar is lenient by default, so an out-of-range day rolls over: month 3 with day 31
        // becomes day 1 of month 4. The time of day stays the current one.
        dialog.mCalendar.set(year, monthOfYear, dayOfMonth);
        return dialog;
    }

    public void setFirstDayOfWeek(int startOfWeek) {
        mFirstDayOfWeek = startOfWeek;
    }

    public void setOnDateSetListener(OnDateSetListener listener) {
        mCallBack = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Replaces the current date that a recreated instance starts with; mCallBack is not
            // restored here and stays null.
            mCalendar.set(savedInstanceState.getInt(KEY_YEAR), savedInstanceState.getInt(KEY_MONTH), savedInstanceState.getInt(KEY_DAY));
            mFirstDayOfWeek = savedInstanceState.getInt(KEY_FIRST_DAY_OF_WEEK);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_YEAR, mCalendar.get(Calendar.YEAR));
        outState.putInt(KEY_MONTH, mCalendar.get(Calendar.MONTH));
        outState.putInt(KEY_DAY, mCalendar.get(Calendar.DAY_OF_MONTH));
        outState.putInt(KEY_FIRST_DAY_OF_WEEK, mFirstDayOfWeek);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog is null when the fragment is shown embedded rather than as a dialog; the title
        // feature has to be requested before the content is set.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        // Header colour from the same date picker theme that ThemedMonthView reads (index 0).
        int themeId = ApplicationThemeHelper.getInstance(getActivity()).getDatePickerTheme();
        TypedArray ta = getActivity().obtainStyledAttributes(themeId, R.styleable.DatePicker);
        int headerColor = ta.getColor(0, Color.DKGRAY);
        // Hands the TypedArray back to the framework; it must not be read after this.
        ta.recycle();

        // Sizes below are dp scaled by density: at density 2.0 the padding is 32 px and the day
        // list is 640 px tall.
        float density = getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);

        TextView header = new TextView(getActivity());
        header.setBackgroundColor(headerColor);
        header.setTextColor(Color.WHITE);
        header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        header.setGravity(Gravity.CENTER);
        header.setPadding(0, (int) (16 * density), 0, (int) (16 * density));
        // The header is written only here; it needs no refresh because picking a day dismisses the
        // dialog.
        header.setText(new SimpleDateFormat("EEE, d MMM yyyy", Locale.getDefault()).format(mCalendar.getTime()));
        layout.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ThemedDayPickerView dayPickerView = new ThemedDayPickerView(getActivity(), this);
        layout.addView(dayPickerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (320 * density)));
        return layout;
    }

    @Override
    public void onDayOfMonthSelected(int year, int month, int day) {
        mCalendar.set(year, month, day);
        if (mCallBack != null) {
            mCallBack.onDateSet(this, year, month, day);
        }
        // Dismissing after the callback lets the listener run while the dialog is still attached.
        dismiss();
    }

    @Override
    public Calendar getSelectedDay() {
        // Returns the field itself, so a caller that changes it changes the dialog's selected
        // date.
        return mCalendar;
    }

    @Override
    public int getFirstDayOfWeek() {
        return mFirstDayOfWeek;
    }
}
