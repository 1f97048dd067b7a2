/*
 * Bundles a list position, a checked flag and an edit-case flag, and the constructor sets all
 * three together with no checks. The fields are package-visible and not final, but the class
 * itself offers only getters.
 */
package com.lorrovik.footstapp.events;

public class StartTimeAllocationActivityTimePickerEvent {
    int position;

    boolean mActivitySelected;
    boolean isEditCase;

    public StartTimeAllocationActivityTimePickerEvent(int pos, boolean isChecked, boolean isEditCase) {
        this.position = pos;
        this.mActivitySelected = isChecked;
        this.isEditCase = isEditCase;
    }

    public int getPosition() {
        return position;
    }

    public boolean isActivitySelected() {
        return mActivitySelected;
    }

    public boolean isEditCase() {
        return isEditCase;
    }
}
