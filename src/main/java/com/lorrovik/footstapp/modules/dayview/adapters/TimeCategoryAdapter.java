/*
 * Fills a list of time-allocation hour types. ArrayAdapter inflates or reuses each row, and
 * getView then sets the row's label from the item's name. The icon is the item's own bitmap when
 * it has one, otherwise the drawable that the current theme maps to ic_add_button.
 */
package com.lorrovik.footstapp.modules.dayview.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationHourType;

import java.util.List;

public class TimeCategoryAdapter extends ArrayAdapter<TimeAllocationHourType> {

    private Context mContext;
    private int mImageViewResourceId;
    private int mTextViewResourceId;
    private List<TimeAllocationHourType> mItems;
    private int mLayoutResource;

    public TimeCategoryAdapter(Context context, List<TimeAllocationHourType> items) {
        // The same list is kept in mItems, so getView indexes the same entries that ArrayAdapter
        // counts.
        super(context, R.layout.list_item_select_time_category, R.id.textViewTimeCategoryItem, items);

        this.mContext = context;
        this.mLayoutResource = R.layout.list_item_select_time_category;
        this.mTextViewResourceId = R.id.textViewTimeCategoryItem;
        this.mImageViewResourceId = R.id.imageViewTimeCategoryItem;
        this.mItems = items;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);

        TextView textViewItem = (TextView) view.findViewById(mTextViewResourceId);
        ImageView imageViewItem = (ImageView) view.findViewById(mImageViewResourceId);

        // Set the selected category name from the Items array
        Resources.Theme theme = mContext.getTheme();
        TypedValue typedValue = new TypedValue();

        // Overwrites the text that ArrayAdapter set from toString with the item's name.
        textViewItem.setText(mItems.get(position).getName());
        // A bitmap carried by the item takes priority. The theme attribute is resolved only as a
        // fallback, and if that also fails the image view is left unchanged.
        if (mItems.get(position).getIcon() != null) {
            imageViewItem.setImageBitmap(mItems.get(position).getIcon());
        } else if (theme.resolveAttribute(R.attr.ic_add_button, typedValue, true)) {
            imageViewItem.setImageResource(typedValue.resourceId);
        }

        return view;
    }
}
