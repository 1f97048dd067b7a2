// Stand-in for Telerik UI for Android (calendar), written from the project's callers.
package com.telerik.widget.calendar;

import android.graphics.Bitmap;

/** One drawn cell; a customization rule may change its colours and bitmap before it is drawn. */
public class CalendarCell {
    final CalendarCellType type;
    final long date;
    final String text;
    final boolean inMonth;
    int textColor;
    int backgroundColor;
    int borderColor;
    Bitmap bitmap;

    CalendarCell(CalendarCellType type, long date, String text, boolean inMonth) {
        this.type = type;
        this.date = date;
        this.text = text;
        this.inMonth = inMonth;
    }

    public CalendarCellType getCellType() {
        return type;
    }

    /** Start of the cell's day in the device time zone, in milliseconds. */
    public long getDate() {
        return date;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}
