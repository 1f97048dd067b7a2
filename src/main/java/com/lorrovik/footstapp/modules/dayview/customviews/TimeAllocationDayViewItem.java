/*
 * Shows one time allocation as a row of a shift's day list. The row sits in a swipe layout whose
 * hidden part holds up and down buttons. The constructor keeps a callback, the row's position and
 * the shift status, then init wires the buttons and the swipe-open event to the callback with that
 * position. updateData reads the allocation's shift status again to choose the remote or local
 * activities adapter, builds the value, project and detail texts, and grays the row out for remote
 * or processing shifts. updateMergeStatus and setEnabled change only the icons, buttons and
 * background for merge mode and enabled state.
 */
package com.lorrovik.footstapp.modules.dayview.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.dataaccess.local.LocalTimeAllocationActivitiesAdapter;
import com.lorrovik.footstapp.dataaccess.shifts.RemoteTimeAllocationActivitiesAdapter;
import com.lorrovik.footstapp.domainmodel.CompanySettings;
import com.lorrovik.footstapp.domainmodel.ShiftStatus;
import com.lorrovik.footstapp.domainmodel.TimeAllocationMergeStatus;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocation;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationHourType;
import com.lorrovik.footstapp.modules.dayview.utils.DayViewActivityHelper;
import com.lorrovik.footstapp.services.dataaccess.shifts.ShiftStatusController;
import com.lorrovik.footstapp.services.preferences.SharedPreferencesOperations;

public class TimeAllocationDayViewItem extends LinearLayout {

    private TextView mTextViewTimeAllocValue;
    private TextView mTextViewTimeAllocProject;
    private TextView mTextViewTimeAllocActivities;
    private ImageButton mButtonUp;
    private ImageButton mButtonDown;
    private ImageView mMergeStatusIcon;
    private ImageView mDeductBreakStatusIcon;
    private int mPositionInParent;
    private OnActionListener mActionCallback;
    private SwipeLayout mLayoutSwipeMenu;
    private View mBottomViewLayout;
    private String mTimeAllocationGuid;
    private String mAllowComposetLabels;
    private ShiftStatus mShiftStatus;
    private View mLine;

    public interface OnActionListener {
        void onMoveUp(int positionInParent);

        void onMoveDown(int positionInParent);

        void onActionButtonsVisibilityChanged(int positionInParent);
    }

    /**
     * The position and status given here stay fixed; the button callbacks and the gray-out logic
     * use them.
     */
    public TimeAllocationDayViewItem(Context context, OnActionListener callback, int positionInParent, ShiftStatus shiftStatus) {
        super(context);
        this.mActionCallback = callback;
        this.mPositionInParent = positionInParent;
        this.mShiftStatus = shiftStatus;
        init(context);
    }

