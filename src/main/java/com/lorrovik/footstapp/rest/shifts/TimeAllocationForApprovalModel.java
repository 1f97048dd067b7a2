/*
 * Extends TimeAllocationModel with three read-only fields filled only from JSON in the approval
 * listing. Its toString uses a default Gson, which also writes the inherited superclass fields and
 * skips nulls.
 */
package com.lorrovik.footstapp.rest.shifts;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class TimeAllocationForApprovalModel extends TimeAllocationModel {

    @SerializedName("ShouldApprove")
    private Boolean mShouldApprove;

    @SerializedName("ProjectNumber")
    private String mProjectNumber;

    @SerializedName("ProjectName")
    private String mProjectName;

    public String getProjectNumber() {
        return mProjectNumber;
    }

    public String getProjectName() {
        return mProjectName;
    }

    public Boolean getShouldApprove() {
        return mShouldApprove;
    }


    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
