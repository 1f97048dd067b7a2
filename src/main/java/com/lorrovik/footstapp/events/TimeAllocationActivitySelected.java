/*
 * Carries a list of activity view models. The list is stored and returned as the same object, so a
 * change made through any holder of it is seen by all of them.
 */
package com.lorrovik.footstapp.events;

import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationActivityViewModel;

import java.util.List;

public class TimeAllocationActivitySelected {

    List<TimeAllocationActivityViewModel> mTimeAllocationActivityList;

    public TimeAllocationActivitySelected(List<TimeAllocationActivityViewModel> timeAllocationActivityList) {
        this.mTimeAllocationActivityList = timeAllocationActivityList;
    }

    public List<TimeAllocationActivityViewModel> getTimeAllocationActivityList() {
        return mTimeAllocationActivityList;
    }

}
