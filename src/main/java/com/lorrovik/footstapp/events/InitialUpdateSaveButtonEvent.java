/*
 * Carries whether the shift is local. The getter's doubled name, isShiftIsLocal, follows the field
 * name.
 */
package com.lorrovik.footstapp.events;

public class InitialUpdateSaveButtonEvent {
    private boolean shiftIsLocal;

    public InitialUpdateSaveButtonEvent(boolean shiftIsLocal) {
        this.shiftIsLocal = shiftIsLocal;
    }

    public boolean isShiftIsLocal() {
        return shiftIsLocal;
    }
}
