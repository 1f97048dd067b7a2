/*
 * Splits one time allocation into two. The user picks a duration to split off, that part is sent
 * out as an event, and the stored allocation keeps the remainder. init loads the allocation from
 * EXISTING_DATA, and tapping the duration row opens a time picker. onTimeSet validates the pick,
 * computes both parts and only then enables the save action provider. Saving shortens the
 * allocation in memory and runs storeToDatabaseAndExit on a background thread. That method updates
 * the local row and looks up the shift start. It then finishes the activity on the UI thread and
 * posts TimeAllocationSplittedEvent with the shortened allocation, the split-off seconds and the
 * shift start.
 */
package com.lorrovik.footstapp.modules.dayview;

import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorrovik.footstapp.BaseActivity;
import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.customviews.ActionProviderButton;
import com.lorrovik.footstapp.dataaccess.local.LocalShiftDataObject;
import com.lorrovik.footstapp.dataaccess.local.LocalShiftsAdapter;
import com.lorrovik.footstapp.dataaccess.local.LocalTimeAllocationDataObject;
import com.lorrovik.footstapp.dataaccess.local.LocalTimeAllocationsAdapter;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocation;
import com.lorrovik.footstapp.events.TimeAllocationSplittedEvent;
import com.lorrovik.footstapp.services.utils.DateTimeHelper;
import com.lorrovik.footstapp.utils.DialogHelper;

import java.util.Calendar;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.OptionsMenuItem;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EActivity(R.layout.activity_split_time_allocation)
@OptionsMenu(R.menu.menu_add_time)
public class SplitTimeAllocationActivity extends BaseActivity implements ActionProviderButton.OnButtonClickListener, DialogHelper.OnTimeSetListener {

    /**
     * Deserialized from EXISTING_DATA; it is shortened in place to the remainder before it is
     * stored and sent in the event.
     */
    private TimeAllocation mTimeAllocation;
    /**
     * Seconds to split off: null until the row is first tapped, 0 for the first picker, and
     * afterwards the last valid pick.
     */
    private Integer mSelectedTimeSec;
    /**
     * Seconds left on the original allocation, computed together with mSelectedTimeSec in
     * onTimeSet.
     */
    private Integer mNewTaTimeSec;
    /**
     * Taken from the menu item in onCreateOptionsMenu; onPrepareOptionsMenu and onTimeSet use it
     * afterwards, so the menu must exist before a time is set.
     */
    private ActionProviderButton mSaveActionProvider;

    @OptionsMenuItem(R.id.action_save)
    protected MenuItem mMenuItemSave;

    @ViewById(R.id.layoutOldAllocationDuration)
    protected RelativeLayout mOldDurationLayout;

    @ViewById(R.id.layoutSplitAllocationDuration)
    protected RelativeLayout mSplitAllocationDuration;

    @ViewById(R.id.splitTaDuration)
    protected TextView mSplitTaDuration;

    @ViewById(R.id.splitSelectedDuration)
    protected TextView mSplitSelectedDuration;

    @AfterViews
    protected void init() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Bundle b = getIntent().getExtras();
        if (b != null) {
            mTimeAllocation = (TimeAllocation) b.getSerializable("EXISTING_DATA");
            mSplitTaDuration.setText(mTimeAllocation.getStringValue());
        }

        mSplitAllocationDuration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is seeded from this value, so the first time it opens it starts at 0.
                if (mSelectedTimeSec == null) {
                    mSelectedTimeSec = 0;
                }
                showTimePickerdialog();
            }
        });

    }

    public void showTimePickerdialog() {
        DialogHelper.showTimePickerDialog(this, mSelectedTimeSec, DialogHelper.DialogType.SELECT_SPLIT_TIME_ALLOCATION_DURATION, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActionProviderBtnClicked() {
        Toast.makeText(this, "Saving", Toast.LENGTH_LONG).show();
        // Both the in-memory total and the database row receive the remainder, so the event
        // carries the shortened allocation.
        mTimeAllocation.setTimeValueTotalSec(mNewTaTimeSec);
        storeToDatabaseAndExit();
    }

    @Background
    void storeToDatabaseAndExit() {
        //updating time allocation that was split
        LocalTimeAllocationDataObject timeAllocation = LocalTimeAllocationsAdapter.getInstance(this).getDataObject(mTimeAllocation.getGuid());
        timeAllocation.setDuration(mNewTaTimeSec);
        LocalTimeAllocationsAdapter.getInstance(this).updateDataObject(timeAllocation);

        // The shift's start date goes into the event so that receivers can place the split-off
        // part on the right day.
        LocalShiftDataObject shiftDataObject = LocalShiftsAdapter.getInstance(this).getDataObject(mTimeAllocation.getShiftGuid());
        Calendar shiftStartDate = Calendar.getInstance();
        shiftStartDate.setTime(shiftDataObject.getStartDate());

        // finish is queued onto the UI thread before the event is posted, so the activity is
        // already closing when subscribers receive it.
        startAddTaActivityAndExit(shiftStartDate);

        //posting the split-off part of the time allocation
        EventBus.getDefault().post(new TimeAllocationSplittedEvent(mTimeAllocation, mSelectedTimeSec, shiftStartDate));
    }

    @UiThread
    void startAddTaActivityAndExit(Calendar shiftStart) {
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        mSaveActionProvider = (ActionProviderButton) MenuItemCompat.getActionProvider(mMenuItemSave);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        mSaveActionProvider.setText(R.string.action_save);
        // Every menu preparation resets save to disabled; only a valid pick in onTimeSet enables
        // it.
        mSaveActionProvider.setEnabled(false);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void onTimeSet(Calendar selectedTime, DialogHelper.DialogType type) {
        int hoursInMinutes = DateTimeHelper.getMinutesFromCalendar(selectedTime);
        // A zero-length split is rejected, and the earlier values and save state stay unchanged.
        if (hoursInMinutes == 0) {
            Toast.makeText(this, R.string.split_time_selected_duration_error_zero, Toast.LENGTH_LONG).show();
        } else {
            // Integer division truncates, e.g. 7230 s gives 120 minutes, so a 120-minute pick is
            // rejected even though 30 s remain.
            int selectedTimeAllocationHoursInMinutes = mTimeAllocation.getTimeValueTotalSec() / 60;
            // The split must leave a remainder: with a 7200 s allocation, a 120-minute pick fails,
            // while 45 minutes gives 2700 s split off and 4500 s kept.
            if (hoursInMinutes >= selectedTimeAllocationHoursInMinutes) {
                Toast.makeText(this, R.string.split_time_selected_duration_error, Toast.LENGTH_LONG).show();
            } else {
                mSplitSelectedDuration.setText(DateTimeHelper.getFormattedHHmmTime(selectedTime));
                mSelectedTimeSec = hoursInMinutes * 60;
                mNewTaTimeSec = mTimeAllocation.getTimeValueTotalSec() - mSelectedTimeSec;
                mSaveActionProvider.setEnabled(true);
                // The callback is attached only here, so the save button does nothing before the
                // first valid pick.
                mSaveActionProvider.setCallback(this);
            }
        }
    }

}
