// Stand-in for Telerik UI for Android (calendar), written from the project's callers.
package com.telerik.widget.calendar;

/** Colours and text sizes of the calendar's cells. */
public class CalendarAdapter {
    int todayBackground = 0xffe3f2fd;
    int todayBorder = 0;
    int todayText = 0xff1976d2;
    int dayNameBackground = 0xfff0f0f0;
    float dayNameTextSize = 28f;
    int dayNameTextPosition;
    int titleText = 0xff000000;
    int titleBackground = 0xffffffff;
    float titleTextSize = 36f;
    int dateBackground = 0xffffffff;
    int dateOutsideBackground = 0xfff0f0f0;
    float dateTextSize = 32f;
    int dateTextPosition;
    int selectedBackground = 0xffe3f2fd;

    public void setTodayCellBackgroundColor(int color) { todayBackground = color; }

    public void setTodayCellBorderColor(int color) { todayBorder = color; }

    public void setTodayCellTextColor(int color) { todayText = color; }

    public void setDayNameBackgroundColor(int color) { dayNameBackground = color; }

    public void setDayNameTextSize(float size) { dayNameTextSize = size; }

    /**
     * The value is only stored: this stub's view always centres the day names and ignores this
     * position, unlike Telerik's calendar, which places them by it.
     */
    public void setDayNameTextPosition(int position) { dayNameTextPosition = position; }

    public void setTitleTextColor(int color) { titleText = color; }

    public void setTitleBackgroundColor(int color) { titleBackground = color; }

    public void setTitleTextSize(float size) { titleTextSize = size; }

    /** First colour: days of the shown month; second: the neighbouring months' days. */
    public void setDateCellBackgroundColor(int inMonth, int outsideMonth) {
        dateBackground = inMonth;
        dateOutsideBackground = outsideMonth;
    }

    public void setDateTextSize(float size) { dateTextSize = size; }

    public void setDateTextPosition(int position) { dateTextPosition = position; }

    public void setSelectedCellBackgroundColor(int color) { selectedBackground = color; }
}
