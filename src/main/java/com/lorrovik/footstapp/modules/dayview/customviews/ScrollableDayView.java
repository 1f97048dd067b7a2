/*
 * Shows a horizontally scrolling strip with one DayListItemView per day of a month.
 * createViewBaseOn clears the old cells, copies the given date and counts the days in its month.
 * It then calls initView to build the cells and refreshView to highlight the current day. Tapping
 * a cell changes the stored day, reports the 1-based day to the callback and refreshes the
 * highlight. After a refresh the strip scrolls so the selected cell is centered once layout has
 * run. When scrolling is disabled the cells get no click listeners, they are drawn gray, and touch
 * scrolling is swallowed.
 */
package com.lorrovik.footstapp.modules.dayview.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.lorrovik.footstapp.R;

import java.util.Calendar;

public class ScrollableDayView extends HorizontalScrollView {

    /**
     * Child index i of this container always holds the cell for day i + 1.
     */
    private LinearLayout mLinearLayoutScrollView;
    /**
     * cleanup sets this to null, so refreshView does not try to unselect a cell that has been
     * removed.
     */
    private DayListItemView mSelectedViewItem;
    private Context mContext;
    /**
     * A private copy of the selected date; clicks change only its day of the month.
     */
    private Calendar mCalendar;
    /**
     * The number of days in the month of mCalendar, which is also the number of cells.
     */
    private int mSize;
    private OnDaySelectedListener mCallback;
    /**
     * createViewBaseOn overwrites this default on each rebuild.
     */
    private boolean mEnableScrolling = true;

    public interface OnDaySelectedListener{
        void onDaySelected(int day);
    }

    public ScrollableDayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs){
        mContext = context;
        View scrollableDayView = View.inflate(context, R.layout.scrollable_day_view, this);
        mLinearLayoutScrollView = (LinearLayout) scrollableDayView.findViewById(R.id.linearLayoutScrollableDayView);

    }

    /**
     * Needs mCalendar and mSize, which createViewBaseOn sets; mCalendar is still null before that
     * call.
     */
    public void initView(){

        if(mEnableScrolling) {

            View.OnClickListener daySelectedListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores taps on the cell that is already selected, and all taps while
                    // scrolling is disabled.
                    if (v != mSelectedViewItem && isEnableScrolling()) {
                        int newSelectedDay = ((DayListItemView) v).getPositionInParent();
                        // For example, tapping the cell at position 4 sets the day to 5, leaving
                        // the month and year as they are.
                        ScrollableDayView.this.mCalendar.set(Calendar.DAY_OF_MONTH, newSelectedDay + 1);

                        if (ScrollableDayView.this.mCallback != null) {
                            ScrollableDayView.this.mCallback.onDaySelected(newSelectedDay + 1);
                        }

                        ScrollableDayView.this.refreshView();
                    }
                }
            };
            mLinearLayoutScrollView.setBackgroundColor(getResources().getColor(R.color.white));
            addDayListItemViews(daySelectedListener);
        }else{
            // With scrolling disabled the cells are built disabled, so their unselected color is
            // gray.
            addDayListItemViews(null);
            mLinearLayoutScrollView.setBackgroundColor(getResources().getColor(R.color.screen_gray_background));
        }
    }

    /**
     * Adds as many DayListItemView to mLinearLayoutScrollView as mSize number of days has
     */
    private void addDayListItemViews(View.OnClickListener daySelectedListener){
        // A separate calendar, so stepping through the days does not move the selected date in
        // mCalendar.
        Calendar tempCalendar = Calendar.getInstance();
        tempCalendar.set(Calendar.DAY_OF_MONTH, mCalendar.get(Calendar.DAY_OF_MONTH));
        tempCalendar.set(Calendar.MONTH, mCalendar.get(Calendar.MONTH));
        tempCalendar.set(Calendar.YEAR, mCalendar.get(Calendar.YEAR));

        // For February of a non-leap year mSize is 28, so positions 0 to 27 get days 1 to 28.
        for (int i=0; i<mSize; i++){
                tempCalendar.set(Calendar.DAY_OF_MONTH, i + 1);
                DayListItemView dayListItemView = new DayListItemView(mContext, mEnableScrolling);
                dayListItemView.updateData(tempCalendar);
                dayListItemView.setPositionInParent(i);
                if (mEnableScrolling) {
                    dayListItemView.setOnClickListener(daySelectedListener);
                }
                mLinearLayoutScrollView.addView(dayListItemView);
        }

        refreshView();
    }

    private void refreshView(){
        // Turns the 1-based day into a child index; the 15th maps to child 14.
        int currentSelectedDay = mCalendar.get(Calendar.DAY_OF_MONTH) - 1;
        if (mSelectedViewItem != null){
            // The previous cell goes back to its weekend or weekday style before the new one is
            // highlighted.
            mSelectedViewItem.setSelected(false);
        }
        mSelectedViewItem = (DayListItemView) mLinearLayoutScrollView.getChildAt(currentSelectedDay);
        mSelectedViewItem.setSelected(true);
        navigateViewToSelectedDay(mSelectedViewItem);
    }

    //The scrolling is performed once the view has been laid out
    private void navigateViewToSelectedDay(final View view) {
        //Layout listener that will perform the scrolling
        ViewTreeObserver vto = mLinearLayoutScrollView.getViewTreeObserver();
        // Child positions are known only after layout, so the scroll waits for the next global
        // layout and then removes its listener so that it runs only once.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                mLinearLayoutScrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                //Scroll to selected item
                int clickedDayPositionEnd = view.getRight();
                int clickedDayPositionCenter = clickedDayPositionEnd - (view.getWidth()/2);
                // For a cell with right edge 500 and width 100 the center is at 450; in a 400-wide
                // scroll view the target is 450 - 200 = 250.
                int scrollViewCenteredPosition = clickedDayPositionCenter - (ScrollableDayView.this.getWidth()/2);
                smoothScrollTo(scrollViewCenteredPosition, 0);
            }
        });
    }

    /**
     * Each call rebuilds the strip from scratch for the month of the given date.
     */
    public void createViewBaseOn(Calendar calendar, boolean enableScrolling){
        cleanup();
        mEnableScrolling = enableScrolling;
        // Only the day, month and year are copied; the other fields keep the current time.
        mCalendar = Calendar.getInstance();
        mCalendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
        mCalendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
        mCalendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        // The real length of the month, for example 30 for April or 29 for February in a leap
        // year.
        mSize = mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        initView();
        refreshView();
    }

    private void cleanup(){
        mLinearLayoutScrollView.removeAllViews();
        mSelectedViewItem = null;
    }

    public void setCallback(OnDaySelectedListener callback) {
        this.mCallback = callback;
    }

    public boolean isEnableScrolling() {
        return mEnableScrolling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false while scrolling is disabled stops drags from moving the strip.
        return isEnableScrolling() && super.onTouchEvent(ev);
    }
}
