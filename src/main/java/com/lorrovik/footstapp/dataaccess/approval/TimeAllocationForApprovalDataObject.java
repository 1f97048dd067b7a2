/*
 * Holds one time allocation awaiting approval as a mutable bean with one nullable boxed field per
 * stored column. There are three constructors: an empty one, one that sets only serverId, and one
 * that takes every field. ApprovalTimeAllocationsAdapter reads and writes these through its DAO,
 * filtering on shiftGuid, shouldApprove and accordingToPlanning and sorting on orderInShift and
 * serverId. Those fields therefore decide which rows a query returns, while the remaining fields
 * are stored and returned without being interpreted there.
 */
package com.lorrovik.footstapp.dataaccess.approval;

/**
 * Every field uses a wrapper type, so any of them can be null. Unboxing one that is null, for
 * example in if (getShouldApprove()), throws NullPointerException.
 */
public class TimeAllocationForApprovalDataObject {

    /**
     * The adapter sorts on this field in ascending order when it builds the checksum list.
     */
    private Long serverId;
    /**
     * The adapter's getObject looks rows up by this value with unique(). Two rows sharing a GUID
     * make that call throw.
     */
    private String guid;
    private Integer type;
    private Integer statusType;
    private Integer source;
    private Integer projectServerId;
    private String projectName;
    private String projectNumber;
    private Long shiftServerId;
    /**
     * This is the value the adapter matches against the shift GUID passed to getAllForShift,
     * deleteAllForShift, getAllForReview(String), hasAtLeastOneTaToApprove and the list form of
     * getAllForQuickApproval.
     */
    private String shiftGuid;
    private String comment;
    private String employeeNote;
    private Integer preliminaryTimeAllocationServerId;
    private Integer hourTypeServerId;
    private Integer functionServerId;
    private Boolean booleanValue;
    /**
     * Kept as a separate field from serverDecimalValue. Nothing in this class copies or compares
     * one against the other.
     */
    private Double decimalValue;
    private Double serverDecimalValue;
    /**
     * This counts for quick approval only when it equals true and shouldApprove is also true. Null
     * behaves like false in those queries.
     */
    private Boolean accordingToPlanning;
    /**
     * This is independent of serverDuration. The class keeps both values and never derives either
     * one from the other.
     */
    private Integer duration;
    private Integer serverDuration;
    /**
     * This is the sort key for the adapter's getList and getAllForShift. In SQLite, a null sorts
     * before 0 in ascending order.
     */
    private Integer orderInShift;
    private Integer userId;
    private String location;
    /**
     * This selects the row for review, quick approval and checksum queries only when it is stored
     * as true. Both null and false leave the row out.
     */
    private Boolean shouldApprove;
    private Boolean deductBreak;
    private String sequenceId;
    private Long hourTypeItemServerId;

    /**
     * Leaves every field null, including serverId. On insert SQLite then assigns the key, provided
     * the DAO treats a null key that way.
     */
    public TimeAllocationForApprovalDataObject() {
    }

    /**
     * Sets only the key. Every other field stays null until a setter assigns it.
     */
    public TimeAllocationForApprovalDataObject(Long serverId) {
        this.serverId = serverId;
    }

    /**
     * Takes one argument per field in declaration order, from serverId through
     * hourTypeItemServerId. Swapping two arguments of the same type, such as duration and
     * serverDuration, compiles but stores the values in the wrong fields.
     */
    public TimeAllocationForApprovalDataObject(Long serverId, String guid, Integer type, Integer statusType, Integer source, Integer projectServerId, String projectName, String projectNumber, Long shiftServerId, String shiftGuid, String comment, String employeeNote, Integer preliminaryTimeAllocationServerId, Integer hourTypeServerId, Integer functionServerId, Boolean booleanValue, Double decimalValue, Double serverDecimalValue, Boolean accordingToPlanning, Integer duration, Integer serverDuration, Integer orderInShift, Integer userId, String location, Boolean shouldApprove, Boolean deductBreak, String sequenceId, Long hourTypeItemServerId) {
        this.serverId = serverId;
        this.guid = guid;
        this.type = type;
        this.statusType = statusType;
        this.source = source;
        this.projectServerId = projectServerId;
        this.projectName = projectName;
        this.projectNumber = projectNumber;
        this.shiftServerId = shiftServerId;
        this.shiftGuid = shiftGuid;
        this.comment = comment;
        this.employeeNote = employeeNote;
        this.preliminaryTimeAllocationServerId = preliminaryTimeAllocationServerId;
        this.hourTypeServerId = hourTypeServerId;
        this.functionServerId = functionServerId;
        this.booleanValue = booleanValue;
        this.decimalValue = decimalValue;
        this.serverDecimalValue = serverDecimalValue;
        this.accordingToPlanning = accordingToPlanning;
        this.duration = duration;
        this.serverDuration = serverDuration;
        this.orderInShift = orderInShift;
        this.userId = userId;
        this.location = location;
        this.shouldApprove = shouldApprove;
        this.deductBreak = deductBreak;
        this.sequenceId = sequenceId;
        this.hourTypeItemServerId = hourTypeItemServerId;
    }

    public Long getServerId() {
        return serverId;
    }

    public void setServerId(Long serverId) {
        this.serverId = serverId;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getStatusType() {
        return statusType;
    }

    public void setStatusType(Integer statusType) {
        this.statusType = statusType;
    }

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

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProjectNumber() {
        return projectNumber;
    }

    public void setProjectNumber(String projectNumber) {
        this.projectNumber = projectNumber;
    }

    public Long getShiftServerId() {
        return shiftServerId;
    }

    public void setShiftServerId(Long shiftServerId) {
        this.shiftServerId = shiftServerId;
    }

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

    public Integer getPreliminaryTimeAllocationServerId() {
        return preliminaryTimeAllocationServerId;
    }

    public void setPreliminaryTimeAllocationServerId(Integer preliminaryTimeAllocationServerId) {
        this.preliminaryTimeAllocationServerId = preliminaryTimeAllocationServerId;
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

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Returns the raw Boolean. A null here means the row is excluded from approval queries, just
     * as false is.
     */
    public Boolean getShouldApprove() {
        return shouldApprove;
    }

    /**
     * A change here reaches the approval queries only after the object is saved again, for example
     * through insertOrUpdateObject.
     */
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

    public Long getHourTypeItemServerId() {
        return hourTypeItemServerId;
    }

    /**
     * Typed Long, unlike the Integer hourTypeServerId. The two are separate fields, and the class
     * sets neither one from the other.
     */
    public void setHourTypeItemServerId(Long hourTypeItemServerId) {
        this.hourTypeItemServerId = hourTypeItemServerId;
    }

}
