/*
 * Time allocation whose value is a Double, with a function and an hour type item but no project.
 * The full constructor uses the superclass overload that accepts an hour type item, passing null
 * for the boolean position, the two positions after it and the project. The project accessors do
 * nothing, so getProject always returns null.
 */
package com.lorrovik.footstapp.domainmodel.dayview;

import com.lorrovik.footstapp.domainmodel.TimeAllocationMergeStatus;
import com.lorrovik.footstapp.domainmodel.TimeAllocationStatusType;

public class TimeAllocationDecimalNonProject extends TimeAllocation {

    public TimeAllocationDecimalNonProject(String rowGuid, Long serverId, Long shiftServerId, String shiftRowGuid) {
        super(rowGuid, serverId, shiftServerId, shiftRowGuid);
    }

    public TimeAllocationDecimalNonProject(String guid, Long serverId, Long shiftServerId, String shiftGuid, TimeAllocationHourType hourType, Double decimalValue, Double serverDecimalValue, TimeAllocationFunction function, TimeAllocationHourTypeItem hourTypeItem, String note, int orderInShift, String rejectComment, TimeAllocationStatusType statusType, Boolean deductBreak, String location, TimeAllocationMergeStatus mergeStatus) {
        super(guid, serverId, shiftServerId, shiftGuid, hourType, null, null, null, decimalValue, serverDecimalValue, null, function, note, orderInShift, rejectComment, statusType, hourTypeItem, deductBreak, location, mergeStatus);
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
        return mDecimalValue;
    }

    @Override
    public String getStringValue() {
        // Throws NullPointerException if no decimal value is set.
        return mDecimalValue.toString();
    }

    @Override
    public void setValue(Object value) {
        // Only a Double is accepted; null is stored, and other number types throw
        // ClassCastException.
        mDecimalValue = (Double) value;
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
        // Passes the hour type item, the server decimal value and the nullable Double straight to
        // the new object, so no field needs restoring afterwards.
        return new TimeAllocationDecimalNonProject(mGuid, mServerId, mShiftServerId, mShiftGuid, mHourType, mDecimalValue, mServerDecimalValue, mFunction, mHourTypeItem, mNote, mOrderInShift, mRejectComment, mStatusType, mDeductBreak, mLocation, mMergeStatus);
    }
}
