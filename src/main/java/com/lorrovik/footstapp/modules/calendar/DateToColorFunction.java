/*
 * Gives the text colour of each date cell: Saturdays and Sundays get the weekend colour, and every
 * other day gets the default one.
 */
package com.lorrovik.footstapp.modules.calendar;

import com.telerik.android.common.Function;

import java.util.Calendar;

public class DateToColorFunction implements Function<Long, Integer> {
  private final int mWeekendTextColor;
  private final int mDefaultTextColor;

  public DateToColorFunction(int weekendTextColor, int defaultTextColor) {
    this.mWeekendTextColor = weekendTextColor;
    this.mDefaultTextColor = defaultTextColor;
  }

  @Override
  public Integer apply(Long date) {
    // Uses the default time zone, so a date at local midnight on a Saturday gets the weekend
    // colour.
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(date);
    if (calendar.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY
        && calendar.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY) {
      return mDefaultTextColor;
    } else {
      return mWeekendTextColor;
    }
  }
}
