/*
 * Holds one time-allocation record. It carries server and guid identifiers; ids of its shift,
 * project, hour type, function and hour type item; comment, note and location text; values and
 * durations; and approval, planning and break flags. All 25 fields are boxed types with no
 * defaults, so null marks an unset value. Five getters override declarations from
 * AbstractTimeAllocationDataObject, letting code written against that base read the guid, type,
 * status type, source and shift guid. The other accessors only read or assign their field.
 */
package com.lorrovik.footstapp.dataaccess.shifts;

import com.lorrovik.footstapp.dataaccess.AbstractTimeAllocationDataObject;

public class RemoteTimeAllocationDataObject extends AbstractTimeAllocationDataObject {

    /**
     * This id is a Long, while projectServerId, hourTypeServerId and functionServerId are Integer.
     * Callers must box to the matching type.
     */
    private Long serverId;
    private String guid;
    private Integer type;
    private Integer statusType;
    private Integer source;
    private Integer projectServerId;
    /**
     * shiftServerId and shiftGuid are two independent references to the shift. Setting one does
     * not update the other.
     */
    private Long shiftServerId;
    private String shiftGuid;
    private String comment;
    private String employeeNote;
    private Integer hourTypeServerId;
    private Integer functionServerId;
    private Boolean booleanValue;
    /**
     * decimalValue and serverDecimalValue are separate fields, as are duration and serverDuration.
     * No accessor copies one into the other.
     */
    private Double decimalValue;
    private Double serverDecimalValue;
    private Boolean accordingToPlanning;
    private String location;
    private Integer duration;
    private Integer serverDuration;
    private Integer orderInShift;
    private Integer userId;
    private Boolean shouldApprove;
    private Boolean deductBreak;
    private String sequenceId;
    private Long hourTypeItemServerId;

    public RemoteTimeAllocationDataObject() {
    }

    /**
     * Sets only serverId; every other field stays null.
     */
    public RemoteTimeAllocationDataObject(Long serverId) {
        this.serverId = serverId;
    }

    /**
     * Arguments are assigned by position, and several neighbours share a type. Examples are
     * comment and employeeNote, decimalValue and serverDecimalValue, and duration, serverDuration
     * and orderInShift. Swapping them still compiles but stores values in the wrong fields.
     */
    public RemoteTimeAllocationDataObject(Long serverId, String guid,
            Integer type, Integer statusType, Integer source,
            Integer projectServerId, Long shiftServerId, String shiftGuid,
            String comment, String employeeNote, Integer hourTypeServerId,
            Integer functionServerId, Boolean booleanValue, Double decimalValue, Double serverDecimalValue,
            Boolean accordingToPlanning, String location, Integer duration, Integer serverDuration, Integer orderInShift,
            Integer userId, Boolean shouldApprove, Boolean deductBreak, String sequenceId, Long hourTypeItemServerId) {
        this.serverId = serverId;
        this.guid = guid;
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
        this.sequenceId = sequenceId;
        this.hourTypeItemServerId = hourTypeItemServerId;
    }

    public Long getServerId() {
        return this.serverId;
    }

    public void setServerId(Long serverId) {
        this.serverId = serverId;
    }

    /**
     * Overrides the base getter, so code holding the base type reads this field. It returns null
     * until a guid is set.
     */
    @Override
    public String getGuid() {
        return this.guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    @Override
    public Integer getType() {
        return this.type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    @Override
    public Integer getStatusType() {
        return this.statusType;
    }

    public void setStatusType(Integer statusType) {
        this.statusType = statusType;
    }

    @Override
    public Integer getSource() {
        return this.source;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    public Integer getProjectServerId() {
        return this.projectServerId;
    }

    public void setProjectServerId(Integer projectServerId) {
        this.projectServerId = projectServerId;
    }

    public Long getShiftServerId() {
        return this.shiftServerId;
    }

    public void setShiftServerId(Long shiftServerId) {
        this.shiftServerId = shiftServerId;
    }

    /**
     * Also overrides a base getter. shiftServerId has no such override, so the base type exposes
     * only the guid form of the shift reference.
     */
    @Override
    public String getShiftGuid() {
        return this.shiftGuid;
    }

    public void setShiftGuid(String shiftGuid) {
        this.shiftGuid = shiftGuid;
    }

    public String getComment() {
        return this.comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getEmployeeNote() {
        return this.employeeNote;
    }

    public void setEmployeeNote(String employeeNote) {
        this.employeeNote = employeeNote;
    }

    public Integer getHourTypeServerId() {
        return this.hourTypeServerId;
    }

    public void setHourTypeServerId(Integer hourTypeServerId) {
        this.hourTypeServerId = hourTypeServerId;
    }

    public Integer getFunctionServerId() {
        return this.functionServerId;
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

    /**
     * The setter for this field comes after the serverDecimalValue accessors below.
     */
    public Double getDecimalValue() {
        return decimalValue;
    }

    public Double getServerDecimalValue() {
        return serverDecimalValue;
    }

    public void setServerDecimalValue(Double serverDecimalValue) {
        this.serverDecimalValue = serverDecimalValue;
    }

    public void setDecimalValue(Double decimalValue) {
        this.decimalValue = decimalValue;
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

    /**
     * Kept apart from duration. Reading one never falls back to the other when it is null.
     */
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

    /**
     * Returns a nullable Boolean. Unboxing a null result into a boolean throws
     * NullPointerException, so callers check it first; the same holds for getDeductBreak and
     * getAccordingToPlanning.
     */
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

    public String getSequenceId() {
        return sequenceId;
    }

    public void setSequenceId(String sequenceId) {
        this.sequenceId = sequenceId;
    }

    /**
     * This id is a Long, unlike hourTypeServerId, which is an Integer.
     */
    public Long getHourTypeItemServerId() {
        return hourTypeItemServerId;
    }

    public void setHourTypeItemServerId(Long hourTypeItemServerId) {
        this.hourTypeItemServerId = hourTypeItemServerId;
    }
}
