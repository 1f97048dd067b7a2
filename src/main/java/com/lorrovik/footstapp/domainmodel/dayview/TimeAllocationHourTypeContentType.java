/*
 * Maps numeric content type ids to constants through a SparseArray that the static block fills
 * once after all constants exist; getItem(2) returns DECIMAL, and an unknown id such as 4 returns
 * null.
 */
package com.lorrovik.footstapp.domainmodel.dayview;

import android.util.SparseArray;

public enum TimeAllocationHourTypeContentType {
    TIME(1),
    DECIMAL(2),
    BOOLEAN(3)
    ;

    private static SparseArray<TimeAllocationHourTypeContentType> items = new SparseArray<>();

    private final int mId;

    static {
        for (TimeAllocationHourTypeContentType item :
                TimeAllocationHourTypeContentType.values()) {
            items.put(item.getId(), item);
        }
    }

    TimeAllocationHourTypeContentType(int id) {
        mId = id;
    }

    public static TimeAllocationHourTypeContentType getItem(int id) {
        return items.get(id);
    }

    public int getId() {
        return mId;
    }
}
