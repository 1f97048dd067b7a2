/*
 * Hosts one lookup fragment in R.id.fragmentContainer and passes BaseLookupActivity's search
 * events to it. init runs after the views are bound and reads the SELECTED_PROJECT_ID extra into
 * the arguments of a new fragment. The search hooks call mFragment directly, so they depend on
 * init having set it, either from the container or as a new instance. The fragment goes onto the
 * back stack, which is why onBackPressed treats a count of 1 as the end.
 */
package com.lorrovik.footstapp.modules.dayview;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.lorrovik.footstapp.BaseLookupActivity;
import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.modules.dayview.fragments.LookupActivityFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsMenu;

@EActivity(R.layout.activity_lookup_activity)
@OptionsMenu(R.menu.menu_lookup_activity)
public class LookupActivityActivity extends BaseLookupActivity {

    private static final String TAG = "LookupActivityActivity";

    private LookupActivityFragment_ mFragment;

    @AfterViews
    protected void init() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // A fragment restored with the recreated activity stays; only a first start adds one.
        mFragment = (LookupActivityFragment_) getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        if (mFragment != null) {
            return;
        }
        mFragment = new LookupActivityFragment_();
        // A missing extra yields 0, and that 0 is passed on to the fragment unchanged.
        long projectId = getIntent().getLongExtra("SELECTED_PROJECT_ID", 0);
        Bundle data = new Bundle();
        data.putLong("SELECTED_PROJECT_ID", projectId);
        changeFragmentTo(mFragment, data);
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
     * Left empty because the one fragment stays in place and receives queries through
     * notifySearchRequested.
     */
    @Override
    protected void showFragmentOnSearchRequested() {
    }

    @Override
    protected boolean canPerformSearch(boolean showErrorDialog) {
        // No precondition such as connectivity is checked, so every search is allowed.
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

    void changeFragmentTo(Fragment newFragment, Bundle data) {
        newFragment.setArguments(data);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragmentContainer, newFragment);
        // Even the first fragment is recorded here, so one back-stack entry means only the lookup
        // itself is showing.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // At a count of 1, popping would leave an empty container, so the activity finishes
        // instead.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
