/*
 * Holds one appointment-activity record that Gson fills from the "AppointmentActivities" array of
 * the appointments response, with read-only getters over the parsed values.
 */
package com.lorrovik.footstapp.rest.appointment;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class AppointmentActivityModel {

    @SerializedName("Id")
    private int mId;

    @SerializedName("ActivityId")
    private int mActivityId;

    @SerializedName("AppointmentId")
    private int mAppointmentId;

    @SerializedName("OperationType")
    private int mOperationType;

    /**
     * Kept as a String, unlike the int ids; a missing key leaves it null, while missing int keys
     * read as 0.
     */
    @SerializedName("SequenceId")
    private String mSequenceId;

    public int getId() {
        return mId;
    }

    public int getActivityId() {
        return mActivityId;
    }

    public int getAppointmentId() {
        return mAppointmentId;
    }

    public int getOperationType() {
        return mOperationType;
    }

    public String getSequenceId() {
        return mSequenceId;
    }

    @Override
    public String toString() {
        // A new Gson renders the fields as JSON under their serialized key names.
        return new Gson().toJson(this);
    }
}
