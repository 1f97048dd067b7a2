/*
 * Carries a final flag that tells receivers whether an info dialog should be shown after approval.
 */
package com.lorrovik.footstapp.events;

public class ShiftApprovedEvent {
    private final boolean mShowInfoDialog;

    public ShiftApprovedEvent(boolean showInfoDialog) {
        this.mShowInfoDialog = showInfoDialog;
    }

    public boolean shouldShowInfoDialog() {
        return mShowInfoDialog;
    }
}
