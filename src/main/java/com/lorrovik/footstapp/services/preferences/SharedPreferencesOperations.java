package com.lorrovik.footstapp.services.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.util.ArraySet;

import com.lorrovik.footstapp.enums.ApplicationThemesEnum;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Provides tools for retrieving and storing information about the app's settings in SharedPreferences file
 */
public class SharedPreferencesOperations {
    /**
     * Renaming the file would leave previously stored values unread.
     */
    private static final String SHARED_PREFS_NAME = "Footstapp";
    /**
     * MODE_PRIVATE limits the file to this app.
     */
    private static final int OPERATING_MODE = Context.MODE_PRIVATE;
    private static SharedPreferencesOperations mInstance;

    private SharedPreferences mPreferences;

    /**
     * Returns the current instance of this object
     *
     * @param context context used to initialize the object if it has not been initialized yet
     * @return The current instance of this object
     */
    public static SharedPreferencesOperations getInstance(Context context) {

        // The constructor caches itself only for a non-null context. With a null context, the
        // returned object has no preferences, reads give defaults, writes are dropped, and the
        // next call builds again.
        return (mInstance == null) ? new SharedPreferencesOperations(context) : mInstance;
    }

    /**
     * Constructor used to include the context to start working with Shared Preferences
     *
     * @param context The context used to work with the preferences
     */
    private SharedPreferencesOperations(Context context) {
        if (context != null) {

            mPreferences = context.getSharedPreferences(SHARED_PREFS_NAME, OPERATING_MODE);
            mInstance = this;
        }
    }

    /**
     * Check if Preferences is null
     *
     * @return @true if preferences is not null, @false otherwise
     */
    private boolean prefsNotNull() {
        return (mPreferences != null);
    }

    /**
     * Safe way to get a em<boolean></boolean> value from shared preferences
     *
     * @param key          The key at which the value iterated is located in the Preferences file
     * @param defaultValue The default value to be returned is the preferences file is null
     * @return em<boolean></boolean> containing the value requested
     */
    private boolean getBooleanSafe(String key, boolean defaultValue) {
        if (prefsNotNull()) {
            try {
                // The default is returned when the key is absent or no preferences exist.
                defaultValue = mPreferences.getBoolean(key, defaultValue);
            } catch (Exception e) {
                // A read that throws, for example because the key holds another type, is cleared
                // and overwritten with the default. Later reads then return the default without
                // throwing.
                SharedPreferences.Editor editor = mPreferences.edit();
                editor.remove(key);
                editor.commit();
                putBoolean(key, defaultValue);
            }
        }

        return defaultValue;
    }

    /**
     * Safe way to get an em<int></int> value from shared preferences
     *
     * @param key          The key at which the value iterated is located in the Preferences file
     * @param defaultValue The default value to be returned is the preferences file is null
     * @return em<int></int> containing the value requested
     */
    private int getIntSafe(String key, int defaultValue) {
        if (prefsNotNull()) {
            try {
                // On failure the key is rewritten with the default, as in getBooleanSafe.
                defaultValue = mPreferences.getInt(key, defaultValue);
            } catch (Exception e) {
                SharedPreferences.Editor editor = mPreferences.edit();
                editor.remove(key);
                editor.commit();
                putInt(key, defaultValue);
            }
        }

        return defaultValue;
    }

    /**
     * Safe way to get an {@link String} value from shared preferences
     *
     * @param key          The key at which the value iterated is located in the Preferences file
     * @param defaultValue The default value to be returned is the preferences file is null
     * @return {@link String} containing the value requested
     */
    private String getStringSafe(String key, String defaultValue) {
        if (prefsNotNull()) {
            try {
                // On failure the key is rewritten with the default, as in getBooleanSafe.
                defaultValue = mPreferences.getString(key, defaultValue);
            } catch (Exception e) {
                SharedPreferences.Editor editor = mPreferences.edit();
                editor.remove(key);
                editor.commit();
                putString(key, defaultValue);
            }
        }

        return defaultValue;
    }

    /**
     * Safe way get a em<code>Set<String></code></em> value from shared preferences
     *
     * @param key          The key at which the value iterated is located in the Preferences file
     * @param defaultValue The default value to be returned is the preferences file is null
     * @return {@link Set<String>} containing the value requested*
     */
    private Set<String> getStringSetSafe(String key, Set<String> defaultValue) {
        if (prefsNotNull()) {
            try {
                // The returned set belongs to SharedPreferences and must not be modified. Callers
                // copy it, as getCompanySettingsItemList does.
                defaultValue = mPreferences.getStringSet(key, defaultValue);
            } catch (Exception e) {
                SharedPreferences.Editor editor = mPreferences.edit();
                editor.remove(key);
                editor.commit();
                putStringSet(key, defaultValue);
            }
        }

        return defaultValue;
    }

