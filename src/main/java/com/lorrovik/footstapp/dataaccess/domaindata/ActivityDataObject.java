/*
 * Plain mutable bean with no logic: the constructor copies each argument into its field, and each
 * getter and setter reads or writes one field without checks.
 */
package com.lorrovik.footstapp.dataaccess.domaindata;

/**
 * Entity mapped to table ACTIVITY_DATA_OBJECT.
 */
public class ActivityDataObject {

    private Long serverId;
    private String typeCode;
    private String name;
    /**
     * A Boolean wrapper, so it has three states: true, false and null; unboxing null throws.
     */
    private Boolean deleted;
    private String sequenceId;

    public ActivityDataObject() {
    }

    /**
     * Stores the arguments as given, nulls included.
     */
    public ActivityDataObject(Long serverId, String typeCode, String name, Boolean deleted, String sequenceId) {
        this.serverId = serverId;
        this.typeCode = typeCode;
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

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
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
