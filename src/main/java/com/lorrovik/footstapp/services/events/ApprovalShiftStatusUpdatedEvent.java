package com.lorrovik.footstapp.services.events;

/**
 * Event signalling that the approval status of shifts was updated
 */
public class ApprovalShiftStatusUpdatedEvent {
    /**
     * Carries no data. The event type itself is the signal.
     */
    public ApprovalShiftStatusUpdatedEvent() {
    }
}
