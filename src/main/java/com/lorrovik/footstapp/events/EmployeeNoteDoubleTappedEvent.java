/*
 * Carries the note text in a final field, and null or empty text is passed through unchecked.
 */
package com.lorrovik.footstapp.events;

public class EmployeeNoteDoubleTappedEvent {
    private final String mEmployeeNote;

    public EmployeeNoteDoubleTappedEvent(String employeeNote) {
        mEmployeeNote = employeeNote;
    }

    public String getEmployeeNote() {
        return mEmployeeNote;
    }
}
