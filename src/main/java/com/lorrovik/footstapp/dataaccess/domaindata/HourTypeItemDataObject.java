/*
 * Holds one hour type item with nullable fields. hourTypeServerId ties the item to an hour type,
 * and HourTypeItemAdapter lists and searches items by that value.
 */
package com.lorrovik.footstapp.dataaccess.domaindata;

/**
 * Entity mapped to table HOUR_TYPE_ITEM_DATA_OBJECT.
 */
public class HourTypeItemDataObject {

    private Long serverId;
    private String name;
    private String code;
    /**
     * Long here, while HourTypeItemAdapter's filters pass an int or Integer hour type id.
     */
    private Long hourTypeServerId;
    private String sequenceId;
    private Boolean deleted;

    public HourTypeItemDataObject() {
    }

    public HourTypeItemDataObject(Long serverId) {
        this.serverId = serverId;
    }

    /**
     * Here sequenceId is passed before deleted, the reverse of HourTypeDataObject's constructor,
     * so code building both kinds of object must follow each order.
     */
    public HourTypeItemDataObject(Long serverId, String name, String code, Long hourTypeServerId, String sequenceId, Boolean deleted) {
        this.serverId = serverId;
        this.name = name;
        this.code = code;
        this.hourTypeServerId = hourTypeServerId;
        this.sequenceId = sequenceId;
        this.deleted = deleted;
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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Long getHourTypeServerId() {
        return hourTypeServerId;
    }

    public void setHourTypeServerId(Long hourTypeServerId) {
        this.hourTypeServerId = hourTypeServerId;
    }

    public String getSequenceId() {
        return sequenceId;
    }

    public void setSequenceId(String sequenceId) {
        this.sequenceId = sequenceId;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

}
