/*
 * Holds one user message from GET /messages, read by Gson and writable through setters. Its
 * Created date is read through the converter that Controller.getUserMessages builds from the
 * caller's date format.
 */
package com.lorrovik.footstapp.rest.domaindata;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class UserMessageModel
{
    /**
     * A long, unlike the int ids of the activity, function and hour type models.
     */
    @SerializedName("Id")
    private long mId;
    @SerializedName("MessageType")
    private int mMessageType;
    @SerializedName("TranslationKey")
    private String mTranslationKey;
    @SerializedName("Message")
    private String mMessage;
    /**
     * The JSON key Created maps to this field; it is null when the key is missing.
     */
    @SerializedName("Created")
    private Date mDateCreated;
    @SerializedName("OperationType")
    private int mOperationType;
    @SerializedName("SequenceId")
    private String mSequenceId;

    public long getId()
    {
        return mId;
    }

    public void setId(long id)
    {
        this.mId = id;
    }

    public int getMessageType()
    {
        return mMessageType;
    }

    public void setMessageType(int messageType)
    {
        this.mMessageType = messageType;
    }

    public String getTranslationKey()
    {
        return mTranslationKey;
    }

    public void setTranslationKey(String translationKey)
    {
        this.mTranslationKey = translationKey;
    }

    public String getMessage()
    {
        return mMessage;
    }

    public void setMessage(String message)
    {
        this.mMessage = message;
    }

    public Date getDateCreated()
    {
        return mDateCreated;
    }

    public void setDateCreated(Date dateCreated)
    {
        this.mDateCreated = dateCreated;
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
        // Uses a default Gson rather than the converter used for reading, so mDateCreated is
        // written in Gson's default date form.
        return new Gson().toJson(this);
    }
}
