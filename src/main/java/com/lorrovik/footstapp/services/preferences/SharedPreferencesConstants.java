/*
 * Holds the key names that SharedPreferencesOperations reads and writes.
 */
package com.lorrovik.footstapp.services.preferences;

/**
 * Provides constants related to the application's SharedPreferences
 */
abstract class SharedPreferencesConstants {
    // **********************   Constants
    public static final String ALLOW_REMOVE_ACCOUNT_KEY = "ALLOW_REMOVE_ACCOUNT";
    /**
     * At logout this key and the two after it are removed together with the checksum flag.
     */
    public static final String FCM_REGISTRATION_ID_KEY = "FCM_REGISTRATION_ID";
    public static final String REGISTRATION_SENT_TO_BACKEND_KEY = "REGISTRATION_SENT_TO_BACKEND";
    public static final String REGISTERED_TO_FCM_KEY = "REGISTERED_TO_FCM";
    /**
     * Stores a set of other key names, each holding a boolean.
     */
    public static final String COMPANY_SETTINGS_KEY = "COMPANY_SETTINGS";
    /**
     * Reads as true when the key is unset.
     */
    public static final String CHECKSUM_VALID_KEY = "CHECKSUM_VALID";
    public static final String THEME_KEY = "COMPANY_THEME";
    public static final String SHOULD_DISPLAY_LOGOUT_POPUP_KEY = "SHOULD_DISPLAY_LOGOUT_POPUP";
    /**
     * A stored 0 is read back as no user id.
     */
    public static final String ACCOUNT_USER_ID_KEY = "ACCOUNT_USER_ID";
}
