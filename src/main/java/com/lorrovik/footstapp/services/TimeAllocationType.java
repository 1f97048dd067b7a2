/*
 * Lists the time allocation kinds, each with an id from 1 to 7, a short code and a display text.
 * getEnumItem resolves an id through a SparseArray that is filled once, when the enum class loads.
 */
package com.lorrovik.footstapp.services;

import android.util.SparseArray;

public enum TimeAllocationType {
    REGULAR_TIME_ALLOCATION(1, "TA", "Time allocation"),
    H2W_TIME(2, "H2W_T", "H2W travel time"),
    H2W_DISTANCE(3, "H2W_D", "H2W travel distance"),
    W2H_TIME(4, "W2H_T", "W2H travel time"),
    W2H_DISTANCE(5, "W2H_D", "W2H travel distance"),
    BREAK(6, "B", "Break"),
    EMERGENCY(7, "E", "Emergency");

    /**
     * Sized to seven, one slot per constant; the static block below fills it after all constants
     * have been created.
     */
    private static SparseArray<TimeAllocationType> lookup = new SparseArray<>(7);

    static {
        for(TimeAllocationType item : TimeAllocationType.values()){
            lookup.put(item.id, item);
        }
    }

    private int id;
    private String shortName;
    private String description;

    TimeAllocationType(int id, String shortName, String description) {
        this.id = id;
        this.shortName = shortName;
        this.description = description;
    }

    public int getId() {
        return id;
    }

    /**
     * Unknown ids such as 0 or 8 fall back to REGULAR_TIME_ALLOCATION instead of null.
     */
    public static TimeAllocationType getEnumItem(int id) {
        TimeAllocationType timeAllocationType = lookup.get(id);
        if (timeAllocationType == null) {
            return REGULAR_TIME_ALLOCATION;
        }
        return timeAllocationType;
    }
}
