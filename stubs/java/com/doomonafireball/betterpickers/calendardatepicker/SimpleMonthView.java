// Stand-in for the betterpickers library (com.doomonafireball.betterpickers), written from the project's callers.
package com.doomonafireball.betterpickers.calendardatepicker;

import android.content.Context;
import android.graphics.Canvas;

/** Draws each day as its number; the selected day gets a circle, today the today colour. */
public class SimpleMonthView extends MonthView {

    public SimpleMonthView(Context context) {
        super(context);
    }

    @Override
    public void drawMonthDay(Canvas canvas, int year, int month, int day, float x, float y, boolean selected, boolean today) {
        if (selected) {
            canvas.drawCircle(x, y, 18 * mDensity, mSelectedCirclePaint);
        }
        mDayNumberPaint.setColor(today ? mTodayNumberColor : mDayTextColor);
        mDayNumberPaint.setFakeBoldText(today);
        canvas.drawText(String.valueOf(day), x, y + mDayNumberPaint.getTextSize() / 3f, mDayNumberPaint);
    }
}
