// Stand-in for the betterpickers library (com.doomonafireball.betterpickers), written from the project's callers.
package com.doomonafireball.betterpickers.calendardatepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** One month: its title, the day names and a 6 x 7 grid of days; a tapped day goes to the listener. */
public abstract class MonthView extends View {

    public interface OnDayClickListener {
        void onDayClick(MonthView view, int year, int month, int day);
    }

    /**
     * The colours are fixed constants in this stub. The library reads the month view's colours
     * from its resources.
     */
    protected int mDayTextColor = 0xff000000;
    protected int mTodayNumberColor = 0xff1e88e5;
    protected int mSelectedCircleColor = 0x661e88e5;
    protected Paint mMonthTitlePaint;
    protected Paint mDayNamePaint;
    protected Paint mDayNumberPaint;
    protected Paint mSelectedCirclePaint;
    protected final float mDensity;

    protected int mYear;
    protected int mMonth;
    protected int mSelectedDay = -1;
    protected int mToday = -1;
    private int mFirstDayOfWeek = Calendar.SUNDAY;
    private OnDayClickListener mOnDayClickListener;

    public MonthView(Context context) {
        super(context);
        mDensity = context.getResources().getDisplayMetrics().density;
        initView();
    }

    /** (Re)creates the paints from the colour fields. */
    protected void initView() {
        mMonthTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mMonthTitlePaint.setTextAlign(Paint.Align.CENTER);
        mMonthTitlePaint.setFakeBoldText(true);
        mMonthTitlePaint.setTextSize(16 * mDensity);
        mMonthTitlePaint.setColor(mDayTextColor);
        mDayNamePaint = new Paint(mMonthTitlePaint);
        mDayNamePaint.setFakeBoldText(false);
        mDayNamePaint.setTextSize(10 * mDensity);
        mDayNumberPaint = new Paint(mDayNamePaint);
        mDayNumberPaint.setTextSize(16 * mDensity);
        mSelectedCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mSelectedCirclePaint.setColor(mSelectedCircleColor);
    }

    public void setOnDayClickListener(OnDayClickListener listener) {
        mOnDayClickListener = listener;
    }

    /** month is 0-based; selectedDay is the controller's selected date. */
    public void setMonthParams(int year, int month, Calendar selectedDay, int firstDayOfWeek) {
        mYear = year;
        mMonth = month;
        mFirstDayOfWeek = firstDayOfWeek;
        mSelectedDay = selectedDay != null && selectedDay.get(Calendar.YEAR) == year && selectedDay.get(Calendar.MONTH) == month
                ? selectedDay.get(Calendar.DAY_OF_MONTH) : -1;
        Calendar today = Calendar.getInstance();
        mToday = today.get(Calendar.YEAR) == year && today.get(Calendar.MONTH) == month ? today.get(Calendar.DAY_OF_MONTH) : -1;
        invalidate();
    }

    public abstract void drawMonthDay(Canvas canvas, int year, int month, int day, float x, float y, boolean selected, boolean today);

    private float headerHeight() { return 48 * mDensity; }

    private float dayNamesHeight() { return 24 * mDensity; }

    private float rowHeight() { return 40 * mDensity; }

    private int firstColumn() {
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(mYear, mMonth, 1);
        return (first.get(Calendar.DAY_OF_WEEK) - mFirstDayOfWeek + 7) % 7;
    }

    /**
     * The height always leaves room for six week rows, even for months that fit in four or five.
     * The library sizes the view by the number of weeks the month actually spans.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                (int) (headerHeight() + dayNamesHeight() + 6 * rowHeight()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellW = getWidth() / 7f;
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(mYear, mMonth, 1);
        canvas.drawText(new SimpleDateFormat("LLLL yyyy", Locale.getDefault()).format(c.getTime()), getWidth() / 2f,
                headerHeight() / 2f + mMonthTitlePaint.getTextSize() / 3f, mMonthTitlePaint);
        c.set(Calendar.DAY_OF_WEEK, mFirstDayOfWeek);
        SimpleDateFormat names = new SimpleDateFormat("EEE", Locale.getDefault());
        for (int col = 0; col < 7; col++) {
            canvas.drawText(names.format(c.getTime()), cellW * col + cellW / 2f, headerHeight() + dayNamesHeight() / 2f, mDayNamePaint);
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        c.set(mYear, mMonth, 1);
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH), first = firstColumn();
        for (int day = 1; day <= days; day++) {
            int index = first + day - 1;
            float x = cellW * (index % 7) + cellW / 2f;
            float y = headerHeight() + dayNamesHeight() + rowHeight() * (index / 7) + rowHeight() / 2f;
            drawMonthDay(canvas, mYear, mMonth, day, x, y, day == mSelectedDay, day == mToday);
        }
    }

    /** The day at the point, or -1. */
    public int getDayFromLocation(float x, float y) {
        float top = headerHeight() + dayNamesHeight();
        if (y < top || x < 0 || x >= getWidth()) {
            return -1;
        }
        int index = (int) ((y - top) / rowHeight()) * 7 + (int) (x / (getWidth() / 7f));
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(mYear, mMonth, 1);
        int day = index - firstColumn() + 1;
        return day >= 1 && day <= c.getActualMaximum(Calendar.DAY_OF_MONTH) ? day : -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int day = getDayFromLocation(event.getX(), event.getY());
            if (day > 0 && mOnDayClickListener != null) {
                mOnDayClickListener.onDayClick(this, mYear, mMonth, day);
            }
        }
        return true;
    }
}
