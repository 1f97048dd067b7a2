/*
 * Gson model of the "ModelState" error map. Each field takes the string list found under one
 * numeric JSON key, and each predicate reports whether that key was present with at least one
 * entry.
 */
package com.lorrovik.footstapp.rest;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelState
{
    /**
     * An absent key leaves its field null; Gson fills each field by the key in its annotation.
     */
    @SerializedName("1")
    private List<String> mUploadShift24HoursExceedValues;

    @SerializedName("2")
    private List<String> mUploadShiftOverlapErrorValues;

    @SerializedName("100")
    private List<String> mApproveShiftTeamLeaderStatusChange;

    @SerializedName("200")
    private List<String> mWeekCannotBeConfirmed;

    public boolean isUploadShift24HoursExceed()
    {
        // Null and empty both give false, so the predicates are safe to call even when the server
        // omitted every key.
        return mUploadShift24HoursExceedValues != null && !mUploadShift24HoursExceedValues.isEmpty();
    }

    public boolean isUploadShiftOverlapError()
    {
        return mUploadShiftOverlapErrorValues != null && !mUploadShiftOverlapErrorValues.isEmpty();
    }

    public boolean isApproveShiftTeamLeaderStatusChange()
    {
        return mApproveShiftTeamLeaderStatusChange != null && !mApproveShiftTeamLeaderStatusChange.isEmpty();
    }

    public boolean isWeekCannotBeConfirmed()
    {
        return mWeekCannotBeConfirmed != null && !mWeekCannotBeConfirmed.isEmpty();
    }
    
    @Override
    public String toString()
    {
        return new Gson().toJson(this);
    }
}
