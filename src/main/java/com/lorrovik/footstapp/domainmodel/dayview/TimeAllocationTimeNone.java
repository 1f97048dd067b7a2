/*
 * Describes a time allocation whose value is a duration in seconds, with a function but neither a
 * project nor an hour type item. Both of those getters return null and both setters discard input.
 * The value is the Integer seconds total, passed as an Object and formatted as hours and minutes.
 * getCopy rebuilds an instance through the full constructor from the current fields.
 */
package com.lorrovik.footstapp.domainmodel.dayview;

import com.lorrovik.footstapp.domainmodel.TimeAllocationMergeStatus;
import com.lorrovik.footstapp.domainmodel.TimeAllocationStatusType;

public class TimeAllocationTimeNone extends TimeAllocation {

    public TimeAllocationTimeNone(String guid, Long serverId, Long shiftServerId, String shiftGuid) {
        super(guid, serverId, shiftServerId, shiftGuid);
    }

    public TimeAllocationTimeNone(
            String guid,
            Long serverId,
            Long shiftServerId,
            String shiftGuid,
            TimeAllocationHourType hourType,
            Integer timeValueTotalSec,
            Integer serverTimeValuesTotalSec,
            TimeAllocationFunction function,
            String note,
            int orderInShift,
            String rejectComment,
            TimeAllocationStatusType statusType,
            Boolean deductBreak,
            String location,
            TimeAllocationMergeStatus mergeStatus
    ) {
        // The project slot gets null, and no hour type item argument is passed. This is the same
        // argument shape as TimeAllocationTime, apart from the project.
        super(
                guid,
                serverId,
                shiftServerId,
                shiftGuid,
                hourType,
                null,
                timeValueTotalSec,
                serverTimeValuesTotalSec,
                null,
                null,
                null,
                function,
                note,
                orderInShift,
                rejectComment,
                statusType,
                deductBreak,
                location,
                mergeStatus
        );
    }

    /**
     * This variant never has a project, so callers always get null here.
     */
    @Override
    public TimeAllocationProject getProject() {
        return null;
    }

    /**
     * Intentionally empty, so a project given here is dropped without an error.
     */
    @Override
    public void setProject(TimeAllocationProject mProject) {}

    @Override
    public TimeAllocationFunction getFunction() {
        return mFunction;
    }

    @Override
    public void setFunction(TimeAllocationFunction mFunction) {
        this.mFunction = mFunction;
    }

    /**
     * This variant never has an hour type item, so the getter returns null and the setter below
     * ignores its input.
     */
    @Override
    public TimeAllocationHourTypeItem getHourTypeItem() {
        return null;
    }

    @Override
    public void setHourTypeItem(TimeAllocationHourTypeItem hourTypeItem) {
    }

    @Override
    public Object getValue() {
        return mTimeValueTotalSec;
    }

    /**
     * A null value gives "0h 00min". Otherwise integer division splits it into hours and minutes
     * and drops the seconds. For example, 59 s gives " 0h 00min", and 7260 s gives 2 hours and
     * (7260 − 7200)/60 = 1 minute, so " 2h 01min".
     */
    @Override
    public String getStringValue() {
        int hours;
        int minutes;
        if (mTimeValueTotalSec == null) {
            return "0h 00min";
        } else {
            hours = mTimeValueTotalSec / 3600;
            minutes = (mTimeValueTotalSec - hours * 3600) / 60;
        }
        return String.format("%2dh %02dmin", hours, minutes);
    }

    /**
     * Only an Integer or null is accepted. Any other type throws ClassCastException.
     */
    @Override
    public void setValue(Object value) {
        mTimeValueTotalSec = (Integer)value;
    }

    @Override
    public TimeAllocation getCopy() {
        return new TimeAllocationTimeNone(
                mGuid,
                mServerId,
                mShiftServerId,
                mShiftGuid,
                mHourType,
                mTimeValueTotalSec,
                mServerTimeValuesTotalSec,
                mFunction,
                mNote,
                mOrderInShift,
                mRejectComment,
                mStatusType,
                mDeductBreak,
                mLocation,
                mMergeStatus
        );
    }
}
