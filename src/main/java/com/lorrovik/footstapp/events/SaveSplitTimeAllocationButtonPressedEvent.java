/*
 * Carries no data, so the type alone is the whole message.
 */
package com.lorrovik.footstapp.events;

public class SaveSplitTimeAllocationButtonPressedEvent {
    public SaveSplitTimeAllocationButtonPressedEvent() {
    }
}
