/*
 * Holds one time allocation as a Gson-mapped record: each private field is bound to a JSON key by
 * @SerializedName, so Gson fills or writes it by reflection and the Java field names never appear
 * in the JSON. All 27 fields have a plain getter and setter with no checks or conversions, so
 * values round-trip exactly as received or set. toString uses the same key mapping to render the
 * object as JSON, so its output matches the payload format.
 */
package com.lorrovik.footstapp.rest.shifts;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class TimeAllocationModel {
    /**
     * Each record carries two kinds of key, a numeric Long id and a string guid, for itself and
     * again for its shift (ShiftId, ShiftGuid). Because they are wrappers, the Long ids stay null
     * when the key is absent from the JSON rather than becoming 0.
     */
    @SerializedName("Id")
    private Long mId;
    @SerializedName("Guid")
    private String mGuid;
    @SerializedName("ShiftId")
    private Long mShiftId;
    @SerializedName("ShiftGuid")
    private String mShiftGuid;
    @SerializedName("SourceId")
    private int mSourceId;
    /**
     * The JSON key is TypeId while the field and accessors say Type, and StatusTypeId likewise
     * maps to mStatusId. The Java side can be renamed freely, but the annotation strings must stay
     * as they are.
     */
    @SerializedName("TypeId")
    private int mType;
    /**
     * The decimal amount is kept as a String, so Gson does no number parsing or rounding. Any
     * arithmetic on it needs an explicit parse by the caller, and OriginalDecimalValue below is
     * stored the same way.
     */
    @SerializedName("DecimalValue")
    private String mDecimalValue;
    @SerializedName("BooleanValue")
    private Boolean mBooleanValue;
    /**
     * Wrapper types such as Integer and Boolean let an absent key stay null. The int and boolean
     * fields here (SourceId, TypeId, StatusTypeId, UserId, OperationType, OrderInShift,
     * AccordingToPlanning) fall back to 0 or false instead, so callers cannot tell a missing
     * primitive from an explicit 0.
     */
    @SerializedName("Duration")
    private Integer mDuration;
    @SerializedName("ProjectId")
    private Integer mProjectId;
    @SerializedName("PreliminaryTimeAllocationId")
    private Integer mPreliminaryTimeAllocationId;
    @SerializedName("HourTypeId")
    private Integer mHourTypeId;
    @SerializedName("ActivityId")
    private Integer mActivityId;
    @SerializedName("FunctionId")
    private Integer mFunctionId;
    @SerializedName("Comment")
    private String mComment;
    @SerializedName("EmployeeNote")
    private String mEmployeeNote;
    @SerializedName("StatusTypeId")
    private int mStatusId;
    @SerializedName("AccordingToPlanning")
    private boolean mAccordingToPlanning;
    @SerializedName("UserId")
    private int mUserId;
    @SerializedName("OperationType")
    private int mOperationType;
    @SerializedName("SequenceId")
    private String mSequenceId;
    @SerializedName("HourTypeItemId")
    private Long mHourTypeItemId;
    @SerializedName("OrderInShift")
    private int mOrderInShift;
    @SerializedName("DeductBreak")
    private Boolean mDeductBreak;
    @SerializedName("OriginalDecimalValue")
    private String mOriginalDecimalValue;
    @SerializedName("Location")
    private String mLocation;
    @SerializedName("OriginalDuration")
    private Integer mOriginalDuration;


    public Long getId() {
        return mId;
    }

    public int getType() {
        return mType;
    }

    public int getStatusId() {
        return mStatusId;
    }


    public int getSourceId() {
        return mSourceId;
    }

    public Integer getProjectId() {
        return mProjectId;
    }

    public Long getShiftId() {
        return mShiftId;
    }

    public String getShiftGuid() {
        return mShiftGuid;
    }

    public String getComment() {
        return mComment;
    }

    public String getEmployeeNote() {
        return mEmployeeNote;
    }

    public Integer getPreliminaryTimeAllocationId() {
        return mPreliminaryTimeAllocationId;
    }

    public Integer getHourTypeId() {
        return mHourTypeId;
    }

    public Long getHourTypeItemId() {
        return mHourTypeItemId;
    }

    public Integer getActivityId() {
        return mActivityId;
    }

    public Integer getFunctionId() {
        return mFunctionId;
    }

    public Boolean getBooleanValue() {
        return mBooleanValue;
    }

    public String getDecimalValue() {
        return mDecimalValue;
    }

    public boolean isAccordingToPlanning() {
        return mAccordingToPlanning;
    }

    public String getGuid() {
        return mGuid;
    }

    /**
     * Returns null when Duration was absent, so unboxing the result into an int throws
     * NullPointerException; getOriginalDuration has the same shape.
     */
    public Integer getDuration() {
        return mDuration;
    }

    public int getOrderInShift() {
        return mOrderInShift;
    }

    public int getUserId() {
        return mUserId;
    }

    public int getOperationType() {
        return mOperationType;
    }

    public String getSequenceId() {
        return mSequenceId;
    }

    public void setId(Long id) {
        mId = id;
    }

    public void setType(int type) {
        mType = type;
    }

    public void setStatusId(int statusId) {
        mStatusId = statusId;
    }

    public void setSourceId(int sourceId) {
        mSourceId = sourceId;
    }

    public void setProjectId(Integer projectId) {
        mProjectId = projectId;
    }

    public void setShiftId(Long shiftId) {
        mShiftId = shiftId;
    }

    public void setShiftGuid(String shiftGuid) {
        mShiftGuid = shiftGuid;
    }

    public void setComment(String comment) {
        mComment = comment;
    }

    public void setEmployeeNote(String employeeNote) {
        mEmployeeNote = employeeNote;
    }

    public void setPreliminaryTimeAllocationId(Integer preliminaryTimeAllocationId) {
        mPreliminaryTimeAllocationId = preliminaryTimeAllocationId;
    }

    public void setHourTypeId(Integer hourTypeId) {
        mHourTypeId = hourTypeId;
    }

    public void setActivityId(Integer activityId) {
        mActivityId = activityId;
    }

    public void setFunctionId(Integer functionId) {
        mFunctionId = functionId;
    }

    public void setBooleanValue(Boolean booleanValue) {
        mBooleanValue = booleanValue;
    }

    public void setDecimalValue(String decimalValue) {
        mDecimalValue = decimalValue;
    }

    public void setAccordingToPlanning(boolean accordingToPlanning) {
        mAccordingToPlanning = accordingToPlanning;
    }

    public void setGuid(String guid) {
        mGuid = guid;
    }

    public void setDuration(Integer duration) {
        mDuration = duration;
    }

    public void setOrderInShift(int orderInShift) {
        mOrderInShift = orderInShift;
    }

    public void setUserId(int userId) {
        mUserId = userId;
    }

    public void setOperationType(int operationType) {
        mOperationType = operationType;
    }

    public void setSequenceId(String sequenceId) {
        mSequenceId = sequenceId;
    }

    public void setHourTypeItemId(Long hourTypeItemId) {
        mHourTypeItemId = hourTypeItemId;
    }

    public Boolean getDeductBreak() {
        return mDeductBreak;
    }

    public void setDeductBreak(Boolean deductBreak) {
        mDeductBreak = deductBreak;
    }

    public String getOriginalDecimalValue() {
        return mOriginalDecimalValue;
    }

    public void setOriginalDecimalValue(String originalDecimalValue) {
        mOriginalDecimalValue = originalDecimalValue;
    }

    public String getLocation() {
        return mLocation;
    }

    public void setLocation(String location) {
        mLocation = location;
    }

    public Integer getOriginalDuration() {
        return mOriginalDuration;
    }

    public void setOriginalDuration(Integer originalDuration) {
        mOriginalDuration = originalDuration;
    }

    @Override
    public String toString() {
        // A new default Gson is built on each call. It honours the @SerializedName keys and by
        // default leaves out null fields, so an allocation with only Id 5 set prints as
        // {"Id":5,"SourceId":0,"TypeId":0,"StatusTypeId":0,"AccordingToPlanning":false,"UserId":0,"OperationType":0,"OrderInShift":0}.
        return new Gson().toJson(this);
    }

}
