/*
 * Signals local day status changes, either with no data or as a Long-keyed map of DayStatus.
 */
package com.lorrovik.footstapp.services.callbacks;

import com.lorrovik.footstapp.domainmodel.calendar.DayStatus;

import java.util.HashMap;

public interface LocalDayStatusesUpdatedCallback {

    void onLocalDayStatusUpdated();
    void onLocalDayStatusesUpdated(HashMap<Long, DayStatus> map);

}