    /**
     * Rows inflated from XML have no callback, no shift status and position 0.
     */
    public TimeAllocationDayViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {

        View view = LayoutInflater.from(context).inflate(R.layout.shift_container_swipe_time_alloc, this);

        // Read once here; updateData later asks SharedPreferencesOperations whether this setting
        // is valid to decide the project label format.
        mAllowComposetLabels= CompanySettings.PERM_ALLOW_COMPOSED_LABELS.getSetting();
        mTextViewTimeAllocValue = (TextView) view.findViewById(R.id.textViewTimeAllocationDuration);
        mTextViewTimeAllocProject = (TextView) view.findViewById(R.id.textViewTimeAllocationProject);
        mTextViewTimeAllocActivities = (TextView) view.findViewById(R.id.textViewTimeAllocationActivities);
        mMergeStatusIcon = (ImageView) view.findViewById(R.id.mergeAllocationStatusImage);
        mDeductBreakStatusIcon = (ImageView) view.findViewById(R.id.deductBreakAllocationStatusImage);
        // Found by tag rather than by id; setRemoteAndProcessingGrayOut disables it.
        mLine = view.findViewWithTag(getResources().getString(R.string.tag_controllable_state));

        mLayoutSwipeMenu = (SwipeLayout) view.findViewById(R.id.layoutSwipeTimeAllocation);
        mBottomViewLayout = view.findViewById(R.id.time_alloc_bottom_wrapper);

        mButtonUp = (ImageButton) view.findViewById(R.id.imageButtonUp);
        mButtonDown = (ImageButton) view.findViewById(R.id.imageButtonDown);

        mButtonUp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The null check lets rows built without a callback ignore taps on the buttons.
                if (mActionCallback != null) {
                    mActionCallback.onMoveUp(mPositionInParent);
                }
            }
        });

        mButtonDown.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mActionCallback != null) {
                    mActionCallback.onMoveDown(mPositionInParent);
                }
            }
        });

        mLayoutSwipeMenu.addSwipeListener(new SimpleSwipeListener() {
            @Override
            public void onOpen(SwipeLayout layout) {
                // Reports which row opened its action buttons.
                mActionCallback.onActionButtonsVisibilityChanged(mPositionInParent);
            }
        });

        // Swiping stays on only for local shifts; setLayoutSwipeMenuState can change this later.
        if (!DayViewActivityHelper.isLocal(mShiftStatus)) {
            mLayoutSwipeMenu.setSwipeEnabled(false);
        }
    }

    public void updateData(TimeAllocation timeAllocation) {

        // Stays null unless the allocation has a time hour type, which is the only case where a
        // total is fetched.
        Integer activityTotalTime = null;
        String stringTimeAllocationValue;
        String projectName = null;
        String taLocation = timeAllocation.getLocation();
        // Despite its name, this becomes true whenever the hour type is a time type, in both the
        // remote and the local branch.
        Boolean isLocalTa = false;

        // Uses the status that ShiftStatusController returns for the allocation's own shift, not
        // mShiftStatus. The remote adapter is used only when that status is not local and not
        // PROCESSING, so processing shifts read local data.
        if (!DayViewActivityHelper.isLocal(ShiftStatusController.getStatusForShift(this.getContext(), timeAllocation.getShiftGuid(), timeAllocation.getShiftServerId())) && ShiftStatusController.getStatusForShift(this.getContext(), timeAllocation.getShiftGuid(), timeAllocation.getShiftServerId()) != ShiftStatus.PROCESSING) {//REMOTE
            if (TimeAllocationHourType.isTime(timeAllocation.getHourType().getType())) {
                isLocalTa = true;
                // The total is in seconds, judging by the hours and minutes formatting below.
                activityTotalTime = RemoteTimeAllocationActivitiesAdapter.getInstance(getContext()).getActivitiesTotalTime(timeAllocation.getGuid());

            } else if (timeAllocation.getProject() != null) {
                // For non-time types with a project, the activity name can fill the detail line
                // later.
                projectName = RemoteTimeAllocationActivitiesAdapter.getInstance(getContext()).getActivityName(timeAllocation.getGuid(), timeAllocation.getProject().getServerId(), this.getContext());
            }
        } else {//LOCAL
            if (TimeAllocationHourType.isTime(timeAllocation.getHourType().getType())) {
                isLocalTa = true;
                activityTotalTime = LocalTimeAllocationActivitiesAdapter.getInstance(getContext()).getActivitiesTotalTime(timeAllocation.getGuid());
            } else if (timeAllocation.getProject() != null) {
                projectName = LocalTimeAllocationActivitiesAdapter.getInstance(getContext()).getActivityName(timeAllocation.getGuid(), timeAllocation.getProject().getServerId(), this.getContext());
            }
        }

        // Boolean values show the yes or no string, and a null value counts as no.
        if (TimeAllocationHourType.isBoolean(timeAllocation.getHourType().getType())) {//Boolean type
            if (timeAllocation.getValue() != null && (Boolean) timeAllocation.getValue()) {
                stringTimeAllocationValue = this.getResources().getString(R.string.ta_boolean_text_yes);
            } else {
                stringTimeAllocationValue = this.getResources().getString(R.string.ta_boolean_text_no);
            }
        } else {
            stringTimeAllocationValue = timeAllocation.getStringValue();
        }

        // Both a null and a false deduct-break flag hide the icon.
        if (timeAllocation.getDeductBreak() != null) {
            if (timeAllocation.getDeductBreak()) {
                mDeductBreakStatusIcon.setVisibility(VISIBLE);
            } else {
                mDeductBreakStatusIcon.setVisibility(GONE);
            }
        } else {
            mDeductBreakStatusIcon.setVisibility(GONE);
        }

        String stringProject;
        // A project label is built only for the PROJECT classification; every other case falls
        // back to the no-project string.
        if (timeAllocation.getHourType().getTimeClassificationType() == TimeAllocationHourType.TimeClassification.PROJECT) {

            String projectNumberLeftBrace;
            String projectNumberRightBrace;
            String projectNumberAndName;

            if (timeAllocation.getProject() != null) {

                // For example, a project named Bridge with number 42 becomes "Bridge (42)" when
                // the setting is valid, and "Bridge" when it is not.
                if (SharedPreferencesOperations.getInstance(getContext()).isSettingValid(mAllowComposetLabels)) {
                    projectNumberLeftBrace = " (";
                    projectNumberRightBrace = ")";

                    projectNumberAndName = timeAllocation.getProject().getName() + projectNumberLeftBrace + timeAllocation.getProject().getNumber() + projectNumberRightBrace;
                    stringProject = projectNumberAndName;
                } else {
                    stringProject = String.valueOf(timeAllocation.getProject().getName());
                }
            } else {
                stringProject = getContext().getString(R.string.ta_no_project_name);
            }
        } else {
            stringProject = getContext().getString(R.string.ta_no_project_name);
        }

        // NON_PROJECT rows clear the detail line and show the hour type name in place of the
        // project label, so stringProject is not shown.
        if (timeAllocation.getHourType().getTimeClassificationType() == TimeAllocationHourType.TimeClassification.NON_PROJECT) {
            mTextViewTimeAllocActivities.setText("");
            mTextViewTimeAllocProject.setText(timeAllocation.getHourType().getName());
        } else {
            // For time types the detail line shows the activity total if there is one, otherwise
            // the location, otherwise the fallback string. For other types it shows the activity
            // name, then the location, then the fallback.
            if (isLocalTa) {
                if (activityTotalTime != null) {
                    StringBuilder stringBuilder = new StringBuilder();
                    // For example, 5430 seconds gives 5430 / 3600 = 1 hour and (5430 % 3600) / 60
                    // = 30 minutes, shown as "01h 30min ". A total of zero or less shows " 00h
                    // 00min ".
                    stringBuilder.append(getResources().getString(R.string.day_view_time_allocation_actvitities_duration))
                            .append(" ")
                            .append(String.format(activityTotalTime > 0 ? String.format("%02dh %02dmin ", activityTotalTime / 3600, (activityTotalTime % 3600) / 60) : String.format(" 00h 00min ")));

                    mTextViewTimeAllocActivities.setText(stringBuilder.toString());
                } else if (taLocation != null) {
                    mTextViewTimeAllocActivities.setText(taLocation);
                } else {
                    mTextViewTimeAllocActivities.setText(getResources().getString(R.string.day_view_time_allocation_actvitities_duration_zero_empty_string));
                }
            } else if (projectName != null) {
                mTextViewTimeAllocActivities.setText(projectName);
            } else if (taLocation != null) {
                mTextViewTimeAllocActivities.setText(taLocation);
            } else {
                mTextViewTimeAllocActivities.setText(getResources().getString(R.string.day_view_time_allocation_actvitities_duration_zero_empty_string));
            }
            mTextViewTimeAllocProject.setText(stringProject);
        }
        mTextViewTimeAllocValue.setText(stringTimeAllocationValue);
        // Kept so the owner can tell which allocation this row shows.
        mTimeAllocationGuid = timeAllocation.getGuid();

        // The gray-out checks mShiftStatus from the constructor, not the status looked up above.
        setRemoteAndProcessingGrayOut();
    }

    /**
     * In merge mode only time-type allocations get an icon; other types keep their current icon
     * visibility. A merge status outside the three listed ones keeps the previous image but still
     * makes the icon visible.
     */
    public void updateMergeStatus(TimeAllocation timeAllocation, boolean mergeMode) {

        if (mergeMode) {
            if (TimeAllocationHourType.isTime(timeAllocation.getHourType().getType())) {
                if (timeAllocation.getMergeStatus() == TimeAllocationMergeStatus.TIME_ALLOCATION_SELECTION_PRIMARY) {
                    mMergeStatusIcon.setImageResource(R.drawable.ic_ok_filled_blue);
                } else if (timeAllocation.getMergeStatus() == TimeAllocationMergeStatus.TIME_ALLOCATION_SELECTION_TO_MERGE) {
                    mMergeStatusIcon.setImageResource(R.drawable.ic_ok_selected);
                } else if (timeAllocation.getMergeStatus() == TimeAllocationMergeStatus.TIME_ALLOCATION_NOT_SELECTED) {
                    mMergeStatusIcon.setImageResource(R.drawable.ic_ok_not_selected);
                }
                mMergeStatusIcon.setVisibility(VISIBLE);
            }
        } else {
            mMergeStatusIcon.setVisibility(GONE);
        }
    }

    /**
     * Nothing here turns these views back on; setEnabled restores only the icon's enabled state
     * and alpha.
     */
    private void setRemoteAndProcessingGrayOut() {
        if (mShiftStatus == ShiftStatus.REMOTE || mShiftStatus == ShiftStatus.PROCESSING) {
            mTextViewTimeAllocProject.setEnabled(false);
            mTextViewTimeAllocValue.setEnabled(false);
            mTextViewTimeAllocActivities.setEnabled(false);
            mDeductBreakStatusIcon.setEnabled(false);
            mDeductBreakStatusIcon.setAlpha(0.4f);
            mLine.setEnabled(false);
        }
    }

    public void hideActionButtons(boolean animate){
        // Closes the menu only when it is not already closed.
        if (mLayoutSwipeMenu.getOpenStatus() != SwipeLayout.Status.Close){
            mLayoutSwipeMenu.close(animate);
        }
    }

    public void openActionButtons(){
        // Posted to run after the pending layout, and opened without animation.
        mLayoutSwipeMenu.post(new Runnable() {
            @Override public void run() {
                mLayoutSwipeMenu.open(false, false);
            }
        });
    }

    public int getPositionInParent(){
        return mPositionInParent;
    }

    public String getTimeAllocationGuid() {
        return mTimeAllocationGuid;
    }

    /**
     * The icon's alpha is reset to 1 on every call, which undoes the 0.4 set by the gray-out until
     * updateData runs again.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mButtonUp.setEnabled(enabled);
        mButtonDown.setEnabled(enabled);

        mDeductBreakStatusIcon.setEnabled(enabled);
        mDeductBreakStatusIcon.setAlpha(1f);

        if (enabled) {
            mBottomViewLayout.setBackgroundColor(getResources().getColor(R.color.ta_bottom_view_bg_color_enabled));
        } else {
            mBottomViewLayout.setBackgroundColor(getResources().getColor(R.color.ta_bottom_view_bg_color_disabled));
        }
    }

    public void setLayoutSwipeMenuState(boolean value){
        mLayoutSwipeMenu.setSwipeEnabled(value);
    }
}
