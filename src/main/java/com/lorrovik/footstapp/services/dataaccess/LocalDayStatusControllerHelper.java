/*
 * Static conversions for the day-status cache: a stored row becomes a DayStatus view object, and a
 * list of UTC instants becomes the set of device-time-zone day starts they fall on.
 */
package com.lorrovik.footstapp.services.dataaccess;

import com.lorrovik.footstapp.dataaccess.local.LocalDayStatusDataObject;
import com.lorrovik.footstapp.domainmodel.calendar.DayEventStatus;
import com.lorrovik.footstapp.domainmodel.calendar.DayStatus;
import com.lorrovik.footstapp.services.utils.DateTimeHelper;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LocalDayStatusControllerHelper {
    /**
     * Returns null for a null row; otherwise the stored status id is mapped back through
     * DayEventStatus.getEnumItem.
     */
    public static DayStatus convertToDayStatus(LocalDayStatusDataObject localDayStatusDataObject) {
        DayStatus dayStatus = null;
        if (localDayStatusDataObject != null) {
            dayStatus = new DayStatus(DayEventStatus.getEnumItem(localDayStatusDataObject.getStatus()));
            dayStatus.setHasAppointments(localDayStatusDataObject.getHasPlanning());
            dayStatus.setHasShiftToAccept(localDayStatusDataObject.getHasShiftToAccept());
        }
        return dayStatus;
    }

    public static Set<Long> getDistinctInDeviceTimezone(List<Long> daysUpdatedUTC) {
        // The HashSet removes duplicates after conversion, so several instants on the same local
        // day yield a single key.
        Set<Long> list = new HashSet<>(daysUpdatedUTC.size());
        for(Long day : daysUpdatedUTC)
            list.add(DateTimeHelper.getStartOfDayInDeviceTimezoneFromUtc(day));
        return list;
    }
}
