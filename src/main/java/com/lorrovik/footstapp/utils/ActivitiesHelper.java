/*
 * Opens each screen of the app by building an explicit Intent to its activity class, attaching the
 * extras that screen reads under fixed string keys, and starting it. Screens that report back are
 * started with startActivityForResult and a request code from the day view Constants, so the
 * caller's onActivityResult can tell which flow returned. Several of these also put the same code
 * in a REQUEST_CODE extra for the opened screen. Edit, split and travel flows send getCopy() of
 * the domain object rather than the caller's object. Methods that cast their Context to Activity
 * need an Activity as caller.
 */
package com.lorrovik.footstapp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorrovik.footstapp.BaseActivity;
import com.lorrovik.footstapp.domainmodel.dayview.ShiftH2W;
import com.lorrovik.footstapp.domainmodel.dayview.ShiftStart;
import com.lorrovik.footstapp.domainmodel.dayview.ShiftW2H;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocation;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationHourType;
import com.lorrovik.footstapp.modules.approval.ReviewDetailsActivity_;
import com.lorrovik.footstapp.modules.authentication.ForgotPasswordActivity_;
import com.lorrovik.footstapp.modules.authentication.LoginActivity_;
import com.lorrovik.footstapp.modules.dayview.AddShiftActivity_;
import com.lorrovik.footstapp.modules.dayview.AddTimeAllocationActivity_;
import com.lorrovik.footstapp.modules.dayview.DayViewActivity_;
import com.lorrovik.footstapp.modules.dayview.LookupActivityActivity_;
import com.lorrovik.footstapp.modules.dayview.LookupFunctionActivity_;
import com.lorrovik.footstapp.modules.dayview.LookupHourTypeItemActivity_;
import com.lorrovik.footstapp.modules.dayview.LookupProjectActivity_;
import com.lorrovik.footstapp.modules.dayview.NoteActivity_;
import com.lorrovik.footstapp.modules.dayview.SplitTimeAllocationActivity_;
import com.lorrovik.footstapp.modules.dayview.TravelTimeActivity_;
import com.lorrovik.footstapp.modules.dayview.utils.Constants;
import com.lorrovik.footstapp.modules.dayview.utils.Constants.DayViewActionType;
import com.lorrovik.footstapp.modules.main.MainActivity;
import com.lorrovik.footstapp.modules.planning.DataFromPlanningActivity_;
import com.lorrovik.footstapp.modules.settings.SettingsDetailsActivity_;

import java.util.Calendar;
import java.util.GregorianCalendar;

public abstract class ActivitiesHelper {

	/**
	 * Public so code outside this class can read the same key; both startDayViewActivity overloads
	 * set it to the long passed as selectedCalInMillis.
	 */
	public static final String DAY_VIEW_ACTIVITY_SELECTED_DATE = "SELECTED_DATE";

