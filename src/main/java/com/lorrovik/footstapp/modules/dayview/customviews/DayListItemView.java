/*
 * Shows one day cell of a horizontal day strip, with the day number, the short weekday name and
 * the long month name in three text views colored by selection state. The owner calls updateData
 * with a date, which fills the texts and resets the cell to unselected. It then calls
 * setSelected(true) on the chosen cell. setEnabled(false) replaces the unselected color with gray,
 * and that color shows on the next setSelected call. The stored position lets a click be mapped
 * back to a day.
 */
package com.lorrovik.footstapp.modules.dayview.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrovik.footstapp.R;

import java.util.Calendar;
import java.util.Locale;

public class DayListItemView extends LinearLayout {

    private int mPositionInParent;
    private TextView mTextViewDayNumber;
    private TextView mTextViewDayName;
    private TextView mTextViewMonth;
    private int mColorSelected;
    private int mColorNotSelected;
    private boolean mIsWeekendDay;

    /**
     * init must run before setEnabled, because init loads the unselected color that
     * setEnabled(false) overwrites with gray; in the other order the gray would be lost.
     */
    public DayListItemView(Context context, boolean enabled) {
        super(context);
        init(context);
        setEnabled(enabled);
    }

    /**
     * Inflation from XML leaves the cell enabled, with the colors loaded in init.
     */
    public DayListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context){
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_scrollable_day_view, this);

        mTextViewDayNumber = (TextView) view.findViewById(R.id.textViewDayNumber);
        mTextViewDayName = (TextView) view.findViewById(R.id.textViewDayName);
        mTextViewMonth = (TextView) view.findViewById(R.id.textViewMonth);

        mColorSelected = context.getResources().getColor(R.color.footstapp_planning_selected_day);
        mColorNotSelected = context.getResources().getColor(R.color.footstapp_planning_unselected_day);
    }

    public void updateData(Calendar calendar){
        // Kept in a field so setSelected can draw weekend days bold even when they are not
        // selected.
        mIsWeekendDay = calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY || calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY;
        String dayNumber = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        // The short weekday name in the default locale, uppercased; for example a Monday in an
        // English locale gives "MON".
        String dayName = String.valueOf(calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault())).toUpperCase();
        String month = String.valueOf(calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())).toUpperCase();
        mTextViewDayNumber.setText(dayNumber);
        mTextViewDayName.setText(dayName);
        mTextViewMonth.setText(month);

        // Applying the unselected style here also sets the weekend or weekday typeface; the owner
        // selects the chosen day afterwards.
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        // Selected gives bold with the selected color, an unselected weekend gives bold with the
        // unselected color, and an unselected weekday gives normal weight with the unselected
        // color.
        if (selected) {
            mTextViewDayNumber.setTypeface(null, Typeface.BOLD);
            mTextViewDayNumber.setTextColor(mColorSelected);
            mTextViewDayName.setTextColor(mColorSelected);
            mTextViewMonth.setTextColor(mColorSelected);
        } else if (mIsWeekendDay){
            mTextViewDayNumber.setTypeface(null, Typeface.BOLD);
            mTextViewDayNumber.setTextColor(mColorNotSelected);
            mTextViewDayName.setTextColor(mColorNotSelected);
            mTextViewMonth.setTextColor(mColorNotSelected);
        } else {
            mTextViewDayNumber.setTypeface(null, Typeface.NORMAL);
            mTextViewDayNumber.setTextColor(mColorNotSelected);
            mTextViewDayName.setTextColor(mColorNotSelected);
            mTextViewMonth.setTextColor(mColorNotSelected);
        }
    }
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (!enabled){
            // Passing true keeps whatever color is already loaded, so a cell that has been
            // disabled stays gray.
            mColorNotSelected = getResources().getColor(R.color.footstapp_gray);
        }
    }

    /**
     * A zero-based index into the parent strip; ScrollableDayView adds 1 to turn it into the day
     * of the month.
     */
    public void setPositionInParent(int positionInParent) {
        this.mPositionInParent = positionInParent;
    }

    public int getPositionInParent(){
        return mPositionInParent;
    }

}
