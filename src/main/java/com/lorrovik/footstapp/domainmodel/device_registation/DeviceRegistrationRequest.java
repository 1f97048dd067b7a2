/*
 * Carries the device token and push token for a device registration. It can be built empty and
 * filled through setters, or set all at once with the two-argument constructor.
 */
package com.lorrovik.footstapp.domainmodel.device_registation;

public class DeviceRegistrationRequest {

    private String mDeviceToken;
    private String mPushToken;

    /**
     * Both tokens stay null until the matching setter is called.
     */
    public DeviceRegistrationRequest() {}

    public DeviceRegistrationRequest(String deviceToken, String pushToken) {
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

}
