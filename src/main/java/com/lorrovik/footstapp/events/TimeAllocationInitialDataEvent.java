/*
 * Carries one time allocation stored by the constructor. There is no setter, so the allocation is
 * never replaced afterwards.
 */
package com.lorrovik.footstapp.events;

import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocation;

public class TimeAllocationInitialDataEvent {
    private TimeAllocation mTimeAllocation;

    public TimeAllocationInitialDataEvent(TimeAllocation timeAllocation) {
        mTimeAllocation = timeAllocation;
    }

    public TimeAllocation getTimeAllocation() {
        return mTimeAllocation;
    }
}
