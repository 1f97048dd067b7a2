/*
 * Time allocation whose value is a Boolean, with a function but neither a project nor an hour type
 * item: both getters return null and both setters discard their argument. The full constructor
 * passes null for the project and for the four value positions after the flag, and the value
 * accessors work only on mValueBoolean.
 */
package com.lorrovik.footstapp.domainmodel.dayview;

import com.lorrovik.footstapp.domainmodel.TimeAllocationMergeStatus;
import com.lorrovik.footstapp.domainmodel.TimeAllocationStatusType;

public class TimeAllocationBooleanNone extends TimeAllocation {
    public TimeAllocationBooleanNone(String guid, Long serverId, Long shiftServerId, String shiftGuid) {
        super(guid, serverId, shiftServerId, shiftGuid);
    }

    public TimeAllocationBooleanNone(String guid, Long serverId, Long shiftServerId, String shiftGuid, TimeAllocationHourType hourType, boolean valueBoolean, TimeAllocationFunction function, String note, int orderInShift, String rejectComment, TimeAllocationStatusType statusType, Boolean deductBreak, String location, TimeAllocationMergeStatus mergeStatus) {
        super(guid, serverId, shiftServerId, shiftGuid, hourType, valueBoolean, null, null, null, null, null, function, note, orderInShift, rejectComment, statusType, deductBreak, location, mergeStatus);
    }

    @Override
    public TimeAllocationProject getProject() {
        return null;
    }

    @Override
    public void setProject(TimeAllocationProject hourTypeItem) {
    }

    @Override
    public TimeAllocationFunction getFunction() {
        return mFunction;
    }

    @Override
    public void setFunction(TimeAllocationFunction value) {
        mFunction = value;
    }

    @Override
    public Object getValue() {
        return mValueBoolean;
    }

    @Override
    public String getStringValue() {
        // Throws NullPointerException when the flag is null.
        return mValueBoolean.toString();
    }

    @Override
    public void setValue(Object value) {
        // Unboxing cast: null throws NullPointerException and a non-Boolean throws
        // ClassCastException.
        mValueBoolean = (boolean) value;
    }

    @Override
    public TimeAllocationHourTypeItem getHourTypeItem() {
        return null;
    }

    @Override
    public void setHourTypeItem(TimeAllocationHourTypeItem hourTypeItem) {
    }

    public TimeAllocation getCopy()
    {
        TimeAllocationBooleanNone copy = new TimeAllocationBooleanNone(mGuid, mServerId, mShiftServerId, mShiftGuid, mHourType, Boolean.TRUE.equals(mValueBoolean), mFunction, mNote, mOrderInShift, mRejectComment, mStatusType, mDeductBreak, mLocation, mMergeStatus);
        // Restores the flag exactly, because the constructor received Boolean.TRUE.equals of it: a
        // null flag became false there and is set back to null here.
        copy.mValueBoolean = mValueBoolean;
        return copy;
    }
}
