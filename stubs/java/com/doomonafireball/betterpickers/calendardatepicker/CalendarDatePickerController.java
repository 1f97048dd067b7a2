// Stand-in for the betterpickers library (com.doomonafireball.betterpickers), written from the project's callers.
package com.doomonafireball.betterpickers.calendardatepicker;

import java.util.Calendar;

/** What the month list asks of the dialog that hosts it. */
public interface CalendarDatePickerController {
    void onDayOfMonthSelected(int year, int month, int day);

    Calendar getSelectedDay();

    int getFirstDayOfWeek();
}
