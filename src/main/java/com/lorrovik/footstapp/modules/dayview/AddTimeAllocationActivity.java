/*
 * Hosts a tabbed pager for adding a time allocation to a shift. It copies the launching intent's
 * extras into a bundle for the page adapter. Swiping and the second tab start locked, and they
 * unlock only through an UpdateMultipleActivitiesTabLockState event. The save button starts
 * disabled and is enabled only when an UpdateSaveButtonEvent asks for it while an earlier
 * InitialUpdateSaveButtonEvent, or restored instance state, has marked the shift as local.
 * Pressing save posts SaveTimeAllocationButtonPressedEvent on the EventBus, and the saving itself
 * is left to its subscribers.
 */
package com.lorrovik.footstapp.modules.dayview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.lorrovik.footstapp.BaseActivity;
import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.customviews.ActionProviderButton;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationHourType;
import com.lorrovik.footstapp.events.CancelMergeEvent;
import com.lorrovik.footstapp.events.HourTypeChangedEvent;
import com.lorrovik.footstapp.events.InitialUpdateSaveButtonEvent;
import com.lorrovik.footstapp.events.SaveTimeAllocationButtonPressedEvent;
import com.lorrovik.footstapp.events.TimeAllocationSplittedEvent;
import com.lorrovik.footstapp.events.UpdateMultipleActivitiesTabLockState;
import com.lorrovik.footstapp.events.UpdateSaveButtonEvent;
import com.lorrovik.footstapp.modules.dayview.adapters.AddTimeAllocationPageAdapter;
import com.lorrovik.footstapp.modules.dayview.customviews.CustomViewPager;
import com.lorrovik.footstapp.utils.ApplicationThemeHelper;

import java.io.Serializable;
import java.util.Calendar;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.OptionsMenuItem;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity for adding/editing a time allocation for a shift.
 */
@OptionsMenu(R.menu.menu_add_time)
@EActivity(R.layout.activity_add_project_time)
public class AddTimeAllocationActivity extends BaseActivity implements ActionProviderButton.OnButtonClickListener {

    /**
     * Injected by AndroidAnnotations from the options menu; only its action provider is used,
     * fetched in onCreateOptionsMenu.
     */
    @OptionsMenuItem(R.id.action_save)
    protected MenuItem mMenuItemSave;

    /**
     * Null until onCreateOptionsMenu runs, so UpdateSaveButtonEvent handling checks it before use
     * and drops events that arrive earlier.
     */
    private ActionProviderButton mSaveActionProvider;

    private AddTimeAllocationPageAdapter mPagerAdapter;

    @ViewById(R.id.pager)
    protected CustomViewPager mPager;
    @ViewById(R.id.tabs)
    protected PagerSlidingTabStrip mTabs;
    /**
     * Row of tab views taken from the tab strip; it is fetched again on every
     * setMultipleActivitiesTabClickable call.
     */
    private LinearLayout mTabsLinearLayout;

    /**
     * Object that matches the activity request code
     */
    private int mRequestCode;

    /**
     * Time allocation shift identifiers.
     */
    long shiftServerId = -1;
    String shiftGuid = null;


    // Used for setting save button based on view state
    private boolean mShiftIsLocal;

    /**
     * indicates if the Activities tab is enabled or not
     */
    private boolean mActivitiesTabIsAvailable;


    /**
     * Runs after AndroidAnnotations has injected the views, so mPager and mTabs are set. It reads
     * the launch extras into locals, repacks them under the same keys into a new bundle, and
     * builds the pager from it with paging and the second tab locked.
     */
    @AfterViews
    protected void init() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Bundle pageFragmentsBundle = getIntent().getExtras();
        mActivitiesTabIsAvailable = false;

        Calendar day = null;
        Serializable timeAllocationExistingData = null;
        // These defaults apply only when the intent carries no extras: order 1, zero durations,
        // and a null day and null existing data.
        int timeAllocationOrderInShift = 1;
        int timeAllocationSuggestedDuration = 0;
        int timeAllocationTotalTime = 0;

        TimeAllocationHourType timeAllocationHourType = null;

