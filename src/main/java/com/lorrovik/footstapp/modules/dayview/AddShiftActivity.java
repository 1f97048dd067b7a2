/*
 * Screen for creating a new shift start for a chosen day or editing an existing one. init reads
 * the launching intent: it either deserializes a ShiftStart under "EDIT_SHIFT_START" or builds a
 * new one for the day under "TAG_SELECTED_DAY". The shift's stored status and the company
 * permission settings then decide which rows and buttons are enabled. Time and type pickers write
 * their results back into mShiftStart through onTimeSet and onItemSelected, and each change
 * re-runs isDataValid to enable Save. Save and delete run off the UI thread and end in
 * finishShiftUpdate, which returns RESULT_OK with the shift GUID (null after a delete) and closes
 * the screen.
 */
package com.lorrovik.footstapp.modules.dayview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorrovik.footstapp.BaseActivity;
import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.domainmodel.CompanySettings;
import com.lorrovik.footstapp.domainmodel.Result;
import com.lorrovik.footstapp.domainmodel.ShiftStatus;
import com.lorrovik.footstapp.domainmodel.dayview.Shift;
import com.lorrovik.footstapp.domainmodel.dayview.ShiftH2W;
import com.lorrovik.footstapp.domainmodel.dayview.ShiftStart;
import com.lorrovik.footstapp.domainmodel.dayview.ShiftType;
import com.lorrovik.footstapp.domainmodel.dayview.ShiftW2H;
import com.lorrovik.footstapp.events.ShiftBreakTimeDurationChangedEvent;
import com.lorrovik.footstapp.modules.dayview.adapters.ShiftTypeAdapter;
import com.lorrovik.footstapp.modules.dayview.utils.Constants;
import com.lorrovik.footstapp.modules.dayview.utils.DayViewActivityHelper;
import com.lorrovik.footstapp.rest.RestResult;
import com.lorrovik.footstapp.services.SourceType;
import com.lorrovik.footstapp.services.callbacks.DeleteShiftCallback;
import com.lorrovik.footstapp.services.dataaccess.UserSettingsController;
import com.lorrovik.footstapp.services.dataaccess.shifts.ShiftStatusController;
import com.lorrovik.footstapp.services.dataaccess.shifts.ShiftsController;
import com.lorrovik.footstapp.services.preferences.SharedPreferencesOperations;
import com.lorrovik.footstapp.services.rest.ResponseConverter;
import com.lorrovik.footstapp.utils.AccountHelper;
import com.lorrovik.footstapp.utils.DateHelper;
import com.lorrovik.footstapp.utils.DialogHelper;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.concurrent.Callable;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

/**
 * The activity passes itself as the listener to the DialogHelper time and list dialogs, so their
 * results arrive back in onTimeSet and onItemSelected.
 */
@EActivity(R.layout.activity_add_shift)
public class AddShiftActivity extends BaseActivity implements DialogHelper.OnTimeSetListener, DialogHelper.OnListItemSelectedListener {
    private static final String TAG = "AddShiftActivity";

    @ViewById(R.id.buttonDeleteShift)
    protected Button mButtonDeleteShift;
    @ViewById(R.id.buttonSaveShift)
    protected Button mButtonSaveShift;
    @ViewById(R.id.linearLayoutAddShiftLayout)
    protected LinearLayout mLinearLayoutAddShift;
    /**
     * Each of the four row layouts holds a textViewTitle and a textViewSelectedValue child; init
     * sets the titles and keeps the value views.
     */
    @ViewById(R.id.layoutAddShiftStart)
    View mViewStart;
    @ViewById(R.id.layoutAddShiftType)
    View mViewType;
    @ViewById(R.id.layoutAddShiftBreakTime)
    View mViewBreakTime;
    /**
     * Duration row, shown only for EMERGENCY shifts by setupShiftTypeLayoutVisibility; init
     * null-checks it before enabling it.
     */
    @ViewById(R.id.layoutAddShiftEnd)
    View mViewAddShiftEnd;

