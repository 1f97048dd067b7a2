/*
 * Wrapper matching the JSON that team-leader content data holds, with its fields under a Details
 * key.
 */
package com.lorrovik.footstapp.rest.user_action;

import com.google.gson.annotations.SerializedName;

public class UserActionTeamLeaderContentDataModel {

    @SerializedName("Details")
    TeamLeaderDetailsModel mDetails;

    public TeamLeaderDetailsModel getDetails() {
        return mDetails;
    }
}
