/*
 * Binds a list of shifts to expandable day-view rows, reusing recycled rows and pushing each shift
 * and the adapter's enabled flag into its row. setList replaces the contents in place and
 * notifyShiftStatusUpdated changes one shift's status, and both trigger a redraw. setEnable does
 * not redraw, so it only affects rows bound afterwards.
 */
package com.lorrovik.footstapp.modules.dayview.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.domainmodel.ShiftStatus;
import com.lorrovik.footstapp.domainmodel.dayview.Shift;
import com.lorrovik.footstapp.modules.dayview.DayViewActivity;
import com.lorrovik.footstapp.modules.dayview.customviews.ExpandableViewDayView;

import java.util.ArrayList;
import java.util.List;

public class DayViewAdapter extends ArrayAdapter<Shift> {

    private ArrayList<Shift> mShiftsList;
    private DayViewActivity mOwner;
    private int mLayoutResId;
    private boolean mEnable = true;

    private ExpandableViewDayView row;

    public DayViewAdapter(DayViewActivity context, ArrayList<Shift> list) {
        super(context, R.layout.expandable_day_view_items, list);
        this.mOwner = context;
        this.mLayoutResId = R.layout.expandable_day_view_items;
        // The same list object is handed to ArrayAdapter, so the in-place clear and addAll in
        // setList change what both the superclass and the caller see.
        this.mShiftsList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty instead of failing.
        return mShiftsList == null ? 0 : mShiftsList.size();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are cast directly, so the root of the inflated layout must be an
        // ExpandableViewDayView.
        row = (ExpandableViewDayView) convertView;

        if (row == null) {
            LayoutInflater inflater = mOwner.getLayoutInflater();
            row = (ExpandableViewDayView) inflater.inflate(mLayoutResId, parent, false);
        }

        Shift shift = mShiftsList.get(position);
        row.setPositionInParent(position);
        row.setExpanded();

        // A disabled adapter passes true to setMergeInOtherShift and disables the row's views; an
        // enabled one passes false and enables them.
        row.setMergeInOtherShift(!mEnable);
        row.setData(shift);
        row.enableViews(mEnable);

        return row;
    }

    public void setList(List<Shift> shiftList) {
        this.mShiftsList.clear();

        if (shiftList != null)
            this.mShiftsList.addAll(shiftList);

        notifyDataSetChanged();
    }

    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    public void notifyShiftStatusUpdated(String shiftGuid, ShiftStatus newShiftStatus){
        for (Shift s: mShiftsList){
            // Only the first shift with a matching guid is updated, and nothing is redrawn when
            // none matches.
            if (s.getGuid().equals(shiftGuid)){
                s.setStatus(newShiftStatus);
                notifyDataSetChanged();
                break;
            }
        }
    }

}
