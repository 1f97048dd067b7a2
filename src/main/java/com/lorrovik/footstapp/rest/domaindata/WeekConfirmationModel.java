/*
 * Holds one week's confirmation state from GET /weekconfirmations, read by Gson and writable
 * through setters. WeekNr together with Year identifies the week. Controller fetches it through
 * the service built with a date-format converter, though no field here is a date.
 */
package com.lorrovik.footstapp.rest.domaindata;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class WeekConfirmationModel
{
    @SerializedName("Id")
    private long mId;
    /**
     * A week number alone repeats from year to year, so it names a week only when paired with
     * mYear.
     */
    @SerializedName("WeekNr")
    private int mWeekNr;
    @SerializedName("Year")
    private int mYear;
    /**
     * Three independent flags, all primitive, so any key missing from the response reads as false.
     */
    @SerializedName("FootstappConfirmed")
    private boolean mFootstappConfirmed;
    @SerializedName("WeekConfirmed")
    private boolean mWeekConfirmed;
    @SerializedName("WeekCanBeConfirmed")
    private boolean mWeekCanBeConfirmed;
    @SerializedName("OperationType")
    private int mOperationType;
    @SerializedName("SequenceId")
    private String mSequenceId;

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        this.mId = id;
    }

    public int getWeekNr() {
        return mWeekNr;
    }

    public void setWeekNr(int weekNr) {
        this.mWeekNr = weekNr;
    }

    public int getYear() {
        return mYear;
    }

    public void setYear(int year) {
        this.mYear = year;
    }

    public boolean isFootstappConfirmed() {
        return mFootstappConfirmed;
    }

    public void setFootstappConfirmed(boolean footstappConfirmed) {
        this.mFootstappConfirmed = footstappConfirmed;
    }

    public boolean isWeekConfirmed() {
        return mWeekConfirmed;
    }

    public void setWeekConfirmed(boolean weekConfirmed) {
        this.mWeekConfirmed = weekConfirmed;
    }

    public boolean isWeekCanBeConfirmed() {
        return mWeekCanBeConfirmed;
    }

    public void setWeekCanBeConfirmed(boolean weekCanBeConfirmed) {
        this.mWeekCanBeConfirmed = weekCanBeConfirmed;
    }

    public int getOperationType() {
        return mOperationType;
    }

    public void setOperationType(int operationType) {
        this.mOperationType = operationType;
    }

    public String getSequenceId() {
        return mSequenceId;
    }

    public void setSequenceId(String sequenceId) {
        this.mSequenceId = sequenceId;
    }

    @Override
    public String toString()
    {
        // Writes the annotated key names, such as WeekNr and FootstappConfirmed, rather than the
        // field names.
        return new Gson().toJson(this);
    }
}