    /**
     * Stores a string value in the Preferences file
     *
     * @param key   The key of the value in the Preferences file where the value will be saved
     * @param value The value to be saved
     * @return em<code>true</code></em> if the value was successfully saved, em<code>false</code></em> otherwise
     */
    private boolean putString(String key, String value) {
        // The result only reports whether preferences were available. The return value of commit
        // is not used.
        boolean result = false;
        if (prefsNotNull()) {
            SharedPreferences.Editor editor = mPreferences.edit();

            editor.putString(key, value);
            // commit writes synchronously, so the value is on disk when this returns.
            editor.commit();
            result = true;
        }

        return result;
    }

    /**
     * Stores a {@link Set<String>} of values in the Preferences file
     *
     * @param key        The key of the value in the Preferences file where the value will be saved
     * @param valuesList The value to be saved
     */
    private void putStringSet(String key, List<String> valuesList) {
        // Going through a set drops duplicates and the list's order. ["a","b","a"] is stored as
        // {"a","b"}, and may read back in any order.
        Set<String> itemsToSet = new HashSet<>();
        for (String setting : valuesList) {
            itemsToSet.add(setting);
        }
        putStringSet(key, itemsToSet);
    }

    private void putStringSet(String key, Set<String> itemsToSet) {
        if (prefsNotNull()) {
            SharedPreferences.Editor editor = mPreferences.edit();

            editor.putStringSet(key, itemsToSet);
            editor.commit();
        }
    }

    /**
     * Stores a boolean value in the Preferences file
     *
     * @param key   The key of the value in the Preferences file where the value will be saved
     * @param value The value to be saved
     * @return em<code>true</code></em> if the value was successfully saved, em<code>false</code></em> otherwise
     */
    private boolean putBoolean(String key, boolean value) {
        boolean result = false;

        if (prefsNotNull()) {
            SharedPreferences.Editor editor = mPreferences.edit();

            editor.putBoolean(key, value);
            editor.commit();
            result = true;
        }
        return result;
    }

    /**
     * Stores a int value in the Preferences file
     *
     * @param key   The key of the value in the Preferences file where the value will be saved
     * @param value The value to be saved
     * @return em<code>true</code></em> if the value was successfully saved, em<code>false</code></em> otherwise
     */
    private boolean putInt(String key, Integer value) {
        boolean result = false;

        if (prefsNotNull()) {
            SharedPreferences.Editor editor = mPreferences.edit();
            // value is unboxed here.
            editor.putInt(key, value);
            editor.commit();
            result = true;
        }

        return result;
    }


    //  //////////////////////////////////////////
    //  Getters and Setters
    //  //////////////////////////////////////////

    public boolean isRemoveAccountAllowed() {
        return getBooleanSafe(SharedPreferencesConstants.ALLOW_REMOVE_ACCOUNT_KEY, false);
    }

    public void setIsRemoveAccountAllowed(boolean isAllowed) {
        putBoolean(SharedPreferencesConstants.ALLOW_REMOVE_ACCOUNT_KEY, isAllowed);
    }

    public void setRegisteredToFcm(boolean isRegistered) {
        putBoolean(SharedPreferencesConstants.REGISTERED_TO_FCM_KEY, isRegistered);
    }

    public boolean isRegisteredToFcm() {
        return getBooleanSafe(SharedPreferencesConstants.REGISTERED_TO_FCM_KEY, false);
    }

    public void setFcmRegistrationId(String pushToken) {
        putString(SharedPreferencesConstants.FCM_REGISTRATION_ID_KEY, pushToken);
    }

    public void setCompanySettings(String setting, boolean value) {
        // The setting name is used directly as the key, so it must not match any key in
        // SharedPreferencesConstants.
        putBoolean(setting, value);
    }

    public boolean getCompanySettings(String setting) {
        return getBooleanSafe(setting, false);
    }

    public void setCompanyThemeId(int id) {
        putInt(SharedPreferencesConstants.THEME_KEY, id);
    }

    public int getCompanyThemeId() {
        // 1 is the theme id used when none has been stored.
        return getIntSafe(SharedPreferencesConstants.THEME_KEY, ApplicationThemesEnum.THEME_DEFAULT.getThemeId());
    }

