/*
 * Holds one appointment row as plain fields, copied to and from the APPOINTMENT_DATA_OBJECT table
 * by AppointmentDataObjectDao. Every field is a boxed number, a String or a Date, so each can be
 * null and is then stored as SQL NULL. The dates are held as Date objects, but the DAO stores them
 * as epoch milliseconds, and AppointmentsAdapter's day queries compare startDate and endDate
 * against millisecond values.
 */
package com.lorrovik.footstapp.dataaccess.appointment;

import java.util.Date;

/**
 * Entity mapped to table "APPOINTMENT_DATA_OBJECT".
 */
public class AppointmentDataObject {

    public AppointmentDataObject() {
    }

    public AppointmentDataObject(Long serverId) {
        this.serverId = serverId;
    }

    /**
     * Arguments follow the table's column order, the order in which
     * AppointmentDataObjectDao.readEntity passes them; hourTypeItemServerId is a Long while the
     * other foreign ids are Integer.
     */
    public AppointmentDataObject(Long serverId, Integer hourTypeServerId, Integer projectServerId, Integer functionServerId, Integer userId, Date startDate, Date endDate, String sequenceId, Long hourTypeItemServerId) {
        this.serverId = serverId;
    	this.hourTypeServerId = hourTypeServerId;
    	this.projectServerId = projectServerId;
    	this.functionServerId = functionServerId;
        this.userId = userId;
        this.startDate = startDate;
        this.endDate = endDate;
        this.sequenceId = sequenceId;
        this.hourTypeItemServerId = hourTypeItemServerId;
    }

    private Long serverId;
    private Integer hourTypeServerId;
    private Integer projectServerId;
    private Integer functionServerId;
    private Integer userId;
    /**
     * startDate and endDate are kept by reference: the getters and setters hand out the same Date
     * object, so changing a returned Date changes the entity.
     */
    private Date startDate;
    private Date endDate;
    private String sequenceId;
    private Long hourTypeItemServerId;
    
    public Long getServerId() {
        return serverId;
    }

    public void setServerId(Long serverId) {
        this.serverId = serverId;
    }

    public Integer getHourTypeServerId() {
        return hourTypeServerId;
    }

    public void setHourTypeServerId(Integer hourTypeServerId) {
        this.hourTypeServerId = hourTypeServerId;
    }

    public Integer getProjectServerId() {
        return projectServerId;
    }

    public void setProjectServerId(Integer projectServerId) {
        this.projectServerId = projectServerId;
    }
    
    public Integer getFunctionServerId() {
        return functionServerId;
    }

    public void setFunctionServerId(Integer functionServerId) {
        this.functionServerId = functionServerId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public String getSequenceId() {
        return sequenceId;
    }

    public void setSequenceId(String sequenceId) {
        this.sequenceId = sequenceId;
    }

    public Long getHourTypeItemServerId() {
        return hourTypeItemServerId;
    }

    public void setHourTypeItemServerId(Long hourTypeItemServerId) {
        this.hourTypeItemServerId = hourTypeItemServerId;
    }
}
