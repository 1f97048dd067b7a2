/*
 * Holds one activity row of a time allocation: the activity's server id, the guid of the
 * allocation it belongs to, and three optional values, which are a duration, a decimal and a flag.
 */
package com.lorrovik.footstapp.dataaccess.local;

/**
 * Has no key field, so rows are found and removed through timeAllocationGuid; any field may be
 * null, and the DAO stores null as SQL NULL.
 */
public class LocalTimeAllocationActivityDataObject {
    // Fields
    private Long activityServerId;
    private String timeAllocationGuid;
    /**
     * A null here is summed as 0 by the adapter, and a row whose duration, decimalValue and
     * booleanValue are all null is not counted as selected.
     */
    private Integer duration;
    private Double decimalValue;
    private Boolean booleanValue;

    // Methods
    public LocalTimeAllocationActivityDataObject() {}

    /**
     * The arguments follow the table's column order, which the DAO relies on when it builds an
     * entity from a cursor.
     */
    public LocalTimeAllocationActivityDataObject(Long activityServerId,
                                                 String timeAllocationGuid,
                                                 Integer duration,
                                                 Double decimalValue,
                                                 Boolean booleanValue) {

        this.activityServerId = activityServerId;
        this.timeAllocationGuid = timeAllocationGuid;
        this.duration = duration;
        this.decimalValue = decimalValue;
        this.booleanValue = booleanValue;
    }

    // Getters and setters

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
}
