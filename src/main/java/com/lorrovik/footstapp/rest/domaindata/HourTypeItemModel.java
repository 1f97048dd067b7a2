/*
 * Holds one entry from the HourTypeItems list of the hour types response, as Gson reads it, and
 * exposes getters only.
 */
package com.lorrovik.footstapp.rest.domaindata;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class HourTypeItemModel
{
    @SerializedName("Id")
    private int mId;
    @SerializedName("Name")
    private String mName;
    @SerializedName("Code")
    private String mCode;
    /**
     * Boxed, so a missing or null HourTypeId stays null rather than becoming 0.
     */
    @SerializedName("HourTypeId")
    private Long mHourTypeId;
    @SerializedName("OperationType")
    private int mOperationType;
    @SerializedName("SequenceId")
    private String mSequenceId;
    /**
     * Also boxed: null means the key was absent or null, so callers must check it before unboxing.
     */
    @SerializedName("Deleted")
    private Boolean mDeleted;

    public int getId()
    {
        return mId;
    }

    public String getName()
    {
        return mName;
    }

    public String getCode()
    {
        return mCode;
    }

    public Long getHourTypeId()
    {
        return mHourTypeId;
    }

    public int getOperationType()
    {
        return mOperationType;
    }

    public String getSequenceId()
    {
        return mSequenceId;
    }

    public Boolean getDeleted()
    {
        return mDeleted;
    }

    @Override
    public String toString()
    {
        return new Gson().toJson(this);
    }
}
