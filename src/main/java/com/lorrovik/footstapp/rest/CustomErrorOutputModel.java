/*
 * Gson model for a server error body: a message under "Message" and per-key error lists under
 * "ModelState".
 */
package com.lorrovik.footstapp.rest;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class CustomErrorOutputModel
{
    @SerializedName("Message")
    private String mMessage;

    @SerializedName("ModelState")
    private ModelState mModelState;

    public String getMessage()
    {
        return mMessage;
    }

    public ModelState getModelState()
    {
        return mModelState;
    }

    @Override
    public String toString()
    {
        // Produces JSON with the serialized key names, not the Java field names.
        return new Gson().toJson(this);
    }
}
