/*
 * Carries the save button's enabled state, fixed at construction because there is no setter.
 */
package com.lorrovik.footstapp.events;

public class UpdateSaveButtonEvent {
    private boolean isEnabled;

    public UpdateSaveButtonEvent(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public boolean isEnabled() {
        return isEnabled;
    }
}
