/*
 * A DayPickerView whose month adapter factory returns a ThemedMonthAdapter, so each month it shows
 * is drawn by ThemedMonthView with the app's date-picker theme.
 */
package com.doomonafireball.betterpickers.calendardatepicker;

import android.content.Context;
import android.util.AttributeSet;

public class ThemedDayPickerView extends DayPickerView {

    private CalendarDatePickerController mController;

    public ThemedDayPickerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ThemedDayPickerView(Context context, CalendarDatePickerController controller) {
        super(context, controller);
        mController = controller;
    }

    /**
     * Overrides the base factory; the controller is handed on unchanged.
     */
    @Override
    public MonthAdapter createMonthAdapter(Context context, CalendarDatePickerController controller) {
        return new ThemedMonthAdapter(context, controller);
    }
}
