/*
 * Gson-mapped holder for a single WeekShiftId, which stays 0 if the key is absent; toString prints
 * it as JSON.
 */
package com.lorrovik.footstapp.rest.sync;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class SyncWorkWeekConfirmationOutputModel {

    @SerializedName("WeekShiftId")
    private int mWeekShiftId;

    public int getWeekShiftId() {
        return mWeekShiftId;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
