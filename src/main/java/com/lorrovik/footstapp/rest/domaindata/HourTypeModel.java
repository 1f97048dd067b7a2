/*
 * Holds one entry from the HourTypes list of the hour types response, filled by Gson through the
 * annotated keys and exposed through getters only.
 */
package com.lorrovik.footstapp.rest.domaindata;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class HourTypeModel
{
    @SerializedName("Id")
    private int mId;
    @SerializedName("Name")
    private String mName;
    @SerializedName("Icon")
    private String mIcon;
    @SerializedName("Color")
    private String mColor;
    /**
     * The field name differs from its key ProjectTypeId; as a byte it holds only -128 to 127, and
     * a missing key leaves 0.
     */
    @SerializedName("ProjectTypeId")
    private byte mProjectType;
    @SerializedName("ContentTypeId")
    private byte mContentTypeId;
    /**
     * Read from ClassificationTypeId under a different field name; boxed, so it is null when the
     * key is absent.
     */
    @SerializedName("ClassificationTypeId")
    private Integer mTimeClassificationTypeId;
    @SerializedName("OperationType")
    private int mOperationType;
    @SerializedName("SequenceId")
    private String mSequenceId;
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

    public String getIcon()
    {
        return mIcon;
    }

    public String getColor()
    {
        return mColor;
    }

    public byte getProjectType()
    {
        return mProjectType;
    }

    public byte getContentTypeId()
    {
        return mContentTypeId;
    }

    public Integer getTimeClassificationTypeId()
    {
        return mTimeClassificationTypeId;
    }

    /**
     * Returns a Boolean that may be null despite the is prefix, so unboxing it directly can throw.
     */
    public Boolean isDeleted()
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
