/*
 * Holds one hour type as nine nullable boxed fields, filled through the full constructor or the
 * setters and read back through the getters. HourTypeAdapter returns and stores these objects.
 * Because every field may be null, callers must check before unboxing values such as
 * projectOptionTypeId or deleted.
 */
package com.lorrovik.footstapp.dataaccess.domaindata;

/**
 * Entity mapped to table HOUR_TYPE_DATA_OBJECT.
 */
public class HourTypeDataObject {

    /**
     * Key matched by HourTypeAdapter's ServerId queries and by its delete-by-key call.
     */
    private Long serverId;
    private String name;
    private String icon;
    private String color;
    private Integer projectOptionTypeId;
    private Integer contentTypeId;
    private Integer timeClassificationTypeId;
    /**
     * HourTypeAdapter's getDataObjectCheckNotDeleted and getDataObjectsListOrderedByName keep only
     * objects whose deleted is stored as false.
     */
    private Boolean deleted;
    private String sequenceId;

    public HourTypeDataObject() {
    }

    public HourTypeDataObject(Long serverId) {
        this.serverId = serverId;
    }

    /**
     * Arguments come in this order: serverId, name, icon, color, the three type ids, deleted,
     * sequenceId. Swapping two Integer ids or two Strings still compiles, so the order can only be
     * checked by position.
     */
    public HourTypeDataObject(Long serverId, String name, String icon, String color, Integer projectOptionTypeId, Integer contentTypeId, Integer timeClassificationTypeId, Boolean deleted, String sequenceId) {
        this.serverId = serverId;
        this.name = name;
        this.icon = icon;
        this.color = color;
        this.projectOptionTypeId = projectOptionTypeId;
        this.contentTypeId = contentTypeId;
        this.timeClassificationTypeId = timeClassificationTypeId;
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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public Integer getProjectOptionTypeId() {
        return projectOptionTypeId;
    }

    public void setProjectOptionTypeId(Integer projectOptionTypeId) {
        this.projectOptionTypeId = projectOptionTypeId;
    }

    public Integer getContentTypeId() {
        return contentTypeId;
    }

    public void setContentTypeId(Integer contentTypeId) {
        this.contentTypeId = contentTypeId;
    }

    public Integer getTimeClassificationTypeId() {
        return timeClassificationTypeId;
    }

    public void setTimeClassificationTypeId(Integer timeClassificationTypeId) {
        this.timeClassificationTypeId = timeClassificationTypeId;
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
