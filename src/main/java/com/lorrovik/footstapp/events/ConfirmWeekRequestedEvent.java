/*
 * Carries the id of a week to confirm. The getter is named getWeekId, but it returns that same id.
 */
package com.lorrovik.footstapp.events;

public class ConfirmWeekRequestedEvent {
    private long mWeekToConfirmId;

    public ConfirmWeekRequestedEvent(long weekToConfirmId) {
        mWeekToConfirmId = weekToConfirmId;
    }

    public long getWeekId() {
        return mWeekToConfirmId;
    }
}
