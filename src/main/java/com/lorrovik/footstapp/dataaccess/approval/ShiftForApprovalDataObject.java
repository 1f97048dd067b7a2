/*
 * Plain holder for one shift awaiting approval, with a getter and setter per field. Every field is
 * a boxed type, so any of them may be null, and the no-argument constructor leaves all of them
 * null.
 */
package com.lorrovik.footstapp.dataaccess.approval;

import java.util.Date;

/**
 * Entity mapped to table SHIFT_FOR_APPROVAL_DATA_OBJECT.
 */
public class ShiftForApprovalDataObject {

    private Long serverId;
    private String guid;
    private Date startDate;
    private Integer type;
    /**
     * Three states: null, true or false; unboxing a null value throws NullPointerException.
     */
    private Boolean acknowledged;
    private Integer userId;
    private Integer source;
    private String sequenceId;
    private Integer processingStatusTypeId;

    public ShiftForApprovalDataObject() {
    }

    /**
     * Arguments are taken in field declaration order and stored as given, without checks or
     * copies.
     */
    public ShiftForApprovalDataObject(Long serverId, String guid, Date startDate, Integer type, Boolean acknowledged, Integer userId, Integer source, String sequenceId, Integer processingStatusTypeId) {
        this.serverId = serverId;
        this.guid = guid;
        this.startDate = startDate;
        this.type = type;
        this.acknowledged = acknowledged;
        this.userId = userId;
        this.source = source;
        this.sequenceId = sequenceId;
        this.processingStatusTypeId = processingStatusTypeId;
    }

    /**
     * Null for an object built with the no-argument constructor until setServerId is called.
     */
    public Long getServerId() {
        return serverId;
    }

    public void setServerId(Long serverId) {
        this.serverId = serverId;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    /**
     * Returns the stored Date object itself, so changing it changes this entity.
     */
    public Date getStartDate() {
        return startDate;
    }

    /**
     * Stores the caller's Date reference; later changes to that object show up here.
     */
    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * May return null when acknowledgement was never set.
     */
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

    public Integer getSource() {
        return source;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    public String getSequenceId() {
        return sequenceId;
    }

    public void setSequenceId(String sequenceId) {
        this.sequenceId = sequenceId;
    }

    public Integer getProcessingStatusTypeId() {
        return processingStatusTypeId;
    }

    public void setProcessingStatusTypeId(Integer processingStatusTypeId) {
        this.processingStatusTypeId = processingStatusTypeId;
    }
}
