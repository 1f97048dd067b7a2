/*
 * Lets the user pick a time allocation project, switching between a list fragment and an online
 * search fragment in one container. mAttachedFragment tracks which fragment was last placed there:
 * changeFragmentTo sets it, and onBackPressed re-reads it after a pop. Search starts only with
 * connectivity. showFragmentOnSearchRequested pushes the search fragment, and hideSearchResults
 * pushes a fresh list fragment again. Both fragments get the same HOUR_TYPE_ID_FOR_FILTERING
 * argument. A pick is sent out through onItemSelected as a TaProjectSelectedEvent. The
 * progress-dialog methods are public for the fragments to call.
 */
package com.lorrovik.footstapp.modules.dayview;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorrovik.footstapp.BaseLookupActivity;
import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationProject;
import com.lorrovik.footstapp.events.TaProjectSelectedEvent;
import com.lorrovik.footstapp.modules.dayview.fragments.LookupProjectFragment_;
import com.lorrovik.footstapp.modules.dayview.fragments.LookupProjectSearchFragment;
import com.lorrovik.footstapp.modules.dayview.fragments.LookupProjectSearchFragment_;
import com.lorrovik.footstapp.utils.DeviceHelper;
import com.lorrovik.footstapp.utils.DialogHelper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsMenu;
import org.greenrobot.eventbus.EventBus;

@EActivity(R.layout.activity_lockup_project)
@OptionsMenu(R.menu.menu_lookup_project)
public class LookupProjectActivity extends BaseLookupActivity {

    private static final String TAG = "LookupProjectActivity";

    /**
     * Created lazily on first show and set to null on dismiss, so a later show builds a new dialog
     * with the new message.
     */
    private MaterialDialog mProgressDialog;

    /**
     * Last fragment put in the container; the casts in notifySearchRequested and hideSearchResults
     * are safe only because isSearchFragmentVisible checks its type first.
     */
    private Fragment mAttachedFragment;

    private int mHourTypeIdForFiltering;

    @AfterViews
    protected void init() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // -1 when the extra is absent; getFragmentData copies it into each fragment it creates.
        mHourTypeIdForFiltering = getIntent().getIntExtra("HOUR_TYPE_ID_FOR_FILTERING", -1);
        // Each run of init pushes a new list fragment, since no check is made for one already in
        // the container.
        showListFragment();
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected int getSearchMenuItemId() {
        return R.id.search;
    }

    @Override
    protected void showFragmentOnSearchRequested() {
        // Offline, the list stays shown; if the search fragment is already attached, no second
        // copy is pushed.
        if (DeviceHelper.hasInternetConnectivity(this)) {
            if (!isSearchFragmentVisible()) {
                showSearchFragment();
            }
        }
    }

    @Override
    protected boolean canPerformSearch(boolean showErrorDialog) {
        boolean canSearch = true;
        if (!DeviceHelper.hasInternetConnectivity(this)) {
            if (showErrorDialog) {
                // The dialog appears only when the caller asks for it, so the same check can run
                // silently.
                DialogHelper.showInfoDialog(this, R.string.lookup_project_hint, R.string.lookup_project_error_no_internet_connection);
            }
            canSearch = false;
        }
        return canSearch;
    }

    @Override
    protected void notifySearchRequested(String query) {
        // A query that arrives while the list fragment is showing is dropped.
        if (isSearchFragmentVisible()) {
            ((LookupProjectSearchFragment) mAttachedFragment).notifySearchRequested(query);
        }
    }

    @Override
    protected void hideSearchResults() {
        if (isSearchFragmentVisible()) {
            ((LookupProjectSearchFragment) mAttachedFragment).hideSearchResults();
            // The list returns as a new fragment pushed on top, not by popping, so each hide adds
            // another back-stack entry.
            showListFragment();
        }
    }

    private void showListFragment() {
        Bundle data = getFragmentData();
        Fragment mFragment = new LookupProjectFragment_();
        mFragment.setArguments(data);
        changeFragmentTo(mFragment);
    }
    private void showSearchFragment() {
        Bundle data = getFragmentData();
        Fragment mSearchFragment = new LookupProjectSearchFragment_();
        mSearchFragment.setArguments(data);
        changeFragmentTo(mSearchFragment);
    }

    private Bundle getFragmentData() {
        Bundle data = new Bundle();
        data.putInt("HOUR_TYPE_ID_FOR_FILTERING", mHourTypeIdForFiltering);
        return data;
    }

    private boolean isSearchFragmentVisible() {
        return mAttachedFragment != null && mAttachedFragment instanceof LookupProjectSearchFragment;
    }

    void changeFragmentTo(Fragment newFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragmentContainer, newFragment);
        transaction.addToBackStack(null);
        transaction.commit();
        // Set right after the asynchronous commit, so the field already names the new fragment
        // before the container shows it.
        mAttachedFragment = newFragment;
    }

    /*
    Posts the selected time allocation project as an event and closes the lookup.
     */
    public void onItemSelected(TimeAllocationProject project) {
        EventBus.getDefault().post(new TaProjectSelectedEvent(project));
        finish();
    }

    /**
     * If the dialog already exists, message is ignored, and the dialog is only shown again if it
     * is hidden.
     */
    public void showIndeterminateProgressDialog(int message) {
        if (mProgressDialog == null) {
            mProgressDialog = DialogHelper.getIndeterminateProgressDialog(this, false, message);
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void dismissIndeterminateProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    @Override
    public void onBackPressed() {
        // One entry means only the first list fragment remains, so the lookup closes.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else {
            super.onBackPressed();
            // The pop changed the container without going through changeFragmentTo, so the tracked
            // fragment is re-read to keep the search checks correct.
            mAttachedFragment = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        }
    }
}
