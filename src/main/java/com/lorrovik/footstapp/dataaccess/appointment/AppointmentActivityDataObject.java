/*
 * Holds one appointment-to-activity link row as plain fields, which
 * AppointmentActivityDataObjectDao copies to and from the columns of its table. The boxed types
 * let every value be null, and a null serverId lets SQLite assign the key on insert, which the DAO
 * then writes back through setServerId.
 */
package com.lorrovik.footstapp.dataaccess.appointment;

/**
 * Entity mapped to table "APPOINTMENT_ACTIVITY_DATA_OBJECT".
 */
public class AppointmentActivityDataObject {

	public AppointmentActivityDataObject() {
    }

    public AppointmentActivityDataObject(Long serverId) {
        this.serverId = serverId;
    }

    /**
     * Argument order matches the column order, which the DAO's readEntity relies on when it builds
     * objects from cursor rows.
     */
    public AppointmentActivityDataObject(Long serverId, String sequenceId, Integer activityServerId, Integer appointmentServerId) {
        this.serverId = serverId;
        this.sequenceId = sequenceId;
        this.activityServerId = activityServerId;
        this.appointmentServerId = appointmentServerId;
    }
    
    private Long serverId;
    private String sequenceId;
    private Integer activityServerId;
    private Integer appointmentServerId;

    public Long getServerId() {
        return serverId;
    }

    public void setServerId(Long serverId) {
        this.serverId = serverId;
    }

    public String getSequenceId() {
        return sequenceId;
    }

    public void setSequenceId(String sequenceId) {
        this.sequenceId = sequenceId;
    }

    public Integer getActivityServerId() {
        return activityServerId;
    }

    public void setActivityServerId(Integer activityServerId) {
        this.activityServerId = activityServerId;
    }

    public Integer getAppointmentServerId() {
        return appointmentServerId;
    }

    public void setAppointmentServerId(Integer appointmentServerId) {
        this.appointmentServerId = appointmentServerId;
    }
}