	public static void startLoginActivity(Context context) {
		// Clear the activities above it so we keep only one instance.
		Intent intent = new Intent(context, LoginActivity_.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		context.startActivity(intent);
	}

	public static void startSyncActivity(Context context) {
		// Set the Activity flags to relaunch it as a New Task so we keep only one instance.
		Intent intent = new Intent(context, LoginActivity_.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// FLAG_ACTIVITY_NEW_TASK lets this start from a Context that is not an Activity, such as
		// the application context. The FORCE_SYNC extra set to true is what sets this apart from
		// startLoginActivity, which opens the same class without it.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("FORCE_SYNC", true);

		context.startActivity(intent);
	}

	public static void startMainActivity(Context context) {
		// Clear the activities above it so we keep only one instance.
		Intent intent = new Intent(context, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		context.startActivity(intent);
	}

	public static void startAddTimeAllocationActivity(BaseActivity context,	TimeAllocationHourType timeAllocation, Long shiftServerId, String shiftGuid, final int taTotalTime, int nrOfTA, final Calendar selectedDay) {
		// Same as the overload below with no suggested duration, so
		// TIME_ALLOCATION_SUGGESTED_DURATION is sent as null.
		startAddTimeAllocationActivity(context, timeAllocation, shiftServerId, shiftGuid, taTotalTime, nrOfTA, null, selectedDay);
	}

	/**
	 * Takes a BaseActivity so startActivityForResult can be called without a cast;
	 * REQUEST_CODE_ADD_TIME_ALLOCATION goes both into the extras and to onActivityResult.
	 */
	public static void startAddTimeAllocationActivity(BaseActivity context, TimeAllocationHourType timeAllocation, Long shiftServerId, String shiftGuid, final int taTotalTime, int nrOfTA, Integer proposedDurationSeconds, final Calendar selectedDay) {
		// The icon is cleared before the hour type is serialized into the bundle, so it is sent
		// without one; this changes the caller's own object.
		timeAllocation.setIcon(null);

		Intent intent = new Intent(context, AddTimeAllocationActivity_.class);

		final Bundle bundle = new Bundle();
		bundle.putSerializable("SELECTED_TIME_ALLOCATION", timeAllocation);

		intent.putExtra("REQUEST_CODE", Constants.REQUEST_CODE_ADD_TIME_ALLOCATION);
		intent.putExtra("TIME_ALLOCATION_SHIFT_SERVER_ID", shiftServerId);
		intent.putExtra("TIME_ALLOCATION_SHIFT_GUID", shiftGuid);
		intent.putExtra("TIME_ALLOCATION_ORDER_IN_SHIFT", nrOfTA);
		// Integer and Long arguments match Intent's Serializable overload, so a null duration or
		// server id is stored as null instead of being unboxed.
		intent.putExtra("TIME_ALLOCATION_SUGGESTED_DURATION", proposedDurationSeconds);
		intent.putExtra("TAG_SELECTED_DAY", selectedDay);
		intent.putExtra("TAG_TA_TOTAL_TIME", taTotalTime);
		// putExtras merges the bundle's keys into the intent's extras, so the opened screen reads
		// SELECTED_TIME_ALLOCATION from the same extras as the keys above.
		intent.putExtras(bundle);

		context.startActivityForResult(intent, Constants.REQUEST_CODE_ADD_TIME_ALLOCATION);
	}

	/**
	 * Opens the same screen as the add flow, but sends EXISTING_DATA and the edit request code and
	 * no suggested duration. The context must be an Activity, since it is cast for
	 * startActivityForResult.
	 */
	public static void startEditTimeAllocationActivity(Context context, TimeAllocation existingData, final Calendar selectedDay, final int taTotalTime) {
		// Works on a copy, and the hour type taken from that copy has its icon cleared before
		// serialization, as in the add flow.
		TimeAllocation copy = existingData.getCopy();
		TimeAllocationHourType timeAllocation = copy.getHourType();

		timeAllocation.setIcon(null);

		Intent intent = new Intent(context, AddTimeAllocationActivity_.class);

		final Bundle bundle = new Bundle();
		intent.putExtra("EXISTING_DATA", copy);
		bundle.putSerializable("SELECTED_TIME_ALLOCATION", timeAllocation);
		intent.putExtra("TIME_ALLOCATION_SHIFT_SERVER_ID", existingData.getShiftServerId());
		intent.putExtra("TIME_ALLOCATION_SHIFT_GUID", existingData.getShiftGuid());
		intent.putExtra("TIME_ALLOCATION_ORDER_IN_SHIFT", existingData.getOrderInShift());
		intent.putExtra("REQUEST_CODE", Constants.REQUEST_CODE_EDIT_TIME_ALLOCATION);
		intent.putExtra("TAG_SELECTED_DAY", selectedDay);
		intent.putExtra("TAG_TA_TOTAL_TIME", taTotalTime);
		intent.putExtras(bundle);

		((Activity) context).startActivityForResult(intent, Constants.REQUEST_CODE_EDIT_TIME_ALLOCATION);
	}

	/**
	 * Started without a request code, so nothing comes back to the caller's onActivityResult; the
	 * Activity cast requires an Activity caller.
	 */
	public static void startSplitTimeAllocationActivity(Context context, TimeAllocation existingData) {
		Intent splitTimeAllocation = new Intent(context, SplitTimeAllocationActivity_.class);

		// Pass existing data
		TimeAllocation copy = existingData.getCopy();
		splitTimeAllocation.putExtra("EXISTING_DATA", copy);

		((Activity) context).startActivity(splitTimeAllocation);
	}

	/**
	 * Add and edit open the same shift screen. Add sends only the selected day and returns under
	 * REQUEST_CODE_ADD_SHIFT; the Activity cast requires an Activity caller.
	 */
	public static void startAddShiftActivityForResult(Context context, final Calendar selectedDay) {
		Intent intent = new Intent(context, AddShiftActivity_.class);
		intent.putExtra("TAG_SELECTED_DAY", selectedDay);
		((Activity) context).startActivityForResult(intent, Constants.REQUEST_CODE_ADD_SHIFT);
	}

	/**
	 * Edit passes existingData directly, without getCopy(), under EDIT_SHIFT_START and returns
	 * under REQUEST_CODE_EDIT_SHIFT.
	 */
	public static void startEditShiftActivityForResult(Context context, final ShiftStart existingData) {
		Intent intent = new Intent(context, AddShiftActivity_.class);
		intent.putExtra("EDIT_SHIFT_START", existingData);
		((Activity) context).startActivityForResult(intent, Constants.REQUEST_CODE_EDIT_SHIFT);
	}

	/**
	 * Uses the same HOUR_TYPE_ID_FOR_FILTERING key as startLookupHourTypeItemActivity; no result
	 * is requested.
	 */
	public static void startLookupProjectActivity(Context context, int timeAllocationHourTypeId) {
		Intent intent = new Intent(context, LookupProjectActivity_.class);
		intent.putExtra("HOUR_TYPE_ID_FOR_FILTERING", timeAllocationHourTypeId);
		context.startActivity(intent);
	}

	/**
	 * Calendar flow: DAY_VIEW_ACTION is FROM_CALENDAR and no shift guid is sent.
	 */
	public static void startDayViewActivity(Context context, long selectedCalInMillis) {
		Intent intent = new Intent(context, DayViewActivity_.class);
		intent.putExtra(DAY_VIEW_ACTIVITY_SELECTED_DATE, selectedCalInMillis);
		intent.putExtra("DAY_VIEW_ACTION", DayViewActionType.FROM_CALENDAR);
		context.startActivity(intent);
	}

	/**
	 * Upload flow: adds DAY_VIEW_SHIFT_GUID and marks the action FROM_UPLOAD; the date key is
	 * shared with the overload above.
	 */
	public static void startDayViewActivity(Context context, long selectedCalInMillis, String shiftGuid) {
		Intent intent = new Intent(context, DayViewActivity_.class);
		intent.putExtra(DAY_VIEW_ACTIVITY_SELECTED_DATE, selectedCalInMillis);
		intent.putExtra("DAY_VIEW_SHIFT_GUID", shiftGuid);
		intent.putExtra("DAY_VIEW_ACTION", DayViewActionType.FROM_UPLOAD);
		context.startActivity(intent);
	}

	public static void startForgotPasswordActivity(final Context context) {
		Intent intent = new Intent(context, ForgotPasswordActivity_.class);
		context.startActivity(intent);
	}

	public static void startLookupActivityActivity(final Context context, long projectId) {
		Intent intent = new Intent(context, LookupActivityActivity_.class);
		intent.putExtra("SELECTED_PROJECT_ID", projectId);
		context.startActivity(intent);
	}

	public static void startLookupFunctionActivity(final Context context) {
		Intent intent = new Intent(context, LookupFunctionActivity_.class);
		context.startActivity(intent);
	}

	public static void startLookupHourTypeItemActivity(final Context context, int filterBy) {
		Intent intent = new Intent(context, LookupHourTypeItemActivity_.class);
		intent.putExtra("HOUR_TYPE_ID_FOR_FILTERING", filterBy);
		context.startActivity(intent);
	}

	/**
	 * With a note, the text goes under TAG_TIME_ALLOCATION_NOTE; the overload below sends no
	 * extra, so that key is absent rather than null.
	 */
	public static void startNoteActivity(final Context context, String note) {
		Intent intent = new Intent(context, NoteActivity_.class);
		intent.putExtra("TAG_TIME_ALLOCATION_NOTE", note);
		context.startActivity(intent);
	}

	public static void startNoteActivity(final Context context) {
		Intent intent = new Intent(context, NoteActivity_.class);
		context.startActivity(intent);
	}

	public static void startPlanningForResultActivity(final Fragment fragment, final Calendar selectedDay, final boolean copyDataFromPlanning, final TimeAllocationHourType timeAllocationHourType) {
		// The day is rebuilt from year, month and day only, in the default time zone, so the time
		// of day is dropped: 14:35 on a date becomes 00:00 on that date.
		final Calendar selectedDayCalendar = new GregorianCalendar(selectedDay.get(Calendar.YEAR), selectedDay.get(Calendar.MONTH), selectedDay.get(Calendar.DAY_OF_MONTH));

		Intent dataFromPlanningIntent = new Intent(fragment.getActivity().getApplicationContext(), DataFromPlanningActivity_.class);
		dataFromPlanningIntent.putExtra("TAG_SELECTED_DAY", selectedDayCalendar);
		dataFromPlanningIntent.putExtra("TAG_IS_COPY_DATA_FROM_PLANNING", copyDataFromPlanning);
		dataFromPlanningIntent.putExtra("TAG_TIME_ALLOCATION_HOUR_TYPE", timeAllocationHourType);
		// The fragment must be attached, because getActivity() supplies the context above. The
		// result goes to the fragment's onActivityResult under REQUEST_CODE_COPY_FROM_PLANNING.
		fragment.startActivityForResult(dataFromPlanningIntent, Constants.REQUEST_CODE_COPY_FROM_PLANNING);
	}

	/**
	 * The two overloads pick the request code from the parameter type: ShiftH2W gives
	 * REQUEST_CODE_ADD_HOME_TO_WORK, and ShiftW2H gives REQUEST_CODE_ADD_WORK_TO_HOME. Each sends
	 * getCopy() as EXISTING_DATA and the same code as REQUEST_CODE.
	 */
	public static void startAddTravelTimeForResult(final Context context, final ShiftH2W travelTime) {
		Intent addTravelTime = new Intent(context, TravelTimeActivity_.class);
		addTravelTime.putExtra("REQUEST_CODE", Constants.REQUEST_CODE_ADD_HOME_TO_WORK);
		addTravelTime.putExtra("EXISTING_DATA", travelTime.getCopy());
		((Activity) context).startActivityForResult(addTravelTime, Constants.REQUEST_CODE_ADD_HOME_TO_WORK);
	}

	public static void startAddTravelTimeForResult(final Context context, final ShiftW2H workToHome) {
		Intent addTravelTime = new Intent(context, TravelTimeActivity_.class);
		addTravelTime.putExtra("REQUEST_CODE", Constants.REQUEST_CODE_ADD_WORK_TO_HOME);
		addTravelTime.putExtra("EXISTING_DATA", workToHome.getCopy());
		((Activity) context).startActivityForResult(addTravelTime, Constants.REQUEST_CODE_ADD_WORK_TO_HOME);
	}

	/**
	 * The Activity cast means context must be an Activity.
	 */
	public static void startSettingsDetailsActivity(final Context context) {
		Intent intent = new Intent(context, SettingsDetailsActivity_.class);
		((Activity) context).startActivity(intent);
	}

	/**
	 * shiftGuid goes under APPROVAL_SHIFT_GUID; no result is requested, and the Activity cast
	 * requires an Activity caller.
	 */
	public static void startReviewDetailsActivity(final Context context, String shiftGuid) {
		Intent reviewDetails = new Intent(context, ReviewDetailsActivity_.class);
		reviewDetails.putExtra("APPROVAL_SHIFT_GUID", shiftGuid);
		((Activity) context).startActivity(reviewDetails);
	}
}
