/*
 * Binds each CompanySettingsViewModel to a row with two texts, the option's label and its value.
 * For the option named "ThemeId" the value is a theme name looked up from its integer value, and
 * every other option shows yes or no from its boolean value. Rows are inflated once and reused
 * through a holder kept in the row tag.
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
import com.lorrovik.footstapp.domainmodel.companysettings.CompanySettingsViewModel;
import com.lorrovik.footstapp.enums.ApplicationThemesEnum;
import com.lorrovik.footstapp.services.utils.ResourceHelper;

import java.util.List;

/**
 * Adapter for the settings details screen that displays each company settings option
 * together with its value.
 */
public class SettingsDetailsAdapter extends ArrayAdapter<CompanySettingsViewModel> {

    private Context mContext;
    private int mLayoutResId;
    private List<CompanySettingsViewModel> settingsSettingsOptions;

    SettingsHolder holder;

    public SettingsDetailsAdapter(Context context, int layoutResourceId, List<CompanySettingsViewModel> settingsOptions) {
        super(context, layoutResourceId, settingsOptions);
        mContext = context;
        mLayoutResId = layoutResourceId;
        settingsSettingsOptions = settingsOptions;
    }

    @Override
    public int getCount() {
        // The row count comes from the list given to the constructor, not from
        // settingsSettingsOptions, so getView reads a list passed to setList only at positions
        // below that count.
        return super.getCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        View row = convertView;

        if (row == null) {
            // As in SettingsAdapter, the context must be an Activity for this cast to succeed.
            LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
            row = inflater.inflate(mLayoutResId, viewGroup, false);

            holder = new SettingsDetailsAdapter.SettingsHolder();
            holder.mOption = (TextView) row.findViewById(R.id.settingsDetailsOption);
            holder.mValue = (TextView) row.findViewById(R.id.settingsDetailsValue);

            row.setTag(holder);

        } else {
            holder = (SettingsDetailsAdapter.SettingsHolder) row.getTag();
        }

        holder.mOption.setText(ResourceHelper.getStringByName(mContext, settingsSettingsOptions.get(position).getSettingsOptionName()));

        // Matching is by exact name. For "ThemeId" the boolean value is ignored and the integer
        // value selects the theme name resource.
        if (settingsSettingsOptions.get(position).getSettingsOptionName().equals("ThemeId")){

            holder.mValue.setText(
                    ApplicationThemesEnum.getThemeNameResId(
                            settingsSettingsOptions.get(position).getSettingsIntegerValue()));
        } else {

            // setText receives a string resource id here; for example, a true value shows the
            // text_yes string.
            holder.mValue.setText(settingsSettingsOptions.get(position).getSettingsOptionValue()
                    ? R.string.text_yes : R.string.text_no);
        }

        return row;
    }

    public void setList(List<CompanySettingsViewModel> list) {
        // Swaps the list that getView reads from and asks the ListView to redraw. The
        // ArrayAdapter's own backing list, and with it getCount, stays as it was.
        this.settingsSettingsOptions = list;
        notifyDataSetChanged();
    }

    static class SettingsHolder {
        private TextView mOption;
        private TextView mValue;
    }
}
