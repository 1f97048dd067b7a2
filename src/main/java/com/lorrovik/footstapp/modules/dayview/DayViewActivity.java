/*
 * Shows the shifts of one selected day in a list, loaded asynchronously through ShiftsController
 * with this activity as the callback, and refreshed on the UI thread. The day comes from the
 * SELECTED_DATE extra or defaults to today. Whether it lies in a confirmed week is rechecked on
 * day changes and after syncs; together with a company setting, that check decides whether the
 * add-shift buttons show. Results from child screens, sync events and break updates reload the
 * list, and some of them also recompute local day statuses and post an upload-badge update. Merge
 * mode is toggled by UpdateDayViewMergeEvent and is cancelled by Up or back.
 */
package com.lorrovik.footstapp.modules.dayview;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorrovik.footstapp.BaseActivity;
import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.customviews.DayViewActionProviderButton;
import com.lorrovik.footstapp.domainmodel.CompanySettings;
import com.lorrovik.footstapp.domainmodel.ShiftStatus;
import com.lorrovik.footstapp.domainmodel.dayview.Shift;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocation;
import com.lorrovik.footstapp.events.CancelMergeEvent;
import com.lorrovik.footstapp.events.InitialSyncPerformedEvent;
import com.lorrovik.footstapp.events.MergeTimeAllocationsEvent;
import com.lorrovik.footstapp.events.SyncPerformedEvent;
import com.lorrovik.footstapp.events.TimeAllocationDeductBreakUpdatedEvent;
import com.lorrovik.footstapp.events.TimeAllocationSplittedEvent;
import com.lorrovik.footstapp.events.UpdateBadgeEvent;
import com.lorrovik.footstapp.events.UpdateDayViewMergeEvent;
import com.lorrovik.footstapp.modules.dayview.adapters.DayViewAdapter;
import com.lorrovik.footstapp.modules.dayview.customviews.ExpandableViewDayView;
import com.lorrovik.footstapp.modules.dayview.customviews.ScrollableDayView;
import com.lorrovik.footstapp.modules.dayview.utils.Constants;
import com.lorrovik.footstapp.services.callbacks.DataRetrievedCallback;
import com.lorrovik.footstapp.services.callbacks.DataUpdatedCallback;
import com.lorrovik.footstapp.services.dataaccess.LocalDayStatusController;
import com.lorrovik.footstapp.services.dataaccess.WeekConfirmationsController;
import com.lorrovik.footstapp.services.dataaccess.shifts.ShiftsController;
import com.lorrovik.footstapp.services.preferences.SharedPreferencesOperations;
import com.lorrovik.footstapp.utils.ActivitiesHelper;
import com.lorrovik.footstapp.utils.DialogHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.OptionsMenuItem;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Activity that represents the Day View.
 */
