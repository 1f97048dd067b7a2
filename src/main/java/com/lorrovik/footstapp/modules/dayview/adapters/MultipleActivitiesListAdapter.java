/*
 * Shows a checklist of activities for one time allocation in a RecyclerView and reports user
 * actions through the default EventBus rather than callbacks. Row taps toggle the checkbox. For
 * time-based hour types a tap posts a time-picker event and reveals the duration and edit button;
 * for other types it posts a checked event. Binding each row also rescans the whole list and posts
 * whether any activity is selected. setAllocationType has to run before a checked row binds,
 * because binding a checked row reads the hour type, and updateList sets the list, clickability
 * and allocation together.
 */
package com.lorrovik.footstapp.modules.dayview.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.domainmodel.ShiftStatus;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocation;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationActivityViewModel;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationHourType;
import com.lorrovik.footstapp.events.ActivitySelectedEvent;
import com.lorrovik.footstapp.events.SetTimeAllocationActivityCheckedEvent;
import com.lorrovik.footstapp.events.StartTimeAllocationActivityTimePickerEvent;
import com.lorrovik.footstapp.services.dataaccess.shifts.ShiftStatusController;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MultipleActivitiesListAdapter extends RecyclerView.Adapter<MultipleActivitiesListAdapter.ViewHolder> {

    /**
     * Defaults to false, so rows stay unclickable until updateList passes true.
     */
    private boolean isListClickable;
    private List<TimeAllocationActivityViewModel> activitiesList = new ArrayList<>();
    private Context mContext;
    private TimeAllocationHourType mAllocationHourType;
    /**
     * Supplies the shift guid and server id used to look up the shift status, which decides
     * whether the edit button appears.
     */
    private TimeAllocation timeAllocation;

    public MultipleActivitiesListAdapter(List<TimeAllocationActivityViewModel> list, Context c, TimeAllocation timeAllocation) {
        activitiesList = list;
        mContext = c;
        this.timeAllocation = timeAllocation;
    }

    /**
     * Replaces the list reference rather than copying it, then rebinds every row.
     */
    public void updateList(List<TimeAllocationActivityViewModel> activities, boolean isClickable, TimeAllocation ta) {
        isListClickable = isClickable;
        activitiesList = activities;
        this.timeAllocation = ta;
        notifyDataSetChanged();
    }

    // specify the row layout file and click for each row
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView activity_title, activity_time;
        CheckBox activity_checkbox;
        ImageView edit_button;
        LinearLayout activityLayout;

        /**
         * Looks up each child view once per row so that onBindViewHolder can reuse them when
         * holders are recycled.
         */
        public ViewHolder(View v) {
            super(v);
            activity_title = (TextView) v.findViewById(R.id.activity_title);
            activity_time = (TextView) v.findViewById(R.id.activity_time);
            activity_checkbox = (CheckBox) v.findViewById(R.id.activity_checkbox);
            edit_button = (ImageView) v.findViewById(R.id.activity_edit_button);
            activityLayout = (LinearLayout) v.findViewById(R.id.activityLayout);
        }
    }


    // Return the size of your data set (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return activitiesList.size();
    }

    @Override
    public MultipleActivitiesListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_multiple_activities_fragment, parent, false);
        return new MultipleActivitiesListAdapter.ViewHolder(v);
    }


    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final MultipleActivitiesListAdapter.ViewHolder holder, final int position) { //set the data in items

        final TimeAllocationActivityViewModel activity = activitiesList.get(position);

        // The time and the edit button are hidden first because holders are recycled; only a
        // checked time-based row shows them again below.
        holder.activity_time.setVisibility(View.GONE);
        holder.edit_button.setVisibility(View.GONE);
        // get the activity name and set it as text
        holder.activity_title.setText(activity.getName());
        holder.activityLayout.setClickable(true);

        if (activityIsSelectedChecked(activity)) {
            holder.activity_checkbox.setChecked(true); //check the checkbox
            // Durations appear only for time-based hour types; other types show just the checkbox.
            if (TimeAllocationHourType.isTime(mAllocationHourType.getType())) {
                // An approved or pending shift keeps the edit button hidden while the duration is
                // still shown.
                if (getShiftStatus() == ShiftStatus.APPROVED || getShiftStatus() == ShiftStatus.PENDING_FOR_APPROVAL) {
                    holder.edit_button.setVisibility(View.GONE);
                } else {
                    holder.edit_button.setVisibility(View.VISIBLE);
                }
                holder.activity_time.setVisibility(View.VISIBLE);
                // Treats the duration as seconds: 5430 gives 5430/3600 = 1 hour and 1830/60 = 30
                // minutes, shown as "01h 30min ".
                holder.activity_time.setText(String.format("%02dh %02dmin ", activity.getActivityDuration() / 3600, (activity.getActivityDuration() % 3600) / 60));
            }
        } else { //if the activity is not selected
            // This zero text stays hidden because the time view was set to GONE above.
            holder.activity_time.setText("00h 00min");
            holder.activity_checkbox.setChecked(false); // uncheck the checkbox
        }

        if (isListClickable) {
            holder.edit_button.setOnClickListener(new View.OnClickListener() { //click on edit button
                @Override
                public void onClick(View view) {
                    // Row taps post the same event type with false as the last argument, so true
                    // here sets edit-button taps apart; the second argument carries the checkbox's
                    // current state.
                    EventBus.getDefault().post(new StartTimeAllocationActivityTimePickerEvent(position, holder.activity_checkbox.isChecked(), true));
                }
            });

            holder.activityLayout.setOnClickListener(new View.OnClickListener() { //click on activity name will trigger the following actions
                @Override
                public void onClick(View v) {
                    // The handler flips only the row's views and leaves the view model's checked
                    // flag untouched; each posted event carries the row position.
                    if (holder.activity_checkbox.isChecked()) { //if the checkbox was checked when we clicked we get into this area
                        holder.edit_button.setVisibility(View.GONE);
                        holder.activity_checkbox.setChecked(false); //turn off checked check box
                        holder.activity_time.setVisibility(View.GONE);
                        if (TimeAllocationHourType.isTime(mAllocationHourType.getType())) {
                            // Unchecking a time-based activity posts the picker event with both
                            // flags false.
                            EventBus.getDefault().post(new StartTimeAllocationActivityTimePickerEvent(position, false, false));
                        } else {
                            // For non-time types the flag passed is the checkbox's state before
                            // the tap, so it is true when unchecking and false when checking
                            // below.
                            EventBus.getDefault().post(new SetTimeAllocationActivityCheckedEvent(position, true));
                        }
                    } else { //if the checkbox was not checked when we clicked we get into this area
                        holder.activity_checkbox.setChecked(true);//check the checkbox
                        if (TimeAllocationHourType.isTime(mAllocationHourType.getType())) {
                            // Checking a time-based activity posts the picker event with the
                            // checked flag true and shows the duration and edit button at once.
                            EventBus.getDefault().post(new StartTimeAllocationActivityTimePickerEvent(position, true, false));
                            holder.activity_time.setVisibility(View.VISIBLE);
                            holder.edit_button.setVisibility(View.VISIBLE);
                        } else {
                            EventBus.getDefault().post(new SetTimeAllocationActivityCheckedEvent(position, false));
                        }
                    }
                }
            });

        } else { //if the click events are disabled
            //we disable the following actions
            holder.activityLayout.setClickable(false);
        }
    }

    /**
     * A null checked flag counts as unchecked. Each call also runs updateSaveButton, so every
     * bound row posts one ActivitySelectedEvent.
     */
    public boolean activityIsSelectedChecked(TimeAllocationActivityViewModel activity) {
        updateSaveButton();
        return activity.getActivityChecked() != null && activity.getActivityChecked();
    }

    private void updateSaveButton() {
        // Posts true when at least one activity in the whole list is checked and false otherwise,
        // including when the list is empty.
        if (isAnyActivitySelected()) {
            EventBus.getDefault().post(new ActivitySelectedEvent(true)); //an activity is selected
        } else {
            EventBus.getDefault().post(new ActivitySelectedEvent(false)); //no activity is selected
        }
    }

    private boolean isAnyActivitySelected() {
        for (TimeAllocationActivityViewModel activityViewModel : activitiesList) {
            if (Boolean.TRUE.equals(activityViewModel.getActivityChecked())) //if any of the activities is selected we return true
                return true;
        }
        return false;
    }

    private ShiftStatus getShiftStatus() {
        // Runs on every bind of a checked time-based row and uses the allocation set in the
        // constructor or in updateList.
        return ShiftStatusController.getStatusForShift(mContext, timeAllocation.getShiftGuid(), timeAllocation.getShiftServerId());
    }

    /**
     * Rebinds all rows, because visibility and click handling depend on whether the type is
     * time-based.
     */
    public void setAllocationType(TimeAllocationHourType allocationHourType) {
        this.mAllocationHourType = allocationHourType;
        notifyDataSetChanged();
    }
}
