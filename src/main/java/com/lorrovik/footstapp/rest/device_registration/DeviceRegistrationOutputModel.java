/*
 * Registration response parsed by Gson: employee and company fields, the user id, and a list of
 * application settings, all read-only after parsing.
 */
package com.lorrovik.footstapp.rest.device_registration;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeviceRegistrationOutputModel {

    @SerializedName("EmployeeName")
    private String mEmployeeName;

    @SerializedName("EmployeeNumber")
    private String mEmployeeNumber;

    /**
     * A missing IsTeamLeader key leaves false and a missing UserId leaves 0, since primitive
     * fields keep their Java defaults.
     */
    @SerializedName("IsTeamLeader")
    private boolean mIsTeamLeader;

    @SerializedName("CompanyName")
    private String mCompanyName;

    @SerializedName("UserId")
    private int mUserId;

    /**
     * Each entry's key can be matched against the AppSettingOutputModel.Keys names; the list is
     * null if its key is absent.
     */
    @SerializedName("AppSettings")
    private List<AppSettingOutputModel> mAppSettings;


    public String getEmployeeName() {
        return mEmployeeName;
    }

    public String getEmployeeNumber() {
        return mEmployeeNumber;
    }

    public boolean isTeamLeader() {
        return mIsTeamLeader;
    }

    public String getCompanyName() {
        return mCompanyName;
    }

    public int getUserId() {
        return mUserId;
    }

    public List<AppSettingOutputModel> getAppSettings() {
        return mAppSettings;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
