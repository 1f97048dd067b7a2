/*
 * Holds one time allocation as a plain object of nullable fields, with a getter and setter for
 * each, on top of AbstractTimeAllocationDataObject. getGuid, getType, getStatusType, getSource and
 * getShiftGuid override that base type, so code holding the base type reads those values from
 * these fields. Nothing here validates a value or keeps related fields consistent, and every
 * setter stores its argument unchanged, null included.
 */
package com.lorrovik.footstapp.dataaccess.local;

import com.lorrovik.footstapp.dataaccess.AbstractTimeAllocationDataObject;

public class LocalTimeAllocationDataObject extends AbstractTimeAllocationDataObject {

    /**
     * Identifies the allocation as a String, and it is the only field the one-argument constructor
     * sets.
     */
    private String guid;
    /**
     * The server ids use mixed wrapper types: serverId, shiftServerId and hourTypeItemServerId are
     * Long, while projectServerId, hourTypeServerId and functionServerId are Integer. Copying an
     * id from one of these groups to the other needs an explicit conversion.
     */
    private Long serverId;
    /**
     * type, statusType and source are plain Integer codes; this class gives them no meaning and
     * accepts any value.
     */
    private Integer type;
    private Integer statusType;
    private Integer source;
    private Integer projectServerId;
    /**
     * The shift is referenced twice, by shiftServerId and by shiftGuid, and setting one leaves the
     * other unchanged.
     */
    private Long shiftServerId;
    private String shiftGuid;
    /**
     * comment and employeeNote are separate free-text fields, and both accept null or an empty
     * string.
     */
    private String comment;
    private String employeeNote;
    private Integer hourTypeServerId;
    private Integer functionServerId;
    /**
     * booleanValue, decimalValue and duration are independent value fields, and any combination of
     * them may be null.
     */
    private Boolean booleanValue;
    private Double decimalValue;
    /**
     * Kept apart from decimalValue, so setting either one never changes the other; the same holds
     * for serverDuration and duration.
     */
    private Double serverDecimalValue;
    /**
     * The Boolean fields are boxed and may be null, so using one directly in a condition throws
     * NullPointerException when it is unset.
     */
    private Boolean accordingToPlanning;
    private String location;
    private Integer duration;
    private Integer serverDuration;
    /**
     * Stored as given, with no check on its range or on clashes with other allocations of the same
     * shift.
     */
    private Integer orderInShift;
    private Integer userId;
    private Boolean shouldApprove;
    private Boolean deductBreak;
    private Long hourTypeItemServerId;

    /**
     * Leaves every field null, for filling through the setters.
     */
    public LocalTimeAllocationDataObject() {
    }

    /**
     * Sets only guid, and every other field stays null.
     */
    public LocalTimeAllocationDataObject(String guid) {
        this.guid = guid;
    }

    /**
     * Takes every field in declaration order. Many neighbouring parameters share a type, such as
     * the run of Integer parameters from type to projectServerId, so two swapped arguments still
     * compile and the order must be checked by hand.
     */
    public LocalTimeAllocationDataObject(String guid,
                                         Long serverId,
                                         Integer type,
                                         Integer statusType,
                                         Integer source,
                                         Integer projectServerId,
                                         Long shiftServerId,
                                         String shiftGuid,
                                         String comment,
                                         String employeeNote,
                                         Integer hourTypeServerId,
                                         Integer functionServerId,
                                         Boolean booleanValue,
                                         Double decimalValue,
                                         Double serverDecimalValue,
                                         Boolean accordingToPlanning,
                                         String location,
                                         Integer duration,
                                         Integer serverDuration,
                                         Integer orderInShift,
                                         Integer userId,
                                         Boolean shouldApprove,
                                         Boolean deductBreak,
                                         Long hourTypeItemServerId) {
        // Each field is assigned straight from its argument, so passing null leaves that field
        // null.
        this.guid = guid;
        this.serverId = serverId;
        this.type = type;
        this.statusType = statusType;
        this.source = source;
        this.projectServerId = projectServerId;
        this.shiftServerId = shiftServerId;
        this.shiftGuid = shiftGuid;
        this.comment = comment;
        this.employeeNote = employeeNote;
        this.hourTypeServerId = hourTypeServerId;
        this.functionServerId = functionServerId;
        this.booleanValue = booleanValue;
        this.decimalValue = decimalValue;
        this.serverDecimalValue = serverDecimalValue;
        this.accordingToPlanning = accordingToPlanning;
        this.location = location;
        this.duration = duration;
        this.serverDuration = serverDuration;
        this.orderInShift = orderInShift;
        this.userId = userId;
        this.shouldApprove = shouldApprove;
        this.deductBreak = deductBreak;
        this.hourTypeItemServerId = hourTypeItemServerId;
    }

