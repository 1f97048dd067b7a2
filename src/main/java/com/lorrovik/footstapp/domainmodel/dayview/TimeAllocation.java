/*
 * Abstract base for one time entry in a shift. It holds a time in seconds, a decimal or a boolean,
 * with local and server versions of the time and decimal values, plus project, function, hour type
 * item, note, location, statuses and its position in the shift. Subclasses decide how the value is
 * read, written and shown and how project, function and hour type item are held. The static
 * getObject factory picks the subclass from an hour type category. Entries sort by orderInShift,
 * the same number Shift.getNextTimeAllocationOrder builds on.
 */
package com.lorrovik.footstapp.domainmodel.dayview;

import android.support.annotation.NonNull;

import com.lorrovik.footstapp.domainmodel.TimeAllocationMergeStatus;
import com.lorrovik.footstapp.domainmodel.TimeAllocationStatusType;

import java.io.Serializable;

public abstract class TimeAllocation implements Serializable, Comparable<TimeAllocation> {

    private static final long serialVersionUID = -1845429990054681417L;

    protected String mGuid;
    protected Long mServerId;
    /**
     * Links the entry to its shift by both server id and guid, the same pair Shift and its legs
     * carry.
     */
    protected Long mShiftServerId;
    protected String mShiftGuid;
    protected TimeAllocationStatusType mStatusType;
    protected TimeAllocationMergeStatus mMergeStatus;
    protected TimeAllocationHourType mHourType;
    /**
     * Boxed value fields stay null until set, so a missing value can be told apart from false or
     * zero.
     */
    protected Boolean mValueBoolean;
    protected Integer mTimeValueTotalSec;
    protected Integer mServerTimeValuesTotalSec;
    protected Double mDecimalValue;
    protected Double mServerDecimalValue;
    protected TimeAllocationProject mProject;
    protected TimeAllocationFunction mFunction;
    /**
     * Position within the shift; it drives compareTo and the next number Shift hands out.
     */
    protected int mOrderInShift;
    protected String mNote;
    protected String mRejectComment;
    protected TimeAllocationHourTypeItem mHourTypeItem;
    protected Boolean mDeductBreak;
    protected String mLocation;

    /**
     * Minimal constructor used by getObject: only identity and shift links are set, with status
     * OPEN and merge status TIME_ALLOCATION_NONE. Every other reference field, including hour
     * type, stays null, and orderInShift stays 0.
     */
    protected TimeAllocation(String guid, Long remoteId, Long shiftServerId, String shiftGuid) {
        mGuid = guid;
        mServerId = remoteId;
        mShiftServerId = shiftServerId;
        mShiftGuid = shiftGuid;
        mStatusType = TimeAllocationStatusType.OPEN;
        mMergeStatus = TimeAllocationMergeStatus.TIME_ALLOCATION_NONE;
    }

    protected TimeAllocation(String guid, Long remoteId, Long shiftServerId, String shiftGuid, TimeAllocationHourType hourType,
                             Boolean valueBoolean, Integer timeValueTotalSec, Integer serverTimeValuesTotalSec, Double decimalValue,
                             Double serverDecimalValue, TimeAllocationProject project, TimeAllocationFunction function, String note,
                             int orderInShift, String rejectComment, TimeAllocationStatusType statusType, Boolean deductBreak,
                             String location, TimeAllocationMergeStatus mergeStatus) {
        // Delegates to the full constructor with a null hour type item inserted before
        // deductBreak; all other arguments keep their order.
        this(guid, remoteId, shiftServerId, shiftGuid, hourType, valueBoolean, timeValueTotalSec, serverTimeValuesTotalSec, decimalValue,
                serverDecimalValue, project, function, note, orderInShift, rejectComment, statusType,
                null, deductBreak, location, mergeStatus);
    }


    protected TimeAllocation(String guid, Long remoteId, Long shiftServerId, String shiftGuid, TimeAllocationHourType hourType,
                             Boolean valueBoolean, Integer timeValueTotalSec, Integer serverTimeValuesTotalSec, Double decimalValue,
                             Double serverDecimalValue, TimeAllocationProject project, TimeAllocationFunction function, String note,
                             int orderInShift, String rejectComment, TimeAllocationStatusType statusType, TimeAllocationHourTypeItem hourTypeItem,
                             Boolean deductBreak, String location, TimeAllocationMergeStatus mergeStatus) {
        // Assigns every field as passed, so statusType may end up null here, unlike in the minimal
        // constructor.
        mGuid = guid;
        mServerId = remoteId;
        mShiftServerId = shiftServerId;
        mShiftGuid = shiftGuid;
        mHourType = hourType;
        mValueBoolean = valueBoolean;
        mTimeValueTotalSec = timeValueTotalSec;
        mServerTimeValuesTotalSec = serverTimeValuesTotalSec;
        mDecimalValue = decimalValue;
        mServerDecimalValue = serverDecimalValue;
        mProject = project;
        mFunction = function;
        mNote = note;
        mOrderInShift = orderInShift;
        mRejectComment = rejectComment;
        mStatusType = statusType;
        mHourTypeItem = hourTypeItem;
        // A null merge status becomes TIME_ALLOCATION_NONE at construction; setMergeStatus does
        // not apply this default.
        mMergeStatus = mergeStatus == null ? TimeAllocationMergeStatus.TIME_ALLOCATION_NONE : mergeStatus;
        mDeductBreak = deductBreak;
        mLocation = location;
    }

    public TimeAllocationMergeStatus getMergeStatus() {
        return mMergeStatus;
    }

    public void setMergeStatus(TimeAllocationMergeStatus mergeStatus) {
        this.mMergeStatus = mergeStatus;
    }

