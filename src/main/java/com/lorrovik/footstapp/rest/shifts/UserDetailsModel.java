/*
 * Gson-mapped record linking a user id and first and last name to a shift id, with an operation
 * type code. It exposes getters only, so its values come from deserialization, and toString prints
 * them back as JSON with the annotated keys.
 */
package com.lorrovik.footstapp.rest.shifts;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class UserDetailsModel {

    @SerializedName("ShiftId")
    private long mShiftId;
    @SerializedName("UserId")
    private long mUserId;
    @SerializedName("UserFirstName")
    private String mUserFirstName;
    @SerializedName("UserLastName")
    private String mUserLastName;
    @SerializedName("OperationType")
    private int mOperationType;


    public long getUserId() {
        return mUserId;
    }

    public long getShiftId() {
        return mShiftId;
    }

    public String getUserFirstName() {
        return mUserFirstName;
    }

    public String getUserLastName() {
        return mUserLastName;
    }

    public int getOperationType() {
        return mOperationType;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
