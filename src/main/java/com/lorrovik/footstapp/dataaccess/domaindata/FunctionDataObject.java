/*
 * Plain mutable bean with four nullable fields; it only stores and returns each one.
 */
package com.lorrovik.footstapp.dataaccess.domaindata;

/**
 * Entity mapped to table FUNCTION_DATA_OBJECT.
 */
public class FunctionDataObject {

    private Long serverId;
    private String name;
    /**
     * Nullable Boolean, so callers must handle null before unboxing it.
     */
    private Boolean deleted;
    private String sequenceId;

    public FunctionDataObject() {
    }

    /**
     * Stores the arguments as given, without checks.
     */
    public FunctionDataObject(Long serverId, String name, Boolean deleted, String sequenceId) {
        this.serverId = serverId;
        this.name = name;
        this.deleted = deleted;
        this.sequenceId = sequenceId;
    }

    public Long getServerId() {
        return serverId;
    }

    public void setServerId(Long serverId) {
        this.serverId = serverId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public String getSequenceId() {
        return sequenceId;
    }

    public void setSequenceId(String sequenceId) {
        this.sequenceId = sequenceId;
    }
}
