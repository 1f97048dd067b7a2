/*
 * Carries one shift as received from the server, exposing the same AbstractShiftDataObject
 * accessors as LocalShiftDataObject so callers can treat both alike and tell them apart through
 * isLocal, which is false here. Compared with the local kind it keeps a sequenceId and has no
 * processing status or fail reason.
 */
package com.lorrovik.footstapp.dataaccess.shifts;

import com.lorrovik.footstapp.dataaccess.AbstractShiftDataObject;

import java.util.Date;

/**
 * Entity mapped to table REMOTE_SHIFT_DATA_OBJECT: a shift as the server holds it.
 */
public class RemoteShiftDataObject extends AbstractShiftDataObject {

    /**
     * serverId comes first here, while the local shift lists guid first; the full constructor
     * follows this field order.
     */
    private Long serverId;
    private String guid;
    private Date startDate;
    private Integer type;
    private Boolean acknowledged;
    private Integer userId;
    private Integer source;
    private String sequenceId;

    /**
     * Leaves every field null for filling through the setters.
     */
    public RemoteShiftDataObject() {
    }

    public RemoteShiftDataObject(Long serverId, String guid, Date startDate, Integer type, Boolean acknowledged, Integer userId, Integer source, String sequenceId) {
        this.serverId = serverId;
        this.guid = guid;
        this.startDate = startDate;
        this.type = type;
        this.acknowledged = acknowledged;
        this.userId = userId;
        this.source = source;
        this.sequenceId = sequenceId;
    }

    @Override
    public Long getServerId() {
        return serverId;
    }

    public void setServerId(Long serverId) {
        this.serverId = serverId;
    }

    @Override
    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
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

    /**
     * Kept only on the server copy; the local shift class has no such field.
     */
    public String getSequenceId() {
        return sequenceId;
    }

    public void setSequenceId(String sequenceId) {
        this.sequenceId = sequenceId;
    }

    /**
     * Always false, the opposite of LocalShiftDataObject.isLocal.
     */
    @Override
    public boolean isLocal() {
        return false;
    }
}
