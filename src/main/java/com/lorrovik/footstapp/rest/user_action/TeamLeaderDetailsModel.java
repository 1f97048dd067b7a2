/*
 * Read-only Gson model of the team leader details in an action's content data. ShiftStartWork is
 * kept as an unparsed string.
 */
package com.lorrovik.footstapp.rest.user_action;

import com.google.gson.annotations.SerializedName;

public class TeamLeaderDetailsModel {

    @SerializedName("UserFirstName")
    String mUserFirstName;

    @SerializedName("UserLastName")
    String mUserLastName;

    @SerializedName("ShiftStartWork")
    String mShiftStartWork;

    public String getShiftStartWork() {
        return mShiftStartWork;
    }

    public String getUserFirstName() {
        return mUserFirstName;
    }

    public String getUserLastName() {
        return mUserLastName;
    }
}
