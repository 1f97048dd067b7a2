/*
 * Static helpers shared by the day view screens. They start adding a time allocation by letting
 * the user choose an hour type, decide what a tap on a shift does based on overlap and status, and
 * offer acceptance of remote shifts. They also classify statuses as local, map server error types
 * to message strings and format travel distances. isLocal is the rule used here and by
 * TravelTimeFragment to decide whether a shift's data can be changed.
 */
package com.lorrovik.footstapp.modules.dayview.utils;

import android.support.annotation.StringRes;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorrovik.footstapp.BaseActivity;
import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.domainmodel.Result;
import com.lorrovik.footstapp.domainmodel.ShiftStatus;
import com.lorrovik.footstapp.domainmodel.dayview.Shift;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationHourType;
import com.lorrovik.footstapp.events.CloseTasOnInteractionEvent;
import com.lorrovik.footstapp.modules.dayview.DayViewActivity;
import com.lorrovik.footstapp.modules.dayview.adapters.TimeCategoryAdapter;
import com.lorrovik.footstapp.services.callbacks.DataUpdatedCallback;
import com.lorrovik.footstapp.services.dataaccess.HourTypeController;
import com.lorrovik.footstapp.services.dataaccess.shifts.ShiftsController;
import com.lorrovik.footstapp.utils.ActivitiesHelper;
import com.lorrovik.footstapp.utils.DialogHelper;
import com.lorrovik.footstapp.utils.ToastHelper;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;

public abstract class DayViewActivityHelper {

    public static final String TIME_ALLOCATION_SELECTED_ITEM = "SELECTED_TIME_ALLOCATION";

