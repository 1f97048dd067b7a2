/*
 * Mutable summary of one shift for review: a start Calendar, a shift guid, ready-formatted strings
 * for the date, day, start time, durations, travel, added values, work, break and emergency time,
 * and an integer processing status id. Like QuickApprovalModel, instances order by start date
 * only, so a sorted list runs from earliest to latest. The string fields are never derived from
 * the Calendar here or checked against it, so whoever fills them must keep them matching.
 */
package com.lorrovik.footstapp.domainmodel.approval;

import java.util.Calendar;

public class ReviewModel implements Comparable<ReviewModel> {

    /**
     * Must be non-null on both sides before compareTo runs. The comparison dereferences this
     * field, and Calendar.compareTo throws a NullPointerException when given null.
     */
    private Calendar mStartDate;
    private String mShiftGuid;
    private String mDayOfWeek;
    private String mStartDateString;
    private String mDuration;
    private String mStartTime;
    private String mEmployeeName;
    /**
     * Travel and added values are held as strings, not numbers, so any arithmetic on them means
     * the caller has to parse them first.
     */
    private String mTravelTime;
    private String mTravelKm;
    private String mAddedTravelKm;
    private String mAddedTravelTime;
    private String mAddedWorkTime;
    private String mWorkTime;
    private String mBreakTime;
    private String mEmergencyDuration;
    /**
     * A primitive, so an unset status reads as 0 rather than null; this class defines no meaning
     * for any particular number.
     */
    private int mProcessingStatusTypeId;

    public Calendar getStartDate() {
        return mStartDate;
    }

    public void setStartDate(Calendar startDate) {
        this.mStartDate = startDate;
    }

    public String getShiftGuid() {
        return mShiftGuid;
    }

    public void setShiftGuid(String shiftGuid) {
        this.mShiftGuid = shiftGuid;
    }

    public String getDayOfWeek() {
        return mDayOfWeek;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.mDayOfWeek = dayOfWeek;
    }

    public String getStartDateString() {
        return mStartDateString;
    }

    public void setStartDateString(String startDateString) {
        this.mStartDateString = startDateString;
    }

    public String getDuration() {
        return mDuration;
    }

    public void setDuration(String duration) {
        this.mDuration = duration;
    }

    public String getStartTime() {
        return mStartTime;
    }

    public void setStartTime(String startTime) {
        mStartTime = startTime;
    }

    public String getEmployeeName() {
        return mEmployeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.mEmployeeName = employeeName;
    }

    public String getTravelTime() {
        return mTravelTime;
    }

    public void setTravelTime(String travelTime) {
        this.mTravelTime = travelTime;
    }

    public String getTravelKm() {
        return mTravelKm;
    }

    public void setTravelKm(String travelKm) {
        this.mTravelKm = travelKm;
    }

    public String getAddedTravelKm() {
        return mAddedTravelKm;
    }

    public void setAddedTravelKm(String addedTravelKm) {
        this.mAddedTravelKm = addedTravelKm;
    }

    public String getAddedTravelTime() {
        return mAddedTravelTime;
    }

    public void setAddedTravelTime(String addedTravelTime) {
        this.mAddedTravelTime = addedTravelTime;
    }

    public String getAddedWorkTime() {
        return mAddedWorkTime;
    }

    public void setAddedWorkTime(String addedWorkTime) {
        this.mAddedWorkTime = addedWorkTime;
    }

    public String getWorkTime() {
        return mWorkTime;
    }

    public void setWorkTime(String workTime) {
        this.mWorkTime = workTime;
    }

    public String getBreakTime() {
        return mBreakTime;
    }

    public void setBreakTime(String breakTime) {
        this.mBreakTime = breakTime;
    }

    public String getEmergencyDuration() {
        return mEmergencyDuration;
    }

    public void setEmergencyDuration(String emergencyDuration) {
        this.mEmergencyDuration = emergencyDuration;
    }

    public int getProcessingStatusTypeId() {
        return mProcessingStatusTypeId;
    }

    public void setProcessingStatusTypeId(int processingStatusTypeId) {
        this.mProcessingStatusTypeId = processingStatusTypeId;
    }

    /**
     * Delegates to Calendar.compareTo on the millisecond instants. Two reviews that start at the
     * same instant return 0 even if every other field differs, so a stable sort such as
     * Collections.sort keeps them in their existing order.
     */
    @Override
    public int compareTo(ReviewModel another) {
        return mStartDate.compareTo(another.getStartDate());
    }
}
