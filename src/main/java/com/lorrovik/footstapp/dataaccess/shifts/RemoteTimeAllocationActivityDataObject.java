/*
 * Holds one activity entry of a time allocation: the activity's server id, the guid of the
 * allocation it belongs to, and a duration, decimal or boolean value. All fields are boxed types,
 * so null can mark an unset value, which the DAO stores as SQL NULL. The entry has no identifier
 * of its own.
 */
package com.lorrovik.footstapp.dataaccess.shifts;

public class RemoteTimeAllocationActivityDataObject {
    private Long activityServerId;
    private String timeAllocationGuid;
    private Integer duration;
    private Double decimalValue;
    private Boolean booleanValue;

    public RemoteTimeAllocationActivityDataObject() {
    }

    /**
     * The argument order matches the table's column order. The DAO's readEntity relies on this
     * when it passes cursor values by position.
     */
    public RemoteTimeAllocationActivityDataObject(
            Long activityServerId,
            String timeAllocationGuid, Integer duration, Double decimalValue, Boolean booleanValue) {
        this.activityServerId = activityServerId;
        this.timeAllocationGuid = timeAllocationGuid;
        this.duration = duration;
        this.decimalValue = decimalValue;
        this.booleanValue = booleanValue;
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
}
