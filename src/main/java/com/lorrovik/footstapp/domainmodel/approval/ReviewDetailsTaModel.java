/*
 * Mutable holder for one time allocation under review: descriptive strings, value text, an approve
 * flag, an integer duration, two TimeAllocationHourType enums and a list of per-activity
 * ReviewDetailsTaActivityModel entries. It does no computation: every accessor stores or returns
 * its field as it is.
 */
package com.lorrovik.footstapp.domainmodel.approval;

import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationHourType;

import java.util.List;

public class ReviewDetailsTaModel {
    private String mHourTypeName;
    private String mProjectName;
    private String mProjectNumber;
    private String mValue;
    private String mOriginalValue;
    /**
     * A primitive, so a new instance starts as false until setShouldApprove runs.
     */
    private boolean mShouldApprove;
    /**
     * Kept by reference: the setter keeps the caller's list and the getter hands back that same
     * list, so a change made through either side shows in both.
     */
    private List<ReviewDetailsTaActivityModel> mTimeAllocationActivities;
    private String mLocation;
    private String mEmployeeNote;
    private String mHourTypeItemName;
    /**
     * A primitive int that defaults to 0. Nothing here fixes its unit, unlike the activity model,
     * which formats its duration as seconds.
     */
    private int mDuration;
    /**
     * Both enum fields stay null until set, so a caller that switches on them must handle null
     * first, or the switch throws a NullPointerException.
     */
    private TimeAllocationHourType.TimeClassification mTimeClassification;
    private TimeAllocationHourType.Type mTimeAllocationType;

    public List<ReviewDetailsTaActivityModel> getTimeAllocationActivities() {
        return mTimeAllocationActivities;
    }

    public void setTimeAllocationActivities(List<ReviewDetailsTaActivityModel> timeAllocationActivities) {
        this.mTimeAllocationActivities = timeAllocationActivities;
    }

    public String getHourTypeName() {
        return mHourTypeName;
    }

    public void setHourTypeName(String hourTypeName) {
        this.mHourTypeName = hourTypeName;
    }

    public String getProjectName() {
        return mProjectName;
    }

    public void setProjectName(String projectName) {
        this.mProjectName = projectName;
    }

    public String getProjectNumber() {
        return mProjectNumber;
    }

    public void setProjectNumber(String projectNumber) {
        this.mProjectNumber = projectNumber;
    }

    public String getValue() {
        return mValue;
    }

    public void setValue(String value) {
        this.mValue = value;
    }

    public boolean isShouldApprove() {
        return mShouldApprove;
    }

    public void setShouldApprove(boolean shouldApprove) {
        this.mShouldApprove = shouldApprove;
    }

    public String getLocation() {
        return mLocation;
    }

    public void setLocation(String location) {
        this.mLocation = location;
    }

    public String getEmployeeNote() {
        return mEmployeeNote;
    }

    public void setEmployeeNote(String employeeNote) {
        this.mEmployeeNote = employeeNote;
    }

    public String getHourTypeItemName() {
        return mHourTypeItemName;
    }

    public void setHourTypeItemName(String hourTypeItemName) {
        this.mHourTypeItemName = hourTypeItemName;
    }

    public int getDuration() {
        return mDuration;
    }

    public void setDuration(int duration) {
        this.mDuration = duration;
    }

    public TimeAllocationHourType.TimeClassification getTimeClassification() {
        return mTimeClassification;
    }

    public void setTimeClassification(TimeAllocationHourType.TimeClassification timeClassification) {
        this.mTimeClassification = timeClassification;
    }

    public TimeAllocationHourType.Type getTimeAllocationType() {
        return mTimeAllocationType;
    }

    public void setTimeAllocationType(TimeAllocationHourType.Type timeAllocationType) {
        this.mTimeAllocationType = timeAllocationType;
    }
}
