// Stand-in for Telerik UI for Android (calendar), written from the project's callers.
package com.telerik.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.telerik.android.common.Function;
import com.telerik.android.common.Procedure;
import com.telerik.widget.calendar.events.Event;
import com.telerik.widget.calendar.events.EventAdapter;
import com.telerik.widget.calendar.events.EventRenderMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * A month calendar: a title row (previous / month / next), a row of day names and 6 x 7 date cells.
 * Before drawing, every date cell gets its colours from the adapter and the date-to-colour function,
 * then the customization rule; the events of the event adapter are drawn as bars at the cell bottom.
 * Tapping a date cell selects it (single selection) and reports it to the cell click listener;
 * tapping the left or right quarter of the title row shows the previous or next month.
 */
public class RadCalendarView extends View {

    public interface OnCellClickListener {
        void onCellClick(CalendarCell calendarCell);
    }

    public boolean suspendDisplayModeChange;

    private final CalendarAdapter mAdapter = new CalendarAdapter();
    private final EventAdapter mEventAdapter = new EventAdapter();
    private GridLinesLayer mGridLinesLayer = new GridLinesLayer();
    private Procedure<CalendarCell> mCustomizationRule;
    private Function<Long, Integer> mDateToColor;
    private OnCellClickListener mCellClickListener;
    private CalendarSelectionMode mSelectionMode = CalendarSelectionMode.Single;
    private final List<Long> mSelectedDates = new ArrayList<>();
    private Locale mLocale = Locale.getDefault();
    private final Calendar mDisplayMonth = Calendar.getInstance();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float mDensity;

    public RadCalendarView(Context context) {
        this(context, null);
    }

