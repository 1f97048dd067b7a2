/*
 * Carries a single selected-or-not flag, which only the constructor sets.
 */
package com.lorrovik.footstapp.events;

public class ActivitySelectedEvent {
    private boolean isSelected;

    public ActivitySelectedEvent(boolean selected) {
        isSelected = selected;
    }

    public boolean isActivitySelected() {
        return isSelected;
    }
}
