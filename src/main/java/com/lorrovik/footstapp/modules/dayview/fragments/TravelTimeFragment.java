/*
 * Edits the duration and distance of one home-to-work or work-to-home trip. init reads the request
 * code and the trip object from the fragment arguments, splits the stored duration in seconds into
 * hours and minutes, and fills the two rows. The rows and the save button are enabled only when
 * the shift status counts as local, and each row is further gated by its company permission. The
 * time and number picker dialogs call back into onTimeSet and onNumberSet, which update the fields
 * and labels. The save button writes the fields back into the same trip object, stores it through
 * ShiftsController and hands it to TravelTimeActivity.
 */
package com.lorrovik.footstapp.modules.dayview.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.customviews.ActionProviderButton;
import com.lorrovik.footstapp.domainmodel.CompanySettings;
import com.lorrovik.footstapp.domainmodel.ShiftStatus;
import com.lorrovik.footstapp.domainmodel.dayview.ShiftH2W;
import com.lorrovik.footstapp.domainmodel.dayview.ShiftW2H;
import com.lorrovik.footstapp.modules.dayview.TravelTimeActivity;
import com.lorrovik.footstapp.modules.dayview.utils.Constants;
import com.lorrovik.footstapp.modules.dayview.utils.DayViewActivityHelper;
import com.lorrovik.footstapp.services.dataaccess.shifts.ShiftStatusController;
import com.lorrovik.footstapp.services.dataaccess.shifts.ShiftsController;
import com.lorrovik.footstapp.services.preferences.SharedPreferencesOperations;
import com.lorrovik.footstapp.utils.DeviceHelper;
import com.lorrovik.footstapp.utils.DialogHelper;

