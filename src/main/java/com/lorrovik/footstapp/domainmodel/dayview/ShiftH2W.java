/*
 * Serializable value holder for the home-to-work leg of a shift: duration and distance, linked to
 * the shift by server id and guid. The two-argument constructor leaves duration and distance at
 * zero. getCopy builds a fresh instance from all four fields, and the id and guid it shares are
 * immutable types.
 */
package com.lorrovik.footstapp.domainmodel.dayview;

import java.io.Serializable;

public class ShiftH2W implements Serializable {

    private static final long serialVersionUID = -1797255032763690229L;

    private Long mShiftServerId;
    private String mShiftGuid;
    private int mDuration;
    private double mDistance;

    public ShiftH2W(Long shiftServerId, String shiftGuid) {
        mShiftServerId = shiftServerId;
        mShiftGuid = shiftGuid;
    }

    public ShiftH2W(Long shiftServerId, String shiftGuid, int duration, double distance) {
        mShiftServerId = shiftServerId;
        mShiftGuid = shiftGuid;
        mDuration = duration;
        mDistance = distance;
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

    public int getDuration() {
        return mDuration;
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    public double getDistance() {
        return mDistance;
    }

    public void setDistance(double distance) {
        mDistance = distance;
    }

    /**
     * The copy is a separate object, so later setter calls on either instance leave the other
     * unchanged, e.g. when local and server versions of a leg must diverge.
     */
    public ShiftH2W getCopy() {
        return new ShiftH2W(mShiftServerId, mShiftGuid, mDuration, mDistance);
    }

}
