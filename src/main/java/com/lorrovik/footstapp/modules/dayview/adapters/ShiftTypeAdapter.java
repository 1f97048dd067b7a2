/*
 * Fills a list of selectable shift types from the shared Constants.shiftTypeItems array.
 * ArrayAdapter inflates or reuses each row, and getView then sets the row's label from the item's
 * string resource and its icon from the current theme.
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
import com.lorrovik.footstapp.domainmodel.dayview.ShiftType;
import com.lorrovik.footstapp.modules.dayview.utils.Constants;

public class ShiftTypeAdapter extends ArrayAdapter<ShiftType> {

    private Context mContext;
    private int mImageViewResourceId;
    private int mTextViewResourceId;
    private ShiftType[] mItems;
    private int mLayoutResource;

    public ShiftTypeAdapter(Context context) {
        // The superclass inflates list_item_select_time_category and fills its text view itself,
        // and getView overwrites that text afterwards.
        super(context, R.layout.list_item_select_time_category, R.id.textViewTimeCategoryItem, Constants.shiftTypeItems);

        this.mContext = context;
        this.mLayoutResource = R.layout.list_item_select_time_category;
        this.mTextViewResourceId = R.id.textViewTimeCategoryItem;
        this.mImageViewResourceId = R.id.imageViewTimeCategoryItem;
        this.mItems = Constants.shiftTypeItems;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);

        TextView textViewItem = (TextView) view.findViewById(mTextViewResourceId);
        ImageView imageViewItem = (ImageView) view.findViewById(mImageViewResourceId);

        // Set the selected category name from the Items array
        Resources.Theme theme = mContext.getTheme();
        TypedValue typedValue = new TypedValue();

        // Takes the text from the item's string resource id, replacing what ArrayAdapter wrote
        // from the item's toString.
        textViewItem.setText(mItems[position].getResId());

        // Every row gets the drawable that the theme maps to ic_add_button; if the attribute does
        // not resolve, the image keeps whatever the layout or the recycled view already had.
        if (theme.resolveAttribute(R.attr.ic_add_button, typedValue, true)) {
            imageViewItem.setImageResource(typedValue.resourceId);
        }

        return view;
    }
}
