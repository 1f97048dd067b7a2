/*
 * Holds one activity record as Gson reads it from the domain-data service, with JSON keys mapped
 * by the SerializedName annotations. Controller.getActivities returns a list of these.
 */
package com.lorrovik.footstapp.rest.domaindata;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class ActivityModel
{
    @SerializedName("Id")
    private int mId;
    @SerializedName("TypeCode")
    private String mTypeCode;
    @SerializedName("Name")
    private String mName;
    /**
     * Set only from JSON, since the class offers a reader but no setter; a missing Deleted key
     * leaves it false.
     */
    @SerializedName("Deleted")
    private boolean mDeleted;
    @SerializedName("OperationType")
    private int mOperationType;
    @SerializedName("SequenceId")
    private String mSequenceId;

    public int getId()
    {
        return mId;
    }

    public void setId(int id)
    {
        this.mId = id;
    }

    public String getTypeCode()
    {
        return mTypeCode;
    }

    public void setTypeCode(String typeCode)
    {
        this.mTypeCode = typeCode;
    }

    public String getName()
    {
        return mName;
    }

    public void setName(String name)
    {
        this.mName = name;
    }

    public boolean isDeleted()
    {
        return mDeleted;
    }

    public int getOperationType() {
        return mOperationType;
    }

    public void setOperationType(int mOperationType) {
        this.mOperationType = mOperationType;
    }

    public String getSequenceId() {
        return mSequenceId;
    }

    @Override
    public String toString()
    {
        // Serializes with a new default Gson, so the output uses the annotated key names such as
        // Id and TypeCode rather than the field names.
        return new Gson().toJson(this);
    }
}
