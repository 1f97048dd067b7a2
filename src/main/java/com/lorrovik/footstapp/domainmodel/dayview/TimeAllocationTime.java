/*
 * Describes a time allocation whose value is a duration in seconds and which carries a project and
 * a function but never an hour type item. The hour type item getter returns null and its setter
 * discards input. The value goes in and out as an untyped Object holding the Integer seconds
 * total, and getStringValue renders it as hours and minutes. getCopy rebuilds an instance by
 * passing every current field back through the full constructor.
 */
package com.lorrovik.footstapp.domainmodel.dayview;

import com.lorrovik.footstapp.domainmodel.TimeAllocationMergeStatus;
import com.lorrovik.footstapp.domainmodel.TimeAllocationStatusType;

public class TimeAllocationTime extends TimeAllocation {

    public TimeAllocationTime(String guid, Long serverId, Long shiftServerId, String shiftGuid) {
        super(guid, serverId, shiftServerId, shiftGuid);
    }

    public TimeAllocationTime(
            String guid,
            Long serverId,
            Long shiftServerId,
            String shiftGuid,
            TimeAllocationHourType hourType,
            Integer timeValueTotalSec,
            Integer serverTimeValuesTotalSec,
            TimeAllocationProject project,
            TimeAllocationFunction function,
            String note,
            int orderInShift,
            String rejectComment,
            TimeAllocationStatusType statusType,
            Boolean deductBreak,
            String location,
            TimeAllocationMergeStatus mergeStatus
    ) {
        // This call passes no hour type item argument, so it uses a different superclass
        // constructor from the one in TimeAllocationTimeNonProject. The literal nulls fill
        // superclass slots that this constructor takes no parameters for.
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
                project,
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

    public TimeAllocationProject getProject() {
        return mProject;
    }

    public void setProject(TimeAllocationProject mProject) {
        this.mProject = mProject;
    }

    public TimeAllocationFunction getFunction() {
        return mFunction;
    }

    public void setFunction(TimeAllocationFunction mFunction) {
        this.mFunction = mFunction;
    }

    /**
     * Hour type items do not apply to this variant, so callers always get null here.
     */
    @Override
    public TimeAllocationHourTypeItem getHourTypeItem() {
        return null;
    }

    /**
     * Intentionally empty, so an hour type item set on this variant is lost without an error.
     */
    @Override
    public void setHourTypeItem(TimeAllocationHourTypeItem hourTypeItem) {
    }

    @Override
    public Object getValue() {
        return mTimeValueTotalSec;
    }

    /**
     * With no value it returns "0h 00min". Otherwise whole hours and leftover minutes come from
     * integer division, and spare seconds are dropped. For example, 5430 s gives 5430/3600 = 1
     * hour and (5430 − 3600)/60 = 30 minutes, so the result is " 1h 30min". %2d pads one-digit
     * hours with a space, but the null branch has no pad.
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

    @Override
    public void setValue(Object value) {
        mTimeValueTotalSec = (Integer)value;
    }

    /**
     * The copy receives the same project, function and other references. It stays the same
     * subclass, so the project is still kept.
     */
    @Override
    public TimeAllocation getCopy() {
        return new TimeAllocationTime(
                mGuid,
                mServerId,
                mShiftServerId,
                mShiftGuid,
                mHourType,
                mTimeValueTotalSec,
                mServerTimeValuesTotalSec,
                mProject,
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
