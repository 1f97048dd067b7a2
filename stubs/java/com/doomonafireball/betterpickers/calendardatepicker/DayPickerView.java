// Stand-in for the betterpickers library (com.doomonafireball.betterpickers), written from the project's callers.
package com.doomonafireball.betterpickers.calendardatepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import java.util.Calendar;

/** A scrolling list of months (MonthAdapter) opened at the controller's selected month. */
public abstract class DayPickerView extends ListView {
    public DayPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDivider(null);
    }

    public DayPickerView(Context context, CalendarDatePickerController controller) {
        super(context);
        setDivider(null);
        setController(controller);
    }

    public abstract MonthAdapter createMonthAdapter(Context context, CalendarDatePickerController controller);

    public void setController(CalendarDatePickerController controller) {
        setAdapter(createMonthAdapter(getContext(), controller));
        Calendar selected = controller.getSelectedDay();
        setSelection(MonthAdapter.position(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH)));
    }
}
