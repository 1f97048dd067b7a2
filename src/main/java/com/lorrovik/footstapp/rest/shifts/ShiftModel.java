/*
 * Holds one shift record exchanged with the server. Each field is bound to its JSON key by
 * SerializedName and exposed through plain getters and setters, and toString renders the object
 * back to JSON.
 */
package com.lorrovik.footstapp.rest.shifts;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class ShiftModel {

    @SerializedName("Id")
    private Long mId;
    @SerializedName("StartWork")
    private Date mStartWork;
    @SerializedName("ShiftTypeId")
    private int mShiftTypeId;
    @SerializedName("Guid")
    private String mGuid;
    @SerializedName("Acknowledged")
    private boolean mAcknowledged;
    @SerializedName("UserId")
    private int mUserId;
    @SerializedName("SourceId")
    private int mSourceId;
    @SerializedName("OperationType")
    private int mOperationType;
    @SerializedName("SequenceId")
    private String mSequenceId;

    public Long getId() {
        return mId;
    }

    public Date getStartWork() {
        return mStartWork;
    }

    public int getShiftTypeId() {
        return mShiftTypeId;
    }

    public String getGuid() {
        return mGuid;
    }

    public boolean isAcknowledged() {
        return mAcknowledged;
    }

    public int getUserId() {
        return mUserId;
    }

    public int getSourceId() {
        return mSourceId;
    }

    public int getOperationType() {
        return mOperationType;
    }

    public String getSequenceId() {
        return mSequenceId;
    }

    public void setId(Long mId) {
        this.mId = mId;
    }

    public void setStartWork(Date mStartWork) {
        this.mStartWork = mStartWork;
    }

    public void setShiftTypeId(int mShiftTypeId) {
        this.mShiftTypeId = mShiftTypeId;
    }

    public void setGuid(String mGuid) {
        this.mGuid = mGuid;
    }

    public void setAcknowledged(boolean mAcknowledged) {
        this.mAcknowledged = mAcknowledged;
    }

    public void setUserId(int mUserId) {
        this.mUserId = mUserId;
    }

    public void setSourceId(int mSourceId) {
        this.mSourceId = mSourceId;
    }

    public void setOperationType(int mOperationType) {
        this.mOperationType = mOperationType;
    }

    public void setSequenceId(String mSequenceId) {
        this.mSequenceId = mSequenceId;
    }

    @Override
    public String toString() {
        // A fresh default Gson is built on each call. Date fields use Gson's default format rather
        // than any format configured on the REST converter, and null fields are left out.
        return new Gson().toJson(this);
    }
}