    public RadCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        setDisplayDate(System.currentTimeMillis());
        setClickable(true);
    }

    public CalendarAdapter getAdapter() { return mAdapter; }

    public EventAdapter getEventAdapter() { return mEventAdapter; }

    public GridLinesLayer getGridLinesLayer() { return mGridLinesLayer; }

    public void setGridLinesLayer(GridLinesLayer layer) { mGridLinesLayer = layer; invalidate(); }

    public void setCustomizationRule(Procedure<CalendarCell> rule) { mCustomizationRule = rule; invalidate(); }

    public void setDateToColor(Function<Long, Integer> dateToColor) { mDateToColor = dateToColor; invalidate(); }

    public void setOnCellClickListener(OnCellClickListener listener) { mCellClickListener = listener; }

    public void setSelectionMode(CalendarSelectionMode mode) { mSelectionMode = mode; }

    public void setLocale(Locale locale) { mLocale = locale; invalidate(); }

    public void setSelectedDates(List<Long> dates) {
        mSelectedDates.clear();
        if (dates != null) {
            mSelectedDates.addAll(dates);
        }
        invalidate();
    }

    /** Shows the month that holds the given moment. */
    public void setDisplayDate(long date) {
        mDisplayMonth.setTimeInMillis(date);
        startOfDay(mDisplayMonth);
        mDisplayMonth.set(Calendar.DAY_OF_MONTH, 1);
        invalidate();
    }

    /** The first day of the shown month (start of day, device time zone). */
    public long getDisplayDate() { return mDisplayMonth.getTimeInMillis(); }

    public void notifyDataChanged() { invalidate(); }

    private static void startOfDay(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
    }

    private int firstDayOfWeek() { return Calendar.getInstance(mLocale).getFirstDayOfWeek(); }

    /** The 42 date cells of the shown month, styled and passed through the customization rule. */
    List<CalendarCell> buildDateCells() {
        Calendar day = (Calendar) mDisplayMonth.clone();
        day.add(Calendar.DAY_OF_MONTH, -((day.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek() + 7) % 7));
        Calendar today = Calendar.getInstance();
        startOfDay(today);
        int month = mDisplayMonth.get(Calendar.MONTH);
        List<CalendarCell> cells = new ArrayList<>(42);
        for (int i = 0; i < 42; i++) {
            long date = day.getTimeInMillis();
            boolean inMonth = day.get(Calendar.MONTH) == month;
            CalendarCell cell = new CalendarCell(CalendarCellType.Date, date,
                    String.valueOf(day.get(Calendar.DAY_OF_MONTH)), inMonth);
            cell.textColor = mDateToColor != null ? mDateToColor.apply(date) : Color.BLACK;
            if (!inMonth) {
                cell.textColor = (cell.textColor & 0x00ffffff) | 0x66000000;
            }
            cell.backgroundColor = inMonth ? mAdapter.dateBackground : mAdapter.dateOutsideBackground;
            if (date == today.getTimeInMillis()) {
                cell.backgroundColor = mAdapter.todayBackground;
                cell.textColor = mAdapter.todayText;
                cell.borderColor = mAdapter.todayBorder;
            }
            if (mSelectedDates.contains(date)) {
                cell.backgroundColor = mAdapter.selectedBackground;
            }
            // Only date cells reach the customization rule here; in Telerik's calendar the rule
            // also receives title and day-name cells, so it has to check the cell type.
            if (mCustomizationRule != null) {
                mCustomizationRule.apply(cell);
            }
            cells.add(cell);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return cells;
    }

    private float titleHeight() { return Math.max(mAdapter.titleTextSize * 2f, 48 * mDensity); }

    private float dayNameHeight() { return Math.max(mAdapter.dayNameTextSize * 2f, 32 * mDensity); }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int desired = (int) (titleHeight() + dayNameHeight() + 6 * Math.max(width / 7f, 48 * mDensity));
        setMeasuredDimension(width, resolveSize(desired, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), titleH = titleHeight(), namesH = dayNameHeight();
        float cellW = w / 7f, cellH = (getHeight() - titleH - namesH) / 6f;
        mPaint.setTextAlign(Paint.Align.CENTER);

        // title
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mAdapter.titleBackground);
        canvas.drawRect(0, 0, w, titleH, mPaint);
        mPaint.setColor(mAdapter.titleText);
        mPaint.setTextSize(mAdapter.titleTextSize);
        float baseline = titleH / 2f - (mPaint.descent() + mPaint.ascent()) / 2f;
        canvas.drawText(new SimpleDateFormat("LLLL yyyy", mLocale).format(mDisplayMonth.getTime()), w / 2f, baseline, mPaint);
        canvas.drawText("\u2039", cellW / 2f, baseline, mPaint);
        canvas.drawText("\u203a", w - cellW / 2f, baseline, mPaint);

        // day names
        mPaint.setColor(mAdapter.dayNameBackground);
        canvas.drawRect(0, titleH, w, titleH + namesH, mPaint);
        mPaint.setColor(mAdapter.titleText);
        mPaint.setTextSize(mAdapter.dayNameTextSize);
        Calendar dayName = Calendar.getInstance(mLocale);
        dayName.set(Calendar.DAY_OF_WEEK, firstDayOfWeek());
        SimpleDateFormat nameFormat = new SimpleDateFormat("EEE", mLocale);
        for (int col = 0; col < 7; col++) {
            canvas.drawText(nameFormat.format(dayName.getTime()), cellW * col + cellW / 2f,
                    titleH + namesH / 2f - (mPaint.descent() + mPaint.ascent()) / 2f, mPaint);
            dayName.add(Calendar.DAY_OF_MONTH, 1);
        }

        // date cells
        List<CalendarCell> cells = buildDateCells();
        float pad = 4 * mDensity;
        for (int i = 0; i < cells.size(); i++) {
            CalendarCell cell = cells.get(i);
            float left = cellW * (i % 7), top = titleH + namesH + cellH * (i / 7);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(cell.backgroundColor);
            canvas.drawRect(left, top, left + cellW, top + cellH, mPaint);
            if (Color.alpha(cell.borderColor) != 0) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(2 * mDensity);
                mPaint.setColor(cell.borderColor);
                canvas.drawRect(left + mDensity, top + mDensity, left + cellW - mDensity, top + cellH - mDensity, mPaint);
                mPaint.setStyle(Paint.Style.FILL);
            }
            mPaint.setColor(cell.textColor);
            mPaint.setTextSize(mAdapter.dateTextSize);
            if (mAdapter.dateTextPosition == 16) {
                canvas.drawText(cell.text, left + cellW / 2f, top + cellH / 2f - (mPaint.descent() + mPaint.ascent()) / 2f, mPaint);
            } else {
                mPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(cell.text, left + pad, top + pad - mPaint.ascent(), mPaint);
                mPaint.setTextAlign(Paint.Align.CENTER);
            }
            if (cell.bitmap != null) {
                float size = Math.min(cellW, cellH) * 0.4f;
                mRect.set(left + cellW - pad - size, top + pad, left + cellW - pad, top + pad + size);
                canvas.drawBitmap(cell.bitmap, null, mRect, mPaint);
            }
            drawEvents(canvas, cell.date, left, top, cellW, cellH);
        }

        // grid lines
        mPaint.setColor(mGridLinesLayer.color);
        mPaint.setStrokeWidth(mGridLinesLayer.width);
        float gridTop = titleH + namesH;
        for (int row = 0; row <= 6; row++) {
            canvas.drawLine(0, gridTop + cellH * row, w, gridTop + cellH * row, mPaint);
        }
        for (int col = 0; col <= 7; col++) {
            canvas.drawLine(cellW * col, gridTop, cellW * col, getHeight(), mPaint);
        }
    }

    private void drawEvents(Canvas canvas, long dayStart, float left, float top, float cellW, float cellH) {
        Calendar next = Calendar.getInstance();
        next.setTimeInMillis(dayStart);
        next.add(Calendar.DAY_OF_MONTH, 1);
        List<Event> events = mEventAdapter.getEventsForDate(dayStart, next.getTimeInMillis());
        float barH = 4 * mDensity, y = top + cellH - 2 * mDensity;
        for (Event event : events) {
            mPaint.setColor(event.getEventColor());
            if (mEventAdapter.getRenderer().getEventRenderMode() == EventRenderMode.Title && event.getTitle().length() > 0) {
                mPaint.setTextSize(10 * mDensity);
                canvas.drawText(event.getTitle(), left + cellW / 2f, y - mPaint.descent(), mPaint);
                y -= 12 * mDensity;
            } else {
                canvas.drawRect(left + 2 * mDensity, y - barH, left + cellW - 2 * mDensity, y, mPaint);
                y -= barH + mDensity;
            }
        }
    }

    /**
     * Only taps are handled, so months change only through the title row; Telerik's calendar also
     * changes month by swiping, which this stub does not do.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            performClick();
            onTap(event.getX(), event.getY());
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void onTap(float x, float y) {
        float titleH = titleHeight(), gridTop = titleH + dayNameHeight();
        if (y < titleH) {
            if (x < getWidth() / 4f || x > getWidth() * 3f / 4f) {
                mDisplayMonth.add(Calendar.MONTH, x < getWidth() / 4f ? -1 : 1);
                invalidate();
            }
            return;
        }
        if (y < gridTop) {
            return;
        }
        int col = Math.min(6, (int) (x / (getWidth() / 7f)));
        int row = Math.min(5, (int) ((y - gridTop) / ((getHeight() - gridTop) / 6f)));
        CalendarCell cell = buildDateCells().get(row * 7 + col);
        if (mSelectionMode != CalendarSelectionMode.None) {
            mSelectedDates.clear();
            mSelectedDates.add(cell.getDate());
            invalidate();
        }
        if (mCellClickListener != null) {
            mCellClickListener.onCellClick(cell);
        }
    }
}
