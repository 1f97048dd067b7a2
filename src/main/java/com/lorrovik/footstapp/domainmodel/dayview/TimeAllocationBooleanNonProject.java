/*
 * Time allocation whose value is a Boolean, with a function and an hour type item but no project.
 * Its full constructor uses the superclass overload that takes an hour type item, passing null for
 * the project and for the four value positions after the flag. The project accessors do nothing,
 * so getProject always returns null.
 */
package com.lorrovik.footstapp.domainmodel.dayview;

import com.lorrovik.footstapp.domainmodel.TimeAllocationMergeStatus;
import com.lorrovik.footstapp.domainmodel.TimeAllocationStatusType;

public class TimeAllocationBooleanNonProject extends TimeAllocation {

    public TimeAllocationBooleanNonProject(String rowGuid, Long serverId, Long shiftServerId, String shiftRowGuid) {
        super(rowGuid, serverId, shiftServerId, shiftRowGuid);
    }

    public TimeAllocationBooleanNonProject(String guid, Long serverId, Long shiftServerId, String shiftGuid, TimeAllocationHourType hourType, boolean valueBoolean, TimeAllocationFunction function, TimeAllocationHourTypeItem hourTypeItem, String note, int orderInShift, String rejectComment, TimeAllocationStatusType statusType, Boolean deductBreak, String location, TimeAllocationMergeStatus mergeStatus) {
        super(guid, serverId, shiftServerId, shiftGuid, hourType, valueBoolean, null, null, null, null, null, function, note, orderInShift, rejectComment, statusType, hourTypeItem, deductBreak, location, mergeStatus);
    }

    @Override
    public TimeAllocationProject getProject()
    {
        return null;
    }

    @Override
    public void setProject(TimeAllocationProject project)
    {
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
        // Casts to primitive boolean and autoboxes back, so null throws NullPointerException and a
        // non-Boolean throws ClassCastException; unlike the project variant, null cannot be stored
        // through this setter.
        mValueBoolean = (boolean) value;
    }

    @Override
    public TimeAllocationHourTypeItem getHourTypeItem() {
        return mHourTypeItem;
    }

    @Override
    public void setHourTypeItem(TimeAllocationHourTypeItem hourTypeItem) {
        mHourTypeItem = hourTypeItem;
    }

    public TimeAllocation getCopy()
    {
        TimeAllocationBooleanNonProject copy = new TimeAllocationBooleanNonProject(mGuid, mServerId, mShiftServerId, mShiftGuid, mHourType, Boolean.TRUE.equals(mValueBoolean), mFunction, mHourTypeItem, mNote, mOrderInShift, mRejectComment, mStatusType, mDeductBreak, mLocation, mMergeStatus);
        // Assigns the field directly rather than through setValue, so a null flag that
        // Boolean.TRUE.equals turned into false is restored as null instead of throwing.
        copy.mValueBoolean = mValueBoolean;
        return copy;
    }

}