@EActivity(R.layout.activity_day_view)
@OptionsMenu(R.menu.menu_merge)
public class DayViewActivity extends BaseActivity implements ScrollableDayView.OnDaySelectedListener,
        DataRetrievedCallback<List<Shift>>, DataUpdatedCallback<String>,
        DayViewActionProviderButton.OnButtonClickListener {

    public static final String TAG = "DayViewActivity";

    /**
     * Set as the list's empty view; it starts the same add-shift flow as the footer button.
     */
    @ViewById(R.id.viewExpandableShiftsEmptyViewButton)
    protected Button mShiftsListEmptyButton;

    @ViewById(R.id.viewExpandableShifts)
    protected ListView mShiftsListView;

    /**
     * Not injected; createAddNewShiftButton creates it from the footer layout, so it exists only
     * after init has added the footer.
     */
    protected Button mButtonAddShift;

    @OptionsMenuItem(R.id.action_merge)
    protected MenuItem mMenuItemMerge;

    /**
     * Null until onCreateOptionsMenu runs; updateDayViewMergeEvent and onPrepareOptionsMenu use it
     * directly.
     */
    private DayViewActionProviderButton mMergeActionProvider;

    /**
     * Shared by the empty-view button and the footer button, so it is created before
     * createAddNewShiftButton runs.
     */
    private View.OnClickListener mAddShiftButtonClick;

    /**
     * Adapter holding the shifts of the selected day.
     */
    private DayViewAdapter mAdapter;

    /**
     * Current selected day in the calendar.
     */
    private Calendar mSelectedDay;

    /**
     * Read from the DAY_VIEW_ACTION extra; it stays null when the intent has no extras.
     */
    private Constants.DayViewActionType mDayViewAction;
    /**
     * Dialog shown while a shift is being accepted.
     */
    private MaterialDialog mProgressDialog;

    /**
     * True if the currently displayed day is in a confirmed week, false otherwise.
     */
    private boolean mIsSelectedDayInClosedWeek;

    /**
     * True if merge is enabled,disabled otherwise.
     */
    private boolean isMergeEvent;

    /**
     * Setting key read once in init; updateAddShiftButtonText checks it against the stored
     * preferences each time it decides visibility.
     */
    private String allowAddShift;

    @AfterViews
    void init() {
        // Day view add shift setting
        allowAddShift = CompanySettings.PERM_ALLOW_CREATE_SHIFT.getSetting();
        // enable the back arrow button to exit the Day view
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mSelectedDay = Calendar.getInstance();

        // Passes the current mSelectedDay when clicked, so the add-shift screen gets whatever day
        // is selected at that moment.
        mAddShiftButtonClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivitiesHelper.startAddShiftActivityForResult(DayViewActivity.this, mSelectedDay);
            }
        };

        mShiftsListEmptyButton.setOnClickListener(mAddShiftButtonClick);

        mDayViewAction = null;
        // Get the extras needed to open this activity
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // SELECTED_DATE holds a millisecond timestamp as a Long, which replaces today's date.
            mSelectedDay.setTime(new Date((Long) extras.get("SELECTED_DATE")));
            mDayViewAction = (Constants.DayViewActionType) extras.getSerializable("DAY_VIEW_ACTION");
            extras.getString("DAY_VIEW_SHIFT_GUID");
        }

        mIsSelectedDayInClosedWeek =
                WeekConfirmationsController.getInstance(this).isDayInConfirmedWeek(mSelectedDay.getTimeInMillis());

        // The adapter starts empty and is filled by onDataRetrieved.
        mAdapter = new DayViewAdapter(this, new ArrayList<Shift>());
        mShiftsListView.setEmptyView(mShiftsListEmptyButton);
        // The footer is added before setAdapter, the order ListView needs on older platform
        // versions.
        mShiftsListView.addFooterView(createAddNewShiftButton());
        mShiftsListView.setAdapter(mAdapter);

        // Starts the first asynchronous shift load and sets the date title.
        changeDayToSelectedDay();

        // indicate the number of shifts for the selected day
        updateAddShiftButtonText();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Travel results (home to work, work to home) only reload the list. Time allocation and
        // shift results also recompute the day status and post a badge update, and shift results
        // refresh the add-button text as well.
        if (resultCode == RESULT_OK) {
            if (requestCode == Constants.REQUEST_CODE_ADD_HOME_TO_WORK) {
                requestShiftsList(false);
            } else if (requestCode == Constants.REQUEST_CODE_ADD_WORK_TO_HOME) {
                requestShiftsList(false);
            } else if (requestCode == Constants.REQUEST_CODE_ADD_TIME_ALLOCATION) {
                requestShiftsList(true);
            } else if (requestCode == Constants.REQUEST_CODE_EDIT_TIME_ALLOCATION) {
                requestShiftsList(true);
            } else if (requestCode == Constants.REQUEST_CODE_ADD_SHIFT) {
                // updateShift reloads the whole selected day, whatever GUID is returned.
                String shiftGuid = (String) data.getSerializableExtra("RETURNED_DATA");
                updateShift(shiftGuid);
            } else if (requestCode == Constants.REQUEST_CODE_EDIT_SHIFT) {
                String shiftGuid = (String) data.getSerializableExtra("RETURNED_DATA");
                updateShift(shiftGuid);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        mMergeActionProvider = (DayViewActionProviderButton) MenuItemCompat.getActionProvider(mMenuItemMerge);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // initial state merge button is hidden
        mMergeActionProvider.setEnabled(true);
        // The merge action is hidden every time the menu is prepared;
        // updateDayViewMergeEvent(true) reveals it.
        mMergeActionProvider.setVisibility(View.GONE);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // During a merge, Up cancels the merge and leaves merge mode instead of closing
                // the activity.
                if (isMergeEvent) {
                    EventBus.getDefault().post(new CancelMergeEvent());
                    updateDayViewMergeEvent(false);
                } else {
                    finish();
                }
                break;
            case R.id.action_merge:
                // A merge is posted, and merge mode ended, only when ExpandableViewDayView reports
                // the selection valid. Otherwise a warning toast appears and merge mode stays on.
                if (ExpandableViewDayView.isValidMerge()) {
                    EventBus.getDefault().post(new MergeTimeAllocationsEvent());
                    updateDayViewMergeEvent(false);
                } else {
                    Toast.makeText(getBaseContext(), getString(R.string.day_view_merge_warning_message), Toast.LENGTH_LONG).show();
                }
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void onBackPressed() {

        // Back behaves like Up: it first leaves merge mode, and only outside merge mode does it
        // close the screen.
        if (isMergeEvent) {
            EventBus.getDefault().post(new CancelMergeEvent());
            updateDayViewMergeEvent(false);
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Function to create the "Add new shift" button on day view.
     */
    private View createAddNewShiftButton() {
        // Inflated without a parent because the view becomes a list footer.
        View viewBottom = getLayoutInflater().inflate(R.layout.layout_day_view_add_shift, null);
        mButtonAddShift = (Button) viewBottom.findViewById(R.id.buttonAddShift);
        mButtonAddShift.setOnClickListener(mAddShiftButtonClick);
        return viewBottom;
    }

    /**
     * Function used to update the view based on the time selected.
     */
    private void changeDayToSelectedDay() {
        // Re-applying the current day of the month runs the full day-change path: the
        // confirmed-week check, the shift reload and the title.
        changeCurrentDay(mSelectedDay.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Function used to indicate to the user that the shift is going through accepting steps.
     */
    private void showProgressDialog() {
        mProgressDialog = DialogHelper.getIndeterminateProgressDialog(this, false,
                R.string.day_view_accepting_dialog_message);
        mProgressDialog.show();
    }

    private void requestLocalDayStatusesUpdate() {
        // Computes the selected day's status in the background, with this activity passed as the
        // callback.
        LocalDayStatusController.getInstance(this).computeStatusForDayAsync(this, mSelectedDay);
    }

    private void updateShift(String shiftGuid) {
        // Reloads with a status recompute, then updates the button text from the current adapter
        // count, before the async load returns.
        requestShiftsList(true);
        updateAddShiftButtonText();
    }

    private void changeCurrentDay(int day) {
        // Only the day of the month changes; year and month stay. For example, 31 March with day
        // 15 becomes 15 March. Calendar is lenient by default, so day 31 set in April rolls over
        // to 1 May.
        mSelectedDay.set(Calendar.DAY_OF_MONTH, day);
        mIsSelectedDayInClosedWeek =
                WeekConfirmationsController.getInstance(this).isDayInConfirmedWeek(mSelectedDay.getTimeInMillis());
        requestShiftsList(false);

        int dayNumber = mSelectedDay.get(Calendar.DAY_OF_MONTH);
        String dayName = String.valueOf(mSelectedDay.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()));
        String month = String.valueOf(mSelectedDay.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()));
        // Produces "day name, number, month", for example "Monday 3 June" in an English locale.
        String dateTitle = String.format("%s %s %s", dayName, dayNumber, month);
        setTitle(dateTitle);
    }

    @Override
    public void onDaySelected(int day) {
        changeCurrentDay(day);
    }

    /**
     * Requests the shifts list for the current day.
     *
     * @param requestStatusUpdates If true, shift statuses will also be updated.
     */
    public void requestShiftsList(boolean requestStatusUpdates) {
        // The list is refreshed later in onDataRetrieved. The status update and the badge post are
        // issued immediately, not after the load finishes.
        ShiftsController.getInstance(this).getShiftsForDay(mSelectedDay, this);
        if (requestStatusUpdates) {
            requestLocalDayStatusesUpdate();
            updateUploadBadgeText();
        }
    }

    @Override
    public void onDataRetrieved(final List<Shift> dbShifts) {
        // The controller's callback thread is not fixed here, so the adapter update is posted to
        // the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdapter.setList(dbShifts);
                mAdapter.notifyDataSetChanged();
                updateAddShiftButtonText();
            }
        });
    }

    private void updateAddShiftButtonText() {
        // Adding is offered only for days outside confirmed weeks when the company setting is
        // valid in preferences. The footer text follows the current count: exactly one shift asks
        // for a second, and any other count for another.
        if (!mIsSelectedDayInClosedWeek &&
                SharedPreferencesOperations.getInstance(this).isSettingValid(allowAddShift)) {
            mButtonAddShift.setVisibility(View.VISIBLE);
            mButtonAddShift.setText(mAdapter.getCount() == 1 ? R.string.day_view_btn_add_second :
                    R.string.day_view_btn_add_multiple);
        } else {
            // Only this branch touches the empty-view button; when adding is allowed, the list's
            // empty-view handling controls it.
            mShiftsListEmptyButton.setVisibility(View.GONE);
            mButtonAddShift.setVisibility(View.GONE);
        }
    }

    public void notifyShiftAccepted(final String shiftGuid) {
        // Only shows the dialog; onRecordUpdated dismisses it when the status change is reported.
        showProgressDialog();
    }

    @Override
    public void onRecordUpdated(String shiftGuid) {
        // do not notify when shift statuses are not updated
    }

    @Override
    public void onRecordUpdated(final String shiftGuid, final ShiftStatus newStatus) {
        // ACCEPTED reloads the list with a status recompute. Any other status recomputes the day
        // status and the badge and patches that single shift in the adapter without a reload. In
        // both cases the dialog is dismissed only while the activity is not finishing.
        if (newStatus == ShiftStatus.ACCEPTED) {
            requestShiftsList(true);
            if (!isFinishing() && null != mProgressDialog) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (null != mProgressDialog)
                            mProgressDialog.dismiss();
                    }
                });
            }
        } else {
            requestLocalDayStatusesUpdate();
            updateUploadBadgeText();
            if (!isFinishing() && null != mProgressDialog) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (null != mProgressDialog) {
                            // The adapter patch runs only when a progress dialog exists.
                            mAdapter.notifyShiftStatusUpdated(shiftGuid, newStatus);
                            mProgressDialog.dismiss();
                        }
                    }
                });
            }
        }
    }

    private void updateUploadBadgeText() {
        // Asks subscribers to refresh the uploads badge.
        EventBus.getDefault().post(new UpdateBadgeEvent(UpdateBadgeEvent.SectionToUpdate.UPLOADS));
    }

    public boolean isSelectedDayInClosedWeek() {
        return mIsSelectedDayInClosedWeek;
    }

    @Subscribe
    public void onEvent(SyncPerformedEvent event) {
        // The closed-week flag is recomputed before the reload, so the button visibility applied
        // in onDataRetrieved uses the updated flag.
        mIsSelectedDayInClosedWeek =
                WeekConfirmationsController.getInstance(this).isDayInConfirmedWeek(mSelectedDay.getTimeInMillis());
        requestShiftsList(false);
    }

    @Subscribe
    public void onEvent(InitialSyncPerformedEvent event) {
        mIsSelectedDayInClosedWeek =
                WeekConfirmationsController.getInstance(this).isDayInConfirmedWeek(mSelectedDay.getTimeInMillis());
        requestShiftsList(false);
    }

    @Subscribe
    public void onEvent(TimeAllocationSplittedEvent event) {

        // Opens the add-time-allocation screen prefilled from the split allocation: its hour type,
        // shift identifiers, order in the shift, the selected seconds and the shift start date.
        TimeAllocation timeAllocation = event.getTimeAllocation();

        ActivitiesHelper.startAddTimeAllocationActivity(DayViewActivity.this, timeAllocation.getHourType(),
                timeAllocation.getShiftServerId(), timeAllocation.getShiftGuid(), 0,
                timeAllocation.getOrderInShift(), event.getSelectedTimeSec(), event.getShiftStartDate());
    }

    /**
     * @param isEnabled True if the merge button is clicked, false otherwise
     */
    public void updateDayViewMergeEvent(boolean isEnabled) {
        // Entering merge mode shows the merge action with this activity as its click callback,
        // swaps the Up icon for a close icon, and disables both adding and the adapter. Leaving
        // reverses all of this except the callback, which stays registered.
        if (isEnabled) {
            mMergeActionProvider.setVisibility(View.VISIBLE);
            mMergeActionProvider.setCallback(this);
            isMergeEvent = true;
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_home_as_up_close);
            mButtonAddShift.setEnabled(false);
            mAdapter.setEnable(false);

        } else {
            mMergeActionProvider.setVisibility(View.GONE);
            // Passing null restores the theme's default Up indicator.
            getSupportActionBar().setHomeAsUpIndicator(null);
            isMergeEvent = false;
            mButtonAddShift.setEnabled(true);
            mAdapter.setEnable(true);
        }
    }

    @Subscribe
    public void onEvent(UpdateDayViewMergeEvent event) {
        updateDayViewMergeEvent(event.isEnabled());
    }

    @Subscribe
    public void onEvent(TimeAllocationDeductBreakUpdatedEvent event) {
        // A break deduction change only reloads the list, without recomputing statuses.
        requestShiftsList(false);
    }

    @Override
    public void onActionProviderBtnClicked() {
        // Runs the same validity check as the menu item, but merge mode stays on after posting.
        if (ExpandableViewDayView.isValidMerge()) {
            EventBus.getDefault().post(new MergeTimeAllocationsEvent());
        } else {
            Toast.makeText(getBaseContext(), getString(R.string.day_view_merge_warning_message), Toast.LENGTH_LONG).show();
        }
    }
}
