/*
 * Holds one function record read by Gson from GET /functions, keyed by the SerializedName names;
 * outside Gson it is read-only, with getters and no setters.
 */
package com.lorrovik.footstapp.rest.domaindata;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class FunctionModel
{
    @SerializedName("Id")
    private int mId;
    @SerializedName("Name")
    private String mName;
    @SerializedName("OperationType")
    private int mOperationType;
    @SerializedName("SequenceId")
    private String mSequenceId;
    @SerializedName("Deleted")
    private boolean mDeleted;

    /**
     * No-argument constructor that Gson can use, leaving any field the JSON lacks at its default
     * of 0, null or false.
     */
    public FunctionModel()
    {
    }

    public int getId()
    {
        return mId;
    }

    public String getName()
    {
        return mName;
    }

    public boolean isDeleted()
    {
        return mDeleted;
    }

    public int getOperationType() {
        return mOperationType;
    }

    public String getSequenceId() {
        return mSequenceId;
    }

    @Override
    public String toString()
    {
        return new Gson().toJson(this);
    }
}
