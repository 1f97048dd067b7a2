// Stand-in for Telerik UI for Android (calendar), written from the project's callers.
package com.telerik.widget.calendar.events;

import java.util.ArrayList;
import java.util.List;

/** The events shown in the calendar; a day shows the events that overlap it. */
public class EventAdapter {
    private final EventRenderer renderer = new EventRenderer();
    private List<Event> events = new ArrayList<>();

    public EventRenderer getRenderer() {
        return renderer;
    }

    public void setEvents(List<Event> events) {
        this.events = events == null ? new ArrayList<Event>() : events;
    }

    public List<Event> getEventsForDate(long dayStart, long dayEnd) {
        List<Event> result = new ArrayList<>();
        for (Event event : events) {
            if (event.getStartDate() < dayEnd && event.getEndDate() > dayStart) {
                result.add(event);
            }
        }
        return result;
    }
}
