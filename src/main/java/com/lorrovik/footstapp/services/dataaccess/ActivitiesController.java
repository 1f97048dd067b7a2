/*
 * Loads activities through the local database adapters, converts them with
 * ActivitiesControllerHelper and hands the results to callbacks. A lazily created singleton keeps
 * the first Context it is given and uses it for most adapter calls. Each asynchronous method
 * starts a new Thread per call and invokes the callback on that thread, so any UI work in a
 * callback must be posted to the main thread. Project-scoped lookups go through
 * getActivitiesForProject; getLocalActivities and getRemoteActivities then overlay the stored
 * per-allocation values onto that list, and updateTimeAllocationActivities writes edited values
 * back.
 */
package com.lorrovik.footstapp.services.dataaccess;

import android.content.Context;
import android.util.Log;

import com.lorrovik.footstapp.dataaccess.domaindata.ActivitiesAdapter;
import com.lorrovik.footstapp.dataaccess.domaindata.ActivityDataObject;
import com.lorrovik.footstapp.dataaccess.local.LocalTimeAllocationActivitiesAdapter;
import com.lorrovik.footstapp.dataaccess.local.LocalTimeAllocationActivityDataObject;
import com.lorrovik.footstapp.dataaccess.project.ProjectActivitiesAdapter;
import com.lorrovik.footstapp.dataaccess.project.ProjectActivityDataObject;
import com.lorrovik.footstapp.dataaccess.shifts.RemoteTimeAllocationActivitiesAdapter;
import com.lorrovik.footstapp.dataaccess.shifts.RemoteTimeAllocationActivityDataObject;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocation;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationActivity;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationActivityViewModel;
import com.lorrovik.footstapp.services.callbacks.DataRetrievedCallback;
import com.lorrovik.footstapp.services.callbacks.SearchDataRetrievedCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class ActivitiesController {

    /**
     * Log tag for exceptions caught in addActivityIfOnlyOneAvailable.
     */
    private static final String TAG = "ActivitiesController";

    /**
     * Created on the first getInstance call and held in this static field from then on.
     */
    private static ActivitiesController mInstance;
    /**
     * Context from the first getInstance call; the contexts passed to later getInstance calls are
     * ignored, and most adapter lookups here use this field instead of the method's context
     * argument.
     */
    private Context mContext;

    private ActivitiesController(Context context) {
        this.mContext = context;
    }

    /**
     * Lazily creates the instance; the context argument only takes effect on the very first call.
     */
    public static ActivitiesController getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new ActivitiesController(context);
        }
        return mInstance;
    }

    /**
     * Reads every activity row the adapter returns as not deleted, converts each one to a
     * TimeAllocationActivity in order, and reports the list on a new thread. With a null callback,
     * no thread is started and nothing is read.
     */
    public void getActivities(final Context context, final DataRetrievedCallback callback) {
        if (callback != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    List<ActivityDataObject> dbObjects = ActivitiesAdapter.getInstance(mContext).getDataObjectsListExcludeDeleted();
                    List<TimeAllocationActivity> result = new ArrayList<>(dbObjects.size());
                    for (ActivityDataObject dataObject : dbObjects) {
                        TimeAllocationActivity object = ActivitiesControllerHelper.convert(dataObject);
                        result.add(object);
                    }
                    if (callback != null) {
                        callback.onDataRetrieved(result);
                    }
                }
            }).start();
        }
    }

    /**
     * Builds the project's activity view models, then fills in values saved locally for the given
     * time allocation guid by matching on activity server id. Runs on a new thread; a null
     * callback means no work is done.
     */
    public void getLocalActivities(final Context context, final long projectServerId, final String timeAllocationGuid, final DataRetrievedCallback callback) {
        if (callback != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {

                    List<TimeAllocationActivityViewModel> activityList = getActivitiesForProject(context, projectServerId);

                    List<LocalTimeAllocationActivityDataObject> localActivities = LocalTimeAllocationActivitiesAdapter.getInstance(mContext).getAllActivitiesForTimeAllocation(timeAllocationGuid);

                    // Nested scan over both lists, so its cost is the product of their sizes.
                    // Activities with no saved row keep the empty values set by the helper, and if
                    // several saved rows share one activity server id, the last one wins.
                    for (TimeAllocationActivityViewModel ta : activityList) {
                        for (LocalTimeAllocationActivityDataObject lta : localActivities)
                            if (ta.getServerId().equals(lta.getActivityServerId())) {
                                ta.setActivityDuration(lta.getDuration());
                                ta.setActivityBooleanValue(lta.getBooleanValue());
                                ta.setActivityValue(lta.getDecimalValue());
                                ta.setAllocationGuid(lta.getTimeAllocationGuid());
                            }
                    }
                    if (callback != null) {
                        callback.onDataRetrieved(activityList);
                    }
                }
            }).start();
        }

    }

    /**
     * Same overlay as getLocalActivities, but it reads rows from the remote time allocation
     * activities adapter instead of the local one.
     */
    public void getRemoteActivities(final Context context, final long projectServerId, final String timeAllocationGuid, final DataRetrievedCallback callback) {
        if (callback != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {

                    List<TimeAllocationActivityViewModel> activityList = getActivitiesForProject(context, projectServerId);

                    List<RemoteTimeAllocationActivityDataObject> localActivities = RemoteTimeAllocationActivitiesAdapter.getInstance(mContext).getAllActivitiesForTimeAllocation(timeAllocationGuid);
                    // Copies duration, decimal value, boolean value and allocation guid onto each
                    // matching view model; unmatched ones stay unchanged.
                    for (TimeAllocationActivityViewModel ta : activityList) {
                        for (RemoteTimeAllocationActivityDataObject rta : localActivities)
                            if (ta.getServerId().equals(rta.getActivityServerId())) {
                                ta.setActivityDuration(rta.getDuration());
                                ta.setActivityValue(rta.getDecimalValue());
                                ta.setActivityBooleanValue(rta.getBooleanValue());
                                ta.setAllocationGuid(rta.getTimeAllocationGuid());
                            }
                    }
                    if (callback != null) {
                        callback.onDataRetrieved(activityList);
                    }
                }
            }).start();
        }

    }

    /**
     * Delegates to the local adapter's delete by allocation guid, synchronously on the caller's
     * thread.
     */
    public void deleteAllocationActivities(String timeAllocationGuid) {
        LocalTimeAllocationActivitiesAdapter.getInstance(mContext).deleteActivitiesByAllocationGuid(timeAllocationGuid);
    }

    /**
     * Asynchronous form of getActivitiesForProject that returns view models with no saved values
     * overlaid.
     */
    public void getActivities(final Context context, final long projectServerId, final DataRetrievedCallback callback) {
        if (callback != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    List<TimeAllocationActivityViewModel> activities = getActivitiesForProject(context, projectServerId);
                    callback.onDataRetrieved(activities);
                }
            }).start();
        }
    }

    /**
     * Runs synchronously. It reads the project's activity links using the passed context, collects
     * their activity server ids and fetches those rows through getDataObjectsListCheckDeleted. For
     * example, links to activities 4 and 9 yield view models for whatever rows the adapter returns
     * for ids 4 and 9.
     */
    public List<TimeAllocationActivityViewModel> getActivitiesForProject(Context context, long projectServerId) {
        List<TimeAllocationActivityViewModel> list;
        List<ProjectActivityDataObject> projectActivities = ProjectActivitiesAdapter.getInstance(context).getProjectActivities(projectServerId);

        if (!projectActivities.isEmpty()) {
            List<Integer> activityServerIds = new ArrayList<>(projectActivities.size());
            for (ProjectActivityDataObject projAct : projectActivities) {
                activityServerIds.add(projAct.getActivityServerId());
            }
            List<ActivityDataObject> dbObjects = ActivitiesAdapter.getInstance(mContext).getDataObjectsListCheckDeleted(activityServerIds);

            list = ActivitiesControllerHelper.convertToViewModel(dbObjects);
        } else {
            // A project with no links returns an empty, mutable list without querying the
            // activities table.
            list = new ArrayList<>(0);
        }
        return list;
    }

    /**
     * Runs the Callable on a new thread and discards its return value. Any exception it throws,
     * including a NullPointerException from a null callable, is logged under TAG and printed, not
     * passed back to the caller.
     */
    public void addActivityIfOnlyOneAvailable(TimeAllocation timeAllocation, final Callable callable) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    callable.call();
                } catch (Exception e) {
                    Log.e(TAG, "addActivityIfOnlyOneAvailable", e);
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Searches within the project's activities on a new thread. Both branches report with clear
     * set to true; a project with no linked activities yields an empty list without calling
     * findObjects.
     */
    public void searchActivities(final Context context, final String query, final long projectServerId, final SearchDataRetrievedCallback callback) {
        if (callback != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    List<ProjectActivityDataObject> projectActivities = ProjectActivitiesAdapter.getInstance(context).getProjectActivities(projectServerId);
                    if (!projectActivities.isEmpty()) {
                        List<Integer> activityServerIds = new ArrayList<>(projectActivities.size());
                        for (ProjectActivityDataObject projAct : projectActivities) {
                            activityServerIds.add(projAct.getActivityServerId());
                        }
                        // Passes both the query text and the project's activity server ids to the
                        // adapter's search.
                        List<ActivityDataObject> dbObjects = ActivitiesAdapter.getInstance(mContext).findObjects(query, activityServerIds);
                        List<TimeAllocationActivity> result = new ArrayList<>(dbObjects.size());
                        for (ActivityDataObject dataObject : dbObjects) {
                            TimeAllocationActivity object = ActivitiesControllerHelper.convert(dataObject);
                            result.add(object);
                        }
                        callback.onSearchResultsRetrieved(query, result, true);
                    } else {
                        callback.onSearchResultsRetrieved(query, new ArrayList<TimeAllocationActivity>(1), true);
                    }
                }
            }).start();
        }
    }

    /**
     * Synchronous: resolves the appointment's activity server ids through
     * AppointmentActivitiesController, then loads those rows with getDataObjectsList instead of
     * the CheckDeleted variant used for projects.
     */
    public List<TimeAllocationActivity> getActivitiesForAppointment(Context context, int appointmentServerId) {
        List<Integer> activityServerIds = AppointmentActivitiesController.getInstance(context).getActivityServerIds(appointmentServerId);
        List<ActivityDataObject> dbObjects = ActivitiesAdapter.getInstance(mContext).getDataObjectsList(activityServerIds);
        return ActivitiesControllerHelper.convert(dbObjects);
    }

    /**
     * Synchronous single lookup; it returns null when the adapter returns null, since the helper
     * maps null to null.
     */
    public TimeAllocationActivity getActivity(int activityServerId) {
        ActivityDataObject dbObject = ActivitiesAdapter.getInstance(mContext).getDataObject(activityServerId);
        return ActivitiesControllerHelper.convert(dbObject);
    }

    /**
     * Converts the view models into local rows tied to timeAllocationGuid and stores them in one
     * insertOrUpdateList call on the caller's thread.
     */
    public void updateTimeAllocationActivities(List<TimeAllocationActivityViewModel> activityList, String timeAllocationGuid) {
        LocalTimeAllocationActivitiesAdapter.getInstance(mContext).insertOrUpdateList(convertToLocalTimeAllocationDataObject(activityList, timeAllocationGuid), timeAllocationGuid);
    }

    /**
     * Produces one row per view model, in input order, copying server id, duration, decimal value
     * and boolean value. An empty input gives an empty list; a null input throws
     * NullPointerException at size().
     */
    public List<LocalTimeAllocationActivityDataObject> convertToLocalTimeAllocationDataObject(List<TimeAllocationActivityViewModel> activityList, String timeAllocationGuid) {
        List<LocalTimeAllocationActivityDataObject> list = new ArrayList<>(activityList.size());
        for (TimeAllocationActivityViewModel ta : activityList) {
            list.add(new LocalTimeAllocationActivityDataObject(ta.getServerId(), timeAllocationGuid, ta.getActivityDuration(), ta.getActivityValue(), ta.getActivityBooleanValue()));
        }
        return list;
    }
}
