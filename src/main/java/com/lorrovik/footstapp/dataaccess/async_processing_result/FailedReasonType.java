/*
 * Fixed set of failure reasons, each tied to a numeric id from 1 to 4 that getId returns.
 */
package com.lorrovik.footstapp.dataaccess.async_processing_result;

public enum FailedReasonType {

    ALREADY_APPROVED_OR_REJECTED(1),
    NO_MORE_TEAM_LEAD_FOR_SHIFT(2),
    SHIFT_OVER_LAPS_ANOTHER_SHIFT(3),
    WEEK_CANNOT_BE_CONFIRMED(4);

    private int id;

    FailedReasonType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
