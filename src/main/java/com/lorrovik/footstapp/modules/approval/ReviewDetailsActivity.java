/*
 * Hosts one review-details fragment and passes it the shift guid from the launching intent. The
 * first fragment goes onto the back stack, so back handling can tell when only that fragment is
 * showing and close the activity.
 */
package com.lorrovik.footstapp.modules.approval;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.lorrovik.footstapp.BaseActivity;
import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.modules.approval.fragments.ReviewDetailsFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_review_details)
public class ReviewDetailsActivity extends BaseActivity {

    @AfterViews
    protected void init() {

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // A fragment restored with the recreated activity stays; only a first start adds one.
        if (getSupportFragmentManager().findFragmentById(R.id.containerReviewDetailsFragment) != null) {
            return;
        }

        Bundle bundle = getIntent().getExtras();

        // Missing extras or a missing key leave the guid null. The fragment still receives the
        // key, just with a null value.
        String shiftGuid = null;
        if (bundle != null) {
            shiftGuid = bundle.getString("APPROVAL_SHIFT_GUID");
        }

        Bundle newBundle = new Bundle();
        newBundle.putString("APPROVAL_SHIFT_GUID", shiftGuid);

        changeFragmentTo(new ReviewDetailsFragment_(), newBundle);
    }

    void changeFragmentTo(Fragment newFragment, Bundle bundle) {

        newFragment.setArguments(bundle);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        transaction.replace(R.id.containerReviewDetailsFragment, newFragment);
        // Putting even the first fragment on the back stack is why the entry count is 1 when only
        // it is shown.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // Popping the only entry would leave the container empty, so the activity finishes
        // instead. With more entries, the default handling pops the top fragment.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

}
