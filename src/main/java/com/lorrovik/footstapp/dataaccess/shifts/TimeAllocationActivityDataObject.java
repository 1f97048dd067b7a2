/*
 * Holds one time allocation activity record as plain fields with getters and setters and no logic
 * of its own. Every field is a boxed type, so null can mark a value that was never set.
 */
package com.lorrovik.footstapp.dataaccess.shifts;

public class TimeAllocationActivityDataObject {

    private Long id;
    private Long serverId;
    /**
     * timeAllocationId and timeAllocationGuid are set independently, and nothing in this class
     * keeps the two consistent.
     */
    private Integer timeAllocationId;
    private Integer activityId;
    private Integer duration;
    private Boolean booleanValue;
    private Double decimalValue;
    private String timeAllocationGuid;
    private Integer operationType;
    private String sequenceId;
    private Integer userId;

    /**
     * Leaves every field null until the setters fill it.
     */
    public TimeAllocationActivityDataObject() {
    }

    /**
     * Arguments are positional and follow the field order. Swapping two Integer arguments such as
     * timeAllocationId and activityId still compiles but stores the values in the wrong fields.
     */
    public TimeAllocationActivityDataObject(Long id, Long serverId, Integer timeAllocationId, Integer activityId, Integer duration, Boolean booleanValue, Double decimalValue, String timeAllocationGuid, Integer operationType, String sequenceId, Integer userId) {
        this.id = id;
        this.serverId = serverId;
        this.timeAllocationId = timeAllocationId;
        this.activityId = activityId;
        this.duration = duration;
        this.booleanValue = booleanValue;
        this.decimalValue = decimalValue;
        this.timeAllocationGuid = timeAllocationGuid;
        this.operationType = operationType;
        this.sequenceId = sequenceId;
        this.userId = userId;
    }

    /**
     * The getters and setters store and return the given values as they are, with no checks or
     * conversions.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getServerId() {
        return serverId;
    }

    public void setServerId(Long serverId) {
        this.serverId = serverId;
    }

    public Integer getTimeAllocationId() {
        return timeAllocationId;
    }

    public void setTimeAllocationId(Integer timeAllocationId) {
        this.timeAllocationId = timeAllocationId;
    }

    public Integer getActivityId() {
        return activityId;
    }

    public void setActivityId(Integer activityId) {
        this.activityId = activityId;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Boolean getBooleanValue() {
        return booleanValue;
    }

    public void setBooleanValue(Boolean booleanValue) {
        this.booleanValue = booleanValue;
    }

    public Double getDecimalValue() {
        return decimalValue;
    }

    public void setDecimalValue(Double decimalValue) {
        this.decimalValue = decimalValue;
    }

    public String getTimeAllocationGuid() {
        return timeAllocationGuid;
    }

    public void setTimeAllocationGuid(String timeAllocationGuid) {
        this.timeAllocationGuid = timeAllocationGuid;
    }

    public Integer getOperationType() {
        return operationType;
    }

    public void setOperationType(Integer operationType) {
        this.operationType = operationType;
    }

    public String getSequenceId() {
        return sequenceId;
    }

    public void setSequenceId(String sequenceId) {
        this.sequenceId = sequenceId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
