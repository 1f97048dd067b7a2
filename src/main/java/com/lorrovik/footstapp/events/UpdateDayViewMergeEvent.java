/*
 * Carries one flag that says whether merging in the day view is enabled.
 */
package com.lorrovik.footstapp.events;

public class UpdateDayViewMergeEvent {
    private boolean mEnable;

    public UpdateDayViewMergeEvent(boolean enable) {
        mEnable = enable;
    }

    public boolean isEnabled() {
        return mEnable;
    }
}
