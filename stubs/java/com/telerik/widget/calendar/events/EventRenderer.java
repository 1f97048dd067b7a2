// Stand-in for Telerik UI for Android (calendar), written from the project's callers.
package com.telerik.widget.calendar.events;

public class EventRenderer {
    EventRenderMode mode = EventRenderMode.Shape;

    public void setEventRenderMode(EventRenderMode mode) {
        this.mode = mode;
    }

    public EventRenderMode getEventRenderMode() {
        return mode;
    }
}
