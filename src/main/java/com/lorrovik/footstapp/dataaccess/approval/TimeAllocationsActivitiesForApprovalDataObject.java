/*
 * Holds one row of the time-allocation activities awaiting approval as a plain mutable bean.
 * TimeAllocationsActivitiesForApprovalDataObjectDao builds it from cursor rows and writes its
 * fields back as columns. Every field is a wrapper type, so null stands for a SQL NULL in that
 * column.
 */
package com.lorrovik.footstapp.dataaccess.approval;

/**
 * Entity mapped to table TIME_ALLOCATIONS_ACTIVITIES_FOR_APPROVAL_DATA_OBJECT: an activity of a time allocation awaiting approval.
 */
public class TimeAllocationsActivitiesForApprovalDataObject {

    /**
     * Primary key in column _id. It stays null before insert, and the DAO then sets it to the new
     * row id.
     */
    private Long id;
    private Long activityServerId;
    private String timeAllocationGuid;
    /**
     * Stored in an INTEGER column; the DAO binds it with bindLong and reads it back with getInt.
     */
    private Integer duration;
    private Double decimalValue;
    /**
     * The DAO stores true as 1 and false as 0; null leaves the column NULL.
     */
    private Boolean booleanValue;
    private String activityName;

    public TimeAllocationsActivitiesForApprovalDataObject() {
    }

    /**
     * Argument order follows the table's column order, which is how readEntity fills it from a
     * cursor row.
     */
    public TimeAllocationsActivitiesForApprovalDataObject(Long id, Long activityServerId, String timeAllocationGuid, Integer duration, Double decimalValue, Boolean booleanValue, String activityName) {
        this.id = id;
        this.activityServerId = activityServerId;
        this.timeAllocationGuid = timeAllocationGuid;
        this.duration = duration;
        this.decimalValue = decimalValue;
        this.booleanValue = booleanValue;
        this.activityName = activityName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getActivityServerId() {
        return activityServerId;
    }

    public void setActivityServerId(Long activityServerId) {
        this.activityServerId = activityServerId;
    }

    public String getTimeAllocationGuid() {
        return timeAllocationGuid;
    }

    public void setTimeAllocationGuid(String timeAllocationGuid) {
        this.timeAllocationGuid = timeAllocationGuid;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Double getDecimalValue() {
        return decimalValue;
    }

    public void setDecimalValue(Double decimalValue) {
        this.decimalValue = decimalValue;
    }

    public Boolean getBooleanValue() {
        return booleanValue;
    }

    public void setBooleanValue(Boolean booleanValue) {
        this.booleanValue = booleanValue;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }
}
