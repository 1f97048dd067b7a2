/*
 * Time allocation whose value is a Double, with a function but no project and no hour type item:
 * those getters return null and their setters discard the argument. The full constructor passes
 * null for the boolean position, the two positions after it and the project, while the decimal and
 * server decimal values fill their own positions.
 */
package com.lorrovik.footstapp.domainmodel.dayview;

import com.lorrovik.footstapp.domainmodel.TimeAllocationMergeStatus;
import com.lorrovik.footstapp.domainmodel.TimeAllocationStatusType;

public class TimeAllocationDecimalNone extends TimeAllocation {

    public TimeAllocationDecimalNone(String rowGuid, Long serverId, Long shiftServerId, String shiftRowGuid) {
        super(rowGuid, serverId, shiftServerId, shiftRowGuid);
    }

    public TimeAllocationDecimalNone(String guid, Long serverId, Long shiftServerId, String shiftGuid, TimeAllocationHourType hourType, Double decimalValue, Double serverDecimalValue, TimeAllocationFunction function, String note, int orderInShift, String rejectComment, TimeAllocationStatusType statusType, Boolean deductBreak, String location, TimeAllocationMergeStatus mergeStatus) {
        super(guid, serverId, shiftServerId, shiftGuid, hourType, null, null, null, decimalValue, serverDecimalValue, null, function, note, orderInShift, rejectComment, statusType, deductBreak, location, mergeStatus);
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
        return mDecimalValue;
    }

    @Override
    public String getStringValue() {
        // A null decimal value throws NullPointerException here.
        return mDecimalValue.toString();
    }

    @Override
    public void setValue(Object value) {
        // Null is stored; a non-Double argument throws ClassCastException.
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
        // Each constructor argument matches a field by type, including the nullable Double values,
        // so the copy needs no follow-up assignment.
        return new TimeAllocationDecimalNone(mGuid, mServerId, mShiftServerId, mShiftGuid, mHourType, mDecimalValue, mServerDecimalValue, mFunction, mNote, mOrderInShift, mRejectComment, mStatusType, mDeductBreak, mLocation, mMergeStatus);
    }
}
