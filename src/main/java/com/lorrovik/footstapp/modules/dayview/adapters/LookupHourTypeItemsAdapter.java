package com.lorrovik.footstapp.modules.dayview.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationHourTypeItem;

import java.util.List;

/**
 * List rows of hour-type items: the hour type's icon and the item's name.
 */
public class LookupHourTypeItemsAdapter extends ArrayAdapter<TimeAllocationHourTypeItem> {

    /**
     * Icon of the hour type the items belong to, shown on every row.
     */
    private Bitmap mHourTypeIcon;

    public LookupHourTypeItemsAdapter(Context context, Bitmap hourTypeIcon) {
        super(context, R.layout.row_lookup_item, R.id.textViewLookupName);
        mHourTypeIcon = hourTypeIcon;
    }

    /**
     * Shows the given items instead of the current ones; null empties the list.
     */
    public void replaceList(List<TimeAllocationHourTypeItem> items) {
        setNotifyOnChange(false);
        clear();
        if (items != null) {
            addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        TimeAllocationHourTypeItem item = getItem(position);
        ((TextView) view.findViewById(R.id.textViewLookupName)).setText(item.getName());
        ImageView iconView = (ImageView) view.findViewById(R.id.imageViewLookupIcon);
        iconView.setImageBitmap(mHourTypeIcon);
        iconView.setVisibility(mHourTypeIcon == null ? View.GONE : View.VISIBLE);
        return view;
    }
}
