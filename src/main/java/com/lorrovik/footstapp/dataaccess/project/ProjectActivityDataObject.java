/*
 * Holds one project-activity row: its own server id as primary key, the activity and project
 * server ids it links, and a sequence id string.
 */
package com.lorrovik.footstapp.dataaccess.project;

/**
 * Entity mapped to table PROJECT_ACTIVITY_DATA_OBJECT.
 */
public class ProjectActivityDataObject {

    /**
     * Null until set or until an insert assigns it, after which the DAO writes the generated row
     * id back here.
     */
    private Long serverId;
    private Integer activityServerId;
    private Integer projectServerId;
    private String sequenceId;

    public ProjectActivityDataObject() {
    }

    public ProjectActivityDataObject(Long serverId) {
        this.serverId = serverId;
    }

    /**
     * Argument order matches the column order the DAO reads from a cursor, so readEntity can build
     * an instance in one call.
     */
    public ProjectActivityDataObject(Long serverId, Integer activityServerId, Integer projectServerId, String sequenceId) {
        this.serverId = serverId;
        this.activityServerId = activityServerId;
        this.projectServerId = projectServerId;
        this.sequenceId = sequenceId;
    }

    public Long getServerId() {
        return this.serverId;
    }

    public void setServerId(Long serverId) {
        this.serverId = serverId;
    }

    public Integer getActivityServerId() {
        return this.activityServerId;
    }

    public void setActivityServerId(Integer activityServerId) {
        this.activityServerId = activityServerId;
    }

    public Integer getProjectServerId() {
        return this.projectServerId;
    }

    public void setProjectServerId(Integer projectServerId) {
        this.projectServerId = projectServerId;
    }

    public String getSequenceId() {
        return this.sequenceId;
    }

    public void setSequenceId(String sequenceId) {
        this.sequenceId = sequenceId;
    }

}
