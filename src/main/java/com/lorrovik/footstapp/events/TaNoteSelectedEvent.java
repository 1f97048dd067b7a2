/*
 * Carries the chosen note text in a final field that the constructor sets.
 */
package com.lorrovik.footstapp.events;

public class TaNoteSelectedEvent {
    private final String mNote;

    public TaNoteSelectedEvent(String note) {
        this.mNote = note;
    }

    public String getNote() {
        return mNote;
    }
}
