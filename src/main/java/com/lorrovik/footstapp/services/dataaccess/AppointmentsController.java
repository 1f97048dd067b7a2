/*
 * Stores appointments received from the server in the local database and reads them back as
 * planning entries for one day or a whole month. storeList splits incoming records by operation
 * type into rows to insert and ids to delete. The read path converts each stored row, attaches the
 * project, hour type, item and function found through the other controllers, and emits one entry
 * per linked activity. The day and month queries each run on a new thread and hand back a map from
 * day timestamp to entries through the callback, on that thread.
 */
package com.lorrovik.footstapp.services.dataaccess;

import android.content.Context;

import com.lorrovik.footstapp.dataaccess.appointment.AppointmentDataObject;
import com.lorrovik.footstapp.dataaccess.appointment.AppointmentsAdapter;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationActivity;
import com.lorrovik.footstapp.domainmodel.planning.PlanningData;
import com.lorrovik.footstapp.rest.appointment.AppointmentModel;
import com.lorrovik.footstapp.services.OperationType;
import com.lorrovik.footstapp.services.callbacks.DataRetrievedCallback;
import com.lorrovik.footstapp.services.utils.DateTimeHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

public class AppointmentsController
{
    /**
     * Created by the first getInstance call and reused after that, together with the adapter it
     * was built with.
     */
    private static AppointmentsController mInstance;

    private AppointmentsAdapter mDatabaseAdapter;

    private AppointmentsController(AppointmentsAdapter adapter)
    {
        mDatabaseAdapter = adapter;
    }

    public static AppointmentsController getInstance(Context context)
    {
        if (mInstance == null)
        {
            // Only the first caller's context is used to get the adapter; contexts passed on later
            // calls are ignored.
            mInstance = new AppointmentsController(AppointmentsAdapter.getInstance(context));
        }

        return mInstance;
    }

    /**
     * Records whose operation type is neither DELETE nor MERGE are skipped. Inserts run before
     * deletes, so an id that is both merged and deleted in the same list ends with the delete
     * applied last. An empty input list makes no adapter calls.
     */
    public void storeList(final List<AppointmentModel> appointments)
    {
        List<AppointmentDataObject> list = new ArrayList<>(appointments.size());
        List<Long> listToDelete = new ArrayList<>(appointments.size());
        for (AppointmentModel object : appointments)
        {
            if (OperationType.getEnumItem(object.getOperationType()) == OperationType.DELETE)
            {
                listToDelete.add(Long.valueOf(object.getId()));
            }
            else if (OperationType.getEnumItem(object.getOperationType()) == OperationType.MERGE)
            {
                AppointmentDataObject dataObject = AppointmentsControllerHelper.convertToDataObject(object);
                list.add(dataObject);
            }
        }

        // Each adapter call is made only when at least one record needs it.
        if (!list.isEmpty())
        {
            mDatabaseAdapter.insertList(list);
        }

        if (!listToDelete.isEmpty())
        {
            mDatabaseAdapter.delete(listToDelete);
        }
    }

    /**
     * Runs synchronously and makes one lookup per linked entity for each row, which is why both
     * public callers run it on a worker thread. The query window runs from the computed start to
     * the computed end of the given day in the device's default time zone.
     */
    private ArrayList<PlanningData> getAppointmentsForDay(Calendar day, Context context)
    {
        Long dayStart = DateTimeHelper.getStartOfDayInTimezone(day, TimeZone.getDefault()).getTimeInMillis();
        Long dayEnd = DateTimeHelper.getEndOfDayInTimezone(day, TimeZone.getDefault()).getTimeInMillis();

        List<AppointmentDataObject> dbList = mDatabaseAdapter.getAppointmentsListForDay(dayStart, dayEnd);

        ArrayList<PlanningData> modelList = new ArrayList<>(dbList.size());
        for (AppointmentDataObject dbObject : dbList)
        {
            // The helper fills in only the times and the appointment id; the links below are added
            // here.
            PlanningData model = AppointmentsControllerHelper.convert(dbObject);

            // Each link is looked up only when the row carries that server id; a missing id leaves
            // the field unset on the entry.
            if (dbObject.getProjectServerId() != null)
            {
                model.setProject(ProjectsController.getInstance(context)
                                                   .getProject(context, dbObject.getProjectServerId()));
            }

            if (dbObject.getHourTypeServerId() != null)
            {
                model.setHourType(HourTypeController.getInstance(context).getHourType(dbObject.getHourTypeServerId()));
            }

            if (dbObject.getHourTypeItemServerId() != null)
            {
                model.setHourTypeItem(HourTypeItemController.getInstance(context)
                                                            .getItem(dbObject.getHourTypeItemServerId()));
            }

            if (dbObject.getFunctionServerId() != null)
            {
                model.setFunction(FunctionsController.getInstance(context).getFunction(dbObject.getFunctionServerId()));
            }

            // The stored Long server id is narrowed to int for the activity lookup.
            List<TimeAllocationActivity> activities = ActivitiesController.getInstance(context)
                                                                          .getActivitiesForAppointment(context, dbObject
                                                                                  .getServerId().intValue());
            // With no activities the single entry is added. Otherwise one copy is added per
            // activity, so an appointment with 3 activities adds 3 entries that share times and
            // links and differ only in activity.
            if (activities == null || activities.isEmpty())
            {
                modelList.add(model);
            }
            else
            {
                for (TimeAllocationActivity activity : activities)
                {
                    // A separate copy per activity is needed; adding the one model several times
                    // would make every entry the same object with the last activity set.
                    PlanningData planning = model.getCopy();
                    planning.setActivity(activity);
                    modelList.add(planning);
                }
            }
        }
        return modelList;
    }

    /**
     * The map has exactly one key: the caller's startOfDay in milliseconds, used as given, while
     * the query itself uses the computed day bounds. A null callback still runs the query and then
     * drops the result.
     */
    public void getPlanningForDay(final Context context,
                                  final Calendar startOfDay,
                                  final DataRetrievedCallback<HashMap<Long, ArrayList<PlanningData>>> callback)
    {
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                HashMap<Long, ArrayList<PlanningData>> result = new HashMap<>(1);
                result.put(startOfDay.getTimeInMillis(), getAppointmentsForDay(startOfDay, context));

                if (callback != null)
                {
                    callback.onDataRetrieved(result);
                }
            }
        }).start();
    }

    /**
     * month uses Calendar's zero-based numbering, so 0 is January and 1 is February.
     */
    public void getPlanningForMonth(final Context context,
                                    final int month,
                                    final int year,
                                    final DataRetrievedCallback<HashMap<Long, ArrayList<PlanningData>>> callback)
    {
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                // Built in the default time zone at midnight of day 1; each key below is that
                // day's local midnight in milliseconds.
                Calendar calendar = new GregorianCalendar(year, month, 1);
                // For example, a February in a leap year gives 29, so the loop queries 29 days and
                // the map gets 29 keys.
                int lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

                HashMap<Long, ArrayList<PlanningData>> result = new HashMap<Long, ArrayList<PlanningData>>(lastDay);
                for (int day = 1; day <= lastDay; day++)
                {
                    // The one calendar is moved day by day, and each day's key is read before that
                    // day's query runs.
                    calendar.set(Calendar.DAY_OF_MONTH, day);
                    result.put(calendar.getTimeInMillis(), getAppointmentsForDay(calendar, context));
                }

                if (callback != null)
                {
                    callback.onDataRetrieved(result);
                }
            }
        }).start();
    }

}
