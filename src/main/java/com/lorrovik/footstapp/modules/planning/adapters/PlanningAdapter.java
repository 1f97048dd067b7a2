/*
 * Renders one list row per PlanningData, reusing inflated rows through a view holder. Non-project
 * hour types show the hour type item's name in a large black style and hide the project line.
 * Other rows show activity and project text, with the name restored to the styling captured when
 * the row was first inflated. In copy mode, a row whose hour type content type differs from the
 * target's is drawn in the separator colour and reported to the owning fragment, which then
 * ignores taps on it. notifyDataChanged swaps the whole backing list.
 */
package com.lorrovik.footstapp.modules.planning.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationHourType;
import com.lorrovik.footstapp.domainmodel.planning.PlanningData;
import com.lorrovik.footstapp.modules.planning.fragments.PlanningFragment;
import com.lorrovik.footstapp.utils.DateHelper;

import java.util.ArrayList;
import java.util.List;

public class PlanningAdapter extends BaseAdapter {

    private final Context mContext;
    private int mLayoutResId;
    /**
     * Held by reference and replaced wholesale by notifyDataChanged; getView indexes into it
     * directly.
     */
    private List<PlanningData> mActivities;
    /**
     * Receives the positions of rows that cannot be copied.
     */
    private PlanningFragment mOwner;
    private boolean mIsCopyDataFromPlanning;
    /**
     * The target type rows are compared against. It is read only when the copy flag is set, so it
     * must be non-null in that mode.
     */
    private TimeAllocationHourType mTimeAllocationHourType;

    public PlanningAdapter(Context context,
                           PlanningFragment owner,
                           int layoutResource,
                           List<PlanningData> activitiesList,
                           boolean isCopyDataFromPlanning,
                           TimeAllocationHourType timeAllocationHourType) {
        mContext = context;
        mLayoutResId = layoutResource;
        mActivities = activitiesList;
        mOwner = owner;
        mIsCopyDataFromPlanning = isCopyDataFromPlanning;
        mTimeAllocationHourType = timeAllocationHourType;
    }

    /**
     * Caches the row's views and the name view's original size, colours and typeface. The
     * non-project branch restyles the name, so a recycled row must be reset from these values.
     */
    static class ActivityHolder {
        private TextView mTextViewActName;
        private TextView mTextViewProjectDetails;
        private TextView textViewPlanningDates;
        private TextView mTextViewActHourType;
        private View mViewPlanningColoredPatch;
        /**
         * Pixel size as returned by getTextSize, which is why it is restored with COMPLEX_UNIT_PX.
         */
        private float mActNameTextSize;
        private ColorStateList mActNameTextColors;
        private Typeface mActNameTypeface;
    }

    @Override
    public int getCount() {
        return mActivities.size();
    }

    @Override
    public Object getItem(int position) {
        return mActivities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list is swapped.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;

        ActivityHolder holder;

        if (row == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            row = inflater.inflate(mLayoutResId, null);

            holder = new ActivityHolder();
            holder.mTextViewActName = (TextView) row.findViewById(R.id.textViewPlanningActivity);
            holder.mTextViewProjectDetails = (TextView) row.findViewById(R.id.textViewPlanningProjectDetails);
            holder.textViewPlanningDates = (TextView) row.findViewById(R.id.textViewPlanningDates);
            holder.mTextViewActHourType = (TextView) row.findViewById(R.id.textViewPlanningHourType);
            holder.mViewPlanningColoredPatch = row.findViewById(R.id.viewPlanningColoredPatch);
            // Captured right after inflation, before any branch restyles the view, so these hold
            // the layout's defaults.
            holder.mActNameTextSize = holder.mTextViewActName.getTextSize();
            holder.mActNameTextColors = holder.mTextViewActName.getTextColors();
            holder.mActNameTypeface = holder.mTextViewActName.getTypeface();

            row.setTag(holder);
        } else {
            holder = (ActivityHolder) row.getTag();
        }

        PlanningData currentPlanningData = mActivities.get(position);

        // A null hour type takes the activity/project branch.
        if (currentPlanningData.getHourType() != null && currentPlanningData.getHourType().getTimeClassificationType() == TimeAllocationHourType.TimeClassification.NON_PROJECT) {
            holder.mTextViewActName.setText(getHourTypeItemText(currentPlanningData));
            holder.mTextViewActName.setTextColor(mContext.getResources().getColor(R.color.footstapp_black));
            holder.mTextViewActName.setTextAppearance(mContext, R.style.Footstapp_TextAppearance_Large);
            holder.mTextViewProjectDetails.setVisibility(View.GONE);
        } else {
            // This branch must reset size, colours and typeface because the recycled row may last
            // have been bound as a non-project row.
            holder.mTextViewActName.setText(getActivityText(currentPlanningData));
            holder.mTextViewActName.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.mActNameTextSize);
            holder.mTextViewActName.setTextColor(holder.mActNameTextColors);
            holder.mTextViewActName.setTypeface(holder.mActNameTypeface);
            holder.mTextViewProjectDetails.setText(getProjectDetailsText(currentPlanningData));
            holder.mTextViewProjectDetails.setVisibility(View.VISIBLE);
        }

        holder.textViewPlanningDates.setText(getPlanningDatesText(currentPlanningData));

