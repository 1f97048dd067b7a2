/*
 * Holds one project record decoded by Gson from the service's JSON. Each capitalized JSON key maps
 * to a private field that has only a getter, so instances cannot be changed after decoding.
 * Missing keys leave the ints at 0, the strings null and Deleted false. SequenceId is kept as a
 * string and OperationType as a plain int, and neither is interpreted here. toString re-serializes
 * the object to JSON with the same keys.
 */
package com.lorrovik.footstapp.rest.projects;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * This class acts as a Projects/Project container.
 */
public class ProjectModel {

    @SerializedName("Id")
    private int mId;

    @SerializedName("Name")
    private String mName;

    @SerializedName("Number")
    private String mNumber;

    @SerializedName("DefaultHourTypeId")
    private int mDefaultHourTypeId;

    @SerializedName("OperationType")
    private int mOperationType;

    @SerializedName("SequenceId")
    private String mSequenceId;

    @SerializedName("Deleted")
    private boolean mDeleted;

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getNumber() {
        return mNumber;
    }

    public int getDefaultHourTypeId() {
        return mDefaultHourTypeId;
    }

    public boolean isDeleted() {
        return mDeleted;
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
