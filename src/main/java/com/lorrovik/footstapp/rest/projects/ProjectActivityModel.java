/*
 * Holds one project-activity record decoded by Gson, where the JSON keys named in the annotations
 * fill the private fields and getters expose them read-only. Keys absent from the JSON leave the
 * ints at 0 and the sequence id null. toString serializes the object back to JSON with the same
 * keys.
 */
package com.lorrovik.footstapp.rest.projects;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * This class acts as a Projects/ProjectActivities/ProjectActivity container.
 */
public class ProjectActivityModel {

    @SerializedName("Id")
    private int mId;

    @SerializedName("ActivityId")
    private int mActivityId;

    @SerializedName("ProjectId")
    private int mProjectId;

    @SerializedName("OperationType")
    private int mOperationType;

    @SerializedName("SequenceId")
    private String mSequenceId;

    public int getId() {
        return mId;
    }

    public int getActivityId() {
        return mActivityId;
    }

    public int getProjectId() {
        return mProjectId;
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
