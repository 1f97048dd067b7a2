/*
 * Hosts the travel-time editor fragment and returns its result to the calling activity. init
 * copies the REQUEST_CODE and EXISTING_DATA extras into the arguments of a new
 * TravelTimeFragment_. setFragment only adds it when the container is empty, which keeps a
 * restored fragment after recreation. The fragment hands its result to saveTravelTime, which sets
 * RESULT_OK with a RETURNED_DATA extra and finishes. Because this class uses the framework
 * FragmentManager rather than the support one, the back-stack checks look at getFragmentManager.
 */
package com.lorrovik.footstapp.modules.dayview;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.lorrovik.footstapp.BaseActivity;
import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.modules.dayview.fragments.TravelTimeFragment_;

import java.io.Serializable;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_travel_time)
public class TravelTimeActivity extends BaseActivity {

    private int mRequestCode;

    private Serializable mExistingData;

    @AfterViews
    protected void init() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Bundle b = getIntent().getExtras();
        if (b != null) {
            // Without extras both fields keep their defaults, 0 and null, and those defaults are
            // still written into the fragment's arguments.
            mRequestCode = b.getInt("REQUEST_CODE");
            mExistingData = b.getSerializable("EXISTING_DATA");
        }

        Fragment mFragment = new TravelTimeFragment_();
        Bundle bundle = new Bundle();
        bundle.putInt("REQUEST_CODE", mRequestCode);
        bundle.putSerializable("EXISTING_DATA", mExistingData);

        setFragment(mFragment, bundle);
    }

    private void setFragment(Fragment fragment, Bundle data) {
        fragment.setArguments(data);
        android.app.FragmentManager fragmentManager = getFragmentManager();
        // When a fragment was restored, the new one and its arguments are thrown away and the
        // restored one is kept.
        if (fragmentManager.findFragmentById(R.id.containerTravelTimeFragment) != null) {
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.containerTravelTimeFragment, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        // Comparing with <= 1 means both the lone editor entry and an empty stack close the
        // activity, instead of popping to a blank container.
        if (getFragmentManager().getBackStackEntryCount() <= 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up closes without setResult, so the caller gets the default canceled result.
                finish();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    // Callback used by TravelTimeFragment to return its data
    public void saveTravelTime(Serializable result) {
        // The launching Intent is reused, so its original extras are sent back along with
        // RETURNED_DATA.
        Intent resultIntent = getIntent();
        resultIntent.putExtra("RETURNED_DATA", result);
        setResult(RESULT_OK, resultIntent);
        finish();
    }
}
