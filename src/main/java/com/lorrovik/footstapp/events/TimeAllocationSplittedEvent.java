/*
 * Bundles the data for a split: the time allocation, a selected time in seconds, and the shift's
 * start date, all set together by the constructor. The Calendar is kept as the same reference it
 * was given, so later changes to it show through this event.
 */
package com.lorrovik.footstapp.events;

import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocation;

import java.util.Calendar;

public class TimeAllocationSplittedEvent {
    private TimeAllocation mTimeAllocation;
    /**
     * This is a boxed Integer, so null is allowed here, and unboxing a null value into an int
     * throws an exception.
     */
    private Integer mSelectedTimeSec;
    private Calendar mShiftStartDate;

    public TimeAllocationSplittedEvent(TimeAllocation timeAllocation, Integer selectedTimeSec, Calendar shiftStartDate) {
        mTimeAllocation = timeAllocation;
        mSelectedTimeSec = selectedTimeSec;
        mShiftStartDate = shiftStartDate;
    }

    public TimeAllocation getTimeAllocation() {
        return mTimeAllocation;
    }

    public Integer getSelectedTimeSec() {
        return mSelectedTimeSec;
    }

    public Calendar getShiftStartDate() {
        return mShiftStartDate;
    }
}
