/*
 * A SimpleMonthView that takes today's number colour from the app's date-picker theme.
 */
package com.doomonafireball.betterpickers.calendardatepicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;

import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.utils.ApplicationThemeHelper;

public class ThemedMonthView extends SimpleMonthView {

    public ThemedMonthView(Context context) {
        super(context);
        int themeId = ApplicationThemeHelper.getInstance(context).getDatePickerTheme();
        // Index 1 of the DatePicker attributes from that theme gives the colour, or black if it is
        // unset; the array is recycled before initView runs.
        TypedArray ta = context.obtainStyledAttributes(themeId, R.styleable.DatePicker);
        mTodayNumberColor = ta.getColor(1, Color.BLACK);
        ta.recycle();
        initView();
    }
}
