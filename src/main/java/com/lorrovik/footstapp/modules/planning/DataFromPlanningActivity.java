/*
 * Hosts the planning list fragment on a screen with an up button, copying the launching intent's
 * selected day, request code, copy flag and hour type into the fragment's arguments. In copy mode
 * the fragment calls copyDataFromPlanning with the tapped item. That method attaches the item to
 * the launching intent, returns it as the OK result and closes the screen.
 */
package com.lorrovik.footstapp.modules.planning;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;

import com.lorrovik.footstapp.BaseActivity;
import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationHourType;
import com.lorrovik.footstapp.domainmodel.planning.PlanningData;
import com.lorrovik.footstapp.modules.planning.fragments.PlanningFragment_;

import java.util.GregorianCalendar;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_planning)
public class DataFromPlanningActivity extends BaseActivity {

    private TimeAllocationHourType mTimeAllocationHourType;
    private int mRequestCode;
    private boolean mIsCopyDataFromPlanning;

    @AfterViews
    protected void init() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        GregorianCalendar selectedDay = null;
        Bundle arguments = getIntent().getExtras();

        // The other extras are read only when a selected day is present. Otherwise the fields keep
        // their defaults (false, 0, null) and the fragment falls back to today's date.
        if (arguments.get("TAG_SELECTED_DAY") != null) {
            selectedDay = (GregorianCalendar) arguments.get("TAG_SELECTED_DAY");
            mRequestCode = arguments.getInt("TAG_REQUEST_CODE");
            mIsCopyDataFromPlanning = getIntent().getExtras().getBoolean("TAG_IS_COPY_DATA_FROM_PLANNING");

            mTimeAllocationHourType = (TimeAllocationHourType) getIntent().getExtras().getSerializable("TAG_TIME_ALLOCATION_HOUR_TYPE");
        }

        Fragment planningFragment = new PlanningFragment_();
        Bundle bundleData = new Bundle();
        bundleData.putBoolean ("TAG_IS_COPY_DATA_FROM_PLANNING", mIsCopyDataFromPlanning);
        bundleData.putSerializable("TAG_TIME_ALLOCATION_HOUR_TYPE", mTimeAllocationHourType);
        bundleData.putInt("TAG_REQUEST_CODE", mRequestCode);
        if (selectedDay != null) {
            bundleData.putSerializable("TAG_SELECTED_DAY", selectedDay);
        }
        setFragment(planningFragment, bundleData);
    }

    /**
     * Arguments are attached before the transaction commits. Using replace means a repeated init
     * swaps the fragment in the container instead of stacking a second one.
     */
    private void setFragment(Fragment fragment, Bundle bundle) {
        fragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.containerPlanningFragment, fragment);
        fragmentTransaction.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // Up finishes without setting a result, so the caller receives the default cancelled
            // result.
            case android.R.id.home:
                finish();
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    /**
     * Reuses the launching intent as the result, so the caller gets its original extras back plus
     * TAG_RETURNED_DATA.
     */
    public void copyDataFromPlanning(PlanningData planningData) {
        Intent intent = getIntent();
        intent.putExtra("TAG_RETURNED_DATA", planningData);
        setResult(RESULT_OK, intent);
        finish();
    }
}
