/*
 * Holds when and how a shift starts: its date, start hour and minute, break length, optional
 * duration, type and optional source id, linked to its shift by server id and guid. The public
 * constructor marks the start hour as -1, while minutes and break fields stay 0 and durations stay
 * null, so a fresh instance has no start time until setStartHours. Shift.compareTo reads the date,
 * hour and minute from here to order shifts.
 */
package com.lorrovik.footstapp.domainmodel.dayview;

import java.io.Serializable;
import java.util.GregorianCalendar;

public class ShiftStart implements Serializable {

    private static final long serialVersionUID = -693188322425331676L;

    private Long mShiftServerId;
    private String mShiftGuid;
    private GregorianCalendar mDate;
    private int mStartHours;
    private int mStartMinutes;
    private int mBreakHours;
    private int mBreakMinutes;
    /**
     * Duration fields are boxed and stay null until set, unlike the break fields, which default to
     * 0; unboxing them without a null check throws.
     */
    private Integer mDurationHours;
    private Integer mDurationMinutes;
    private ShiftType mType;
    private Integer mSourceId;

    /**
     * Only reached through the public constructor's this() call.
     */
    private ShiftStart() {
    }

    public ShiftStart(Long shiftServerId, String shiftGuid, GregorianCalendar date, ShiftType type, Integer sourceId) {
        this();
        mShiftServerId = shiftServerId;
        mShiftGuid = shiftGuid;
        // The calendar is kept by reference, so changing that object elsewhere also moves this
        // start date.
        mDate = date;
        mType = type;
        // A start hour of -1 means no start hour has been set yet.
        mStartHours = -1;
        mSourceId = sourceId;
    }

    public Integer getSourceId() {
        return mSourceId;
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

    public GregorianCalendar getDate() {
        return mDate;
    }

    public void setDate(GregorianCalendar date) {
        this.mDate = date;
    }

    public int getStartHours() {
        return mStartHours;
    }

    public void setStartHours(int hours) {
        mStartHours = hours;
    }

    public int getStartMinutes() {
        return mStartMinutes;
    }

    public void setStartMinutes(int minutes) {
        mStartMinutes = minutes;
    }

    public Integer getDurationHours() {
        return mDurationHours;
    }

    public void setDurationHours(Integer durationHours) {
        mDurationHours = durationHours;
    }

    public Integer getDurationMinutes() {
        return mDurationMinutes;
    }

    public void setDurationMinutes(Integer durationMinutes) {
        mDurationMinutes = durationMinutes;
    }

    public int getBreakHours() {
        return mBreakHours;
    }

    public void setBreakHours(int breakHours) {
        mBreakHours = breakHours;
    }

    public int getBreakMinutes() {
        return mBreakMinutes;
    }

    public void setBreakMinutes(int breakMinutes) {
        mBreakMinutes = breakMinutes;
    }

    public ShiftType getType() {
        return mType;
    }

    public void setType(ShiftType type) {
        mType = type;
    }

}
