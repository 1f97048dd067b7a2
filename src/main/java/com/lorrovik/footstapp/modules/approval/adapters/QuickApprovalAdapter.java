/*
 * Binds quick-approval shifts to list rows, showing day, date, labelled start time, labelled
 * actual and planned duration, and employee. Rows are recycled through a view holder kept in each
 * row's tag. setList swaps contents in place on the list shared with ArrayAdapter, and
 * getQuickApprovalGuids returns the guids in the current row order.
 */
package com.lorrovik.footstapp.modules.approval.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.domainmodel.approval.QuickApprovalModel;

import java.util.ArrayList;
import java.util.List;

public class QuickApprovalAdapter extends ArrayAdapter<QuickApprovalModel> {

    private Context mContext;
    private int mLayoutResId;
    /**
     * The same instance is passed to the ArrayAdapter constructor, so the superclass count and
     * this list stay in step only while it is changed in place.
     */
    private List<QuickApprovalModel> mQuickApprovalList;

    public QuickApprovalAdapter(Context context, int layoutResId, List<QuickApprovalModel> list) {
        super(context, layoutResId, list);
        mContext = context;
        mLayoutResId = layoutResId;
        mQuickApprovalList = list;
    }

    @Override
    public int getCount() {
        return  super.getCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled row already carries its holder in the tag, so findViewById runs once per
        // inflated row rather than on every bind.
        View row = convertView;
        QuickApproveHolder holder;

        if (row == null) {

            // Requires the context to be an Activity. Any other context fails this cast.
            LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
            row = inflater.inflate(mLayoutResId, parent, false);

            holder = new QuickApproveHolder();

            holder.mTextViewDayName = (TextView) row.findViewById(R.id.textViewQuickApprovalDayName);
            holder.mTextViewDate = (TextView) row.findViewById(R.id.textViewQuickApprovalDate);
            holder.mTextViewStartTime = (TextView) row.findViewById(R.id.textViewQuickApprovalStartTime);
            holder.mTextViewDuration = (TextView) row.findViewById(R.id.textViewQuickApprovalDuration);
            holder.mTextViewDurationAccordingToPlanning = (TextView) row.findViewById(R.id.textViewQuickApprovalDurationAccordingToPlanning);
            holder.mTextViewEmployee = (TextView) row.findViewById(R.id.textViewQuickApprovalEmployee);

            row.setTag(holder);
        } else {
            holder = (QuickApproveHolder) row.getTag();
        }

        QuickApprovalModel shift = mQuickApprovalList.get(position);

        // With %s, a null value becomes the text "null" rather than throwing.
        String dayOfWeek = String.format("%s", shift.getDayOfWeek());
        String date = String.format("%s", shift.getStartDateString());
        // Label and value are joined by one space. For example, a label "Start" and a time "08:00"
        // give "Start 08:00".
        String startTime = String.format("%s %s", mContext.getResources().getString(R.string.approval_text_start_time), shift.getStartTime());
        String duration = String.format("%s %s", mContext.getResources().getString(R.string.approval_text_duration), shift.getDuration());
        String planningDuration = String.format("%s %s", mContext.getResources().getString(R.string.approval_text_planning_duration), shift.getPlanningDuration());
        String employee = String.format("%s", shift.getEmployeeName());

        holder.mTextViewDayName.setText(dayOfWeek);
        holder.mTextViewDate.setText(date);
        holder.mTextViewStartTime.setText(startTime);
        holder.mTextViewDuration.setText(duration);
        holder.mTextViewDurationAccordingToPlanning.setText(planningDuration);
        holder.mTextViewEmployee.setText(employee);

        return row;
    }

    /**
     * Caches a row's text views so a recycled row can be rebound without looking them up again.
     */
    static class QuickApproveHolder {

        private TextView mTextViewDayName;
        private TextView mTextViewDate;
        private TextView mTextViewStartTime;
        private TextView mTextViewDuration;
        private TextView mTextViewDurationAccordingToPlanning;
        private TextView mTextViewEmployee;

    }

    public void setList(List<QuickApprovalModel> shifts) {

        // Refills the shared list in place rather than replacing it, so the superclass keeps
        // reading the same object. Passing this same list as shifts would empty it before addAll.
        mQuickApprovalList.clear();
        mQuickApprovalList.addAll(shifts);
        this.notifyDataSetChanged();
    }

    /**
     * One guid per row in display order, with nulls or duplicates kept exactly as stored.
     */
    public List<String> getQuickApprovalGuids() {
        List<String> list = new ArrayList<>();
        for (QuickApprovalModel quickApprovalModel : mQuickApprovalList) {
            list.add(quickApprovalModel.getShiftGuid());
        }
        return list;
    }
}
