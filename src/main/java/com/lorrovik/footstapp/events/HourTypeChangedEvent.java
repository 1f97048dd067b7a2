/*
 * Carries the selected hour type. The field keeps the same reference the constructor receives, and
 * the getter returns that reference rather than a copy.
 */
package com.lorrovik.footstapp.events;

import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationHourType;

public class HourTypeChangedEvent {
    private TimeAllocationHourType mSelectedHourType;

    public HourTypeChangedEvent(TimeAllocationHourType selectedHourType) {
        this.mSelectedHourType = selectedHourType;
    }

    public TimeAllocationHourType getSelectedHourType() {
        return mSelectedHourType;
    }
}
