/*
 * Holds one appointment parsed by Gson from the "Appointments" array of the appointments response.
 * Each field maps to the JSON key in its SerializedName, and the getters expose the parsed values
 * with no setters.
 */
package com.lorrovik.footstapp.rest.appointment;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class AppointmentModel {

    @SerializedName("Id")
    private int mId;

    @SerializedName("HourTypeId")
    private int mHourTypeId;

    /**
     * Boxed Long so an absent or null HourTypeItemId stays null; callers must null-check before
     * unboxing, unlike the int ids, which fall back to 0.
     */
    @SerializedName("HourTypeItemId")
    private Long mHourTypeItemId;

    @SerializedName("ProjectId")
    private int mProjectId;

    @SerializedName("FunctionId")
    private int mFunctionId;

    @SerializedName("UserId")
    private int mUserId;

    /**
     * StartDate and EndDate are read by whatever converter the appointments controller installs,
     * and that converter is built from the caller's date format.
     */
    @SerializedName("StartDate")
    private Date mStartDate;

    @SerializedName("EndDate")
    private Date mEndDate;

    @SerializedName("OperationType")
    private int mOperationType;

    @SerializedName("SequenceId")
    private String mSequenceId;

    public int getId() {
        return mId;
    }

    public int getHourTypeId() {
        return mHourTypeId;
    }

    public Long getHourTypeItemId() {
        return mHourTypeItemId;
    }

    public int getProjectId() {
        return mProjectId;
    }

    public int getFunctionId() {
        return mFunctionId;
    }

    public int getUserId() {
        return mUserId;
    }

    public Date getStartDate() {
        return mStartDate;
    }

    public Date getEndDate() {
        return mEndDate;
    }

    public int getOperationType() {
        return mOperationType;
    }

    public String getSequenceId() {
        return mSequenceId;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
