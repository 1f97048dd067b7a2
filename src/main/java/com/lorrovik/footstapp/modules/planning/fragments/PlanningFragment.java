/*
 * Shows planning items for one selected day, with a day strip and, outside copy mode, a date
 * picker. init reads the copy flag and target hour type, builds the adapter and calls
 * loadDataForCurrentContext. That shows a progress bar and asks AppointmentsController for the
 * selected day (copy mode) or its whole month. onDataRetrieved stores the result on the UI thread:
 * a map keyed by each day's midnight millis, from which the selected day's list is handed to the
 * adapter. EventBus sync events repeat the request. In copy mode, tapping a row the adapter has
 * not marked disabled returns that item through DataFromPlanningActivity.
 */
package com.lorrovik.footstapp.modules.planning.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.doomonafireball.betterpickers.calendardatepicker.ThemedCalendarDatePickerDialog;
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationHourType;
import com.lorrovik.footstapp.domainmodel.planning.PlanningData;
import com.lorrovik.footstapp.events.InitialSyncPerformedEvent;
import com.lorrovik.footstapp.events.SyncPerformedEvent;
import com.lorrovik.footstapp.modules.dayview.customviews.ScrollableDayView;
import com.lorrovik.footstapp.modules.planning.DataFromPlanningActivity;
import com.lorrovik.footstapp.modules.planning.adapters.PlanningAdapter;
import com.lorrovik.footstapp.services.callbacks.DataRetrievedCallback;
import com.lorrovik.footstapp.services.dataaccess.AppointmentsController;
import com.lorrovik.footstapp.services.utils.DateTimeHelper;
import com.lorrovik.footstapp.utils.FragmentHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.OptionsMenuItem;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@EFragment(R.layout.fragment_planning)
@OptionsMenu(R.menu.menu_planning_fragment)
public class PlanningFragment extends Fragment implements ScrollableDayView.OnDaySelectedListener, DataRetrievedCallback<HashMap<Long, ArrayList<PlanningData>>> {

    private Context mContext;
    /**
     * Always holds a date with its time fields at midnight, because its millis are the lookup key
     * into mMapPlanningDaysOfMonth.
     */
    private GregorianCalendar mSelectedDay;
    private PlanningAdapter mPlanningAdapter;
    private boolean mIsCopyDataFromPlanning;
    private TimeAllocationHourType mTimeAllocationHourType;
    /**
     * Positions in the current day's list that cannot be copied. The adapter fills it while
     * binding rows, and it is cleared whenever the adapter data changes.
     */
    private List<Integer> mDisabledItems;

    @OptionsMenuItem(R.id.action_choose_date)
    protected MenuItem mChooseDate;
    @ViewById(R.id.progressBarPlanning)
    protected ProgressBarCircularIndeterminate mProgressBarPlanning;
    @ViewById(R.id.scrollableDayView)
    protected ScrollableDayView mScrollableDayView;
    @ViewById(R.id.listViewPlanningItems)
    protected ListView mListViewPlanningItems;
    @ViewById(R.id.textViewEmpty)
    protected TextView mTextViewEmpty;

