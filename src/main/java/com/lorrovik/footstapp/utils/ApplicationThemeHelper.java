/*
 * Maps the company theme id stored in shared preferences to style resource ids for the app, the
 * time picker, the date picker and individual activities. One instance is kept in static state.
 * The first getInstance call with a non-null context creates it, and the constructor stores the
 * SharedPreferencesOperations handle it reads from. Every getter reads the id again on each call,
 * so a changed preference takes effect on the next call. In every getter id 3 selects its own
 * style set, while id 1 and any other value give the same default set.
 */
package com.lorrovik.footstapp.utils;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.lorrovik.footstapp.BaseActivity;
import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.modules.authentication.ForgotPasswordActivity;
import com.lorrovik.footstapp.modules.authentication.LoginActivity;
import com.lorrovik.footstapp.modules.main.MainActivity;
import com.lorrovik.footstapp.modules.main.SplashScreenActivity;
import com.lorrovik.footstapp.services.preferences.SharedPreferencesOperations;

public class ApplicationThemeHelper {

	/**
	 * Static, so all callers share one instance and one preferences handle; only the constructor
	 * sets mInstance.
	 */
	private static ApplicationThemeHelper mInstance;
	private static SharedPreferencesOperations mSharedPreferencesOperations;
	private static Context mContext;

	/**
	 * When mInstance is null, a new helper is built and returned. The constructor registers it
	 * only for a non-null context, so a call with null leaves mInstance null and the next call
	 * builds again.
	 */
	public static ApplicationThemeHelper getInstance(Context context) {

		if (mInstance == null) {
			mContext = context;
			return new ApplicationThemeHelper(context);
		}
		else {
			return mInstance;
		}

	}
	private ApplicationThemeHelper(Context context){
		if (context != null) {
			mSharedPreferencesOperations = SharedPreferencesOperations.getInstance(context);
			mInstance = this;
		}
	}

	public int getApplicationTheme() {
		// The starting value equals the case 1 style, so id 1, unknown ids and the default branch
		// all return it; only id 3 changes it. The two picker getters follow the same pattern.
		int theme = R.style.TimeTracker_LorroVikBlue_Theme_Blue;
		int themeId = mSharedPreferencesOperations.getCompanyThemeId();

		switch (themeId) {
			case 1:
				theme = R.style.TimeTracker_LorroVikBlue_Theme_Blue;
				break;
			case 3:
				theme = R.style.TimeTracker_TMobileMagenta_Theme_Magenta;
				break;
			default:
				break;
		}

		return theme;
	}

	public int getTimePickerTheme() {
		int theme = R.style.TimeTracker_LorroVikBlue_Theme_TimePicker;
		int themeId = mSharedPreferencesOperations.getCompanyThemeId();

		switch (themeId) {
			case 1:
				theme = R.style.TimeTracker_LorroVikBlue_Theme_TimePicker;
				break;
			case 3:
				theme = R.style.TimeTracker_TMobileMagenta_Theme_TimePicker;
				break;
			default:
				break;
		}

		return theme;
	}
	public int getDatePickerTheme() {
		int theme = R.style.TimeTracker_LorroVikBlue_Theme_DatePicker;
		int themeId = mSharedPreferencesOperations.getCompanyThemeId();

		switch (themeId) {
			case 1:
				theme = R.style.TimeTracker_LorroVikBlue_Theme_DatePicker;
				break;
			case 3:
				theme = R.style.TimeTracker_TMobileMagenta_Theme_DatePicker;
				break;
			default:
				break;
		}

		return theme;
	}

	/**
	 * Within each id the checks run from the most specific classes down to BaseActivity, because
	 * isInstance also matches subclasses. A new activity class that needs its own style must be
	 * tested before the BaseActivity branch. An activity matching none of the classes gives 0.
	 */
	public int getActivityTheme(AppCompatActivity activity) {
		int theme = R.style.TimeTracker_LorroVikBlue_Theme_NoActionBar_SplashScreen;
		int themeId = mSharedPreferencesOperations.getCompanyThemeId();

		switch (themeId) {
			case 1:
				if ( SplashScreenActivity.class.isInstance(activity)) {
					theme = R.style.TimeTracker_LorroVikBlue_Theme_NoActionBar_SplashScreen;
					break;
				}
				else if ( LoginActivity.class.isInstance(activity)) {
					theme = R.style.TimeTracker_LorroVikBlue_Theme_Blue;
					break;
				}
				else if ( ForgotPasswordActivity.class.isInstance(activity)) {
					theme = R.style.TimeTracker_LorroVikBlue_Theme_Blue;
					break;
				}
				else if ( MainActivity.class.isInstance(activity)) {
					theme = R.style.LorroVikBlue_DrawerLight;
					break;
				}
				else if ( BaseActivity.class.isInstance(activity)) {
					theme = R.style.TimeTracker_Theme_LorroVikBlue_AddNewItem;
					break;
				}
				else {
					theme = 0;
					break;
				}
			case 3:
				if ( SplashScreenActivity.class.isInstance(activity)) {
					theme = R.style.TimeTracker_TMobileMagenta_Theme_NoActionBar_SplashScreen;
					break;
				}
				else if ( LoginActivity.class.isInstance(activity)) {
					theme = R.style.TimeTracker_TMobileMagenta_Theme_Magenta;
					break;
				}
				else if ( ForgotPasswordActivity.class.isInstance(activity)) {
					theme = R.style.TimeTracker_TMobileMagenta_Theme_Magenta;
					break;
				}
				else if ( MainActivity.class.isInstance(activity)) {
					theme = R.style.TMobileMagenta_DrawerLight;
					break;
				}
				else if ( BaseActivity.class.isInstance(activity)) {
					theme = R.style.TimeTracker_Theme_TMobileMagenta_AddNewItem;
					break;
				}
				else {
					theme = 0;
					break;
				}
			// The default branch repeats case 1, so unknown ids behave like id 1.
			default:
				if ( SplashScreenActivity.class.isInstance(activity)) {
					theme = R.style.TimeTracker_LorroVikBlue_Theme_NoActionBar_SplashScreen;
					break;
				}
				else if ( LoginActivity.class.isInstance(activity)) {
					theme = R.style.TimeTracker_LorroVikBlue_Theme_Blue;
					break;
				}
				else if ( ForgotPasswordActivity.class.isInstance(activity)) {
					theme = R.style.TimeTracker_LorroVikBlue_Theme_Blue;
					break;
				}
				else if ( MainActivity.class.isInstance(activity)) {
					theme = R.style.LorroVikBlue_DrawerLight;
					break;
				}
				else if ( BaseActivity.class.isInstance(activity)) {
					theme = R.style.TimeTracker_Theme_LorroVikBlue_AddNewItem;
					break;
				}
				else {
					theme = 0;
					break;
				}
		}
		return theme;
	}

}
