/*
 * Reads and writes the user settings record, converting between UserSettingsDataObject and
 * UserSettings with UserSettingsControllerHelper. One lazily created instance keeps the context
 * from the first getInstance call. Both methods fetch the UserSettingsAdapter instance with that
 * context on every call.
 */
package com.lorrovik.footstapp.services.dataaccess;

import android.content.Context;

import com.lorrovik.footstapp.dataaccess.usersettings.UserSettingsAdapter;
import com.lorrovik.footstapp.dataaccess.usersettings.UserSettingsDataObject;
import com.lorrovik.footstapp.domainmodel.usersettings.UserSettings;

public class UserSettingsController {

	private static UserSettingsController mInstance = null;

	private final Context mContext;

	private UserSettingsController(Context context) {
		mContext = context;
	}

	public static UserSettingsController getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new UserSettingsController(context);
		}

		return mInstance;
	}

	public UserSettings getUserSettings() {
		UserSettingsDataObject dataObject = UserSettingsAdapter.getInstance(mContext).getDataObject();
		// Yields null when the adapter returns no data object, because the helper maps null to
		// null.
		return UserSettingsControllerHelper.convert(dataObject);
	}

	public void insertOrUpdateUserSettings(UserSettings object) {
		UserSettingsDataObject dataObject = UserSettingsControllerHelper.convert(object);
		UserSettingsAdapter.getInstance(mContext).insertOrUpdate(dataObject);
	}
}
