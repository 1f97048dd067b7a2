/*
 * Shows the activities of one time allocation as a list in which the user checks activities and
 * gives them values, and compares the summed activity durations with the allocation's total time.
 * The fragment registers on EventBus and posts AskForDataEvent. It then expects
 * TimeAllocationInitialDataEvent, which sets mTimeAllocation and starts a local or remote activity
 * fetch; the handlers for the other events read mTimeAllocation. Each fetch result arrives in
 * onDataRetrieved and replaces mActivities. Every later edit changes that list, re-sorts it,
 * pushes it to the adapter, refreshes the time labels and broadcasts the checked rows in
 * TimeAllocationActivitySelected.
 */
package com.lorrovik.footstapp.modules.dayview.fragments;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.gc.materialdesign.views.ProgressBarDeterminate;
import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocation;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationActivity;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationActivityViewModel;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationHourType;
import com.lorrovik.footstapp.events.ActivityCopiedFromPlanningEvent;
import com.lorrovik.footstapp.events.AskForDataEvent;
import com.lorrovik.footstapp.events.HourTypeChangedEvent;
import com.lorrovik.footstapp.events.InitialUpdateSaveButtonEvent;
import com.lorrovik.footstapp.events.NotifyHasActivitiesEvent;
import com.lorrovik.footstapp.events.SetTimeAllocationActivityCheckedEvent;
import com.lorrovik.footstapp.events.StartTimeAllocationActivityTimePickerEvent;
import com.lorrovik.footstapp.events.TaProjectSelectedEvent;
import com.lorrovik.footstapp.events.TimeAllocationActivitySelected;
import com.lorrovik.footstapp.events.TimeAllocationDurationChangedEvent;
import com.lorrovik.footstapp.events.TimeAllocationInitialDataEvent;
import com.lorrovik.footstapp.events.UpdateMultipleActivitiesTabLockState;
import com.lorrovik.footstapp.modules.dayview.adapters.ListDividerItemDecoration;
import com.lorrovik.footstapp.modules.dayview.adapters.MultipleActivitiesListAdapter;
import com.lorrovik.footstapp.modules.dayview.utils.DayViewActivityHelper;
import com.lorrovik.footstapp.services.callbacks.DataRetrievedCallback;
import com.lorrovik.footstapp.services.dataaccess.ActivitiesController;
import com.lorrovik.footstapp.services.dataaccess.shifts.ShiftStatusController;
import com.lorrovik.footstapp.utils.DialogHelper;
import com.lorrovik.footstapp.utils.FragmentHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * AndroidAnnotations inflates the layout and injects the view fields before calling init. The
 * fragment is the time-picker listener and the callback that receives the fetched activity lists.
 */
