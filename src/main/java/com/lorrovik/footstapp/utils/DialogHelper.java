/*
 * Builds the app's common dialogs through static methods on a class that is abstract, so it is not
 * created directly. The dialogs include a list chooser, a 24-hour radial time picker, confirmation
 * and info boxes, a number picker inside an inflated layout, a progress box and several prompts.
 * Results go back to the caller through the nested listener interfaces, a Callable, or a
 * MaterialDialog.ButtonCallback. Picker results carry a DialogType, so one listener can serve
 * several dialogs. The show* methods display their dialog, while the get* methods return a built
 * dialog for the caller to show; getMessagePopUpDialog is the exception and shows its dialog
 * before returning it.
 */
package com.lorrovik.footstapp.utils;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.doomonafireball.betterpickers.radialtimepicker.RadialTimePickerDialog;
import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.customviews.CustomNumberPicker;

import java.util.Calendar;
import java.util.concurrent.Callable;

/**
 * Utility class, for opening usual user dialogs.
 */
public abstract class DialogHelper {

    /**
     * Sent back with each picked value so that a shared listener can tell which field the value
     * belongs to. The time picker also uses the constant's name as its fragment tag.
     */
    public enum DialogType {
        SELECT_TYPE,
        SELECT_START_SHIFT,
        SELECT_END_SHIFT,
        SELECT_BREAK_TIME,
        SELECT_PROJECT_TIME,
        SELECT_TIME_ALLOCATION_DURATION,
        SELECT_TRAVEL_TIME,
        SELECT_ACTIVITY_TIME,
        SELECT_DISTANCE,
        SELECT_SPLIT_TIME_ALLOCATION_DURATION
    }

    /**
     * Interface, used in showTimePickerDialog.
     */
    public interface OnTimeSetListener {

        void onTimeSet(Calendar time, DialogType dialogType);

    }

    /**
     * Interface, used in showNumberPickerDialog.
     */
    public interface OnNumberSetListener {

        void onNumberSet(double number, DialogType dialogType);

    }

    /**
     * Passes on the raw AdapterView click arguments, so the caller can read the picked row from
     * its own adapter.
     */
    public interface OnListItemSelectedListener {
        void onItemSelected(AdapterView<?> parent, View view, int position, long id);
    }

    /**
     * The dialog is built without being shown so that its ListView exists and can take our click
     * listener first. The library's own list callback is null. If callback is null, no listener is
     * set, and tapping a row neither reports it nor closes the dialog.
     */
    public static void showListDialog(Context context, ListAdapter adapter, final OnListItemSelectedListener callback) {
        final MaterialDialog dialog = new MaterialDialog.Builder(context)
                .adapter(adapter, null)
                .build();

        ListView listView = dialog.getListView();
        if(listView != null && callback != null) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    callback.onItemSelected(parent, view, position, id);
                    // The callback runs first and then the dialog closes, so one tap both reports
                    // the choice and dismisses the list.
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
    }

