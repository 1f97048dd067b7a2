/*
 * Carries one shift row held on the device, sharing the AbstractShiftDataObject accessors with
 * RemoteShiftDataObject so callers can handle either kind, and isLocal returning true is what
 * tells the two apart. Beyond the shared shift fields it keeps processingStatus and
 * failReasonTypeId and has no sequenceId, and LocalShiftDataObjectDao fills and reads every field
 * through the constructor and setters.
 */
package com.lorrovik.footstapp.dataaccess.local;

import com.lorrovik.footstapp.dataaccess.AbstractShiftDataObject;

import java.util.Date;

/**
 * Entity mapped to table LOCAL_SHIFT_DATA_OBJECT: a shift edited on the device, keyed by its guid.
 */
public class LocalShiftDataObject extends AbstractShiftDataObject {

    /**
     * The guid is the table's primary key, not a server number, so it must be set before the
     * object is inserted, while serverId may stay null.
     */
    private String guid;
    private Long serverId;
    private Date startDate;
    private Integer type;
    private Boolean acknowledged;
    private Integer userId;
    private Integer source;
    private Integer processingStatus;
    private Integer failReasonTypeId;

    /**
     * The empty constructor leaves every field null; callers then fill it through the setters.
     */
    public LocalShiftDataObject() {
    }

    public LocalShiftDataObject(String guid, Long serverId, Date startDate, Integer type, Boolean acknowledged, Integer userId, Integer source, Integer processingStatus, Integer failReasonTypeId) {
        this.guid = guid;
        this.serverId = serverId;
        this.startDate = startDate;
        this.type = type;
        this.acknowledged = acknowledged;
        this.userId = userId;
        this.source = source;
        this.processingStatus = processingStatus;
        this.failReasonTypeId = failReasonTypeId;
    }

    @Override
    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    @Override
    public Long getServerId() {
        return serverId;
    }

    public void setServerId(Long serverId) {
        this.serverId = serverId;
    }

    @Override
    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    @Override
    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    @Override
    public Boolean getAcknowledged() {
        return acknowledged;
    }

    public void setAcknowledged(Boolean acknowledged) {
        this.acknowledged = acknowledged;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    @Override
    public Integer getSource() {
        return source;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    public Integer getProcessingStatus() {
        return processingStatus;
    }

    public void setProcessingStatus(Integer processingStatus) {
        this.processingStatus = processingStatus;
    }

    public Integer getFailReasonTypeId() {
        return failReasonTypeId;
    }

    public void setFailReasonTypeId(Integer failReasonTypeId) {
        this.failReasonTypeId = failReasonTypeId;
    }

    /**
     * Always true here and always false in RemoteShiftDataObject, so the result separates
     * device-held shifts from server copies without a type check.
     */
    @Override
    public boolean isLocal() {
        return true;
    }
}
