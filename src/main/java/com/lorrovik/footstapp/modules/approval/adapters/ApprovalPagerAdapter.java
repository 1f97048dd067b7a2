/*
 * Supplies the approval screen's two tabs: quick approval at position 0 and review of all days at
 * position 1. Each tab's title comes from string resources.
 */
package com.lorrovik.footstapp.modules.approval.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.modules.approval.fragments.QuickApprovalFragment_;
import com.lorrovik.footstapp.modules.approval.fragments.ReviewApprovalFragment_;

public class ApprovalPagerAdapter extends FragmentPagerAdapter {

    private Context mContext;

    /**
     * Must match the cases in getPageTitle and getItem. A position outside 0 to 1 yields a null
     * title and a null fragment.
     */
    private static final int TABS_COUNT = 2;

    public ApprovalPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.mContext = context;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        CharSequence title = null;
        switch (position) {
            case 0:
                title = mContext.getResources().getString(R.string.approval_tab_quick_approval);
                break;
            case 1:
                title = mContext.getResources().getString(R.string.approval_tab_review_all_days);
                break;
        }
        return title;
    }

    @Override
    public int getCount() {
        return TABS_COUNT;
    }

    @Override
    public Fragment getItem(int position) {

        // FragmentPagerAdapter calls this only when its manager does not already hold a fragment
        // for the position. Because the instance is reused after that, per-tab state belongs in
        // the fragments.
        Fragment fragment = null;

        switch (position) {
            case 0:
                fragment = new QuickApprovalFragment_();
                break;
            case 1:
                fragment = new ReviewApprovalFragment_();
                break;
        }
        return fragment;
    }
}