import java.io.Serializable;
import java.util.Calendar;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.OptionsMenuItem;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_travel_time)
@OptionsMenu(R.menu.menu_travel_time)
public class TravelTimeFragment extends Fragment implements DialogHelper.OnTimeSetListener,
        ActionProviderButton.OnButtonClickListener, DialogHelper.OnNumberSetListener {

    @ViewById(R.id.imageViewChevronRight)
    protected ImageView mLayoutArrow;
    @ViewById(R.id.distance)
    protected View mLayoutDistance;
    @ViewById(R.id.duration)
    protected View mLayoutDuration;
    /**
     * Value labels inside the included duration and distance rows; they are looked up in
     * initLayoutContent rather than injected, so they stay null until init has run.
     */
    private TextView mTextViewDistanceValue;
    private TextView mTextViewDurationValue;
    @OptionsMenuItem(R.id.action_save)
    protected MenuItem mMenuItemSave;

    /**
     * Either REQUEST_CODE_ADD_HOME_TO_WORK or REQUEST_CODE_ADD_WORK_TO_HOME; it decides whether
     * mData is cast to ShiftH2W or ShiftW2H in every method below.
     */
    private int mRequestCode;
    private Serializable mData;
    /**
     * The edited duration is kept as whole hours and minutes rather than seconds, and is converted
     * back to seconds only for the picker and for saving.
     */
    private int mHours;
    private int mMinutes;
    private Double mDistance;
    private ShiftStatus mShiftStatus;
    private ActionProviderButton mSaveActionProvider;
    private SharedPreferencesOperations mSharedPrefs;
    /**
     * init fills only the pair for the current direction; the other two stay null.
     */
    private String mAllowUpdateTimeH2W;
    private String mAllowUpdateKmH2W;
    private String mAllowUpdateTimeW2H;
    private String mAllowUpdateKmW2H;
    private String mShiftGuid;
    private Long mShiftServerId;

    @AfterViews
    void init() {
        Bundle args = getArguments();

        mRequestCode = args.getInt(Constants.TAG_REQUEST_CODE);
        mData = args.getSerializable(Constants.TAG_EXISTING_DATA);
        mSharedPrefs = SharedPreferencesOperations.getInstance(getActivity());

        int durationSec = 0;
        if (mRequestCode == Constants.REQUEST_CODE_ADD_HOME_TO_WORK) {
            getActivity().setTitle(R.string.title_activity_add_home_to_work);

            durationSec = ((ShiftH2W) mData).getDuration();
            mDistance = ((ShiftH2W) mData).getDistance();
            mShiftGuid = ((ShiftH2W) mData).getShiftGuid();
            mShiftServerId = ((ShiftH2W) mData).getShiftServerId();
            mAllowUpdateTimeH2W = CompanySettings.PERM_ALLOW_UPDATE_TIME_H2W.getSetting();
            mAllowUpdateKmH2W = CompanySettings.PERM_ALLOW_UPDATE_KMH2W.getSetting();
        } else if (mRequestCode == Constants.REQUEST_CODE_ADD_WORK_TO_HOME) {
            getActivity().setTitle(R.string.title_activity_add_work_to_home);

            durationSec = ((ShiftW2H) mData).getDuration();
            mShiftGuid = ((ShiftW2H) mData).getShiftGuid();
            mShiftServerId = ((ShiftW2H) mData).getShiftServerId();
            mDistance = ((ShiftW2H) mData).getDistance();
            mAllowUpdateTimeW2H = CompanySettings.PERM_ALLOW_UPDATE_TIME_W2H.getSetting();
            mAllowUpdateKmW2H = CompanySettings.PERM_ALLOW_UPDATE_KMW2H.getSetting();
        }

        // Integer division drops leftover seconds: 5430 s gives 1 hour and (5430 - 3600) / 60 = 30
        // minutes, so saving without changes writes 5400 s back.
        mHours = durationSec / 3600;
        mMinutes = (durationSec - 3600 * mHours) / 60;

        initLayoutContent();
    }

    private void initLayoutContent() {
        ((TextView) mLayoutDuration.findViewById(R.id.textViewTitle)).setText(R.string.travel_time_lbl_duration);
        mTextViewDurationValue = ((TextView) mLayoutDuration.findViewById(R.id.textViewSelectedValue));
        mTextViewDurationValue.setText(String.format("%02d:%02d", mHours, mMinutes));

        ((TextView) mLayoutDistance.findViewById(R.id.textViewTitle)).setText(R.string.travel_time_lbl_distance);
        mTextViewDistanceValue = ((TextView) mLayoutDistance.findViewById(R.id.textViewSelectedValue));
        mTextViewDistanceValue.setText(DayViewActivityHelper.convertTravelDistanceToString(mDistance));

        // The status is looked up by GUID and server id, and onPrepareOptionsMenu also reads it to
        // enable the save button.
        mShiftStatus = ShiftStatusController.getStatusForShift(getActivity(), mShiftGuid, mShiftServerId);
        // Non-local shifts get both rows disabled whatever the permissions say; local shifts
        // enable each row only if its permission setting is valid.
        if (DayViewActivityHelper.isLocal(mShiftStatus)) {
            if (mRequestCode == Constants.REQUEST_CODE_ADD_HOME_TO_WORK) {
                mLayoutDuration.setEnabled(mSharedPrefs.isSettingValid(mAllowUpdateTimeH2W));
                mLayoutDistance.setEnabled(mSharedPrefs.isSettingValid(mAllowUpdateKmH2W));
            } else {
                mLayoutDuration.setEnabled(mSharedPrefs.isSettingValid(mAllowUpdateTimeW2H));
                mLayoutDistance.setEnabled(mSharedPrefs.isSettingValid(mAllowUpdateKmW2H));
            }
        } else {
            mLayoutDuration.setEnabled(false);
            mLayoutDistance.setEnabled(false);
        }
    }

    @Click(R.id.duration)
    protected void openDurationPicker() {
        // Rebuilds seconds for the picker, so 1 h 30 min is passed as 5400.
        Integer totalTime = mHours * 3600 + mMinutes * 60;
        DialogHelper.showTimePickerDialog(getActivity(), totalTime, DialogHelper.DialogType.SELECT_TRAVEL_TIME, this);
    }

    @Click(R.id.distance)
    protected void openDistancePicker() {
        // Re-reads the shown distance so the picker starts from the displayed value; the text
        // comes from convertTravelDistanceToString, which Double.valueOf parses back.
        if (!mTextViewDistanceValue.getText().toString().isEmpty()) {
            mDistance = Double.valueOf(mTextViewDistanceValue.getText().toString());
        }

        // The keyboard is hidden first so it does not stay open over the number picker dialog.
        DeviceHelper.hideKeyboardFromView(getActivity(), getActivity().getCurrentFocus());
        DialogHelper.showNumberPickerDialog(getActivity(), DialogHelper.DialogType.SELECT_DISTANCE,
                R.layout.dialog_distance_picker,
                R.id.numberPickerDistance,
                R.string.travel_time_distance_picker_dialog_btn_pos,
                R.string.travel_time_distance_picker_dialog_btn_neg,
                mDistance,
                this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Keeps the save item's action provider so onPrepareOptionsMenu can set its text, enabled
        // state and callback.
        mSaveActionProvider = (ActionProviderButton) MenuItemCompat.getActionProvider(mMenuItemSave);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        mSaveActionProvider.setText(R.string.action_save);
        // Only local shifts get the click callback; for other statuses the button is disabled and
        // no listener is registered.
        if (DayViewActivityHelper.isLocal(mShiftStatus)) {
            mSaveActionProvider.setEnabled(true);
            mSaveActionProvider.setCallback(this);
        } else {
            mSaveActionProvider.setEnabled(false);
        }

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onActionProviderBtnClicked() {
        // The fields are written into the mData object taken from the arguments, and that same
        // object is then stored and passed to the activity.
        int duration = mHours * 3600 + mMinutes * 60;

        if (mRequestCode == Constants.REQUEST_CODE_ADD_HOME_TO_WORK) {
            ((ShiftH2W) mData).setDuration(duration);
            ((ShiftH2W) mData).setDistance(mDistance);
            ShiftsController.getInstance(getActivity()).insertOrUpdateHomeToWork((ShiftH2W) mData);
        } else if (mRequestCode == Constants.REQUEST_CODE_ADD_WORK_TO_HOME) {
            ((ShiftW2H) mData).setDuration(duration);
            ((ShiftW2H) mData).setDistance(mDistance);
            ShiftsController.getInstance(getActivity()).insertOrUpdateWorkToHome((ShiftW2H) mData);
        }

        ((TravelTimeActivity) getActivity()).saveTravelTime(mData);
    }

    @Override
    public void onNumberSet(double selectedValue, DialogHelper.DialogType dialogType) {
        mDistance = selectedValue;
        mTextViewDistanceValue.setText(DayViewActivityHelper.convertTravelDistanceToString(mDistance));
    }

    @Override
    public void onTimeSet(Calendar calendar, DialogHelper.DialogType dialogType) {
        // HOUR_OF_DAY runs from 0 to 23, so a duration picked here stays under 24 hours.
        mHours = calendar.get(Calendar.HOUR_OF_DAY);
        mMinutes = calendar.get(Calendar.MINUTE);

        mTextViewDurationValue.setText(String.format("%02d:%02d", mHours, mMinutes));
    }
}
