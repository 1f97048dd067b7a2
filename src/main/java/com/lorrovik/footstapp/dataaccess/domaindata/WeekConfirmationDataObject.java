/*
 * Holds one week's confirmation state as a plain bean whose fields map one to one onto the columns
 * WeekConfirmationDataObjectDao creates. Every field is boxed, so each can be null, and a null is
 * stored as NULL rather than as a default value.
 */
package com.lorrovik.footstapp.dataaccess.domaindata;

public class WeekConfirmationDataObject
{
    /**
     * Primary key; a null value before insert is replaced by the SQLite rowid.
     */
    private Long serverId;

    /**
     * Together with year, identifies a week for WeekConfirmationAdapter.getDataObject(int, int).
     */
    private Integer weekNumber;

    private Integer year;

    /**
     * This flag and the next two are stored as INTEGER 0 or 1.
     */
    private Boolean footstappConfirmed;

    /**
     * The adapter counts a row as unconfirmed only when this holds false; a null value matches
     * neither confirmed nor unconfirmed queries.
     */
    private Boolean weekConfirmed;

    private Boolean weekCanBeConfirmed;

    private String sequenceId;

    /**
     * Kept as an opaque integer; nothing here interprets its value.
     */
    private Integer processingStatusTypeId;

    public WeekConfirmationDataObject() {
    }

    public WeekConfirmationDataObject(Long serverId) {
        this.serverId = serverId;
    }

    /**
     * Parameter order follows the column order that WeekConfirmationDataObjectDao.readEntity
     * reads.
     */
    public WeekConfirmationDataObject(Long serverId, Integer weekNumber, Integer year, Boolean footstappConfirmed,
            Boolean weekConfirmed, Boolean weekCanBeConfirmed, String sequenceId, Integer processingStatusTypeId) {
        this.serverId = serverId;
        this.weekNumber = weekNumber;
        this.year = year;
        this.footstappConfirmed = footstappConfirmed;
        this.weekConfirmed = weekConfirmed;
        this.weekCanBeConfirmed = weekCanBeConfirmed;
        this.sequenceId = sequenceId;
        this.processingStatusTypeId = processingStatusTypeId;
    }

    public Long getServerId() {
        return serverId;
    }

    public void setServerId(Long serverId) {
        this.serverId = serverId;
    }

    public Integer getWeekNumber() {
        return weekNumber;
    }

    public void setWeekNumber(Integer weekNumber) {
        this.weekNumber = weekNumber;
    }

    public Integer getYear() {
        return year;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public Boolean getFootstappConfirmed() {
        return footstappConfirmed;
    }

    public void setFootstappConfirmed(Boolean footstappConfirmed) {
        this.footstappConfirmed = footstappConfirmed;
    }

    public Boolean getWeekConfirmed() {
        return weekConfirmed;
    }

    public void setWeekConfirmed(Boolean weekConfirmed) {
        this.weekConfirmed = weekConfirmed;
    }

    public Boolean getWeekCanBeConfirmed() {
        return weekCanBeConfirmed;
    }

    public void setWeekCanBeConfirmed(Boolean weekCanBeConfirmed) {
        this.weekCanBeConfirmed = weekCanBeConfirmed;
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
