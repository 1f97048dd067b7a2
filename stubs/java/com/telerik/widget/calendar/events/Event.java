// Stand-in for Telerik UI for Android (calendar), written from the project's callers.
package com.telerik.widget.calendar.events;

public class Event {
    private final String title;
    private final long start;
    private final long end;
    private int color = 0xff2196f3;

    public Event(String title, long start, long end) {
        this.title = title;
        this.start = start;
        this.end = end;
    }

    public void setEventColor(int color) {
        this.color = color;
    }

    public int getEventColor() {
        return color;
    }

    public String getTitle() {
        return title;
    }

    public long getStartDate() {
        return start;
    }

    public long getEndDate() {
        return end;
    }
}
