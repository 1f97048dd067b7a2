/*
 * Carries a break duration counted in seconds, for example 1800 for half an hour, and no range is
 * enforced on it.
 */
package com.lorrovik.footstapp.events;

public class ShiftBreakTimeDurationChangedEvent {

    int mBreakTimeDurationInSeconds;

    public ShiftBreakTimeDurationChangedEvent(int breakTimeDurationInSeconds){
        mBreakTimeDurationInSeconds = breakTimeDurationInSeconds;
    }

    public int getBreakTimeDurationInSeconds() {
        return mBreakTimeDurationInSeconds;
    }
}
