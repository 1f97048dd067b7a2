/*
 * Sums the Integer values of the time allocations as seconds converted to minutes, skipping values
 * of any other type.
 */
package com.lorrovik.footstapp.services.utils;

import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocation;

import java.util.List;

public abstract class TimeAllocationHelper {

    public static int getTaTotalMinutes(List<TimeAllocation> timeAllocations) {
        int total = 0;
        for (TimeAllocation ta : timeAllocations) {
            if (ta.getValue() instanceof Integer) {
                // Each value is truncated on its own, so 90 and 90 seconds give 2 minutes, not 3.
                total += (Integer) ta.getValue() / 60;
            }
        }
        return total;
    }

}
