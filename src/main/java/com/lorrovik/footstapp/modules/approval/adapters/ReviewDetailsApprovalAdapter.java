/*
 * Shows the time allocations of one shift as rows in a review list during approval, one row per
 * ReviewDetailsTaModel. The constructor looks up the shift's processing status once, through
 * ApprovalShiftsAdapter, using the shift guid. getView fills each recycled row from its model.
 * Time-type rows get a child view per activity from addActivities, which may first append an entry
 * for unassigned time via addNoActivityTimeAllocationActivity. Each row's controllable views are
 * then enabled or disabled from the model's approval flag and the shift status. Double-tapping an
 * employee note posts its text on the EventBus, and setList swaps in new data.
 */
package com.lorrovik.footstapp.modules.approval.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.dataaccess.approval.ApprovalShiftsAdapter;
import com.lorrovik.footstapp.dataaccess.approval.ShiftForApprovalDataObject;
import com.lorrovik.footstapp.dataaccess.async_processing_result.ProcessingStatus;
import com.lorrovik.footstapp.domainmodel.approval.ReviewDetailsTaActivityModel;
import com.lorrovik.footstapp.domainmodel.approval.ReviewDetailsTaModel;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationHourType;
import com.lorrovik.footstapp.events.EmployeeNoteDoubleTappedEvent;
import com.lorrovik.footstapp.utils.ViewHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Backed by the caller's list; row count comes from mSize rather than from the list, so the two
 * must be kept in step through setList.
 */
public class ReviewDetailsApprovalAdapter extends ArrayAdapter<ReviewDetailsTaModel> {

    private Context mContext;
    private int mLayoutResId;
    private ArrayList<ReviewDetailsTaModel> mReviewTasList;
    /**
     * Assigned only in the constructor and in setList, so changes made to the list by other means
     * don't change getCount until setList runs.
     */
    private int mSize;
    /**
     * One listener instance is shared by the employee-note view of every row.
     */
    private View.OnTouchListener mEmployeeNoteOnTouchListener;
    /**
     * Null when no shift object exists for the guid; getView and addActivities then treat the
     * shift as not being processed.
     */
    private final Integer mProcessingStatusTypeId;

    /**
     * mContext must be an Activity, because getView and addActivities cast it to one in order to
     * get a LayoutInflater.
     */
    public ReviewDetailsApprovalAdapter(Context context, int resource,
                                        ArrayList<ReviewDetailsTaModel> reviewTimeAllocations,
                                        String shiftGuid) {
        super(context, resource, reviewTimeAllocations);
        mContext = context;
        mLayoutResId = resource;
        // Kept by reference, so setList refills the same list object the caller passed in.
        mReviewTasList = reviewTimeAllocations;
        mSize = reviewTimeAllocations.size();
        ShiftForApprovalDataObject shiftForApprovalDataObject = ApprovalShiftsAdapter.getInstance(mContext).
                getObject(shiftGuid);
        mProcessingStatusTypeId = (shiftForApprovalDataObject == null) ?
                null :
                shiftForApprovalDataObject.getProcessingStatusTypeId();
        // The detector only sees events passed to it from onTouch, so a double tap is recognised
        // only on enabled note views.
        mEmployeeNoteOnTouchListener = new View.OnTouchListener() {
            private GestureDetector gestureDetector =
                    new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public boolean onDoubleTap(MotionEvent e) {
                            // mText is set in onTouch before the event reaches the detector, so
                            // the posted text is that of the note view receiving the tap.
                            if (mText != null) {
                                EventBus.getDefault().post(new EmployeeNoteDoubleTappedEvent(mText));
                            }
                            return super.onDoubleTap(e);
                        }
                    });

