/*
 * Binds review shifts to list rows, showing day, date, labelled start time, labelled duration, and
 * employee. It also disables the row's tagged controls while a shift is being processed or has
 * been processed successfully. Rows are recycled through a holder kept in the row tag. setList
 * refills the list shared with ArrayAdapter in place and refreshes the view.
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
import com.lorrovik.footstapp.dataaccess.async_processing_result.ProcessingStatus;
import com.lorrovik.footstapp.domainmodel.approval.ReviewModel;
import com.lorrovik.footstapp.utils.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class ReviewApprovalAdapter extends ArrayAdapter<ReviewModel> {

    private Context mContext;
    private int mLayoutResId;
    /**
     * The same instance is passed to the superclass, so getCount and getView read one list as long
     * as setList edits it in place.
     */
    private ArrayList<ReviewModel> mReviewApprovalList;

    public ReviewApprovalAdapter(Context context, int layoutResId, ArrayList<ReviewModel> list) {
        super(context, layoutResId, list);
        mContext = context;
        mLayoutResId = layoutResId;
        mReviewApprovalList = list;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;
        ReviewApproveHolder holder;

        // A recycled row already has its holder, so the tagged-view search and the findViewById
        // calls happen only when a row is inflated.
        if (row == null) {

            // The context must be an Activity for this cast to work.
            LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
            row = inflater.inflate(mLayoutResId, parent, false);

            holder = new ReviewApproveHolder();

            holder.mTextViewDayName = (TextView) row.findViewById(R.id.textViewReviewApprovalDayName);
            holder.mTextViewDate = (TextView) row.findViewById(R.id.textViewReviewApprovalDate);
            holder.mTextViewStartTime = (TextView) row.findViewById(R.id.textViewReviewApprovalStartTime);
            holder.mTextViewDuration = (TextView) row.findViewById(R.id.textViewReviewApprovalDuration);
            holder.mTextViewEmployee = (TextView) row.findViewById(R.id.textViewReviewApprovalEmployee);

            // Collects the views tagged with the controllable-state string once per row, so later
            // binds only toggle them.
            holder.mControllableStateViews = ViewHelper.getViewsByTag((ViewGroup) row, mContext.getResources().getString(R.string.tag_controllable_state));

            row.setTag(holder);
        } else {
            holder = (ReviewApproveHolder) row.getTag();
        }

        // Position indexes the shared list, which matches the superclass count because both read
        // the same object.
        ReviewModel shift = mReviewApprovalList.get(position);

        String dayOfWeek = String.format("%s", shift.getDayOfWeek());
        String date = String.format("%s", shift.getStartDateString());
        String startTime = String.format("%s %s", mContext.getResources().getString(R.string.approval_text_start_time), shift.getStartTime());
        String duration = String.format("%s %s", mContext.getResources().getString(R.string.approval_text_duration), shift.getDuration());
        String employee = String.format("%s", shift.getEmployeeName());

        // Processing and processed-OK shifts are locked, and every other status enables the
        // controls. Both branches are needed because a recycled row keeps the enabled state of the
        // shift it showed before.
        if (shift.getProcessingStatusTypeId() == ProcessingStatus.PROCESSING.getId() || shift.getProcessingStatusTypeId() == ProcessingStatus.PROCESSING_OK.getId()) {
            for (View view : holder.mControllableStateViews) {
                view.setEnabled(false);
            }
        } else {
            for (View view : holder.mControllableStateViews) {
                view.setEnabled(true);
            }
        }

        holder.mTextViewDayName.setText(dayOfWeek);
        holder.mTextViewDate.setText(date);
        holder.mTextViewStartTime.setText(startTime);
        holder.mTextViewDuration.setText(duration);
        holder.mTextViewEmployee.setText(employee);


        return row;
    }

    static class ReviewApproveHolder {

        private TextView mTextViewDayName;
        private TextView mTextViewDate;
        private TextView mTextViewStartTime;
        private TextView mTextViewDuration;
        private TextView mTextViewEmployee;

        /**
         * Every descendant of the row carrying the controllable-state tag, gathered at inflation
         * and reused on every bind of that row.
         */
        private List<View> mControllableStateViews;

    }

    public void setList(List<ReviewModel> shifts) {

        // Clearing before addAll means passing this same list as shifts would leave it empty.
        mReviewApprovalList.clear();

        mReviewApprovalList.addAll(shifts);


        // Tells the attached list to redraw from the refilled contents.
        this.notifyDataSetChanged();
    }
}
