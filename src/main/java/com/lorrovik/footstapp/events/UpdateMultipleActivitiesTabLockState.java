/*
 * Carries a final active flag that the constructor sets once and isActive reads.
 */
package com.lorrovik.footstapp.events;

public class UpdateMultipleActivitiesTabLockState {
    private final boolean mIsActive;

    public UpdateMultipleActivitiesTabLockState(boolean isActive) {
        this.mIsActive = isActive;
    }

    public boolean isActive() {
        return mIsActive;
    }
}
