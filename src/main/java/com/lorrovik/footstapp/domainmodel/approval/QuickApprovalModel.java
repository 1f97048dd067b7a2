/*
 * Mutable row that pairs a start Calendar with ready-formatted strings for the day, date,
 * employee, start time and durations, plus a shift guid. Instances order themselves by start date
 * alone, so sorting a list of them puts the rows in time order. The string fields play no part in
 * that order and are not derived from the Calendar here, so whoever fills them must keep them in
 * step.
 */
package com.lorrovik.footstapp.domainmodel.approval;

import java.util.Calendar;

public class QuickApprovalModel implements Comparable<QuickApprovalModel> {

    /**
     * Only this field drives compareTo, so it must be set on every instance that gets compared; a
     * null here, or on the other side, throws a NullPointerException.
     */
    private Calendar mStartDate;
    private String mDayOfWeek;
    private String mStartDateString;
    private String mEmployeeName;
    private String mStartTime;
    private String mDuration;
    private String mPlanningDuration;
    private String mShiftGuid;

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
        mShiftGuid = shiftGuid;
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

    public String getEmployeeName() {
        return mEmployeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.mEmployeeName = employeeName;
    }

    public String getStartTime() {
        return mStartTime;
    }

    public void setStartTime(String startTime) {
        this.mStartTime = startTime;
    }

    public String getDuration() {
        return mDuration;
    }

    public void setDuration(String duration) {
        this.mDuration = duration;
    }

    public String getPlanningDuration() {
        return mPlanningDuration;
    }

    public void setPlanningDuration(String planningDuration) {
        this.mPlanningDuration = planningDuration;
    }

    /**
     * Delegates to Calendar.compareTo, which compares millisecond instants. Two rows that start at
     * the same instant return 0 even when every other field differs.
     */
    @Override
    public int compareTo(QuickApprovalModel another) {
        return mStartDate.compareTo(another.getStartDate());
    }
}