    /**
     * Value views are looked up inside the injected rows in init, so they are null until the views
     * have been bound.
     */
    private TextView mTextViewValueStartTime;
    private TextView mTextViewValueType;
    private TextView mTextViewValueBreakTime;
    private TextView mTextViewValueDurationTime;

    /**
     * onItemSelected uses the clicked position as an index into Constants.shiftTypeItems, so this
     * adapter's item order has to match that array.
     */
    private ListAdapter mShiftTypeAdapter;

    /**
     * True when the screen was opened for a day rather than with a shift to edit; it picks the
     * save path, decides whether the type can be changed and sets Save's initial enabled state.
     */
    private boolean mIsNewShift;
    /**
     * The single model every picker mutates; it is passed as-is to the controller on save and read
     * for the GUID on delete.
     */
    private ShiftStart mShiftStart;
    private Boolean isEditShift;

    /**
     * Setting keys read from CompanySettings in init and checked with
     * SharedPreferencesOperations.isSettingValid to gate which rows and buttons are usable.
     */
    private String mAllowCreateShift;
    private String mUpdateBreakTimeSetting;
    private String mUpdateShiftStartWork;
    private String mAllowDeleteShiftSetting;

    // Progress Dialog
    private MaterialDialog mProgressDialog;

    @AfterViews
    protected void init() {

        // The up arrow is handled in onOptionsItemSelected as android.R.id.home, which finishes
        // without setting a result.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mShiftTypeAdapter = new ShiftTypeAdapter(this);

        TextView textViewTitleStart = (TextView) mViewStart.findViewById(R.id.textViewTitle);
        textViewTitleStart.setText(R.string.shift_start_lbl_start);
        mTextViewValueStartTime = (TextView) mViewStart.findViewById(R.id.textViewSelectedValue);

        TextView textViewTitleType = (TextView) mViewType.findViewById(R.id.textViewTitle);
        textViewTitleType.setText(R.string.shift_start_lbl_type);
        mTextViewValueType = (TextView) mViewType.findViewById(R.id.textViewSelectedValue);

        TextView textViewTitleBreak = (TextView) mViewBreakTime.findViewById(R.id.textViewTitle);
        textViewTitleBreak.setText(R.string.shift_start_lbl_break_time);
        mTextViewValueBreakTime = (TextView) mViewBreakTime.findViewById(R.id.textViewSelectedValue);

        TextView textViewDurationBreak = (TextView) mViewAddShiftEnd.findViewById(R.id.textViewTitle);
        textViewDurationBreak.setText(R.string.shift_start_lbl_duration);
        mTextViewValueDurationTime = (TextView) mViewAddShiftEnd.findViewById(R.id.textViewSelectedValue);


        Bundle extras = getIntent().getExtras();

        if (extras != null) {

            // Edit mode depends only on whether the key is present, not on its value.
            isEditShift = extras.containsKey("EDIT_SHIFT_START");
            if (isEditShift) {
                setTitle(R.string.title_activity_edit_shift);
                mButtonDeleteShift.setVisibility(View.VISIBLE);
                mButtonDeleteShift.setTextColor(getResources().getColor(R.color.footstapp_red));

                mShiftStart = (ShiftStart) extras.getSerializable("EDIT_SHIFT_START");
                // Times are zero-padded, so 8 h 5 min shows as "08:05"; durations use "%2dh
                // %02dmin", so 7 h 30 min shows as " 7h 30min".
                mTextViewValueStartTime.setText(String.format("%02d:%02d", mShiftStart.getStartHours(), mShiftStart.getStartMinutes()));
                mTextViewValueDurationTime.setText(String.format("%2dh %02dmin", mShiftStart.getDurationHours(), mShiftStart.getDurationMinutes()));
                // The grey background marks the type as fixed; showSelectTypeDialog ignores clicks
                // on it when editing.
                mViewType.setBackgroundColor(getResources().getColor(R.color.screen_gray_background));

                mIsNewShift = false;
            } else {
                // Only year, month and day are copied, so the new shift's date sits at midnight
                // and any time of day in the passed calendar is dropped.
                Calendar calendarSelctedPeriod = (Calendar) extras.getSerializable("TAG_SELECTED_DAY");

                GregorianCalendar cal = new GregorianCalendar(calendarSelctedPeriod.get(Calendar.YEAR), calendarSelctedPeriod.get(Calendar.MONTH),
                        calendarSelctedPeriod.get(Calendar.DAY_OF_MONTH));

                // not taking care of timezones - since its date only
                mShiftStart = new ShiftStart(null, null, cal, ShiftType.NORMAL, SourceType.FOOTSTAPP.getId());

                // The user's default break, stored in seconds, is turned into the hour and minute
                // fields by DateHelper so the break row has a starting value.
                int breakTimeInSec = UserSettingsController.getInstance(this).getUserSettings().getBreakTimeInSeconds();
                mShiftStart.setBreakHours(DateHelper.getHoursFromSeconds(breakTimeInSec));
                mShiftStart.setBreakMinutes(DateHelper.getMinutesFromSeconds(breakTimeInSec));

                // The GUID is assigned before the status lookup below and before saving, both of
                // which key on it.
                mShiftStart.setShiftGuid(ShiftsController.getInstance(this).getNewLocalGUID());

                mViewType.setBackgroundColor(getResources().getColor(R.color.white));

                mIsNewShift = true;
            }
        }

        // The status decides whether the shift may be edited at all; isLocal is derived from it by
        // DayViewActivityHelper.
        ShiftStatus status = ShiftStatusController.getStatusForShift(this, mShiftStart.getShiftGuid(), mShiftStart.getShiftServerId());
        boolean isLocal = DayViewActivityHelper.isLocal(status);

        mUpdateBreakTimeSetting = CompanySettings.PERM_ALLOW_UPDATE_BREAK_TIME.getSetting();
        mUpdateShiftStartWork = CompanySettings.PERM_ALLOW_UPDATE_SHIFT_START_WORK.getSetting();
        mAllowCreateShift = CompanySettings.PERM_ALLOW_CREATE_SHIFT.getSetting();
        mAllowDeleteShiftSetting = CompanySettings.PERM_ALLOW_DELETE_SHIFT.getSetting();

        if (isLocal) {

            mButtonSaveShift.setVisibility(View.VISIBLE);
            // A NONE status hides delete even in edit mode, overriding the visibility set in the
            // edit branch above.
            if (status == ShiftStatus.NONE) {
                mButtonDeleteShift.setVisibility(View.GONE);
            } else {
                if (SharedPreferencesOperations.getInstance(this).isSettingValid(mAllowDeleteShiftSetting)) {
                    mButtonDeleteShift.setVisibility(View.VISIBLE);
                } else {
                    mButtonDeleteShift.setVisibility(View.GONE);
                }
            }

            // Changing the start needs the update-start permission when editing and the create
            // permission for a new shift.
            if (isEditShift) {
                mViewStart.setEnabled(SharedPreferencesOperations.getInstance(this).isSettingValid(mUpdateShiftStartWork));
            } else {
                mViewStart.setEnabled(SharedPreferencesOperations.getInstance(this).isSettingValid(mAllowCreateShift));
            }

            // The type row is enabled for every local shift, but its dialog opens only for new
            // shifts.
            mViewType.setEnabled(true);
            mViewBreakTime.setEnabled(SharedPreferencesOperations.getInstance(this).isSettingValid(mUpdateBreakTimeSetting));
            if (mViewAddShiftEnd != null)
                mViewAddShiftEnd.setEnabled(true);
        } else {

            // For a non-local shift the screen is read-only: no save, no delete, and no row can be
            // clicked.
            mButtonSaveShift.setVisibility(View.GONE);
            mButtonDeleteShift.setVisibility(View.GONE);

            mViewStart.setEnabled(false);
            mViewType.setEnabled(false);
            mViewBreakTime.setEnabled(false);
            if (mViewAddShiftEnd != null)
                mViewAddShiftEnd.setEnabled(false);
        }

        // new shift should have save disabled
        mButtonSaveShift.setEnabled(!mIsNewShift);

        // Labels are filled after the branches so both new and edited shifts show the current type
        // and break.
        mTextViewValueType.setText(getString(mShiftStart.getType().getResId()));
        mTextViewValueBreakTime.setText(String.format("%2dh %02dmin", mShiftStart.getBreakHours(), mShiftStart.getBreakMinutes()));

        // Called last so the duration row matches the initial type; it is called again whenever
        // the type changes.
        setupShiftTypeLayoutVisibility();
    }

