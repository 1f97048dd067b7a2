/*
 * Time allocation whose value is a Double and which keeps a project and a function but no hour
 * type item. The full constructor passes null for the boolean position and the two positions after
 * it, and fills the decimal and server decimal positions. The value accessors read and write only
 * mDecimalValue, while mServerDecimalValue is only passed on by getCopy.
 */
package com.lorrovik.footstapp.domainmodel.dayview;

import com.lorrovik.footstapp.domainmodel.TimeAllocationMergeStatus;
import com.lorrovik.footstapp.domainmodel.TimeAllocationStatusType;

public class TimeAllocationDecimal extends TimeAllocation {
    public TimeAllocationDecimal(String rowGuid, Long serverId, Long shiftServerId, String shiftRowGuid) {
        super(rowGuid, serverId, shiftServerId, shiftRowGuid);
    }

    public TimeAllocationDecimal(String guid, Long serverId, Long shiftServerId, String shiftGuid, TimeAllocationHourType hourType, Double decimalValue, Double serverDecimalValue, TimeAllocationProject project, TimeAllocationFunction function, String note, int orderInShift, String rejectComment, TimeAllocationStatusType statusType, Boolean deductBreak, String location, TimeAllocationMergeStatus mergeStatus) {
        super(guid, serverId, shiftServerId, shiftGuid, hourType, null, null, null, decimalValue, serverDecimalValue, project, function, note, orderInShift, rejectComment, statusType, deductBreak, location, mergeStatus);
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
        return mDecimalValue;
    }

    @Override
    public String getStringValue() {
        // Uses Double.toString, so 7.5 gives "7.5" and 8.0 gives "8.0"; a null value throws
        // NullPointerException.
        return mDecimalValue.toString();
    }

    @Override
    public void setValue(Object value) {
        // Cast to Double: an Integer such as 8 throws ClassCastException, so callers must pass a
        // Double; null is stored as is.
        mDecimalValue = (Double) value;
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
        // Both values are passed as Double, so unlike the boolean variants a null value survives
        // the constructor and needs no fix-up afterwards.
        return new TimeAllocationDecimal(mGuid, mServerId, mShiftServerId, mShiftGuid, mHourType, mDecimalValue, mServerDecimalValue, mProject, mFunction, mNote, mOrderInShift, mRejectComment, mStatusType, mDeductBreak, mLocation, mMergeStatus);
    }
}
