/*
 * Static clean-up routines that empty stored tables through each adapter's deleteAll.
 * removeDataAtUserChange clears only the local shift and local time allocation tables.
 * removeDataBeforeSync empties every other listed table, including the cached day statuses and
 * user actions, but leaves those two local tables in place.
 */
package com.lorrovik.footstapp.services.dataaccess;

import android.content.Context;

import com.lorrovik.footstapp.dataaccess.appointment.AppointmentActivitiesAdapter;
import com.lorrovik.footstapp.dataaccess.appointment.AppointmentsAdapter;
import com.lorrovik.footstapp.dataaccess.approval.ApprovalShiftsAdapter;
import com.lorrovik.footstapp.dataaccess.approval.ApprovalTimeAllocationsAdapter;
import com.lorrovik.footstapp.dataaccess.approval.TaActivitiesForApprovalAdapter;
import com.lorrovik.footstapp.dataaccess.approval.UsersForApprovalAdapter;
import com.lorrovik.footstapp.dataaccess.domaindata.ActivitiesAdapter;
import com.lorrovik.footstapp.dataaccess.domaindata.FunctionsAdapter;
import com.lorrovik.footstapp.dataaccess.domaindata.HourTypeAdapter;
import com.lorrovik.footstapp.dataaccess.domaindata.HourTypeItemAdapter;
import com.lorrovik.footstapp.dataaccess.domaindata.UserMessageAdapter;
import com.lorrovik.footstapp.dataaccess.domaindata.WeekConfirmationAdapter;
import com.lorrovik.footstapp.dataaccess.local.LocalDayStatusAdapter;
import com.lorrovik.footstapp.dataaccess.local.LocalShiftsAdapter;
import com.lorrovik.footstapp.dataaccess.local.LocalTimeAllocationsAdapter;
import com.lorrovik.footstapp.dataaccess.project.ProjectActivitiesAdapter;
import com.lorrovik.footstapp.dataaccess.project.ProjectsAdapter;
import com.lorrovik.footstapp.dataaccess.shifts.ShiftsAdapter;
import com.lorrovik.footstapp.dataaccess.shifts.TimeAllocationsAdapter;
import com.lorrovik.footstapp.dataaccess.user_action.UserActionAdapter;
import com.lorrovik.footstapp.dataaccess.usersettings.UserSettingsAdapter;

public class UserDataController {

    /**
     * Clears just the two local tables, each through its adapter singleton on the caller's thread;
     * every other table is handled by removeDataBeforeSync.
     */
    public static void removeDataAtUserChange(Context context) {
        LocalShiftsAdapter.getInstance(context).deleteAll();
        LocalTimeAllocationsAdapter.getInstance(context).deleteAll();
    }

    /**
     * Empties each listed table one adapter at a time on the caller's thread. The local shift and
     * local time allocation tables are not among them, so their rows remain after this call.
     * Because the day status cache is emptied here too, it stays empty until
     * LocalDayStatusController writes statuses again.
     */
    public static void removeDataBeforeSync(Context context) {
        ProjectsAdapter.getInstance(context).deleteAll();
        ActivitiesAdapter.getInstance(context).deleteAll();
        ProjectActivitiesAdapter.getInstance(context).deleteAll();
        AppointmentsAdapter.getInstance(context).deleteAll();
        AppointmentActivitiesAdapter.getInstance(context).deleteAll();
        FunctionsAdapter.getInstance(context).deleteAll();
        HourTypeAdapter.getInstance(context).deleteAll();
        ShiftsAdapter.getInstance(context).deleteAll();
        TimeAllocationsAdapter.getInstance(context).deleteAll();
        LocalDayStatusAdapter.getInstance(context).deleteAll();
        UserSettingsAdapter.getInstance(context).deleteAll();
        ApprovalShiftsAdapter.getInstance(context).deleteAll();
        ApprovalTimeAllocationsAdapter.getInstance(context).deleteAll();
        TaActivitiesForApprovalAdapter.getInstance(context).deleteAll();
        UsersForApprovalAdapter.getInstance(context).deleteAll();
        HourTypeItemAdapter.getInstance(context).deleteAll();
        WeekConfirmationAdapter.getInstance(context).deleteAll();
        UserMessageAdapter.getInstance(context).deleteAll();
        UserActionAdapter.getInstance(context).deleteAll();
    }
}