    /**
     * Sets the list of company settings, each of which stores
     * a name of a key in the Shared Preferences file where a em<boolean></boolean> will be stored
     *
     * @param settingsItems The list of string representations of keys that must contain em<boolean></boolean> values in the Shared Prefs File
     */
    public void setCompanySettingsItemList(List<String> settingsItems) {
        putStringSet(SharedPreferencesConstants.COMPANY_SETTINGS_KEY, settingsItems);
    }

    /**
     * Gets the list of company settings, each of which stores
     * a name of a key in the Shared Preferences file where a em<boolean></boolean> will be stored
     *
     * @return The list of string representations of keys that must contain em<boolean></boolean> values in the Shared Prefs File
     */
    public List<String> getCompanySettingsItemList() {
        List<String> result = new ArrayList<>();

        if (prefsNotNull()) {

            // An empty set is the default, so a missing key gives an empty list. The list is a
            // fresh copy that callers may change.
            Set<String> settingsList = getStringSetSafe(SharedPreferencesConstants.COMPANY_SETTINGS_KEY, new ArraySet<String>());

            for (String setting : settingsList) {
                result.add(setting);
            }
        }
        return result;
    }

    public boolean isSettingValid(String key) {
        // Unknown or unset keys read as false.
        return getBooleanSafe(key, false);
    }

    public String getFcmRegistrationId() {
        // Reads null when no token has been stored.
        return getStringSafe(SharedPreferencesConstants.FCM_REGISTRATION_ID_KEY, null);
    }

    public void setRegistrationSentToBackend(boolean isSentToBackend) {
        putBoolean(SharedPreferencesConstants.REGISTRATION_SENT_TO_BACKEND_KEY, isSentToBackend);
    }

    public boolean isRegistrationSentToBackend() {
        return getBooleanSafe(SharedPreferencesConstants.REGISTRATION_SENT_TO_BACKEND_KEY, false);
    }

    /**
     * Sets whether the user data is valid according to the result returned by the backend
     *
     * @param isValid em<code>True</code></em> if the data is valid and identical on the device and backend,
     *                em<code>false</code></em> otherwise
     */
    public void setChecksumValid(boolean isValid) {
        putBoolean(SharedPreferencesConstants.CHECKSUM_VALID_KEY, isValid);
    }

    /**
     * Gets whether the user data is valid according to the result returned by the backend; default is em<code>true</code></em>
     *
     * @return em<code>True</code></em> if the data is valid and identical on the device and backend,
     * em<code>false</code></em> otherwise
     */
    public boolean isChecksumValid() {
        // The default is true, so after logout removes the key, the checksum reads as valid.
        return getBooleanSafe(SharedPreferencesConstants.CHECKSUM_VALID_KEY, true);
    }

    /**
     * Removes various flags at logout
     */
    public void removeDataAtLogout() {
        if (prefsNotNull()) {
            SharedPreferences.Editor editor = mPreferences.edit();

            // Only these four keys are removed. Theme, company settings, account user id and popup
            // flags are kept.
            editor.remove(SharedPreferencesConstants.CHECKSUM_VALID_KEY);
            editor.remove(SharedPreferencesConstants.REGISTRATION_SENT_TO_BACKEND_KEY);
            editor.remove(SharedPreferencesConstants.FCM_REGISTRATION_ID_KEY);
            editor.remove(SharedPreferencesConstants.REGISTERED_TO_FCM_KEY);

            editor.commit();
        }
    }

    public void setAccountUserId(Integer accountUserId) {
        // With no account to read the id from (a second logout), the stored id stays, since
        // LoginFragment needs it to tell that another user logged in.
        if (accountUserId == null) {
            return;
        }
        putInt(SharedPreferencesConstants.ACCOUNT_USER_ID_KEY, accountUserId);
    }

    public Integer getAccountUserId() {
        Integer result = null;

        if (prefsNotNull()) {
            int id = getIntSafe(SharedPreferencesConstants.ACCOUNT_USER_ID_KEY, 0);
            // 0 is treated as "no id", so a stored id of 0 reads back as null.
            if (id != 0) {
                result = id;
            }
        }
        return result;
    }

    public void setShouldDisplayLogoutPopup(boolean shouldDisplay) {
        putBoolean(SharedPreferencesConstants.SHOULD_DISPLAY_LOGOUT_POPUP_KEY, shouldDisplay);
    }

    public boolean shouldDisplayLogoutPopup() {
        return getBooleanSafe(SharedPreferencesConstants.SHOULD_DISPLAY_LOGOUT_POPUP_KEY, false);
    }
}