            // Captured on every touch of an enabled view, because the shared listener needs to
            // know which row's note was tapped.
            public String mText;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Disabled note views skip text capture and gesture detection, but the touch is
                // still consumed by the return below.
                if (v.isEnabled()) {
                    mText = ((TextView) v).getText().toString();
                    gestureDetector.onTouchEvent(event);
                }
                return true;
            }

        };
    }

    @Override
    public int getCount() {
        return mSize;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View row = convertView;
        ReviewTaHolder holder;

        // A new row is inflated and its views looked up once; recycled rows get their holder back
        // from the view tag.
        if (row == null) {
            LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
            row = inflater.inflate(mLayoutResId, parent, false);

            holder = new ReviewTaHolder();
            holder.mTextViewDetailsActivity =
                    (TextView) row.findViewById(R.id.textViewDetailsActivity);
            holder.mTextViewDetailsHourType =
                    (TextView) row.findViewById(R.id.textViewDetailsHourType);
            holder.mTextViewDetailsValue =
                    (TextView) row.findViewById(R.id.textViewDetailsValue);
            holder.mTextViewDetailsProject =
                    (TextView) row.findViewById(R.id.textViewDetailsProject);
            holder.mTextViewDetailsEmployeeNote = (TextView) row
                    .findViewById(R.id.textViewDetailsEmployeeNote);
            holder.mTimeAlocationActivitiesList = (LinearLayout) row.
                    findViewById(R.id.timeAllocationActivitiesList);
            holder.mTextViewDetailsEmployeeNote.setOnTouchListener(mEmployeeNoteOnTouchListener);
            // Views carrying the tag_controllable_state tag are collected once, so each bind can
            // enable or disable them together at the end of getView.
            holder.mControllableStateViews = ViewHelper.getViewsByTag(
                    (ViewGroup) row, row.getResources().getString(R.string.tag_controllable_state)
            );

            row.setTag(holder);
        } else {
            holder = (ReviewTaHolder) row.getTag();
        }
        // Recycled rows still hold the activity children of the position they showed before, so
        // these must be cleared before addActivities appends new ones.
        holder.mTimeAlocationActivitiesList.removeAllViews();

        ReviewDetailsTaModel taModel = mReviewTasList.get(position);

        // Time-type allocations show an activity breakdown instead of the single activity label,
        // which is hidden here and may be made visible again by addActivities.
        if (TimeAllocationHourType.isTime(taModel.getTimeAllocationType())) {
            holder.mTextViewDetailsActivity.setVisibility(View.GONE);

            addActivities(holder, taModel);
        } else {
            holder.mTextViewDetailsActivity.setVisibility(View.VISIBLE);
            // Only the first activity's name is shown; with no activities, the zero-duration label
            // is used.
            if (taModel.getTimeAllocationActivities() == null ||
                    taModel.getTimeAllocationActivities().isEmpty()) {
                holder.mTextViewDetailsActivity.setText(mContext.getResources().
                        getString(R.string.day_view_time_allocation_actvitities_duration_zero));
            } else {
                holder.mTextViewDetailsActivity.setText(taModel.getTimeAllocationActivities().
                        get(0).getName());
            }
        }

        if (taModel.getTimeClassification() == TimeAllocationHourType.TimeClassification.PROJECT) {
            holder.mTextViewDetailsProject.setText(String.format("%s, %s",
                    taModel.getProjectName(), taModel.getProjectNumber()));
            // Optional hour types with no activities override the texts set above: no project and
            // no location shows the no-project label and a blank activity; a project alone shows
            // the zero-duration label; a location alone shows the no-project label with the
            // location as the activity.
            if (TimeAllocationHourType.isOptional(taModel.getTimeAllocationType())) {
                if (taModel.getProjectName() == null && taModel.getLocation() == null &&
                        hasNoActivities(taModel)) {
                    holder.mTextViewDetailsProject.setText(mContext.getResources().
                            getString(R.string.approval_no_project));
                    holder.mTextViewDetailsActivity.setText("");
                } else if (taModel.getProjectName() != null && taModel.getLocation() == null &&
                        hasNoActivities(taModel)) {
                    holder.mTextViewDetailsActivity.setText(mContext.getResources().
                            getString(R.string.day_view_time_allocation_actvitities_duration_zero));
                } else if (taModel.getProjectName() == null && taModel.getLocation() != null &&
                        hasNoActivities(taModel)) {
                    holder.mTextViewDetailsProject.setText(mContext.getResources().
                            getString(R.string.approval_no_project));
                    holder.mTextViewDetailsActivity.setText(taModel.getLocation());
                }
            }
            holder.mTextViewDetailsProject.setVisibility(View.VISIBLE);
        } else {
            // Location takes priority over the hour type item name; when both are null, the
            // activity text set earlier in this call stays.
            if (taModel.getLocation() != null) {
                holder.mTextViewDetailsActivity.setText(taModel.getLocation());
            } else if (taModel.getHourTypeItemName() != null) {
                holder.mTextViewDetailsActivity.setText(taModel.getHourTypeItemName());
            }

            holder.mTextViewDetailsProject.setText(mContext.getResources().
                    getString(R.string.approval_no_project));
        }

        holder.mTextViewDetailsHourType.setText(taModel.getHourTypeName());
        holder.mTextViewDetailsValue.setText(taModel.getValue());
        // Only a null note hides the view; an empty string still shows it.
        if (taModel.getEmployeeNote() == null) {
            holder.mTextViewDetailsEmployeeNote.setVisibility(View.GONE);
        } else {
            holder.mTextViewDetailsEmployeeNote.setText(taModel.getEmployeeNote());
            holder.mTextViewDetailsEmployeeNote.setVisibility(View.VISIBLE);
        }
        // Rows are editable only when the model must be approved and the shift is neither
        // PROCESSING nor PROCESSING_OK; an unknown status (null) allows editing.
        boolean isEnabled = false;
        if (taModel.isShouldApprove() && (mProcessingStatusTypeId == null ||
                (mProcessingStatusTypeId != ProcessingStatus.PROCESSING.getId() &&
                 mProcessingStatusTypeId != ProcessingStatus.PROCESSING_OK.getId()))) {
            isEnabled = true;
        }
        for (View view : holder.mControllableStateViews) {
            view.setEnabled(isEnabled);
        }
        return row;
    }

    /**
     * When the model has activities, its own list is used and may be extended. For example, with a
     * duration of 60 and activities summing to 45, an entry of 15 is appended to the model. On the
     * next bind the sum is 60, so nothing more is added. With no activities, a fresh list gets a
     * 100 percent entry on each bind.
     */
    private void addActivities(ReviewTaHolder holder, ReviewDetailsTaModel taModel) {
        List<ReviewDetailsTaActivityModel> timeAllocationActivities = null;
        if (taModel.getTimeAllocationActivities() != null &&
                !taModel.getTimeAllocationActivities().isEmpty()) {
            timeAllocationActivities = taModel.getTimeAllocationActivities();
        } else {
            timeAllocationActivities = new ArrayList<>();
        }
        // A duration of 0 or less adds nothing, which also keeps the division in
        // addNoActivityTimeAllocationActivity from dividing by zero.
        if (taModel.getDuration() > 0) {
            addNoActivityTimeAllocationActivity(timeAllocationActivities, taModel.getDuration());
        }

        // Both colors remain 0 when the theme does not resolve the attribute; the one TypedValue
        // is reused for both lookups.
        Resources.Theme themes = getContext().getTheme();
        TypedValue storedValueInTheme = new TypedValue();

        int enabledProgressBarColor = 0;
        int disabledProgressBarColor = 0;

        if (themes.resolveAttribute(R.attr.colorAccent, storedValueInTheme, true)) {
            enabledProgressBarColor = storedValueInTheme.data;
        }
        if (themes.resolveAttribute(R.attr.color_light_footstapp, storedValueInTheme, true)) {
            disabledProgressBarColor = storedValueInTheme.data;
        }

        // The else branch is reached only when the model has no activities and its duration is not
        // positive.
        if (timeAllocationActivities != null && !timeAllocationActivities.isEmpty()) {
            for (ReviewDetailsTaActivityModel ta : timeAllocationActivities) {
                // Each activity is inflated without attaching, then added explicitly, so the
                // layout parameters come from the LinearLayout parent.
                LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
                View activitiesListView = inflater.inflate(R.layout.approval_content_review_details_activity,
                        holder.mTimeAlocationActivitiesList, false);

                TextView activityName = (TextView) activitiesListView.findViewById(R.id.name);
                TextView activityValue = (TextView) activitiesListView.findViewById(R.id.value);
                ProgressBar activityTimeProgressBar =
                        (ProgressBar) activitiesListView.findViewById(R.id.progress);

                holder.mTimeAlocationActivitiesList.addView(activitiesListView);

                activityName.setText(ta.getName());
                activityValue.setText(ta.getActivityFormattedDuration());
                activityTimeProgressBar.setProgress(ta.getActivityProgress());
                // Uses the same rule as the row-level enabled flag in getView, so activity
                // children match the row's enabled state.
                boolean isShouldApprove = taModel.isShouldApprove() && (mProcessingStatusTypeId == null ||
                        (mProcessingStatusTypeId != ProcessingStatus.PROCESSING.getId() &&
                         mProcessingStatusTypeId != ProcessingStatus.PROCESSING_OK.getId()));
                activityName.setEnabled(isShouldApprove);
                activityValue.setEnabled(isShouldApprove);
                // SRC_IN tints the drawable's whole shape with one color. The accent color is used
                // for enabled rows and the light color for the rest.
                activityTimeProgressBar.getProgressDrawable().setColorFilter(
                        (isShouldApprove) ? enabledProgressBarColor :
                                               disabledProgressBarColor, PorterDuff.Mode.SRC_IN);
            }
        } else {
            // The activity label that getView hid for time-type rows is shown again here with the
            // location, when one exists.
            if (taModel.getLocation() != null) {
                holder.mTextViewDetailsActivity.setText(taModel.getLocation());
                holder.mTextViewDetailsActivity.setVisibility(View.VISIBLE);
            }
        }
    }

    private void addNoActivityTimeAllocationActivity(
            List<ReviewDetailsTaActivityModel> timeAllocationActivities,
            int timeAllocationDuration) {
        // Starts from the total duration and subtracts each activity's duration, with null
        // durations counting as 0.
        int noActivityTime = timeAllocationDuration;

        if (timeAllocationActivities != null && !timeAllocationActivities.isEmpty()) {
            for (ReviewDetailsTaActivityModel taActivityModel : timeAllocationActivities) {
                noActivityTime -= taActivityModel.getActivityDuration() == null ? 0 : taActivityModel.getActivityDuration();
            }
        }

        // Nothing is added when the activities use up or exceed the total duration.
        if (noActivityTime > 0) {
            ReviewDetailsTaActivityModel dataObject = new ReviewDetailsTaActivityModel();
            dataObject.setActivityDuration(noActivityTime);
            // Integer percentage of the total, truncated: 120 of 480 gives 25, and 100 of 300
            // gives 33.
            int progress = (noActivityTime * 100) / timeAllocationDuration;
            dataObject.setActivityProgress(progress);
            dataObject.setName(mContext.getString(R.string.no_activity_ta_label));
            timeAllocationActivities.add(dataObject);
        }
    }

    /**
     * A null model counts as having activities and returns false.
     */
    private boolean hasNoActivities(ReviewDetailsTaModel taModel) {
        boolean result = false;
        if (taModel != null) {
            result = (taModel.getTimeAllocationActivities() == null ||
                    taModel.getTimeAllocationActivities().isEmpty());
        }
        return result;
    }


    /**
     * Copies the new items into the existing list, updates the cached count and then notifies
     * observers so the list view rebinds its rows.
     */
    public void setList(List<ReviewDetailsTaModel> taModels) {
        mReviewTasList.clear();
        mReviewTasList.addAll(taModels);
        mSize = taModels.size();
        notifyDataSetChanged();
    }

    /**
     * Caches a row's view lookups; it is stored as the row's tag and read back when the row is
     * recycled.
     */
    private static class ReviewTaHolder {

        private LinearLayout mTimeAlocationActivitiesList;
        private TextView mTextViewDetailsActivity;
        private TextView mTextViewDetailsHourType;
        private TextView mTextViewDetailsValue;
        private TextView mTextViewDetailsProject;
        private TextView mTextViewDetailsEmployeeNote;
        /**
         * The views whose enabled state follows the row's approval rule.
         */
        private List<View> mControllableStateViews;

    }

}
