/*
 * Mutable holder for one week: an id, a week number, start and end dates already formatted as
 * strings, and a flag saying whether the week can be confirmed.
 */
package com.lorrovik.footstapp.domainmodel.weekconfirmations;

public class WeekToConfirmModel {
    private long mId;
    private int mWeekNumber;
    /**
     * Dates are kept as ready-made strings, so this object offers no date arithmetic or
     * reformatting.
     */
    private String mFormattedStartDate;
    private String mFormattedEndDate;
    private boolean mCanBeConfirmed;

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        mId = id;
    }

    public int getWeekNumber() {
        return mWeekNumber;
    }

    public void setWeekNumber(int weekNumber) {
        mWeekNumber = weekNumber;
    }

    public String getFormattedStartDate() {
        return mFormattedStartDate;
    }

    public void setFormattedStartDate(String formattedStartDate) {
        mFormattedStartDate = formattedStartDate;
    }

    public String getFormattedEndDate() {
        return mFormattedEndDate;
    }

    public void setFormattedEndDate(String formattedEndDate) {
        mFormattedEndDate = formattedEndDate;
    }

    /**
     * The getter uses the canX form rather than getX or isX, and it simply returns the stored
     * flag, which is false until it is set.
     */
    public boolean canBeConfirmed() {
        return mCanBeConfirmed;
    }

    public void setCanBeConfirmed(boolean canBeConfirmed) {
        mCanBeConfirmed = canBeConfirmed;
    }
}
