/*
 * A MonthAdapter whose month views are ThemedMonthView instances, which links the themed day
 * picker to its themed month cells.
 */
package com.doomonafireball.betterpickers.calendardatepicker;

import android.content.Context;

public class ThemedMonthAdapter extends MonthAdapter {

    public ThemedMonthAdapter(Context context, CalendarDatePickerController controller) {
        super(context, controller);
    }

    @Override
    public MonthView createMonthView(Context context) {
        return new ThemedMonthView(context);
    }
}
