/*
 * One key/value application setting from the device-registration response; values are plain
 * strings left for callers to interpret.
 */
package com.lorrovik.footstapp.rest.device_registration;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class AppSettingOutputModel {

    @SerializedName("Key")
    private String mKey;

    @SerializedName("Value")
    private String mValue;

    public String getKey() {
        return mKey;
    }

    public String getValue() {
        return mValue;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }


    /**
     * Names the known setting keys; getName gives the exact wire key to compare with getKey, e.g.
     * DEFAULT_DATETIME_FORMAT matches "DefaultSerializationFormatForDateTime".
     */
    public enum Keys {
        DEFAULT_DATETIME_FORMAT("DefaultSerializationFormatForDateTime");

        private String mName;

        private Keys(String name) {
            mName = name;
        }

        public String getName() {
            return mName;
        }
    }
}