        // Shows "-" when the item has no hour type.
        holder.mTextViewActHourType.setText(currentPlanningData.getHourType() == null ? "-" : currentPlanningData.getHourType().getName());

        if (currentPlanningData.getHourType() != null) {
            // The hour type's colour string must be parseable by Color.parseColor (for example
            // "#RRGGBB"); otherwise it throws IllegalArgumentException.
            holder.mTextViewActHourType.setTextColor(Color.parseColor(currentPlanningData.getHourType().getColor()));
            holder.mViewPlanningColoredPatch.setBackgroundColor(Color.parseColor(currentPlanningData.getHourType().getColor()));
        } else {
            holder.mTextViewActHourType.setTextColor(mContext.getResources().getColor(R.color.footstapp_black));
            holder.mViewPlanningColoredPatch.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        }

        // Copy-mode colouring is applied after the normal colours, so it overrides them for every
        // row bound while the flag is set.
        if (mIsCopyDataFromPlanning) {
            if (currentPlanningData.getHourType() != null
                    && currentPlanningData.getHourType().getContentType(currentPlanningData.getHourType().getType()) == mTimeAllocationHourType.getContentType(mTimeAllocationHourType.getType())) {
                holder.mTextViewActName.setTextColor(mContext.getResources().getColor(R.color.footstapp_gray));
                holder.mTextViewProjectDetails.setTextColor(mContext.getResources().getColor(R.color.footstapp_black));
                holder.textViewPlanningDates.setTextColor(mContext.getResources().getColor(R.color.footstapp_gray));
            } else {
                // Items whose content type does not match cannot be copied
                holder.mTextViewActName.setTextColor(mContext.getResources().getColor(R.color.separator_color));
                holder.mTextViewProjectDetails.setTextColor(mContext.getResources().getColor(R.color.separator_color));
                holder.textViewPlanningDates.setTextColor(mContext.getResources().getColor(R.color.separator_color));
                holder.mTextViewActHourType.setTextColor(mContext.getResources().getColor(R.color.separator_color));

                // Called every time a disabled row is bound, including when it is recycled; the
                // fragment ignores duplicates.
                mOwner.updateDisabledItemsList(position);
            }
        }

        return row;
    }

    /**
     * Falls back to the placeholder when the item is missing, or its name is null or empty.
     */
    private String getHourTypeItemText(PlanningData planningData) {
        return planningData.getHourTypeItem() == null || planningData.getHourTypeItem().getName() == null || planningData.getHourTypeItem().getName().isEmpty()
                ? "No hour type item name" : planningData.getHourTypeItem().getName();
    }

    /**
     * Builds "type, name", substituting a placeholder for each missing part. For example, type
     * code "DEV" with a null name gives "DEV, No activity name". A null activity gives both
     * placeholders.
     */
    private String getActivityText(PlanningData planningData) {
        StringBuilder activityTextBuilder = new StringBuilder();
        if (planningData.getActivity() == null) {
            activityTextBuilder.append("No activity type, No activity name");
        } else {
            activityTextBuilder.append(planningData.getActivity().getTypeCode() == null
                    ? "No activity type" : planningData.getActivity().getTypeCode());
            activityTextBuilder.append(", ");
            activityTextBuilder.append(planningData.getActivity().getName() == null
                    ? "No activity name" : planningData.getActivity().getName());
        }

        return activityTextBuilder.toString();
    }

    /**
     * Same scheme as getActivityText. For example, a project with number "P1" and a null name
     * gives "P1, No project name".
     */
    private String getProjectDetailsText(PlanningData planningData) {
        StringBuilder projectDetailsTextBuilder = new StringBuilder();
        if (planningData.getProject() == null) {
            projectDetailsTextBuilder.append("No project number, No project name");
        } else {
            projectDetailsTextBuilder.append(planningData.getProject().getNumber() == null
                    ? "No project number" : planningData.getProject().getNumber());
            projectDetailsTextBuilder.append(", ");
            projectDetailsTextBuilder.append(planningData.getProject().getName() == null
                    ? "No project name" : planningData.getProject().getName());
        }

        return projectDetailsTextBuilder.toString();
    }

    /**
     * Joins the localized start label, the start time, ", ", the end label and the end time. The
     * pattern's leading space separates each time from its label, giving for example "<start
     * label> Mar 05 09:30, <end label> Mar 05 17:00".
     */
    private String getPlanningDatesText(PlanningData planningData) {
        StringBuilder planningDatesTextBuilder = new StringBuilder();

        planningDatesTextBuilder.append(mContext.getResources().getString(R.string.planning_lbl_start_date));
        planningDatesTextBuilder.append(DateHelper.getTimeFormatted(planningData.getStartTime(), " MMM dd HH:mm", " -"));
        planningDatesTextBuilder.append(", ");
        planningDatesTextBuilder.append(mContext.getResources().getString(R.string.planning_lbl_end_date));
        planningDatesTextBuilder.append(DateHelper.getTimeFormatted(planningData.getEndTime(), " MMM dd HH:mm", " -"));

        return planningDatesTextBuilder.toString();
    }

    /**
     * Stores the caller's list without copying it and redraws. Redrawing re-runs getView, which
     * re-reports disabled positions after the fragment has cleared its list.
     */
    public void notifyDataChanged(ArrayList<PlanningData> planningData) {
        mActivities = planningData;
        notifyDataSetChanged();
    }
}
