/*
 * Chooses the status icon drawn in each date cell. The calendar view calls apply for each cell,
 * which looks up the cell's date in the status map and maps the day's event status to one of eight
 * bitmaps supplied by the caller. Any of those bitmaps may be null, and cells that match it then
 * show no icon.
 */
package com.lorrovik.footstapp.modules.calendar;

import android.content.Context;
import android.graphics.Bitmap;

import com.lorrovik.footstapp.domainmodel.calendar.DayEventStatus;
import com.lorrovik.footstapp.domainmodel.calendar.DayStatus;
import com.telerik.android.common.Procedure;
import com.telerik.widget.calendar.CalendarCell;
import com.telerik.widget.calendar.CalendarCellType;

import java.util.HashMap;

public class CustomizationRule implements Procedure<CalendarCell> {
  private final Bitmap mBitmapUpload;
  private final Bitmap mBitmapApproved;
  private final Bitmap mBitmapSend;
  private final Bitmap mBitmapWrong;
  private final Bitmap mBitmapConfirmed;
  private final Bitmap mBitmapConfirmedNoShifts;
  private final Bitmap mBitmapProcessing;
  private final Bitmap mBitmapInvalid;
  private final HashMap<Long, DayStatus> mMapDaysOfMonth;
  private final Context mContext;

  public CustomizationRule(HashMap<Long, DayStatus> mapDaysOfMonth, Bitmap bitmapUpload, Bitmap bitmapApproved,
      Bitmap bitmapSend, Bitmap bitmapWrong, Bitmap bitmapConfirmed, Bitmap bitmapConfirmedNoShifts,
      Bitmap bitmapProcessing, Bitmap bitmapInvalid, Context context) {
    this.mBitmapUpload = bitmapUpload;
    this.mBitmapApproved = bitmapApproved;
    this.mBitmapSend = bitmapSend;
    this.mBitmapWrong = bitmapWrong;
    this.mBitmapConfirmed = bitmapConfirmed;
    this.mBitmapConfirmedNoShifts = bitmapConfirmedNoShifts;
    this.mBitmapProcessing = bitmapProcessing;
    this.mBitmapInvalid = bitmapInvalid;
    this.mMapDaysOfMonth = mapDaysOfMonth;
    this.mContext = context;
  }

  @Override
  public void apply(CalendarCell argument) {
    // Only date cells are changed; cells of any other type keep whatever bitmap they had.
    if (argument.getCellType() == CalendarCellType.Date) {
      argument.setBitmap(null);
      // The lookup needs a key equal to the cell's date in milliseconds. A key for the same day at
      // another time of day finds nothing, which leaves the cell without an icon.
      DayStatus day = mMapDaysOfMonth.get(argument.getDate());
      Bitmap bitmap = computeBitmap(day);
      argument.setBitmap(bitmap);
    }
  }

  /**
   * Missing days and statuses outside the eight listed fall through to null. For example, a day
   * whose status is PROCESSING gets mBitmapProcessing, while a date absent from the map gets no
   * icon.
   */
  private Bitmap computeBitmap(DayStatus day) {
    DayEventStatus dayEventStatus =
        (day == null) ? null : day.getDayEventStatus();
    Bitmap bitmap = null;
    if (dayEventStatus == DayEventStatus.APPROVED) {
      bitmap = mBitmapApproved;
    } else if (dayEventStatus == DayEventStatus.REJECTED) {
      bitmap = mBitmapWrong;
    } else if (dayEventStatus == DayEventStatus.READY_FOR_UPLOAD) {
      bitmap = mBitmapUpload;
    } else if (dayEventStatus == DayEventStatus.PENDING_FOR_APPROVAL) {
      bitmap = mBitmapSend;
    } else if (dayEventStatus == DayEventStatus.PROCESSING) {
      bitmap = mBitmapProcessing;
    } else if (dayEventStatus == DayEventStatus.INVALID) {
      bitmap = mBitmapInvalid;
    } else if (dayEventStatus == DayEventStatus.CONFIRMED_NO_SHIFTS) {
      bitmap = mBitmapConfirmedNoShifts;
    } else if (dayEventStatus == DayEventStatus.CONFIRMED) {
      bitmap = mBitmapConfirmed;
    }
    return bitmap;
  }
}
