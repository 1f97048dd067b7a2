/*
 * Shows an hour-type item lookup fragment that is filtered by an hour type ID from the launching
 * Intent, and forwards search to it. init reads HOUR_TYPE_ID_FOR_FILTERING, then either keeps a
 * fragment restored into the container or creates one with that ID in its arguments via
 * getFragmentData. The search hooks delegate to mFragment, so init must run before any search
 * arrives. The fragment is added to the back stack, and onBackPressed finishes the activity when
 * only it remains.
 */
package com.lorrovik.footstapp.modules.dayview;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.lorrovik.footstapp.BaseLookupActivity;
import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.modules.dayview.fragments.LookupHourTypeItemFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsMenu;

@EActivity(R.layout.activity_lookup_hour_type_item)
@OptionsMenu(R.menu.menu_lookup_hour_type_item)

public class LookupHourTypeItemActivity extends BaseLookupActivity {

    private static final String TAG = "LookupHourTypeItemActivity";

    private LookupHourTypeItemFragment_ mFragment;

    /**
     * Hour type ID taken from the Intent; -1 when the caller did not supply one.
     */
    private int mHourTypeIdForFiltering;

    @AfterViews
    protected void init() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Read before the early return, so the field is set on a restored start as well, even
        // though only a new fragment receives it.
        mHourTypeIdForFiltering = getIntent().getIntExtra("HOUR_TYPE_ID_FOR_FILTERING", -1);
        // A fragment restored with the recreated activity stays; only a first start adds one.
        mFragment = (LookupHourTypeItemFragment_) getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        if (mFragment != null) {
            return;
        }
        mFragment = new LookupHourTypeItemFragment_();
        changeFragmentTo(mFragment, getFragmentData());
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected int getSearchMenuItemId() {
        return R.id.search;
    }

    /**
     * Intentionally empty: the existing fragment shows results itself.
     */
    @Override
    protected void showFragmentOnSearchRequested() {

    }

    @Override
    protected boolean canPerformSearch(boolean showErrorDialog) {
        // Always true, so no error dialog is ever shown from here.
        return true;
    }

    @Override
    protected void notifySearchRequested(String query) {
        mFragment.notifySearchRequested(query);
    }

    @Override
    protected void hideSearchResults() {
        mFragment.hideSearchResults();
    }

    /**
     * Uses the same key as the Intent extra, so the fragment reads HOUR_TYPE_ID_FOR_FILTERING;
     * e.g. an Intent value of 5 reaches the fragment as 5.
     */
    private Bundle getFragmentData() {
        Bundle data = new Bundle();
        data.putInt("HOUR_TYPE_ID_FOR_FILTERING", mHourTypeIdForFiltering);
        return data;
    }

    void changeFragmentTo(Fragment newFragment, Bundle data) {
        newFragment.setArguments(data);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragmentContainer, newFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // The single entry is the fragment from init; popping it would leave the container blank.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
