/*
 * Carries one final flag, fixed at construction, which the getter exposes as isCloseAllTas.
 */
package com.lorrovik.footstapp.events;

public class CloseTasOnInteractionEvent {
    private final boolean mCloseAllTas;

    public CloseTasOnInteractionEvent(boolean closeAllTas) {
        this.mCloseAllTas = closeAllTas;
    }

    public boolean isCloseAllTas() {
        return mCloseAllTas;
    }
}
