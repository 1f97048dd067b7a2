/*
 * Hosts the approval screens as swipeable pages under a tab strip. Once the activity exists, init
 * builds an ApprovalPagerAdapter on the child fragment manager, binds it to the ViewPager, links
 * the tabs to that pager and opts into the options menu. Each time the menu is prepared, the
 * approve action is shown only while page index 0 is selected.
 */
package com.lorrovik.footstapp.modules.approval.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import com.astuetz.PagerSlidingTabStrip;
import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.modules.approval.adapters.ApprovalPagerAdapter;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.OptionsMenuItem;
import org.androidannotations.annotations.ViewById;

@OptionsMenu(R.menu.menu_approve_fragment)
@EFragment(R.layout.fragment_approval)
public class ApprovalFragment extends Fragment {

    @ViewById(R.id.tabs)
    protected PagerSlidingTabStrip mTabs;

    @ViewById(R.id.pager)
    protected ViewPager mPager;

    @OptionsMenuItem(R.id.action_approve)
    protected MenuItem mActionQuickApprove;

    private ApprovalPagerAdapter mPagerAdapter;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    void init() {
        mPagerAdapter = new ApprovalPagerAdapter(getChildFragmentManager(), getActivity());
        mPager.setAdapter(mPagerAdapter);
        // Keeps one page on each side of the visible one attached, so moving a single step does
        // not tear the neighbouring page down.
        mPager.setOffscreenPageLimit(1);
        mPager.setCurrentItem(0);
        mTabs.setViewPager(mPager);
        setHasOptionsMenu(true);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The injected menu item is null until the options menu has been created, so an earlier
        // preparation leaves visibility untouched.
        if(mActionQuickApprove != null) {
            mActionQuickApprove.setVisible(mPager.getCurrentItem() == 0);
        }
    }
}
