/*
 * Carries a new duration as a plain int, which only the constructor sets.
 */
package com.lorrovik.footstapp.events;

public class TimeAllocationDurationChangedEvent {
    private int duration;

    public TimeAllocationDurationChangedEvent(int duration) {
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }
}
