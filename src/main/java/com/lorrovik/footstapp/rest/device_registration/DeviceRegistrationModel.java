/*
 * Request body sent by both registration PUTs, carrying the device and push tokens, which callers
 * may change through setters before sending.
 */
package com.lorrovik.footstapp.rest.device_registration;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class DeviceRegistrationModel {

    @SerializedName("DeviceToken")
    private String mDeviceToken;

    /**
     * Fixed at 2, with no setter or constructor argument, so every request sends the same platform
     * value.
     */
    @SerializedName("AppPlatformType")
    private int mAppPlatformType = 2;

    @SerializedName("PushToken")
    private String mPushToken;

    public DeviceRegistrationModel(String deviceToken, String pushToken) {
        mDeviceToken = deviceToken;
        mPushToken = pushToken;
    }

    public String getDeviceToken() {
        return mDeviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        mDeviceToken = deviceToken;
    }

    public String getPushToken() {
        return mPushToken;
    }

    public void setPushToken(String pushToken) {
        mPushToken = pushToken;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
