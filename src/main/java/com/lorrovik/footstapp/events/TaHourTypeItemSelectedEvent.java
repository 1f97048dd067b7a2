/*
 * Carries the selected hour-type item in a final field. The getter returns the same reference the
 * constructor received, not a copy.
 */
package com.lorrovik.footstapp.events;

import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationHourTypeItem;

public class TaHourTypeItemSelectedEvent {
    private final TimeAllocationHourTypeItem mHourTypeItem;

    public TaHourTypeItemSelectedEvent(TimeAllocationHourTypeItem hourTypeItem) {
        this.mHourTypeItem = hourTypeItem;
    }

    public TimeAllocationHourTypeItem getHourTypeItem() {
        return mHourTypeItem;
    }
}
