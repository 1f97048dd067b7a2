package com.lorrovik.footstapp.modules.settings;

import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.lorrovik.footstapp.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * This class represents the Settings screen that will display a list of titles. The list contains
 * all the possible main options that a user can set.
 */
@EFragment(R.layout.fragment_settings)
public class SettingsFragment extends Fragment {
    @ViewById(R.id.listSettingsListView)
    protected ListView mListViewSettingsOptions;

    private SettingsAdapter mAdapter;
    private List<String> mSettingsList = new ArrayList<>();

    @AfterViews
    protected void init() {

        // The guard stops the entry from being added twice if the views are bound again while this
        // field list survives.
        if (mSettingsList.isEmpty()) {
            mSettingsList.add(getActivity().getResources().getString(R.string.permissions_settings));
        }

        mAdapter = new SettingsAdapter(getContext(), R.layout.fragment_setttings_content, mSettingsList);

        mListViewSettingsOptions.setAdapter(mAdapter);
    }
}
