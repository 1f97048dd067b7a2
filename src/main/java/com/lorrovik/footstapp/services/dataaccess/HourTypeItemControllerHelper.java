/*
 * Converts a stored hour-type item row into a TimeAllocationHourTypeItem and returns null for a
 * null row.
 */
package com.lorrovik.footstapp.services.dataaccess;

import com.lorrovik.footstapp.dataaccess.domaindata.HourTypeItemDataObject;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationHourTypeItem;

abstract class HourTypeItemControllerHelper
{
    public static TimeAllocationHourTypeItem convert(HourTypeItemDataObject dataObject)
    {
        // Only the server id, as a long, and the name are carried over.
        return dataObject != null
                ? new TimeAllocationHourTypeItem(dataObject.getServerId().longValue(), dataObject.getName())
                : null;
    }
}
