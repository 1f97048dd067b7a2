/*
 * Adapter for a lookup list of functions, one name per row. replaceList swaps the whole content
 * with a single refresh.
 */
package com.lorrovik.footstapp.modules.dayview.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationFunction;

import java.util.List;

/**
 * List rows of functions: name.
 */
public class LookupFunctionsAdapter extends ArrayAdapter<TimeAllocationFunction> {

    public LookupFunctionsAdapter(Context context) {
        // The base ArrayAdapter inflates or recycles row_lookup_item and puts toString() in the
        // name view, which getView overwrites.
        super(context, R.layout.row_lookup_item, R.id.textViewLookupName);
    }

    /**
     * Shows the given items instead of the current ones; null empties the list.
     */
    public void replaceList(List<TimeAllocationFunction> items) {
        // Auto-notify is off while clearing and refilling, so the list refreshes once.
        // notifyDataSetChanged turns it back on.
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
        // The item's name replaces the toString() text the base class wrote.
        TimeAllocationFunction item = getItem(position);
        ((TextView) view.findViewById(R.id.textViewLookupName)).setText(item.getName());
        return view;
    }
}
