/*
 * Shows a single function-lookup fragment and forwards search requests from BaseLookupActivity to
 * it. init reuses a fragment restored into R.id.fragmentContainer or else adds a new one with an
 * empty arguments Bundle. notifySearchRequested and hideSearchResults delegate to mFragment and
 * rely on init having run first. Because that fragment is put on the back stack, onBackPressed
 * finishes the activity at one entry rather than popping to a blank container.
 */
package com.lorrovik.footstapp.modules.dayview;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.lorrovik.footstapp.BaseLookupActivity;
import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.modules.dayview.fragments.LookupFunctionFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsMenu;

@EActivity(R.layout.activity_lookup_function)
@OptionsMenu(R.menu.menu_lookup_function)
public class LookupFunctionActivity extends BaseLookupActivity {

    private static final String TAG = "LookupFunctionActivity";

    private LookupFunctionFragment_ mFragment;

    private String mSearchQuery;

    private boolean mIsSearchExpanded;

    @AfterViews
    protected void init() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // A fragment restored with the recreated activity stays; only a first start adds one.
        mFragment = (LookupFunctionFragment_) getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        if (mFragment != null) {
            return;
        }
        mFragment = new LookupFunctionFragment_();
        // The fragment gets an empty Bundle, so any argument it reads sees its own default.
        changeFragmentTo(mFragment, new Bundle());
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
     * Nothing to swap in: the same fragment handles both listing and searching.
     */
    @Override
    protected void showFragmentOnSearchRequested() {
    }

    @Override
    protected boolean canPerformSearch(boolean showErrorDialog) {
        // Search is never refused here, so showErrorDialog has no effect.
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
        // This back-stack entry is the one counted in onBackPressed.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // One remaining entry is the fragment added by init, so the activity closes instead of
        // emptying the container.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