        // Once extras exist, absent keys take Bundle defaults (0 for ints and longs, null for
        // objects) over the locals' defaults. For example, shiftServerId becomes 0 rather than -1
        // when its key is missing.
        if (pageFragmentsBundle != null) {
            timeAllocationHourType = (TimeAllocationHourType) getIntent().getSerializableExtra("SELECTED_TIME_ALLOCATION");

            mRequestCode = pageFragmentsBundle.getInt("REQUEST_CODE");
            // shift data
            shiftServerId = pageFragmentsBundle.getLong("TIME_ALLOCATION_SHIFT_SERVER_ID");
            shiftGuid = pageFragmentsBundle.getString("TIME_ALLOCATION_SHIFT_GUID");
            timeAllocationOrderInShift = pageFragmentsBundle.getInt("TIME_ALLOCATION_ORDER_IN_SHIFT");

            timeAllocationExistingData = pageFragmentsBundle.getSerializable("EXISTING_DATA");
            timeAllocationSuggestedDuration = pageFragmentsBundle.getInt("TIME_ALLOCATION_SUGGESTED_DURATION");
            day = (Calendar) pageFragmentsBundle.getSerializable("TAG_SELECTED_DAY");
            timeAllocationTotalTime = pageFragmentsBundle.getInt("TAG_TA_TOTAL_TIME");
        }

        // The title is built from the hour type's name; HourTypeChangedEvent later rewrites it the
        // same way.
        getSupportActionBar().setTitle(getString(R.string.text_add) + " " + timeAllocationHourType.getName());

        // Each value read above is forwarded under the key it was read from, so the adapter
        // receives the launch data under the caller's keys.
        Bundle pagerBundle = new Bundle();
        pagerBundle.putSerializable("SELECTED_TIME_ALLOCATION", timeAllocationHourType);
        pagerBundle.putInt("REQUEST_CODE", mRequestCode);
        // shift info
        pagerBundle.putLong("TIME_ALLOCATION_SHIFT_SERVER_ID", shiftServerId);
        pagerBundle.putString("TIME_ALLOCATION_SHIFT_GUID", shiftGuid);
        pagerBundle.putInt("TIME_ALLOCATION_ORDER_IN_SHIFT", timeAllocationOrderInShift);

        pagerBundle.putSerializable("EXISTING_DATA", timeAllocationExistingData);
        pagerBundle.putSerializable("TAG_SELECTED_DAY", day);
        pagerBundle.putInt("TIME_ALLOCATION_SUGGESTED_DURATION", timeAllocationSuggestedDuration);
        pagerBundle.putSerializable("TAG_TA_TOTAL_TIME", timeAllocationTotalTime);

        // initiate page adapter to display fragments
        mPagerAdapter = new AddTimeAllocationPageAdapter(getSupportFragmentManager(), getApplicationContext(), pagerBundle);

        mPager.setAdapter(mPagerAdapter);
        // Keeps one page on each side of the current page alive when it is off screen.
        mPager.setOffscreenPageLimit(1);

        mPager.setCurrentItem(0);
        // Swiping between pages starts disabled; UpdateMultipleActivitiesTabLockState re-enables
        // it together with the tab.
        mPager.setPagingEnabled(false);
        mPager.setActivated(false);

        // attach the tabs and lock the multiple activities tab
        mTabs.setViewPager(mPager);
        // Must come after setViewPager, because setMultipleActivitiesTabClickable reads the tab
        // views the strip builds from the pager.
        setMultipleActivitiesTabClickable(false);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the local-shift flag is saved; init rebuilds the pager and the tab locks on
        // recreation.
        super.onSaveInstanceState(outState);