@EFragment(R.layout.fragment_add_multiple_activities)
public class AddMultipleActivitiesFragment extends Fragment
        implements DialogHelper.OnTimeSetListener, DataRetrievedCallback<List<TimeAllocationActivityViewModel>> {

    private static final String TAG = AddMultipleActivitiesFragment.class.getSimpleName();

    @ViewById(R.id.allocationActivitiesList)
    RecyclerView mRecyclerView;

    @ViewById(R.id.activitiesTotalTimeProgressBar)
    ProgressBarDeterminate activitiesTotalTimeProgressBar;

    @ViewById(R.id.activitiesTotalTime)
    TextView activitiesTotalTime;

    @ViewById(R.id.allocationTime)
    TextView allocationTime;

    private RecyclerView.LayoutManager mLayoutManager;
    private MultipleActivitiesListAdapter mAdapter;
    /**
     * Set only by onDataRetrieved, after it has given planningActivity's row its time, so that
     * path applies it only once.
     */
    private boolean mPlanningActivitySet = false;
    /**
     * Stored by ActivityCopiedFromPlanningEvent; it is applied later, once both the activity list
     * and the allocation time exist.
     */
    private TimeAllocationActivity planningActivity;
    /**
     * Becomes true when the allocation has a total time, either from the initial data or from a
     * duration change; onDataRetrieved needs it before applying planningActivity.
     */
    private boolean mTimeAllocationTimeIsSet = false;
    private Resources.Theme mTheme;
    private TypedValue mStoredValueInTheme;
    
    private int progressBarColor;
    /**
     * The row targeted by the last checkbox or time-picker event; onTimeSet writes the picked
     * duration into this row.
     */
    private int currentPosition;
    /**
     * The previously checked row in the single-choice checkbox mode, so its duration can be
     * cleared when another row is checked.
     */
    private int lastPosition;

    /**
     * Chooses local or remote fetching in requestData. Combined with a non-null project, it forms
     * the flag passed as the second argument of every updateList call.
     */
    private boolean mTimeAllocationIsLocal = false;

    private TimeAllocation mTimeAllocation;
    private ArrayList<TimeAllocationActivityViewModel> mActivities = new ArrayList<>();
    /**
     * Allocation total in seconds; 0 when no time is set.
     */
    private Integer mTotalTime = 0;
    /**
     * Cached sum of the row durations; only getActivitiesTotalDuration refreshes it, so readers
     * see the value from its last call.
     */
    private Integer mActivitiesTotalDuration = 0;

    @AfterViews
    protected void init() {

        // Registration must come before AskForDataEvent is posted, so a reply delivered during the
        // post still reaches this fragment. The adapter it needs is created before the post as
        // well. init runs again when the view is recreated, and EventBus throws if the same
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(new ListDividerItemDecoration(getActivity(), 1));
        // mTimeAllocation is normally still null here, because the initial data is requested only
        // a few lines below.
        mAdapter = new MultipleActivitiesListAdapter(mActivities, getContext(), mTimeAllocation);
        mRecyclerView.setAdapter(mAdapter);

        mTheme = getContext().getTheme();
        mStoredValueInTheme = new TypedValue();
        EventBus.getDefault().post(new AskForDataEvent());

        // If the theme lacks the attribute, progressBarColor stays 0, a transparent color, which
        // updateProgressBar then uses as the normal background.
        if(mTheme.resolveAttribute(R.attr.default_progress_bar_color, mStoredValueInTheme, true)) {
            progressBarColor = mStoredValueInTheme.data;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the activity rows are saved; the time allocation is rebuilt from the next
        // TimeAllocationInitialDataEvent.
        outState.putSerializable("DayViewTimeAllocationActivities", mActivities);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(savedInstanceState != null) {
            // Views are not injected yet at this point, so init normally builds the adapter over
            // this restored list.
            mActivities = (ArrayList<TimeAllocationActivityViewModel>)
                    savedInstanceState.getSerializable("DayViewTimeAllocationActivities");
            // the adapter is only created once the views are injected
            if(mAdapter != null)
                mAdapter.updateList(mActivities, true, mTimeAllocation);
        }
    }

    @Subscribe
    public void onEvent(TimeAllocationInitialDataEvent event)
    {
        mTimeAllocation = event.getTimeAllocation();

        // The status of the allocation's shift decides whether its activities are read locally or
        // remotely, and which save-button state is posted.
        if(DayViewActivityHelper.isLocal(ShiftStatusController.getStatusForShift(getContext(),
                mTimeAllocation.getShiftGuid(),
                mTimeAllocation.getShiftServerId()))) {

            mTimeAllocationIsLocal = true;
            if(mTimeAllocation.getProject() != null)
                ActivitiesController.getInstance(getActivity()).getLocalActivities(getActivity(),
                        mTimeAllocation.getProject().getServerId(),
                        mTimeAllocation.getGuid(),
                        this);
            EventBus.getDefault().post(new InitialUpdateSaveButtonEvent(true));

        } else {

            if(mTimeAllocation.getProject() != null)
                ActivitiesController.getInstance(getActivity())
                        .getRemoteActivities(getActivity(),
                                mTimeAllocation.getProject().getServerId(),
                                mTimeAllocation.getGuid(),
                                this);
            EventBus.getDefault().post(new InitialUpdateSaveButtonEvent(false));
        }

        // requestData repeats the same local/remote choice. Each answer arrives in
        // onDataRetrieved, which replaces mActivities with the list it receives.
        requestData();

        // A null total means no time is set yet, so the flag stays false and the labels show zero.
        if(event.getTimeAllocation().getTimeValueTotalSec() != null) {
            mTotalTime = mTimeAllocation.getTimeValueTotalSec();
            mTimeAllocationTimeIsSet = true;
        } else
            mTotalTime = 0;

        updateProgressBar(mTotalTime);
        mAdapter.setAllocationType(event.getTimeAllocation().getHourType());

        // For hour types other than time, durations are not compared, so the total labels and the
        // bar are hidden.
        if(!TimeAllocationHourType.isTime(event.getTimeAllocation().getHourType().getType())) {
            allocationTime.setVisibility(View.GONE);
            activitiesTotalTimeProgressBar.setVisibility(View.GONE);
            activitiesTotalTime.setVisibility(View.GONE);
        }

        updateTabLockState();
    }

    /**
     * Tabs unlock when a project is chosen and, for the time hour type, a total is also set. For
     * example, a project with a decimal type unlocks; a project with a time type but a null total
     * stays locked.
     */
    private void updateTabLockState() {
        boolean projectSelected = mTimeAllocation.getProject() != null;
        boolean hourTypeIsTime = TimeAllocationHourType.isTime(mTimeAllocation.getHourType().getType());
        boolean allocationTimeSet = mTimeAllocation.getTimeValueTotalSec() != null;

        boolean tabsUnlocked = projectSelected &&
                (!hourTypeIsTime || allocationTimeSet);

        EventBus.getDefault().post(new UpdateMultipleActivitiesTabLockState(tabsUnlocked));
    }

    private void requestData() {
        if(mTimeAllocation.getProject() != null) {
            if(mTimeAllocationIsLocal) {
                ActivitiesController.getInstance(getActivity()).getLocalActivities(getActivity(),
                        mTimeAllocation.getProject().getServerId(),
                        mTimeAllocation.getGuid(),
                        this);
            } else {
                ActivitiesController.getInstance(getActivity())
                        .getRemoteActivities(getActivity(),
                                mTimeAllocation.getProject().getServerId(),
                                mTimeAllocation.getGuid(),
                                this);
            }
        }
    }

    @Subscribe
    public void onEvent(TimeAllocationDurationChangedEvent event)
    {
        // set time allocation time
        mTotalTime = event.getDuration();
        updateProgressBar(mTotalTime);

        mTimeAllocationTimeIsSet = true;

        // A planning activity that is not yet applied now gets the full allocation time on its
        // matching row.
        if(planningActivity != null && !mPlanningActivitySet) {
            addPlannedActivities();
            sortActivitiesLsit();
            mAdapter.updateList(mActivities, mTimeAllocationIsLocal && (mTimeAllocation.getProject() != null), mTimeAllocation);
        }

        updateTabLockState();
    }

    /**
     * Single-choice checkbox handling: tapping a checked row clears it, while tapping an unchecked
     * row clears every row and checks only the tapped one.
     */
    @Subscribe
    public void onEvent(SetTimeAllocationActivityCheckedEvent event) {

        currentPosition = event.getPosition();

        if(event.isActivitySelected()) {

            // Only the value field that matches the hour type is reset; the other fields keep what
            // they held.
            mActivities.get(currentPosition).setActivityChecked(false);
            if(TimeAllocationHourType.isDecimal(mTimeAllocation.getHourType().getType())) {
                mActivities.get(currentPosition).setActivityValue(null);
            } else if (TimeAllocationHourType.isBoolean(mTimeAllocation.getHourType().getType())) {
                mActivities.get(currentPosition).setActivityBooleanValue(null);
            } else if (TimeAllocationHourType.isTime(mTimeAllocation.getHourType().getType())) {
                mActivities.get(currentPosition).setActivityDuration(null);
            }

        } else {

            // unselect all other activities
            for (TimeAllocationActivityViewModel activity : mActivities) {
                activity.setActivityChecked(false);
                activity.setActivityDuration(null);
                activity.setActivityValue(null);
                activity.setActivityBooleanValue(null);
            }

            // select current activity
            mActivities.get(currentPosition).setActivityChecked(true);

            if(TimeAllocationHourType.isDecimal(mTimeAllocation.getHourType().getType())) {
                // The allocation's decimal value is copied into the row as a Double; null stays
                // null.
                mActivities.get(currentPosition).setActivityValue(mTimeAllocation.getDecimalValue() == null ?
                        null : Double.valueOf(mTimeAllocation.getDecimalValue().doubleValue()));
            } else if (TimeAllocationHourType.isBoolean(mTimeAllocation.getHourType().getType())) {
                mActivities.get(currentPosition).setActivityBooleanValue(mTimeAllocation.getBooleanValue());
            }

            // A time-type row starts at 0 seconds until a duration is picked.
            if(TimeAllocationHourType.isTime(mTimeAllocation.getHourType().getType())) {
                if (mActivities.size() > 1) {
                    mActivities.get(currentPosition).setActivityDuration(0);
                    // The bound check protects against a lastPosition beyond the end of a list
                    // that a fetch has since made shorter.
                    if (lastPosition != currentPosition && lastPosition < mActivities.size())
                        mActivities.get(lastPosition).setActivityDuration(null);
                } else
                    mActivities.get(currentPosition).setActivityDuration(0);
            }
        }

        // Kept so that the next selection can clear this row's duration.
        lastPosition = currentPosition;
        mAdapter.updateList(mActivities,
                mTimeAllocationIsLocal && (mTimeAllocation.getProject() != null),
                mTimeAllocation);

        EventBus.getDefault().post(new TimeAllocationActivitySelected(getSelectedActivities()));
        mAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onEvent(TaProjectSelectedEvent event) {
        // a project has been selected. Ask for activities list
        if(event.getProject() != null) {
            if(mTimeAllocation == null) {
                ActivitiesController.getInstance(getActivity()).getActivities(getActivity(),
                        event.getProject().getServerId(), this);
            } else {
                // The list is cleared because its rows belonged to the previous project; the new
                // rows arrive through onDataRetrieved.
                mTimeAllocation.setProject(event.getProject());

                mActivities.clear();
                ActivitiesController.getInstance(getActivity()).getActivities(getActivity(),
                        event.getProject().getServerId(), this);
                mAdapter.updateList(mActivities, mTimeAllocationIsLocal && (mTimeAllocation.getProject() != null), mTimeAllocation);
                mTimeAllocation.setProject(event.getProject());
            }
        }

        updateTabLockState();
    }

    /**
     * Changing the hour type empties the list and zeroes the total label and bar, but mTotalTime
     * keeps its value.
     */
    @Subscribe
    public void onEvent(HourTypeChangedEvent event) {
        mActivities.clear();
        activitiesTotalTime.setText("00h 00min");
        activitiesTotalTimeProgressBar.setProgress(0);

        mAdapter.updateList(mActivities,
                mTimeAllocationIsLocal && (mTimeAllocation.getProject() != null),
                mTimeAllocation);
    }

    @Subscribe
    public void onEvent(ActivityCopiedFromPlanningEvent event) {
        planningActivity = event.getTimeAllocationActivity();
    }

    @Subscribe
    public void onEvent(StartTimeAllocationActivityTimePickerEvent event)
    {
        currentPosition = event.getPosition();

        if(event.isActivitySelected()) {

            if(event.isEditCase()) {

                DialogHelper.showTimePickerDialog(getActivity(),
                        mActivities.get(currentPosition).getActivityDuration(),
                        DialogHelper.DialogType.SELECT_ACTIVITY_TIME,
                        this);

            } else {
                // A new entry opens the picker at the time still unassigned, floored at 0. For
                // example, a total of 28800 s with 21600 s assigned opens at 7200 s (2h); if more
                // is assigned than the total, it opens at 0.
                DialogHelper.showTimePickerDialog(getActivity(),
                        ((mTotalTime - mActivitiesTotalDuration) < 0) ? 0 : mTotalTime - mActivitiesTotalDuration,
                        DialogHelper.DialogType.SELECT_ACTIVITY_TIME,
                        this); // open time picker dialog

                // The row is checked at once, but its duration is written only when onTimeSet
                // fires with currentPosition still pointing at it.
                mActivities.get(currentPosition).setActivityChecked(true);
            }

        } else {

            // deselect activity
            mActivities.get(currentPosition).setActivityDuration(null);
            mActivities.get(currentPosition).setActivityChecked(false);

            // The bar is refreshed after the duration is cleared, because updateProgressBar
            // recomputes the sum.
            updateProgressBar(mTotalTime);

            sortActivitiesLsit();

            mAdapter.updateList(mActivities,
                    mTimeAllocationIsLocal && (mTimeAllocation.getProject() != null),
                    mTimeAllocation);

            EventBus.getDefault().post(new TimeAllocationActivitySelected(getSelectedActivities()));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDataRetrieved(final List<TimeAllocationActivityViewModel> result) {
        // The result is handled on the UI thread because the adapter and the text views are
        // changed.
        FragmentHelper.callOnUiThread(this, new Callable() {
            @Override
            public Object call() throws Exception {
                // The received list object itself becomes the fragment's list; it must be an
                // ArrayList or the cast fails.
                mActivities = (ArrayList<TimeAllocationActivityViewModel>) result;

                if(mActivities.size() > 0)
                    EventBus.getDefault().post(new NotifyHasActivitiesEvent(true));
                else
                    EventBus.getDefault().post(new NotifyHasActivitiesEvent(false));

                if(planningActivity != null && !mPlanningActivitySet && mTimeAllocationTimeIsSet) {
                    addPlannedActivities();
                    mPlanningActivitySet = true;
                }

                // The checked state is derived from the data: a row counts as checked if any of
                // its duration, decimal or boolean value is non-null.
                for (TimeAllocationActivityViewModel activity : mActivities) {

                    if (activity.getActivityDuration() == null
                            && activity.getActivityValue() == null
                            && activity.getActivityBooleanValue() == null) {
                        activity.setActivityChecked(false);
                    } else {
                        activity.setActivityChecked(true);
                    }
                }

                sortActivitiesLsit();

                mAdapter.updateList(mActivities,
                        mTimeAllocationIsLocal && (mTimeAllocation.getProject() != null),
                        mTimeAllocation);

                // notify update progress
                updateProgressBar(mTotalTime);

                EventBus.getDefault().post(new TimeAllocationActivitySelected(getSelectedActivities()));
                return null;
            }
        });
    }

    /**
     * Seconds are shown as hours and minutes, with leftover seconds dropped; for example, 5430
     * becomes "01h 30min ". A value of zero or below shows " 00h 00min ".
     */
    public void updateProgressBar(int timeinSeconds) {

        allocationTime.setText(timeinSeconds > 0 ? String.format("%02dh %02dmin ",
                timeinSeconds / 3600, (timeinSeconds % 3600) / 60) : String.format(" 00h 00min "));

        // This call refreshes mActivitiesTotalDuration, which the progress line below reads, so
        // the order matters.
        activitiesTotalTime.setText(getActivitiesTotalDuration() > 0 ? String.format("%02dh %02dmin ",
                getActivitiesTotalDuration() / 3600, (getActivitiesTotalDuration() % 3600) / 60) : String.format(" 00h 00min "));

        // Percent uses integer division, for example 21600 * 100 / 28800 = 75. With a zero total,
        // the bar shows 0 if nothing is assigned and 100 otherwise.
        activitiesTotalTimeProgressBar.setProgress(mTotalTime == 0 ? (mActivitiesTotalDuration == 0 ? 0 : 100) :
                (mActivitiesTotalDuration * 100) / mTotalTime);

        // When the assigned time exceeds the total, the bar background turns red.
        if(mActivitiesTotalDuration > mTotalTime) {
            activitiesTotalTimeProgressBar.setBackgroundColor(Color.RED);
        } else {
            activitiesTotalTimeProgressBar.setBackgroundColor(progressBarColor);
        }
    }

    @Override
    public void onTimeSet(Calendar calendar, DialogHelper.DialogType dialogType) {
        // Only the hour and minute are used; for example, 2:15 becomes 8100 seconds.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        if(dialogType == DialogHelper.DialogType.SELECT_ACTIVITY_TIME) {
            // update current adapter position with the selected time in seconds
            mActivities.get(currentPosition).setActivityDuration(hour * 3600 + minute * 60);
            sortActivitiesLsit();

            mAdapter.updateList(mActivities,
                    mTimeAllocationIsLocal && (mTimeAllocation.getProject() != null),
                    mTimeAllocation);

            // notify update progress
            updateProgressBar(mTotalTime);

            EventBus.getDefault().post(new TimeAllocationActivitySelected(getSelectedActivities()));
        }

        // A new allocation total only updates mTotalTime and the bar; it does not set
        // mTimeAllocationTimeIsSet or re-check the tab lock.
        if(dialogType == DialogHelper.DialogType.SELECT_TIME_ALLOCATION_DURATION) {

            mTotalTime = hour * 3600 + minute * 60;
            updateProgressBar(mTotalTime);
        }
    }

    /**
     * Null durations count as 0. The sum is also stored in mActivitiesTotalDuration, which the bar
     * and the default time of the picker read.
     */
    public int getActivitiesTotalDuration()
    {
        Integer duration = 0;
        for (TimeAllocationActivityViewModel ta : mActivities)
            duration += ta.getActivityDuration() == null ? 0 : ta.getActivityDuration();

        mActivitiesTotalDuration = duration;
        return duration;
    }

    /**
     * Returns the checked rows in the current list order; unchecked rows are skipped even when
     * they hold a value.
     */
    public List<TimeAllocationActivityViewModel> getSelectedActivities()
    {
        List<TimeAllocationActivityViewModel> list = new ArrayList<>();
        for (TimeAllocationActivityViewModel ta : mActivities)
            if(ta.getActivityChecked())
                list.add(ta);

        return list;
    }

    /**
     * Two passes give the final order. Collections.sort is stable, so the second pass (duration,
     * descending) keeps the alphabetical order from the first pass among equal durations. For
     * example, A(null), b(3600), C(7200), d(null) becomes C, b, A, d.
     */
    public void sortActivitiesLsit() {
        Collections.sort(mActivities, new Comparator<TimeAllocationActivityViewModel>() {
            @Override
            public int compare(TimeAllocationActivityViewModel obj1, TimeAllocationActivityViewModel obj2) {
                return obj1.getName().compareToIgnoreCase(obj2.getName());               // To cmp with ASC
            }
        });


        Collections.sort(mActivities, new Comparator<TimeAllocationActivityViewModel>() {
            @Override
            public int compare(TimeAllocationActivityViewModel obj1, TimeAllocationActivityViewModel obj2) {

                // A null duration counts as -1, so rows without a duration sort after rows at 0
                // seconds.
                int objDuration1 = obj1.getActivityDuration() == null ? -1 : obj1.getActivityDuration();
                int objDuration2 = obj2.getActivityDuration() == null ? -1 : obj2.getActivityDuration();
                return objDuration2 - objDuration1;
            }
        });
    }

    /**
     * Every row whose server id equals the planning activity's id gets the whole allocation time
     * as its duration; the checked flag is not set here. An empty list is left unchanged.
     */
    public void addPlannedActivities()
    {
        if(mActivities != null && !mActivities.isEmpty()) {
            // find planned activity in remote activities
            long selectedActivityID = planningActivity.getServerId();

            int pos = 0;
            for(TimeAllocationActivityViewModel ta : mActivities) {
                if(ta.getServerId() == selectedActivityID) {
                    mActivities.get(pos).setActivityDuration(mTotalTime);
                }
                pos ++;
            }
        }
    }
}
