/*
 * Holds the result of a device registration: the employee's name and number, a team-leader flag,
 * the company name, the user id and the nested app settings. Every value is set once by the only
 * constructor, and with no setters an instance cannot be changed afterwards.
 */
package com.lorrovik.footstapp.domainmodel.device_registation;

public class DeviceRegistrationResponse {

    private DeviceRegistrationResponseAppSetting mAppSettings;
    private String mEmployeeName;
    private String mEmployeeNumber;
    private boolean mIsTeamLeader;
    private String mCompanyName;
    private int mUserId;

    /**
     * This is the only constructor, so every field must be given when the response is created. Any
     * reference argument, including appSettings, is stored as passed, even if it is null.
     */
    public DeviceRegistrationResponse(
            String employeeName,
            String employeeNumber,
            boolean isTeamLeader,
            String companyName,
            int userId,
            DeviceRegistrationResponseAppSetting appSettings
    ) {
        mEmployeeName = employeeName;
        mEmployeeNumber = employeeNumber;
        mIsTeamLeader = isTeamLeader;
        mCompanyName = companyName;
        mUserId = userId;
        mAppSettings = appSettings;
    }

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

    public DeviceRegistrationResponseAppSetting getAppSettings() {
        return mAppSettings;
    }

}
