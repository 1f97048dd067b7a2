/*
 * Copies the break time in seconds between UserSettingsDataObject and UserSettings, in both
 * directions.
 */
package com.lorrovik.footstapp.services.dataaccess;

import com.lorrovik.footstapp.dataaccess.usersettings.UserSettingsDataObject;
import com.lorrovik.footstapp.domainmodel.usersettings.UserSettings;

public class UserSettingsControllerHelper {

	/**
	 * A null data object gives null; only the break time is carried over.
	 */
	public static UserSettings convert(UserSettingsDataObject dataObject) {
		UserSettings userSettings = null;
		if (dataObject != null) {
			userSettings = new UserSettings();

			// General
			userSettings.setBreakTimeInSeconds(dataObject.getBreakTimeInSeconds());
		}

		return userSettings;
	}

	/**
	 * The settings object must not be null, since its getter is called directly.
	 */
	public static UserSettingsDataObject convert(UserSettings object) {
		UserSettingsDataObject dataObject = new UserSettingsDataObject();

		// General
		dataObject.setBreakTimeInSeconds(object.getBreakTimeInSeconds());

		return dataObject;
	}

}
