/*
 * Accumulates project search results across pages. appendResults adds each page after the rows
 * already shown, clear empties the list, and both refresh the view. Each row reuses the shared
 * lookup layout, showing the project name and, when present, its number.
 */
package com.lorrovik.footstapp.modules.dayview.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.customviews.endlesslist.GenericEndlessListAdapter;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationProject;

import java.util.ArrayList;
import java.util.List;

/**
 * Project search results that grow page by page, with the loading footer of the base class.
 */
public class EndlessLookupProjectsAdapter extends GenericEndlessListAdapter<TimeAllocationProject> {

    public EndlessLookupProjectsAdapter(Context context) {
        super(context);
        // Starts from an empty ArrayList handed to setData before any page arrives.
        setData(new ArrayList<TimeAllocationProject>());
    }

    public void appendResults(List<TimeAllocationProject> projects) {
        mDataList.addAll(projects);
        notifyDataSetChanged();
    }

    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public View getDataRowView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // A recycled row is reused as is. A new one is inflated without attaching it, because the
        // list adds the returned row itself.
        if (row == null) {
            row = LayoutInflater.from(mContext).inflate(R.layout.row_lookup_item, parent, false);
        }
        TimeAllocationProject project = getItem(position);
        ((TextView) row.findViewById(R.id.textViewLookupName)).setText(project.getName());
        TextView codeView = (TextView) row.findViewById(R.id.textViewLookupCode);
        codeView.setText(project.getNumber());
        // A null number hides the code view so only the name shows. The view is set back to
        // VISIBLE otherwise, because a recycled row may have been hidden.
        codeView.setVisibility(project.getNumber() == null ? View.GONE : View.VISIBLE);
        return row;
    }
}