        // if an activity is recreated, retain the views enabled state
        outState.putSerializable("DayViewTimeAllocationActivityIsShiftLocal", mShiftIsLocal);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so that the views inflated for this activity
        // use it.
        setTheme(ApplicationThemeHelper.getInstance(getBaseContext()).getActivityTheme(this));
        super.onCreate(savedInstanceState);
        // On a fresh start the flag keeps its false default until an InitialUpdateSaveButtonEvent
        // sets it.
        if (savedInstanceState != null) {
            mShiftIsLocal = (Boolean) savedInstanceState.getSerializable("DayViewTimeAllocationActivityIsShiftLocal");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        mSaveActionProvider = (ActionProviderButton) MenuItemCompat.getActionProvider(mMenuItemSave);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        mSaveActionProvider.setText(R.string.action_save);
        // Every menu preparation resets the button to disabled, so a new UpdateSaveButtonEvent is
        // needed to enable it again.
        mSaveActionProvider.setEnabled(false);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // Up asks subscribers to cancel any merge, then closes without setting a result.
            case android.R.id.home:
                EventBus.getDefault().post(new CancelMergeEvent());
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);

        }
        return result;
    }

    /**
     * Function used after saving the changes to return a result to the parent activity
     */
    public void addTimeAllocation() {
        // The launching intent is sent back unchanged as the result data, together with RESULT_OK.
        Intent returnIntent = getIntent();
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    /**
     * Function used after editing is saved to return a result to the parent activity
     */
    public void editTimeAllocation() {
        // Behaves exactly like addTimeAllocation; the caller can tell the two apart only by its
        // own request code.
        Intent returnIntent = getIntent();
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // With exactly one back stack entry, back closes the activity instead of popping that
        // entry; otherwise the default handling applies.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Delivered on the posting thread. The button is enabled only when the shift is local and the
     * event asks for it; every other case disables it.
     */
    @Subscribe
    public void onEvent(UpdateSaveButtonEvent event) {
        if (mSaveActionProvider != null) {
            if (mShiftIsLocal) {
                if (event.isEnabled()) {
                    mSaveActionProvider.setEnabled(true);
                    // The click callback is registered only on enabling, so clicks reach
                    // onActionProviderBtnClicked only after an enabling event.
                    mSaveActionProvider.setCallback(this);
                } else {
                    mSaveActionProvider.setEnabled(false);
                }
            } else {
                mSaveActionProvider.setEnabled(false);
            }
        }
    }

    @Subscribe
    public void onEvent(InitialUpdateSaveButtonEvent event) {
        // Only records the flag; it takes effect at the next UpdateSaveButtonEvent.
        mShiftIsLocal = event.isShiftIsLocal();
    }

    @Subscribe
    public void onEvent(UpdateMultipleActivitiesTabLockState event) {
        // One flag drives both swiping and the tab's clickability, so they lock and unlock
        // together.
        mPager.setPagingEnabled(event.isActive());
        setMultipleActivitiesTabClickable(event.isActive());
    }

    @Subscribe
    public void onEventMainThread(HourTypeChangedEvent event) {
        getSupportActionBar().setTitle(getString(R.string.text_add) + " " + event.getSelectedHourType().getName());
    }

    /**
     * The activity closes on the main thread whenever a time allocation is split.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TimeAllocationSplittedEvent event) {
        finish();
    }

    @Override
    public void onActionProviderBtnClicked() {
        EventBus.getDefault().post(new SaveTimeAllocationButtonPressedEvent());
    }

    /**
     * Sets the click behaviour of the multiple activities tab based on it's state (enabled/disabled)
     *
     * @param isClickable true if the tab can be clicked, false otherwise
     */
    public void setMultipleActivitiesTabClickable(boolean isClickable) {
        // Assumes the strip's first child is the row of tabs and that the tab at index 1 is a
        // TextView. That second tab is the one locked or unlocked.
        mTabsLinearLayout = (LinearLayout) mTabs.getChildAt(0);
        TextView mTabTitle = (TextView) mTabsLinearLayout.getChildAt(1);
        if (isClickable) {
            // Unlocked: white text, the background cleared by resource 0, and clicks allowed.
            mTabTitle.setTextColor(Color.WHITE);
            mTabTitle.setBackgroundResource(0);
            mTabTitle.setClickable(true);
        } else {
            // Locked: text and background colours come from resources, and clicks are refused.
            mTabTitle.setTextColor(getBaseContext().getResources().getColor(R.color.footstapp_day_locked_tab_text_color));
            mTabTitle.setBackgroundColor(getBaseContext().getResources().getColor(R.color.footstapp_day_locked_tab_background_color));
            mTabTitle.setClickable(false);
        }
    }

}
