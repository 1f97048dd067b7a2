package com.lorrovik.footstapp.services.events;

/**
 * Event signalling the update of local day statuses
 */
public class DayStatusesUpdatedEvent {
    /**
     * Carries no data. The event type itself is the signal.
     */
    public DayStatusesUpdatedEvent() {
    }
}
