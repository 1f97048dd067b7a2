/*
 * Describes a time allocation whose value is a duration in seconds, with a function and an hour
 * type item but never a project. getProject returns null and setProject discards input. The value
 * is the Integer seconds total, passed as an Object and formatted as hours and minutes. getCopy
 * rebuilds an instance through the full constructor and carries the hour type item over.
 */
package com.lorrovik.footstapp.domainmodel.dayview;

import com.lorrovik.footstapp.domainmodel.TimeAllocationMergeStatus;
import com.lorrovik.footstapp.domainmodel.TimeAllocationStatusType;

public class TimeAllocationTimeNonProject extends TimeAllocation {

    public TimeAllocationTimeNonProject(String guid, Long serverId, Long shiftServerId, String shiftGuid) {
        super(guid, serverId, shiftServerId, shiftGuid);
    }

    public TimeAllocationTimeNonProject(
            String guid,
            Long serverId,
            Long shiftServerId,
            String shiftGuid,
            TimeAllocationHourType hourType,
            Integer timeValueTotalSec,
            Integer serverTimeValuesTotalSec,
            TimeAllocationFunction function,
            TimeAllocationHourTypeItem hourTypeItem,
            String note,
            int orderInShift,
            String rejectComment,
            TimeAllocationStatusType statusType,
            Boolean deductBreak,
            String location,
            TimeAllocationMergeStatus mergeStatus
    ) {
        // The project slot gets null, and hourTypeItem is passed after statusType. This extra
        // argument selects a different superclass constructor from the ones used by
        // TimeAllocationTime and TimeAllocationTimeNone. The other nulls fill slots that this
        // constructor has no parameters for.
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
                hourTypeItem,
                deductBreak,
                location,
                mergeStatus
        );
    }

    /**
     * This variant never has a project, so callers always get null here, whatever was stored
     * before.
     */
    @Override
    public TimeAllocationProject getProject() {
        return null;
    }

    /**
     * Intentionally empty, so a project given here is dropped without an error.
     */
    @Override
    public void setProject(TimeAllocationProject project) {
    }

    @Override
    public TimeAllocationFunction getFunction() {
        return mFunction;
    }

    @Override
    public void setFunction(TimeAllocationFunction function) {
        mFunction = function;
    }

    /**
     * This is the only one of the three time variants that returns a stored hour type item rather
     * than null.
     */
    @Override
    public TimeAllocationHourTypeItem getHourTypeItem() {
        return mHourTypeItem;
    }

    @Override
    public void setHourTypeItem(TimeAllocationHourTypeItem hourTypeItem) {
        mHourTypeItem = hourTypeItem;
    }

    @Override
    public Object getValue() {
        return mTimeValueTotalSec;
    }

    /**
     * A null value gives "0h 00min". Otherwise it shows whole hours plus the remaining whole
     * minutes, and seconds are truncated. For example, 4000 s gives 1 hour and (4000 − 3600)/60 =
     * 6 minutes, so the result is " 1h 06min". Hours above 99 simply widen the field.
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
     * Only an Integer or null is accepted. Any other type throws ClassCastException at the cast.
     */
    @Override
    public void setValue(Object value) {
        mTimeValueTotalSec = (Integer)value;
    }

    /**
     * Passes mHourTypeItem through, so the copy keeps the item this variant stores.
     */
    @Override
    public TimeAllocation getCopy() {
        return new TimeAllocationTimeNonProject(
                mGuid,
                mServerId,
                mShiftServerId,
                mShiftGuid,
                mHourType,
                mTimeValueTotalSec,
                mServerTimeValuesTotalSec,
                mFunction,
                mHourTypeItem,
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
