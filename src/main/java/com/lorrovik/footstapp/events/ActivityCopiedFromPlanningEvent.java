/*
 * Wraps one time-allocation activity so it can be passed as a single object. The field is
 * package-visible and not final, so code in the same package can reassign it.
 */
package com.lorrovik.footstapp.events;

import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationActivity;

public class ActivityCopiedFromPlanningEvent {
    TimeAllocationActivity mTimeAllocationActivity;

    public ActivityCopiedFromPlanningEvent(TimeAllocationActivity timeAllocationActivity) {
        mTimeAllocationActivity = timeAllocationActivity;
    }

    public TimeAllocationActivity getTimeAllocationActivity() {
        return mTimeAllocationActivity;
    }
}
