package com.lorrovik.footstapp.modules.settings;

import android.widget.ListView;

import com.lorrovik.footstapp.BaseActivity;
import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.domainmodel.companysettings.CompanySettingsViewModel;
import com.lorrovik.footstapp.services.preferences.SharedPreferencesOperations;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * This activity is responsible for displaying all the company settings options.
 * It will be displayed a list of selected data in which each item of the list will be one custom layout.
 */

@EActivity(R.layout.settings_details)
public class SettingsDetailsActivity extends BaseActivity {

    @ViewById(R.id.settingsListView)
    protected ListView mSettingsListView;

    private List<CompanySettingsViewModel> mSettings = new ArrayList<>();
    private SettingsDetailsAdapter mAdapter;

    @AfterViews
    protected void init() {

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        SharedPreferencesOperations preferencesOperations = SharedPreferencesOperations.getInstance(this);
        // One view model is built per stored setting name, in stored order. An empty list gives an
        // empty screen.
        List<String> listSettingsName = preferencesOperations.getCompanySettingsItemList();

        // The theme setting holds an integer value, all other settings are boolean flags
        for (String settingsItem : listSettingsName) {
            // ThemeId keeps its value in the integer slot and passes false as the flag. The
            // adapter checks the same name to decide which slot to show, so both spellings must
            // stay equal.
            if (settingsItem.equals("ThemeId")){
                mSettings.add(new CompanySettingsViewModel(
                        settingsItem,
                        false,
                        preferencesOperations.getCompanyThemeId()));
                continue;
            }
            // Boolean settings leave the integer slot at 0.
            mSettings.add(new CompanySettingsViewModel(
                    settingsItem,
                    preferencesOperations.getCompanySettings(settingsItem),
                    0));
        }

        mAdapter = new SettingsDetailsAdapter(SettingsDetailsActivity.this, R.layout.settings_details_content, mSettings);
        mSettingsListView.setAdapter(mAdapter);

        mAdapter.setList(mSettings);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
