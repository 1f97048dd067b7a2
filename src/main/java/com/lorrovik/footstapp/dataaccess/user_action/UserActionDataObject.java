/*
 * Plain mutable record for one stored user action. It holds the action's ids, integer codes for
 * type, status and failure reason, display text, a payload string, shift and team leader details,
 * and creation and update times. It has no logic of its own: UserActionAdapter passes these
 * objects to and from its DAO. Every field is a wrapper or reference type, so any of them may be
 * null and nothing defaults to zero.
 */
package com.lorrovik.footstapp.dataaccess.user_action;

import java.util.Date;

public class UserActionDataObject {

    /**
     * UserActionAdapter looks rows up by this value and sorts on it in getAllOrderedById.
     */
    private Long actionId;
    private String uniqueIdentifier;
    /**
     * These codes are kept exactly as given; this class checks no range, so null or an id outside
     * any enum passes through unchanged.
     */
    private Integer typeId;
    private Integer statusTypeId;
    private Integer failReasonTypeId;
    private String title;
    private String message;
    /**
     * Stored as an opaque string; this class never parses or validates it.
     */
    private String contentData;
    private Long weekConfirmationId;
    private String teamLeaderName;
    private String shiftStartWork;
    private Integer operationType;
    private String sequenceId;
    /**
     * Dates are kept by reference, so changing a Date after passing it in also changes this
     * object.
     */
    private Date created;
    private Date updated;

    /**
     * Leaves every field null.
     */
    public UserActionDataObject() {
    }

    /**
     * Sets only actionId; the other fourteen fields stay null.
     */
    public UserActionDataObject(Long actionId) {
        this.actionId = actionId;
    }

    /**
     * Parameters follow field declaration order, and several share a type, so swapped arguments
     * such as title and message still compile and land in the wrong fields.
     */
    public UserActionDataObject(Long actionId, String uniqueIdentifier, Integer typeId, Integer statusTypeId, Integer failReasonTypeId, String title, String message, String contentData, Long weekConfirmationId, String teamLeaderName, String shiftStartWork, Integer operationType, String sequenceId, Date created, Date updated) {
        this.actionId = actionId;
        this.uniqueIdentifier = uniqueIdentifier;
        this.typeId = typeId;
        this.statusTypeId = statusTypeId;
        this.failReasonTypeId = failReasonTypeId;
        this.title = title;
        this.message = message;
        this.contentData = contentData;
        this.weekConfirmationId = weekConfirmationId;
        this.teamLeaderName = teamLeaderName;
        this.shiftStartWork = shiftStartWork;
        this.operationType = operationType;
        this.sequenceId = sequenceId;
        this.created = created;
        this.updated = updated;
    }

    public Long getActionId() {
        return actionId;
    }

    public void setActionId(Long actionId) {
        this.actionId = actionId;
    }

    public String getUniqueIdentifier() {
        return uniqueIdentifier;
    }

    public void setUniqueIdentifier(String uniqueIdentifier) {
        this.uniqueIdentifier = uniqueIdentifier;
    }

    public Integer getTypeId() {
        return typeId;
    }

    public void setTypeId(Integer typeId) {
        this.typeId = typeId;
    }

    public Integer getStatusTypeId() {
        return statusTypeId;
    }

    public void setStatusTypeId(Integer statusTypeId) {
        this.statusTypeId = statusTypeId;
    }

    public Integer getFailReasonTypeId() {
        return failReasonTypeId;
    }

    public void setFailReasonTypeId(Integer failReasonTypeId) {
        this.failReasonTypeId = failReasonTypeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getContentData() {
        return contentData;
    }

    public void setContentData(String contentData) {
        this.contentData = contentData;
    }

    public Long getWeekConfirmationId() {
        return weekConfirmationId;
    }

    public void setWeekConfirmationId(Long weekConfirmationId) {
        this.weekConfirmationId = weekConfirmationId;
    }

    public String getTeamLeaderName() {
        return teamLeaderName;
    }

    public void setTeamLeaderName(String teamLeaderName) {
        this.teamLeaderName = teamLeaderName;
    }

    public String getShiftStartWork() {
        return shiftStartWork;
    }

    public void setShiftStartWork(String shiftStartWork) {
        this.shiftStartWork = shiftStartWork;
    }

    public Integer getOperationType() {
        return operationType;
    }

    public void setOperationType(Integer operationType) {
        this.operationType = operationType;
    }

    public String getSequenceId() {
        return sequenceId;
    }

    public void setSequenceId(String sequenceId) {
        this.sequenceId = sequenceId;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    /**
     * Returns the held Date itself, not a copy.
     */
    public Date getUpdated() {
        return updated;
    }

    public void setUpdated(Date updated) {
        this.updated = updated;
    }

}
