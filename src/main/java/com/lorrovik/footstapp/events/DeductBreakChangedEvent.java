/*
 * Carries the new deduct-break flag, which is fixed at construction because there is no setter.
 */
package com.lorrovik.footstapp.events;

public class DeductBreakChangedEvent {
    private boolean deductBreak;

    public DeductBreakChangedEvent(boolean deductBreak) {
        this.deductBreak = deductBreak;
    }

    public boolean isDeductBreak() {
        return deductBreak;
    }
}