    /**
     * Null until the first result arrives; changeAdapterData does nothing while it is null.
     */
    private HashMap<Long, ArrayList<PlanningData>> mMapPlanningDaysOfMonth;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        init();
    }

    void init() {
        // Guarded so a repeated init does not register the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        setHasOptionsMenu(true);
        // The application context is passed to the adapter and to AppointmentsController.
        mContext = getActivity().getApplicationContext();

        // A date picker restored with the activity gets its listener again.
        ThemedCalendarDatePickerDialog datePicker = (ThemedCalendarDatePickerDialog)
                getActivity().getSupportFragmentManager().findFragmentByTag("DatePicker");
        if (datePicker != null) {
            datePicker.setOnDateSetListener(new DatePickerHandler());
        }

        Bundle arguments = getArguments();
        if (arguments != null) {
            mIsCopyDataFromPlanning = arguments.getBoolean("TAG_IS_COPY_DATA_FROM_PLANNING");
            mTimeAllocationHourType = (TimeAllocationHourType) arguments.getSerializable("TAG_TIME_ALLOCATION_HOUR_TYPE");
        }

        if (mDisabledItems == null) {
            mDisabledItems = new ArrayList<>();
        }

        // Must follow reading the copy flag, because a passed-in day is honoured only in copy
        // mode.
        updateInitialSelectedDateValue(arguments);

        mPlanningAdapter = new PlanningAdapter(mContext, this, R.layout.planning_container_appointment, new ArrayList<PlanningData>(), mIsCopyDataFromPlanning, mTimeAllocationHourType);

        mListViewPlanningItems.setAdapter(mPlanningAdapter);

        mScrollableDayView.setCallback(this);

        // Only copy mode makes rows clickable; otherwise the list is read-only.
        if (mIsCopyDataFromPlanning) {
            AdapterView.OnItemClickListener planningItemClickListener = new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position indexes the same map entry the adapter is showing. A day with
                    // no entry shows an empty list, so no click can reach a missing entry.
                    if (!mDisabledItems.contains(position)) {
                        ((DataFromPlanningActivity) getActivity()).copyDataFromPlanning(mMapPlanningDaysOfMonth.get(mSelectedDay.getTimeInMillis()).get(position));
                    }
                }
            };
            mListViewPlanningItems.setOnItemClickListener(planningItemClickListener);
        }

        loadDataForCurrentContext();
    }

    /**
     * Uses the passed day in copy mode, otherwise the current date. Only year, month and date are
     * kept, so the result is that day at midnight and matches the map keys.
     */
    private void updateInitialSelectedDateValue(Bundle arguments) {
        Calendar selectedDate = null;

        if (mIsCopyDataFromPlanning && arguments != null) {
            selectedDate = (Calendar) arguments.getSerializable("TAG_SELECTED_DAY");
        }

        if (selectedDate == null) {
            selectedDate = Calendar.getInstance();
        }

        mSelectedDay = new GregorianCalendar(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DATE));
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The date picker is disabled in copy mode, so the day passed in by the caller stays
        // fixed.
        mChooseDate.setEnabled(!mIsCopyDataFromPlanning);

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Sets the activity title to "<page title> - <weekday> <day number> <month>", with names in
     * the default locale.
     */
    private void changeTitle() {
        String pageTitle = getResources().getString(R.string.title_fragment_planning);
        int day = mSelectedDay.get(Calendar.DATE);
        String dayName = String.valueOf(mSelectedDay.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()));
        String monthName = String.valueOf(mSelectedDay.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()));
        getActivity().setTitle(String.format("%s - %s %s %s", pageTitle, dayName, day, monthName));
    }

    @Override
    public void onDaySelected(int day) {
        // Changes only the day of month, keeping year, month and midnight. The new day's list is
        // then read from the month map already loaded, without a new request.
        mSelectedDay.set(Calendar.DATE, day);
        changeAdapterData();
        changeTitle();
    }

    @Override
    public void onDataRetrieved(final HashMap<Long, ArrayList<PlanningData>> result) {
        // The callback may arrive off the main thread, so the map and views are updated only
        // inside the UI-thread callable.
        FragmentHelper.callOnUiThread(this, new Callable() {
            @Override
            public Object call() throws Exception {
                mMapPlanningDaysOfMonth = result;

                mProgressBarPlanning.setVisibility(View.GONE);
                // The empty view is attached only once data has arrived, so the empty text does
                // not show while loading.
                mListViewPlanningItems.setEmptyView(mTextViewEmpty);

                changeAdapterData();

                return null;
            }
        });
    }

    private void changeAdapterData() {
        if (mMapPlanningDaysOfMonth != null) {
            ArrayList<PlanningData> planningDataList;

            // A day with no key in the map shows an empty list.
            if (mMapPlanningDaysOfMonth.get(mSelectedDay.getTimeInMillis()) != null) {
                planningDataList = mMapPlanningDaysOfMonth.get(mSelectedDay.getTimeInMillis());
            } else {
                planningDataList = new ArrayList<>();
            }

            // Cleared before the swap, because the adapter re-reports disabled positions as it
            // redraws the new rows.
            mDisabledItems.clear();
            mPlanningAdapter.notifyDataChanged(planningDataList);
        }
    }

    @Subscribe
    public void onEvent(SyncPerformedEvent event) {
        requestData();
    }

    @Subscribe
    public void onEvent(InitialSyncPerformedEvent event) {
        requestData();
    }

    /**
     * Copy mode fetches only the selected day. Otherwise the whole month containing it is fetched,
     * so day changes within that month need no new request.
     */
    private void requestData() {
        if (mIsCopyDataFromPlanning) {
            AppointmentsController.getInstance(mContext).getPlanningForDay(mContext, this.mSelectedDay, this);
        } else {
            AppointmentsController.getInstance(mContext).getPlanningForMonth(mContext, mSelectedDay.get(Calendar.MONTH), mSelectedDay.get(Calendar.YEAR), this);
        }
    }

    private void loadDataForCurrentContext() {
        mProgressBarPlanning.setVisibility(View.VISIBLE);
        // The second argument is the inverse of the copy flag, so the strip is built differently
        // in copy mode.
        mScrollableDayView.createViewBaseOn(mSelectedDay, !mIsCopyDataFromPlanning);

        changeTitle();

        requestData();
    }

    @OptionsItem(R.id.action_choose_date)
    protected void onActionChooseDate() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        // Passes Calendar's zero-based month straight through; onDateSet receives the month in the
        // same form and builds the new day from it.
        ThemedCalendarDatePickerDialog calendarDatePickerDialog = ThemedCalendarDatePickerDialog.newInstance(new DatePickerHandler(), mSelectedDay.get(Calendar.YEAR),
                mSelectedDay.get(Calendar.MONTH), mSelectedDay.get(Calendar.DAY_OF_MONTH));

        calendarDatePickerDialog.setFirstDayOfWeek(DateTimeHelper.getFirstDayOfWeekFromLocale());

        calendarDatePickerDialog.show(fm, "DatePicker");
    }

    /**
     * A fresh instance is attached both when the picker is shown and again in init, when a picker
     * is found after the activity is recreated.
     */
    private class DatePickerHandler implements ThemedCalendarDatePickerDialog.OnDateSetListener {
        @Override
        public void onDateSet(ThemedCalendarDatePickerDialog themedCalendarDatePickerDialog, int year, int monthOfYear, int dayOfMonth) {
            // The picked day may fall in another month, so the strip, title and data are all
            // reloaded rather than just swapping the list.
            mSelectedDay = new GregorianCalendar(year, monthOfYear, dayOfMonth);
            loadDataForCurrentContext();
        }
    }

    /**
     * Ignores duplicates, because getView reports a disabled row every time it is bound.
     */
    public void updateDisabledItemsList(int position) {
        if (!mDisabledItems.contains(position)) {
            mDisabledItems.add(position);
        }
    }
}
