/*
 * Wrapper matching the JSON that week-confirmation content data holds, with its fields under a
 * Details key.
 */
package com.lorrovik.footstapp.rest.user_action;

import com.google.gson.annotations.SerializedName;

public class UserActionWeekConfirmationContentDataModel {

    @SerializedName("Details")
    WeekConfirmationDetailsModel mDetails;

    public WeekConfirmationDetailsModel getDetails() {
        return mDetails;
    }
}
