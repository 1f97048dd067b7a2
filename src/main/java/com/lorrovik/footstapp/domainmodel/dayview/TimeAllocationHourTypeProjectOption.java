/*
 * Maps numeric project option ids to constants through a SparseArray built in the static block.
 * The ids differ from declaration order, so getItem(2) returns REQUIRED while REQUIRED.ordinal()
 * is 1, and unknown ids return null.
 */
package com.lorrovik.footstapp.domainmodel.dayview;

import android.util.SparseArray;

public enum TimeAllocationHourTypeProjectOption {
    NONE(0),
    REQUIRED(2),
    OPTIONAL(1);

    private static SparseArray<TimeAllocationHourTypeProjectOption> items = new SparseArray<>();

    private final int mId;

    static {
        for (TimeAllocationHourTypeProjectOption item :
                TimeAllocationHourTypeProjectOption.values()) {
            items.put(item.getId(), item);
        }
    }

    TimeAllocationHourTypeProjectOption(int id) {
        mId = id;
    }

    public static TimeAllocationHourTypeProjectOption getItem(int id) {
        return items.get(id);
    }

    public int getId() {
        return mId;
    }
}
