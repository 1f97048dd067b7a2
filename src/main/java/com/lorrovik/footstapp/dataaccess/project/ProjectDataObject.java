/*
 * Holds one project row: server id, name, number, default hour-type server id, a deleted flag and
 * a sequence id, with a no-argument, a key-only and a full constructor.
 */
package com.lorrovik.footstapp.dataaccess.project;

/**
 * Entity mapped to table PROJECT_DATA_OBJECT.
 */
public class ProjectDataObject {

    /**
     * Key that ProjectsAdapter looks rows up by and orders its full list on.
     */
    private Long serverId;
    /**
     * The lists built by ProjectsAdapter that skip deleted rows are sorted ascending by this
     * value.
     */
    private String name;
    private String number;
    /**
     * ProjectsAdapter lists the projects whose value here equals a requested hour-type id.
     */
    private Integer defaultHourTypeServerId;
    /**
     * A Boolean that may be null; the adapter's filtered list queries keep only rows where it
     * equals false.
     */
    private Boolean deleted;
    private String sequenceId;

    public ProjectDataObject() {
    }

    public ProjectDataObject(Long serverId) {
        this.serverId = serverId;
    }

    public ProjectDataObject(Long serverId, String name, String number, Integer defaultHourTypeServerId, Boolean deleted, String sequenceId) {
        this.serverId = serverId;
        this.name = name;
        this.number = number;
        this.defaultHourTypeServerId = defaultHourTypeServerId;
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

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public Integer getDefaultHourTypeServerId() {
        return defaultHourTypeServerId;
    }

    public void setDefaultHourTypeServerId(Integer defaultHourTypeServerId) {
        this.defaultHourTypeServerId = defaultHourTypeServerId;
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