    @Click(R.id.buttonSaveShift)
    protected void onSaveShiftClicked() {

        // The progress dialog is shown first and dismissed in finishShiftUpdate once the
        // background work is done.
        showProgressDialog();
        if (mIsNewShift) {
            // A new shift is saved only when it has a GUID.
            if (mShiftStart.getShiftGuid() != null) {

                // Controller calls run on a plain thread; finishShiftUpdate moves back to the UI
                // thread before touching views.
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        // A new shift is stored as a full Shift built by getCurrentShift around
                        // mShiftStart.
                        ShiftsController.getInstance(AddShiftActivity.this).addShift(getCurrentShift());
                        finishShiftUpdate(mShiftStart.getShiftGuid());
                    }
                }).start();
            }
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // An edited shift only has its ShiftStart written back through
                    // updateLocalShiftStart.
                    ShiftsController.getInstance(AddShiftActivity.this).updateLocalShiftStart(mShiftStart);
                    finishShiftUpdate(mShiftStart.getShiftGuid());
                }
            }).start();
        }
    }

    @Click(R.id.buttonDeleteShift)
    public void showDeleteShiftConfirmation() {


        // This callable runs only when the user confirms the dialog shown at the end of this
        // method.
        final Callable okCallable = new Callable() {

            @Override
            public Object call() {
                try {

                    // Success closes the screen with a null id. Failure maps the REST result type
                    // to a Result type and shows an error on the UI thread. An unauthorized
                    // response is passed to AccountHelper, and any exception from that is only
                    // printed.
                    final DeleteShiftCallback callback = new DeleteShiftCallback() {
                        @Override
                        public void onShiftDeleted() {

                            finishShiftUpdate(null);
                        }

                        @Override
                        public void onShiftDeleteFailed(RestResult.ResponseResultType responseResultType) {

                            final Result.ResponseResultType type = ResponseConverter.getType(responseResultType);
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {

                                    DialogHelper.showInfoDialog(AddShiftActivity.this, R.string.day_view_delete_shift_error_dialog_title, DayViewActivityHelper.getErrorMessageFrom(type));
                                }
                            });
                        }

                        @Override
                        public void onUnauthorized(Context context) {

                            try {
                                AccountHelper.notifyUnauthorized(AddShiftActivity.this);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    };


                    // Handed to deleteShift together with the callback; when called it also closes
                    // the screen with a null id.
                    final Callable finishUpdateCallable = new Callable() {
                        @Override
                        public Object call() throws Exception {

                            finishShiftUpdate(null);
                            return null;
                        }
                    };

                    // The delete is keyed by the shift GUID and also gets the account user and its
                    // serialization date format.
                    ShiftsController.getInstance(AddShiftActivity.this)
                            .deleteShift(AddShiftActivity.this,
                                    mShiftStart.getShiftGuid(),
                                    AccountHelper.getUser(AddShiftActivity.this),
                                    AccountHelper.getSerializationDateFormat(AddShiftActivity.this),
                                    callback, finishUpdateCallable);

                } catch (Exception e) {
                    // Exceptions thrown while starting the delete are logged, any progress dialog
                    // is dismissed, and a generic error dialog is shown instead.
                    Log.e(TAG, "deleteShift", e);
                    dismissProjectDialog();
                    DialogHelper.showInfoDialog(AddShiftActivity.this, R.string.day_view_delete_shift_error_dialog_title, R.string.day_view_delete_shift_error_dialog_message);
                }
                return null;
            }
        };

        DialogHelper.showConfirmationDialog(this,
                R.string.day_view_delete_shift_confirmation_dialog_message,
                R.string.day_view_delete_shift_confirmation_dialog_btn_pos,
                R.string.day_view_delete_shift_confirmation_dialog_btn_neg,
                okCallable);
    }

    /*******************
     * time pickers
     ************************/

    @Click({R.id.layoutAddShiftStart, R.id.layoutAddShiftBreakTime, R.id.layoutAddShiftEnd})
    public void showTimePicker(View view) {

        // Pickers take a total in seconds; a start of 8:30 becomes 8*3600 + 30*60 = 30600.
        if (view == mViewStart) {
            Integer hours = mShiftStart.getStartHours() * 3600;
            Integer minutes = mShiftStart.getStartMinutes() * 60;
            Integer totalTime = hours + minutes;
            DialogHelper.showTimePickerDialog(this, totalTime, DialogHelper.DialogType.SELECT_START_SHIFT, this);
        } else if (view == mViewAddShiftEnd) {

            Integer hours;
            Integer minutes;
            Integer totalTime;

            // Duration fields can be null, for example on a new shift where no duration was picked
            // yet, so the picker then starts at 0.
            if (mShiftStart.getDurationHours() != null && mShiftStart.getDurationMinutes() != null) {
                hours = mShiftStart.getDurationHours() * 3600;
                minutes = mShiftStart.getDurationMinutes() * 60;
                totalTime = hours + minutes;
            } else totalTime = 0;

            DialogHelper.showTimePickerDialog(this, totalTime, DialogHelper.DialogType.SELECT_END_SHIFT, this);
        } else {
            // Any other view routed here is the break row, whose hour and minute fields init
            // always fills.
            Integer hours = mShiftStart.getBreakHours() * 3600;
            Integer minutes = mShiftStart.getBreakMinutes() * 60;
            Integer totalTime = hours + minutes;
            DialogHelper.showTimePickerDialog(this, totalTime, DialogHelper.DialogType.SELECT_BREAK_TIME, this);
        }
    }

    @Click(R.id.layoutAddShiftType)
    public void showSelectTypeDialog() {
        // Type can only be chosen while creating; for an edited shift the click does nothing.
        if (mIsNewShift)
            DialogHelper.showListDialog(this, mShiftTypeAdapter, this);
    }

    /*******************
     * validation
     ************************/
    private boolean isDataValid() {

        // NORMAL shifts need a non-negative start hour, and EMERGENCY shifts also need a duration
        // hour. A null or any other type stays invalid.
        boolean isValid = false;

        if (mShiftStart.getType() != null) {
            if (mShiftStart.getType() == ShiftType.NORMAL) {

                if (mShiftStart.getStartHours() >= 0) {
                    isValid = true;
                }
            } else if (mShiftStart.getType() == ShiftType.EMERGENCY) {

                if (mShiftStart.getStartHours() >= 0 && mShiftStart.getDurationHours() != null) {
                    isValid = true;
                }
            }
        }
        return isValid;
    }

    /*******************
     * callback methods
     ************************/
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Returns true for handled items; anything else falls through to the base class.
        boolean result = true;
        switch (item.getItemId()) {

            case android.R.id.home:
                this.finish();
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Updates the label and the model from the same array entry, then re-validates, since an
        // EMERGENCY type without a duration disables Save.
        mTextViewValueType.setText(getString(Constants.shiftTypeItems[position].getResId()));
        mShiftStart.setType(Constants.shiftTypeItems[position]);
        mButtonSaveShift.setEnabled(isDataValid());

        setupShiftTypeLayoutVisibility();
    }

    /**
     * Only EMERGENCY shifts show the duration row; every other type hides it.
     */
    private void setupShiftTypeLayoutVisibility() {

        if (mShiftStart.getType() == ShiftType.EMERGENCY) {
            mViewAddShiftEnd.setVisibility(View.VISIBLE);
        } else {
            mViewAddShiftEnd.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTimeSet(Calendar calendar, DialogHelper.DialogType type) {

        // Only the hour and minute of the picked calendar are used; its date is ignored.
        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        int minutes = calendar.get(Calendar.MINUTE);

        if (type == DialogHelper.DialogType.SELECT_START_SHIFT) {
            mTextViewValueStartTime.setText(String.format("%02d:%02d", hours, minutes));

            mShiftStart.setStartHours(hours);
            mShiftStart.setStartMinutes(minutes);

            // A start time makes a NORMAL shift valid, so this is where Save becomes enabled for a
            // new shift.
            mButtonSaveShift.setEnabled(isDataValid());
        } else if (type == DialogHelper.DialogType.SELECT_END_SHIFT) {
            mTextViewValueDurationTime.setText(String.format("%2dh %02dmin", hours, minutes));

            mShiftStart.setDurationHours(hours);
            mShiftStart.setDurationMinutes(minutes);

            // For EMERGENCY shifts the duration is what completes validation.
            mButtonSaveShift.setEnabled(isDataValid());
        } else if (type == DialogHelper.DialogType.SELECT_BREAK_TIME) {
            mTextViewValueBreakTime.setText(String.format("%2dh %02dmin", hours, minutes));
            mShiftStart.setBreakHours(hours);
            mShiftStart.setBreakMinutes(minutes);

            // Break changes are broadcast in seconds, so 1 h 15 min posts 4500; they do not change
            // Save's enabled state.
            int durationInSeconds = (hours * 3600) + minutes * 60;
            EventBus.getDefault().post(new ShiftBreakTimeDurationChangedEvent(durationInSeconds));
        }

    }

    /**
     * The dialog is created once and reused on later saves.
     */
    private void showProgressDialog() {

        if (mProgressDialog == null) {
            mProgressDialog = DialogHelper.getIndeterminateProgressDialog(this, false, R.string.day_view_saving_dialog_message);
        }

        mProgressDialog.show();
    }

    /**
     * Posts to the UI thread because save and delete callers may be on background threads. The
     * launching intent is reused to carry "RETURNED_DATA", and the dialog is dismissed before
     * finish.
     */
    private void finishShiftUpdate(final String shiftId) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent returnIntent = getIntent();
                returnIntent.putExtra("RETURNED_DATA", shiftId);
                setResult(RESULT_OK, returnIntent);
                dismissProjectDialog();
                finish();
            }
        });
    }

    /**
     * Safe to call before any progress dialog exists, since it does nothing while mProgressDialog
     * is null.
     */
    private void dismissProjectDialog() {

        if (mProgressDialog != null)
            mProgressDialog.dismiss();
    }

    /**
     * Wraps the edited ShiftStart in a Shift with no server id, plus home-to-work and work-to-home
     * tasks that share the start's server id and GUID.
     */
    private Shift getCurrentShift() {
        Shift currentShift = new Shift(null, mShiftStart.getShiftGuid(), mShiftStart.getSourceId());

        ShiftH2W currentH2WTask = new ShiftH2W(mShiftStart.getShiftServerId(), mShiftStart.getShiftGuid());
        currentShift.setHomeToWork(currentH2WTask);

        ShiftW2H currentW2HTask = new ShiftW2H(mShiftStart.getShiftServerId(), mShiftStart.getShiftGuid());
        currentShift.setWorkToHome(currentW2HTask);

        currentShift.setShiftStart(mShiftStart);

        ShiftStatus status = null;
        // A freshly built Shift without a status is marked LOCAL; otherwise its stored status is
        // looked up by GUID and server id.
        if (currentShift.getStatus() == null) {
            status = ShiftStatus.LOCAL;
            currentShift.setStatus(status);
        } else {
            status = ShiftStatusController.getStatusForShift(this, mShiftStart.getShiftGuid(), mShiftStart.getShiftServerId());
            currentShift.setStatus(status);
        }

        return currentShift;
    }
}
