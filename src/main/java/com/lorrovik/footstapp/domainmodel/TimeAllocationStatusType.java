/*
 * Lists five time allocation states, each with an id, a short name and a key-like description
 * string. Once at class load, a static table is filled that maps each id back to its constant, and
 * getEnumItem reads that table.
 */
package com.lorrovik.footstapp.domainmodel;

import android.util.SparseArray;

public enum TimeAllocationStatusType {

    OPEN(1,"Open","TXT_LBL_TA_STATUS_OPEN"),
    APPROVED(2,"Approved","TXT_LBL_TA_STATUS_APPROVED"),
    REJECTED(3,"Rejected","TXT_LBL_TA_STATUS_REJECTED"),
    PENDING_FOR_APPROVAL(4,"Pending for approval","TXT_LBL_TA_STATUS_PENDING_FOR_APPROVAL"),
    UPLOADED(5,"Uploaded","TXT_LBL_TA_STATUS_UPLOADED");

    private int id;
    private String shortName;
    private String description;

    TimeAllocationStatusType(int id, String shortName, String description){
        this.id = id;
        this.shortName = shortName;
        this.description = description;
    }

    /**
     * Capacity 7 is only an initial size; the five entries fit, and the array grows if more are
     * added.
     */
    private static SparseArray<TimeAllocationStatusType> lookup = new SparseArray<TimeAllocationStatusType>(7);

    static {
        // Enum constants are created before this static block runs, so values() is complete here.
        for (TimeAllocationStatusType type : TimeAllocationStatusType.values())
            lookup.put(type.getId(), type);
    }

    public int getId() {
        return id;
    }

    // Unknown or missing ids fall back to OPEN.
    public static TimeAllocationStatusType getEnumItem(Integer value) {
        TimeAllocationStatusType result;
        if (value == null) {
            result = OPEN;
        } else {
            // Example: 4 gives PENDING_FOR_APPROVAL, while 9 finds no entry and falls to OPEN
            // below.
            result = lookup.get(value);
            if (result == null) {
                result = OPEN;
            }
        }

        return result;
    }
}
