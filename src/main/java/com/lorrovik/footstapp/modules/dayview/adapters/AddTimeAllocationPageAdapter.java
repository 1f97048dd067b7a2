/*
 * Supplies a two-page pager: page 0 shows the time-allocation details fragment and page 1 the
 * multiple-activities fragment, each with a localized tab title. The bundle given to the
 * constructor reaches only the first page's fragment.
 */
package com.lorrovik.footstapp.modules.dayview.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.modules.dayview.fragments.AddMultipleActivitiesFragment_;
import com.lorrovik.footstapp.modules.dayview.fragments.AddTimeAllocationFragment_;

public class AddTimeAllocationPageAdapter extends FragmentPagerAdapter {

    private Context mContext;

    /**
     * Must match the cases handled in getPageTitle and getItem, because any position beyond them
     * gets a null title and a null fragment.
     */
    private static final int TABS_COUNT = 2;

    private Bundle mArgs =null;

    public AddTimeAllocationPageAdapter(FragmentManager fm, Context c,Bundle args) {
        super(fm);
        mContext = c;
        mArgs = args;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return mContext.getResources().getString(R.string.day_view_add_new_allocation_tab_details);
            case 1:
                return mContext.getResources().getString(R.string.day_view_add_new_allocation_tab_activities);
        }
        return null;
    }

    @Override
    public int getCount() {
        return TABS_COUNT;
    }

    @Override
    public Fragment getItem(final int position) {
        Fragment f = null;
        switch (position) {
            case 0:
                f =  new AddTimeAllocationFragment_();
                // Only this page gets the caller's bundle; the activities fragment on page 1 is
                // created without arguments.
                f.setArguments(mArgs);
                break;
            case 1:
                f =  new AddMultipleActivitiesFragment_();
                break;
        }
        return f;
    }
}
