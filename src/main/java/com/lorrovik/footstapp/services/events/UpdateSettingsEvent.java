package com.lorrovik.footstapp.services.events;

import java.util.List;

/**
 * UpdateSettingsEvent is used to signal when the flags stored
 * in SharedPreferences should be updated
 */
public class UpdateSettingsEvent {

    private List<String> keys;

    public UpdateSettingsEvent(List<String> keys) {
        // The list is stored by reference, not copied.
        this.keys = keys;
    }

    public List<String> getKeys() {
        return keys;
    }
}