    /**
     * Shows RadialTimePickerDialog.
     *
     * @param context             "this" of activity or fragment.
     * @param initialSecondsValue value in seconds, which should be shown on open. Can be null.
     * @param dialogType          type for differentiate current dialog.
     * @param callback            listener of picked value.
     */
    public static void showTimePickerDialog(Context context, Integer initialSecondsValue, final DialogType dialogType, final OnTimeSetListener callback) {
        RadialTimePickerDialog.OnTimeSetListener onTimeSetListener = new RadialTimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(RadialTimePickerDialog radialTimePickerDialog, int hours, int minutes) {
                // Only the hour and minute are replaced, so the Calendar keeps today's date and
                // the current seconds and milliseconds.
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.HOUR_OF_DAY, hours);
                cal.set(Calendar.MINUTE, minutes);
                callback.onTimeSet(cal, dialogType);
            }
        };
        int initialHours = 0;
        int initialMinutes = 0;
        // The seconds are split into whole hours and the leftover whole minutes, and any leftover
        // seconds are dropped. For example, 5430 gives 5430 / 3600 = 1 hour and (5430 - 3600) / 60
        // = 30 minutes, so the picker opens at 1:30. A null, zero or negative value opens at 0:00.
        // Hours are not wrapped, so 90000 seconds gives 25.
        if (initialSecondsValue != null && initialSecondsValue > 0) {
            initialHours = initialSecondsValue / 3600;
            initialMinutes = (initialSecondsValue - (initialHours * 3600)) / 60;
        }
        // The last argument asks for 24-hour mode, which matches the HOUR_OF_DAY field set in the
        // listener.
        RadialTimePickerDialog timePickerDialog = RadialTimePickerDialog.newInstance(onTimeSetListener, initialHours, initialMinutes, true);
        timePickerDialog.setDoneText(context.getString(R.string.action_done));
        timePickerDialog.setThemeCustom(ApplicationThemeHelper.getInstance(context).getTimePickerTheme());
        // The cast throws a ClassCastException unless the context is an AppCompatActivity, for
        // example when an application context is passed.
        timePickerDialog.show(((AppCompatActivity) context).getSupportFragmentManager(), dialogType.toString());
    }

    /**
     * Shows confirmation dialog.
     *
     * @param context       "this" of activity or fragment.
     * @param textResId     resource for content of current dialog
     * @param okResId       text resource for "OK" button
     * @param cancelResId   text resource for "Cancel" button
     * @param onOKCallable  callback, which will be executed if OK is pressed
     */
    public static void showConfirmationDialog(Context context, int textResId, int okResId, int cancelResId, final Callable onOKCallable) {
        new MaterialDialog.Builder(context)
                .content(textResId)
                .positiveText(okResId)
                .negativeText(cancelResId)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // A press on the negative button has no handler here. Exceptions from the
                        // Callable are printed and swallowed, so a failing action does not escape
                        // the button handler.
                        if (onOKCallable != null) {
                            try {
                                onOKCallable.call();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                })
                .show();
    }

    /**
     * Works the same as the overload above, with a title added above the content.
     */
    public static void showConfirmationDialog(Context context, int titleResId, int textResId, int okResId, int cancelResId, final Callable onOKCallable) {
        new MaterialDialog.Builder(context)
                .title(titleResId)
                .content(textResId)
                .positiveText(okResId)
                .negativeText(cancelResId)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        if (onOKCallable != null) {
                            try {
                                onOKCallable.call();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                })
                .show();
    }

    /**
     * The dialog has a single OK button and no callback, so it only informs the user.
     */
    public static void showInfoDialog(Context context, int titleResId, int textResId) {
        new MaterialDialog.Builder(context)
                .title(titleResId)
                .content(textResId)
                .positiveText(R.string.text_ok)
                .show();
    }

    /**
     * The second argument wraps the view in a scroll view, so tall layouts can still be reached on
     * small screens.
     */
    public static void showDialog(Context context, View view) {
        new MaterialDialog.Builder(context)
                .customView(view, true)
                .show();
    }

    public static void showInfoDialog(Context context, String title, String message) {
        new MaterialDialog.Builder(context)
                .title(title)
                .content(message)
                .positiveText(R.string.text_ok)
                .show();
    }

    /**
     * Shows custom dialog with number picker.
     *
     * @param context              "this" of activity or fragment.
     * @param dialogType           type of dialog (distance, duration etc...).
     * @param layoutResId          custom layout resource.
     * @param numberPickId         number picker resource id.
     * @param positiveBtnTextResId positive button text resource.
     * @param negativeBtnTextResId negative button text resource.
     * @param initialPickedValue   initial picked value. Can be null.
     * @param callback             listener of picked value.
     */
    public static void showNumberPickerDialog(Context context, final DialogType dialogType, int layoutResId, final int numberPickId, int positiveBtnTextResId, int negativeBtnTextResId, Double initialPickedValue, final OnNumberSetListener callback) {
        // The layout is inflated with no parent, and the dialog becomes its parent once it is set
        // as the custom view.
        final View custom = LayoutInflater.from(context).inflate(layoutResId, null);

        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .customView(custom, true)
                .positiveText(positiveBtnTextResId)
                .negativeText(negativeBtnTextResId)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        if (callback != null) {
                            // The picker is looked up from the same inflated view when the button
                            // is pressed, so it reports whatever value the user left it at. If
                            // numberPickId is missing from the layout, this throws a
                            // NullPointerException. If the id points to a view of another type, it
                            // throws a ClassCastException.
                            CustomNumberPicker numberPicker = (CustomNumberPicker) custom.findViewById(numberPickId);
                            callback.onNumberSet(numberPicker.getValue(), dialogType);
                        }
                    }
                })
                .build();

        // A null initial value leaves the picker at the default from its layout. Setting the value
        // before show() means the dialog opens already showing it.
        if (initialPickedValue != null) {
            CustomNumberPicker numberPicker = (CustomNumberPicker) custom.findViewById(numberPickId);
            numberPicker.setValue(initialPickedValue);
        }

        dialog.show();
    }

    /**
     * progress(true, 0) gives an indeterminate spinner with no maximum. The caller must show the
     * dialog and later dismiss it.
     */
    public static MaterialDialog getIndeterminateProgressDialog(Context context, boolean cancelable, int textResId) {
        return new MaterialDialog.Builder(context)
                .cancelable(cancelable)
                .content(textResId)
                .progress(true, 0)
                .build();
    }

    /**
     * The dialog cannot be cancelled, so the back key and outside taps cannot close it. The user
     * must press one of the two buttons, and the given callback handles both.
     */
    public static MaterialDialog getSyncRequiredDialog(Context context, MaterialDialog.ButtonCallback callback) {
        return new MaterialDialog.Builder(context)
                .title(R.string.sync_required_dialog_title)
                .content(R.string.sync_required_dialog_message)
                .positiveText(R.string.sync_required_dialog_btn_positive)
                .negativeText(R.string.sync_required_dialog_btn_negative)
                .callback(callback)
                .cancelable(false)
                .build();
    }

    public static MaterialDialog getMessagePopUpDialog(final Context context, int titleResId, int posResId, int negResID, MaterialDialog.ButtonCallback callback) {

        // The layout must contain an EditText with the id editTextRejectMessage, or the cast or
        // the listener call fails. The OK button is enabled only while that field holds text other
        // than whitespace.
        MaterialDialog materialDialog = new MaterialDialog.Builder(context)
                .title(titleResId)
                .customView(R.layout.custom_approval_message_layout, true)
                .positiveText(posResId)
                .negativeText(negResID)
                .callback(callback)
                .build();

        final View positiveAction = materialDialog.getActionButton(DialogAction.POSITIVE);
        final EditText messageEditText = (EditText) materialDialog.getCustomView().findViewById(R.id.editTextRejectMessage);
        messageEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming makes whitespace-only input count as empty, so "   " keeps OK disabled
                // while " a" enables it.
                positiveAction.setEnabled(s.toString().trim().length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        materialDialog.show();
        // The keyboard request is posted to run after show() has been handled, once the field
        // belongs to the visible dialog.
        messageEditText.post(new Runnable() {
            @Override
            public void run() {
                DeviceHelper.showKeyboard(context, messageEditText);
            }
        });
        // OK starts disabled because the field begins empty and the watcher only reacts to later
        // changes.
        positiveAction.setEnabled(false);
        return materialDialog;
    }

    /**
     * The dialog has one button and cannot be cancelled, so the user has to acknowledge it before
     * continuing.
     */
    public static MaterialDialog getUserLoggedOutDialog(Context context, MaterialDialog.ButtonCallback callback) {
        return new MaterialDialog.Builder(context)
                .title(R.string.force_sign_out_dialog_title)
                .content(R.string.force_sign_out_dialog_message)
                .positiveText(R.string.force_sign_out_dialog_btn_pos)
                .callback(callback)
                .cancelable(false)
                .build();
    }
}
