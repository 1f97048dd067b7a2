/*
 * Wraps the company settings response: Gson fills the list from the SettingsMap key, and the list
 * is null when that key is absent.
 */
package com.lorrovik.footstapp.rest.domaindata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CompanySettingsModel {

    @SerializedName("SettingsMap")
    List<CompanySettingModel> mSettingsMap;

    public List<CompanySettingModel> getSettingsMap() {
        return mSettingsMap;
    }
}
