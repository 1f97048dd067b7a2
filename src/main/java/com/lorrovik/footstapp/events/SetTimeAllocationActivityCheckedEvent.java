/*
 * Pairs a list position with a checked flag, and both are set by the constructor. The fields are
 * package-visible and not final, so code in the same package could change them after construction.
 */
package com.lorrovik.footstapp.events;

public class SetTimeAllocationActivityCheckedEvent {
    int position;
    boolean mActivitySelected;

    public SetTimeAllocationActivityCheckedEvent(int pos, boolean isChecked) {
        this.position = pos;
        this.mActivitySelected = isChecked;
    }

    public boolean isActivitySelected() {
        return mActivitySelected;
    }

    public int getPosition() {
        return position;
    }
}
