/*
 * Turns the status map into calendar events, at most two per day. A day with appointments gets a
 * planning-coloured event, and a day with a shift to accept gets a server-coloured one.
 */
package com.lorrovik.footstapp.modules.calendar;

import android.content.Context;

import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.domainmodel.calendar.DayStatus;
import com.telerik.widget.calendar.events.Event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FlagsCustomization {

  /**
   * 7,200,000 ms, the length of every event built here.
   */
  public static final int DEFAULT_EVENT_DURATION_MILLIS = 60 * 60 * 2 * 1000; //2hrs in millis
  private final HashMap<Long, DayStatus> mMapDaysOfMonth;
  private Context mContext;

  public FlagsCustomization(Context context, HashMap<Long, DayStatus> mapDaysOfMonth) {
    this.mContext = context;
    this.mMapDaysOfMonth = mapDaysOfMonth;
  }

  public List<Event> getAllEvents() {
    List<Event> events = new ArrayList<Event>();
    // Events come out in the HashMap's iteration order, not in date order.
    for (Long dateInMillis : mMapDaysOfMonth.keySet()) {
      DayStatus day = mMapDaysOfMonth.get(dateInMillis);
      events.addAll(getEventsForDay(day, dateInMillis));
    }
    return events;
  }

  private List<Event> getEventsForDay(DayStatus day, long dateInMillis) {
    List<Event> dayEvents = new ArrayList<>(2);

    // Each map value must be non-null, since the day is dereferenced here.
    if (day.hasAppointments()) {
      Event event = getAppointmentEvent(dateInMillis);
      event.setEventColor(mContext.getResources()
          .getColor(R.color.footstapp_status_planning));
      dayEvents.add(event);
    }

    if (day.hasShiftToAccept()) {
      Event event = getHasShiftToAcceptEvent(dateInMillis, day.hasAppointments());
      event.setEventColor(mContext.getResources()
          .getColor(R.color.footstapp_status_server));
      dayEvents.add(event);
    }
    return dayEvents;
  }

  private Event getAppointmentEvent(long dateInMillis) {
    Long startTime = dateInMillis + 0;
    Long endTime = startTime + DEFAULT_EVENT_DURATION_MILLIS;
    return new Event("", startTime, endTime);
  }

  private Event getHasShiftToAcceptEvent(long dateInMillis, boolean hasAppointments) {
    // With appointments, the shift event starts 4 h (14,400,000 ms) after the date key. For a day
    // with both, the events therefore span 0–2 h and 4–6 h and do not overlap; without
    // appointments, the shift event takes 0–2 h.
    long afternoonOffset = (hasAppointments) ? 4 * 60 * 60 * 1000 : 0;
    Long startTime = dateInMillis + afternoonOffset;
    Long endTime = startTime + DEFAULT_EVENT_DURATION_MILLIS;
    return new Event("", startTime, endTime);
  }
}