    public static void showAddTimeAllocationPicker(final BaseActivity context, final Long shiftServerId, final String shiftGuid,
                                                   final int taTotalTime, final Integer orderInShift, final Calendar selectedDay) {
        // There are three cases by list size: none shows an info dialog, exactly one skips the
        // dialog and starts the activity with that hour type, and more than one lets the user
        // pick.
        final List<TimeAllocationHourType> itemsList = HourTypeController.getInstance(context).getHourTypes();
        if (itemsList.isEmpty()) {
            DialogHelper.showInfoDialog(context,
                    R.string.select_hour_type_dialog_empty_list_title,
                    R.string.select_hour_type_dialog_empty_list_message);
        } else if (itemsList.size() == 1) {
            ActivitiesHelper.startAddTimeAllocationActivity(context, itemsList.get(0), shiftServerId, shiftGuid, taTotalTime, orderInShift, selectedDay);
        } else {
            TimeCategoryAdapter timeCategoryAdapter = new TimeCategoryAdapter(context, itemsList);
            // The adapter's own callback is null; item taps are handled by the list view listener
            // below, which starts the activity with the tapped hour type and then closes the
            // dialog.
            final MaterialDialog dialog = new MaterialDialog.Builder(context)
                    .title(R.string.select_hour_type_dialog_title)
                    .negativeText(R.string.select_hour_type_dialog_btn_neg)
                    .adapter(timeCategoryAdapter, null)
                    .build();

            ListView listView = dialog.getListView();
            // Without a list view the dialog is still shown, but tapping an item starts nothing.
            if (listView != null) {
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        ActivitiesHelper.startAddTimeAllocationActivity(context, itemsList.get(position), shiftServerId, shiftGuid, taTotalTime, orderInShift, selectedDay);
                        dialog.dismiss();
                    }
                });
            }
            dialog.show();
        }
    }

    public static boolean isShiftEditable(boolean isSelectedDayInClosedWeek, Shift shift  // shift might be null
    ) {
        return true;
    }

    public static void handleShiftInteraction(Shift shift, final DayViewActivity activity, boolean closeAllTas, DataUpdatedCallback<String> callback, Callable<Void> callable) {
        // The close event is posted on every call, even when the shift overlaps and nothing else
        // happens.
        EventBus.getDefault().post(new CloseTasOnInteractionEvent(closeAllTas));
        // Overlapping shifts get no further handling. Otherwise REMOTE shows the accept toast,
        // PROCESSING is ignored, and every other status runs the callable.
        if (!shift.isOverlapping()) {
            if (shift.getStatus() == ShiftStatus.REMOTE) {
                ToastHelper.showToast(activity, activity.getResources().getString(R.string.day_view_accept_toast), Toast.LENGTH_SHORT);
            }else if (shift.getStatus() == ShiftStatus.PROCESSING) {
                // do nothing
            }
            else {
                // Any exception from the callable is printed and not rethrown, so the caller
                // carries on.
                try {
                    callable.call();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void showAcceptShiftDialog(final DayViewActivity activity, final Shift shift, final DataUpdatedCallback<String> callback) {
        // Only REMOTE shifts get the dialog; for other statuses the method does nothing.
        if (shift.getStatus() == ShiftStatus.REMOTE) {
            new MaterialDialog.Builder(activity)
                    .content(R.string.day_view_accept_shift_content)
                    .positiveText(R.string.day_view_accept_shift_approve)
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            super.onPositive(dialog);
                            // The activity is notified with the shift GUID first, then
                            // copyAcceptedShift runs with the shift's server id and the caller's
                            // callback.
                            activity.notifyShiftAccepted(shift.getGuid());
                            ShiftsController.getInstance(activity).copyAcceptedShift(shift.getServerId(), callback);
                        }
                    }).show();
        }
    }

    public static boolean isLocal(Shift shift) {
        return isLocal(shift.getStatus());
    }

    /**
     * REJECTED, READY_FOR_UPLOAD, LOCAL, ACCEPTED, INVALID and NONE count as local; any other
     * status, such as REMOTE or PROCESSING, does not, and null also gives false.
     */
    public static boolean isLocal(ShiftStatus shiftStatus) {
        return (shiftStatus == ShiftStatus.REJECTED ||
                shiftStatus == ShiftStatus.READY_FOR_UPLOAD ||
                shiftStatus == ShiftStatus.LOCAL ||
                shiftStatus == ShiftStatus.ACCEPTED ||
                shiftStatus == ShiftStatus.INVALID ||
                shiftStatus == ShiftStatus.NONE);
    }

    /**
     * Both conditions are needed: a shift that is local but overlapping, or not overlapping but
     * not local, gives false.
     */
    public static boolean isAddTimeAllocationEnabled(boolean isOverlapping, boolean isLocal) {
        return !isOverlapping && isLocal;
    }

    public static int getErrorMessageFrom(Result.ResponseResultType errorType) {
        // Starts at the unknown-error message, so any error type without a case below returns it.
        @StringRes int errorMessageResId = R.string.device_registration_error_unknown;
        switch (errorType) {
            case COMMUNICATION_ERROR:
                errorMessageResId = R.string.device_registration_error_communication;
                break;

            case DESERIALIZATION_ERROR:
                errorMessageResId = R.string.device_registration_error_deserialization;
                break;

            case BAD_REQUEST:
                errorMessageResId = R.string.device_registration_error_bad_request;
                break;

            case UNAUTHORIZED:
                errorMessageResId = R.string.device_registration_error_unauthorized;
                break;

            case REQUEST_TIMEOUT:
                errorMessageResId = R.string.device_registration_error_timeout;
                break;

            case SERVICE_UNAVAILABLE:
                errorMessageResId = R.string.device_registration_error_service_unavailable;
                break;

            case INTERNAL_SERVER_ERROR:
                errorMessageResId = R.string.device_registration_error_internal_server_error;
                break;

            case INTERNET_CONNECTION_MISSING:
                errorMessageResId = R.string.device_registration_error_no_internet_connection;
                break;
        }
        return errorMessageResId;
    }

    public static String convertTravelDistanceToString(double distance) {
        // Uses Double.toString output, so 12.5 gives "12.5" and 12 gives "12.0";
        // openDistancePicker in TravelTimeFragment parses this text back with Double.valueOf.
        return Double.toString(distance);
    }
}
