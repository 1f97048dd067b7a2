/*
 * Fills a ListView with one text row per string in the given list. Inflated rows are reused
 * through a holder stored as the row tag, and tapping any row's text opens the settings details
 * screen whichever title it shows.
 */
package com.lorrovik.footstapp.modules.settings;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.utils.ActivitiesHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the Settings screen that displays a list of titles. The list contains
 * all the possible main options that a user can set.
 */
public class SettingsAdapter extends ArrayAdapter<String> {

    private Context mContext;
    private int mLayoutResId;
    private List<String> mSettingsList = new ArrayList<>();
    /**
     * Holder of the row currently being bound. Each getView call overwrites it, so it only means
     * something inside that call.
     */
    private SettingsListHolder holder;

    public SettingsAdapter(Context context, int layoutResourceId, List<String> listSettingsName) {
        super(context, layoutResourceId, listSettingsName);
        mContext = context;
        mLayoutResId = layoutResourceId;
        mSettingsList = listSettingsName;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        View row = convertView;

        if (row == null) {
            // The context must be an Activity, because its layout inflater is reached through a
            // cast; any other context fails here with a ClassCastException.
            LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
            row = inflater.inflate(mLayoutResId, viewGroup, false);

            holder = new SettingsListHolder();
            holder.mSettings = (TextView) row.findViewById(R.id.settingsItem);

            row.setTag(holder);
        } else {
            holder = (SettingsListHolder) row.getTag();
        }

        holder.mSettings.setText(mSettingsList.get(position));
        // A new listener is set on every bind, replacing the one left from the row's previous
        // position. It ignores the position, so each row starts the same activity.
        holder.mSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivitiesHelper.startSettingsDetailsActivity(mContext);
            }
        });

        return row;
    }

    static class SettingsListHolder {
        private TextView mSettings;
    }
}
