/*
 * Holds one setting from the registration response: the default date-time serialization format
 * string. No constructor sets it, so it is null until the setter is called.
 */
package com.lorrovik.footstapp.domainmodel.device_registation;

public class DeviceRegistrationResponseAppSetting {

    private String mDefaultSerializationFormatForDateTime;

    public String getDefaultSerializationFormatForDateTime() {
        return mDefaultSerializationFormatForDateTime;
    }

    public void setDefaultSerializationFormatForDateTime(String defaultSerializationFormatForDateTime) {
        mDefaultSerializationFormatForDateTime = defaultSerializationFormatForDateTime;
    }

}