    public String getLocation() {
        return mLocation;
    }

    public void setLocation(String location) {
        mLocation = location;
    }

    public String getGuid() {
        return mGuid;
    }

    public void setGuid(String guid) {
        mGuid = guid;
    }

    public Long getServerId() {
        return mServerId;
    }

    public void setServerId(Long serverId) {
        mServerId = serverId;
    }

    public Long getShiftServerId() {
        return mShiftServerId;
    }

    public void setShiftServerId(Long shiftServerId) {
        mShiftServerId = shiftServerId;
    }

    public String getShiftGuid() {
        return mShiftGuid;
    }

    public void setShiftGuid(String shiftGuid) {
        mShiftGuid = shiftGuid;
    }

    public TimeAllocationHourType getHourType() {
        return mHourType;
    }

    public void setHourType(TimeAllocationHourType hourType) {
        this.mHourType = hourType;
    }

    public int getOrderInShift() {
        return mOrderInShift;
    }

    public void setOrderInShift(int orderInShift) {
        mOrderInShift = orderInShift;
    }

    public String getNote() {
        return mNote;
    }

    public void setNote(String note) {
        this.mNote = note;
    }

    public Integer getServerTimeValuesTotalSec() {
        return mServerTimeValuesTotalSec;
    }


    public void setServerTimeValuesTotalSec(Integer serverTimeValuesTotalSec) {
        mServerTimeValuesTotalSec = serverTimeValuesTotalSec;
    }

    public void setDecimalValue(Double decimalValue) {
        this.mDecimalValue = decimalValue;
    }

    public Double getServerDecimalValue() {
        return mServerDecimalValue;
    }

    public void setServerDecimalValue(Double serverDecimalValue) {
        mServerDecimalValue = serverDecimalValue;
    }

    /**
     * Project, function and hour type item fields live here, but their accessors are implemented
     * by each subclass.
     */
    public abstract TimeAllocationFunction getFunction();

    public abstract void setFunction(TimeAllocationFunction function);

    public String getRejectComment() {
        return mRejectComment;
    }

    public void setRejectComment(String rejectComment) {
        mRejectComment = rejectComment;
    }

    public abstract TimeAllocationProject getProject();

    public abstract void setProject(TimeAllocationProject project);

    public TimeAllocationStatusType getStatusType() {
        return mStatusType;
    }

    public void setStatusType(TimeAllocationStatusType typeStatus) {
        mStatusType = typeStatus;
    }

    public abstract TimeAllocationHourTypeItem getHourTypeItem();

    public abstract void setHourTypeItem(TimeAllocationHourTypeItem hourTypeItem);

    /**
     * getValue and setValue take Object, so each subclass maps them onto its own value field and
     * does its own cast.
     */
    public abstract String getStringValue();

    public abstract Object getValue();

    public abstract void setValue(Object newValue);

    /**
     * Local time value in seconds, kept apart from the server total.
     */
    public Integer getTimeValueTotalSec(){
        return mTimeValueTotalSec;
    }

    public void setTimeValueTotalSec(Integer timeValueTotalSec){
        this.mTimeValueTotalSec = timeValueTotalSec;
    }

    public Double getDecimalValue(){
        return mDecimalValue;
    }

    public Boolean getBooleanValue(){
        return mValueBoolean;
    }

    @NonNull
    public static TimeAllocation getObject(TimeAllocationHourType.Type type, String guid, Long remoteId, Long shiftServerId, String mShiftGuid) {

        TimeAllocation timeAllocation;
        switch (type) {
            case TIME_NONE:
                timeAllocation = new TimeAllocationTimeNone(guid, remoteId, shiftServerId, mShiftGuid);
                break;
            case DECIMAL_NONE:
                timeAllocation = new TimeAllocationDecimalNone(guid, remoteId, shiftServerId, mShiftGuid);
                break;
            case BOOLEAN_NONE:
                timeAllocation = new TimeAllocationBooleanNone(guid, remoteId, shiftServerId, mShiftGuid);
                break;
            case BOOLEAN_MANDATORY:
            case BOOLEAN_OPTIONAL:
                timeAllocation = new TimeAllocationBoolean(guid, remoteId, shiftServerId, mShiftGuid);
                break;
            case BOOLEAN_NON_PROJECT:
                timeAllocation = new TimeAllocationBooleanNonProject(guid, remoteId, shiftServerId, mShiftGuid);
                break;
            case DECIMAL_MANDATORY:
            case DECIMAL_OPTIONAL:
                timeAllocation = new TimeAllocationDecimal(guid, remoteId, shiftServerId, mShiftGuid);
                break;
            case DECIMAL_NON_PROJECT:
                timeAllocation = new TimeAllocationDecimalNonProject(guid, remoteId, shiftServerId, mShiftGuid);
                break;
            case TIME_MANDATORY:
            case TIME_OPTIONAL:
                timeAllocation = new TimeAllocationTime(guid, remoteId, shiftServerId, mShiftGuid);
                break;
            default:
                timeAllocation = new TimeAllocationTimeNonProject(guid, remoteId, shiftServerId, mShiftGuid);
                break;
        }

        return timeAllocation;
    }

    public abstract TimeAllocation getCopy();

    /**
     * Orders ascending by orderInShift; orders 2 and 5 give -3, and equal orders give 0.
     */
    @Override
    public int compareTo(@NonNull TimeAllocation another) {
        return this.mOrderInShift - another.getOrderInShift();
    }

    /**
     * May be null when no deduct-break value was given at construction.
     */
    public Boolean getDeductBreak() {
        return mDeductBreak;
    }

    public void setDeductBreak(Boolean deductBreak) {
        mDeductBreak = deductBreak;
    }
}
