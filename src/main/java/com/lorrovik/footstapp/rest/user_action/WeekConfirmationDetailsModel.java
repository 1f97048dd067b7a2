/*
 * Read-only Gson model of week-confirmation details, identifying a confirmation by id, week number
 * and year. Fields absent from the JSON stay null.
 */
package com.lorrovik.footstapp.rest.user_action;

import com.google.gson.annotations.SerializedName;

public class WeekConfirmationDetailsModel {

    @SerializedName("WeekConfirmationId")
    Long mWeekConfirmationId;

    @SerializedName("WeekNr")
    Integer mWeekNr;

    @SerializedName("Year")
    Integer mYear;

    public Long getWeekConfirmationId() {
        return mWeekConfirmationId;
    }

    public Integer getWeekNr() {
        return mWeekNr;
    }

    public Integer getYear() {
        return mYear;
    }
}
