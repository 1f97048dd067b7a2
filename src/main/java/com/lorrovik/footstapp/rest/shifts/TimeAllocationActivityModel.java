/*
 * Holds one activity entry attached to a time allocation. Every field is bound to a JSON key and
 * exposed through paired getters and setters, and toString renders it back to JSON with a default
 * Gson.
 */
package com.lorrovik.footstapp.rest.shifts;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class TimeAllocationActivityModel {
    /**
     * All numeric and boolean fields are boxed, so a key missing from the JSON leaves null. A
     * caller that unboxes such a value, for example into an int, gets a NullPointerException.
     */
    @SerializedName("Id")
    private Integer mId;
    @SerializedName("UserId")
    private Integer mUserId;
    /**
     * The link to the owning time allocation is kept both as its guid and as its numeric id.
     * Either may be null, depending on which one the JSON supplied.
     */
    @SerializedName("TimeAllocationGuid")
    private String mTimeAllocationGuid;
    @SerializedName("SequenceId")
    private String mSequenceId;
    @SerializedName("TimeAllocationId")
    private Integer mTimeAllocationId;
    @SerializedName("ActivityId")
    private Integer mActivityId;
    /**
     * BooleanValue and DecimalValue are separate nullable slots; the class does not enforce which
     * of them is set for a given activity.
     */
    @SerializedName("BooleanValue")
    private Boolean mBooleanValue;
    @SerializedName("DecimalValue")
    private Double mDecimalValue;
    @SerializedName("OperationType")
    private Integer mOperationType;
    @SerializedName("Duration")
    private Integer mDuration;
    @SerializedName("ActivityName")
    private String mActivityName;

    public Integer getActivityId() {
        return mActivityId;
    }

    public void setActivityId(Integer mActivityId) {
        this.mActivityId = mActivityId;
    }

    public Boolean getBooleanValue() {
        return mBooleanValue;
    }

    public void setBooleanValue(Boolean mBooleanValue) {
        this.mBooleanValue = mBooleanValue;
    }

    public Double getDecimalValue() {
        return mDecimalValue;
    }

    public void setDecimalValue(Double mDecimalValue) {
        this.mDecimalValue = mDecimalValue;
    }

    public String getActivityName() {
        return mActivityName;
    }

    public void setActivityName(String mActivityName) {
        this.mActivityName = mActivityName;
    }

    public Integer getDuration() {
        return mDuration;
    }

    public void setDuration(Integer mDuration) {
        this.mDuration = mDuration;
    }

    public Integer getId() {
        return mId;
    }

    public void setId(Integer mId) {
        this.mId = mId;
    }

    public Integer getOperationType() {
        return mOperationType;
    }

    public void setOperationType(Integer mOperationType) {
        this.mOperationType = mOperationType;
    }

    public String getSequenceId() {
        return mSequenceId;
    }

    public void setSequenceId(String mSequenceId) {
        this.mSequenceId = mSequenceId;
    }

    public String getTimeAllocationGuid() {
        return mTimeAllocationGuid;
    }

    public void setTimeAllocationGuid(String mTimeAllocationGuid) {
        this.mTimeAllocationGuid = mTimeAllocationGuid;
    }

    public Integer getTimeAllocationId() {
        return mTimeAllocationId;
    }

    public void setTimeAllocationId(Integer mTimeAllocationId) {
        this.mTimeAllocationId = mTimeAllocationId;
    }

    public Integer getUserId() {
        return mUserId;
    }

    public void setUserId(Integer mUserId) {
        this.mUserId = mUserId;
    }

    @Override
    public String toString() {
        // The default Gson omits null fields, so an entry with only some values set prints just
        // those keys.
        return new Gson().toJson(this);
    }
}
