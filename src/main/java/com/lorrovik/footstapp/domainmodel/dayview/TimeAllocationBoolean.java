/*
 * Time allocation whose value is a Boolean and which keeps a project and a function but no hour
 * type item. Its full constructor puts the flag in the superclass's boolean position and passes
 * null for the four value positions after it. The value accessors read and write only
 * mValueBoolean.
 */
package com.lorrovik.footstapp.domainmodel.dayview;

import com.lorrovik.footstapp.domainmodel.TimeAllocationMergeStatus;
import com.lorrovik.footstapp.domainmodel.TimeAllocationStatusType;

public class TimeAllocationBoolean extends TimeAllocation {
    public TimeAllocationBoolean(String guid, Long serverId, Long shiftServerId, String shiftGuid) {
        super(guid, serverId, shiftServerId, shiftGuid);
    }

    public TimeAllocationBoolean(String guid, Long serverId, Long shiftServerId, String shiftGuid, TimeAllocationHourType hourType, boolean valueBoolean, TimeAllocationProject project, TimeAllocationFunction function, String note, int orderInShift, String rejectComment, TimeAllocationStatusType statusType, Boolean deductBreak, String location, TimeAllocationMergeStatus mergeStatus) {
        super(guid, serverId, shiftServerId, shiftGuid, hourType, valueBoolean, null, null, null, null, project, function, note, orderInShift, rejectComment, statusType, deductBreak, location, mergeStatus);
    }

    @Override
    public TimeAllocationProject getProject() {
        return mProject;
    }

    @Override
    public void setProject(TimeAllocationProject value) {
        mProject = value;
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
        // Throws NullPointerException when no flag has been set, since it calls toString on the
        // boxed field.
        return mValueBoolean.toString();
    }

    @Override
    public void setValue(Object value) {
        // Casts to Boolean, so null is stored as null and any other type throws
        // ClassCastException.
        mValueBoolean = (Boolean) value;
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
        // The constructor takes a primitive boolean, so Boolean.TRUE.equals turns a null flag into
        // false; setValue on the next line then restores the exact value, so a null flag stays
        // null in the copy.
        TimeAllocationBoolean copy = new TimeAllocationBoolean(mGuid, mServerId, mShiftServerId, mShiftGuid, mHourType, Boolean.TRUE.equals(mValueBoolean), mProject, mFunction, mNote, mOrderInShift, mRejectComment, mStatusType, mDeductBreak, mLocation, mMergeStatus);
        copy.setValue(mValueBoolean);
        return copy;
    }
}
