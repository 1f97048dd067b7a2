/*
 * Carries the body of GET /hourtypes: Gson fills one list of hour types and one of hour type
 * items, each null when its key is missing.
 */
package com.lorrovik.footstapp.rest.domaindata;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HourTypesOutputModel
{
    @SerializedName("HourTypes")
    private List<HourTypeModel> mHourTypes;
    @SerializedName("HourTypeItems")
    private List<HourTypeItemModel> mHourTypeItems;

    public List<HourTypeModel> getHourTypes()
    {
        return mHourTypes;
    }

    public List<HourTypeItemModel> getHourTypeItems()
    {
        return mHourTypeItems;
    }

    @Override
    public String toString()
    {
        return new Gson().toJson(this);
    }
}