    /**
     * Overrides the base type's getter; getType, getStatusType, getSource and getShiftGuid below
     * do the same for their fields.
     */
    @Override
    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public Long getServerId() {
        return serverId;
    }

    public void setServerId(Long serverId) {
        this.serverId = serverId;
    }

    @Override
    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    @Override
    public Integer getStatusType() {
        return statusType;
    }

    public void setStatusType(Integer statusType) {
        this.statusType = statusType;
    }

    @Override
    public Integer getSource() {
        return source;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    public Integer getProjectServerId() {
        return projectServerId;
    }

    public void setProjectServerId(Integer projectServerId) {
        this.projectServerId = projectServerId;
    }

    public Long getShiftServerId() {
        return shiftServerId;
    }

    public void setShiftServerId(Long shiftServerId) {
        this.shiftServerId = shiftServerId;
    }

    @Override
    public String getShiftGuid() {
        return shiftGuid;
    }

    public void setShiftGuid(String shiftGuid) {
        this.shiftGuid = shiftGuid;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getEmployeeNote() {
        return employeeNote;
    }

    public void setEmployeeNote(String employeeNote) {
        this.employeeNote = employeeNote;
    }

    public Integer getHourTypeServerId() {
        return hourTypeServerId;
    }

    public void setHourTypeServerId(Integer hourTypeServerId) {
        this.hourTypeServerId = hourTypeServerId;
    }

    public Integer getFunctionServerId() {
        return functionServerId;
    }

    public void setFunctionServerId(Integer functionServerId) {
        this.functionServerId = functionServerId;
    }

    public Boolean getBooleanValue() {
        return booleanValue;
    }

    public void setBooleanValue(Boolean booleanValue) {
        this.booleanValue = booleanValue;
    }

    public Double getDecimalValue() {
        return decimalValue;
    }

    public void setDecimalValue(Double decimalValue) {
        this.decimalValue = decimalValue;
    }

    public Double getServerDecimalValue() {
        return serverDecimalValue;
    }

    public void setServerDecimalValue(Double serverDecimalValue) {
        this.serverDecimalValue = serverDecimalValue;
    }

    public Boolean getAccordingToPlanning() {
        return accordingToPlanning;
    }

    public void setAccordingToPlanning(Boolean accordingToPlanning) {
        this.accordingToPlanning = accordingToPlanning;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Integer getServerDuration() {
        return serverDuration;
    }

    public void setServerDuration(Integer serverDuration) {
        this.serverDuration = serverDuration;
    }

    public Integer getOrderInShift() {
        return orderInShift;
    }

    public void setOrderInShift(Integer orderInShift) {
        this.orderInShift = orderInShift;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Boolean getShouldApprove() {
        return shouldApprove;
    }

    public void setShouldApprove(Boolean shouldApprove) {
        this.shouldApprove = shouldApprove;
    }

    public Boolean getDeductBreak() {
        return deductBreak;
    }

    public void setDeductBreak(Boolean deductBreak) {
        this.deductBreak = deductBreak;
    }

    public Long getHourTypeItemServerId() {
        return hourTypeItemServerId;
    }

    public void setHourTypeItemServerId(Long hourTypeItemServerId) {
        this.hourTypeItemServerId = hourTypeItemServerId;
    }
}
