/*
 * Mutable holder for one day's state: an event status, set at construction and replaceable later,
 * plus two flags. One flag marks a shift waiting for acceptance and the other marks appointments;
 * both stay false until set.
 */
package com.lorrovik.footstapp.domainmodel.calendar;

public class DayStatus {

    private boolean hasShiftToAccept;
    private boolean hasAppointments;
    private DayEventStatus mDayEventStatus;

    public DayStatus(DayEventStatus dayEventStatus) {
        // The status is stored as passed and may be null; nothing here checks it.
        mDayEventStatus = dayEventStatus;
    }

    public void setDayEventStatus(DayEventStatus status) {
        mDayEventStatus = status;
    }

    public void setHasAppointments(boolean hasAppointments) {
        this.hasAppointments = hasAppointments;
    }


    public void setHasShiftToAccept(boolean hasShiftToAccept) {
        this.hasShiftToAccept = hasShiftToAccept;
    }

    public DayEventStatus getDayEventStatus() {
        return mDayEventStatus;
    }

    public boolean hasAppointments() {
        return hasAppointments;
    }


    public boolean hasShiftToAccept() {
        return hasShiftToAccept;
    }
}
