/*
 * Singleton that turns an appointment server id into the server ids of its linked activities,
 * reading through an AppointmentActivitiesAdapter obtained from the first Context passed to
 * getInstance.
 */
package com.lorrovik.footstapp.services.dataaccess;

import android.content.Context;

import com.lorrovik.footstapp.dataaccess.appointment.AppointmentActivitiesAdapter;
import com.lorrovik.footstapp.dataaccess.appointment.AppointmentActivityDataObject;

import java.util.ArrayList;
import java.util.List;

public class AppointmentActivitiesController {
    private static AppointmentActivitiesController mInstance;

    private AppointmentActivitiesAdapter mDatabaseAdapter;

    private AppointmentActivitiesController(AppointmentActivitiesAdapter databaseAdapter) {
        this.mDatabaseAdapter = databaseAdapter;
    }

    public static AppointmentActivitiesController getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new AppointmentActivitiesController(AppointmentActivitiesAdapter.getInstance(context));
        }
        return mInstance;
    }

    /**
     * Keeps the adapter's order and any duplicates; an appointment with no rows yields an empty
     * list, which ActivitiesController then passes on to the activity lookup.
     */
    public List<Integer> getActivityServerIds(int appointmentServerId) {
        List<AppointmentActivityDataObject> list =  mDatabaseAdapter.getList(appointmentServerId);
        List<Integer> activityIds = new ArrayList<>(list.size());
        for (AppointmentActivityDataObject object : list) {
            activityIds.add(object.getActivityServerId());
        }
        return activityIds;
    }
}
