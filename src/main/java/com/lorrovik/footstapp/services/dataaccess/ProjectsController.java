/*
 * Supplies TimeAllocationProject objects either from the local project table, filtered by hour
 * type, or from the server's top-ten list. Each record is converted through
 * ProjectsControllerHelper and marked with whether it has activities. The list methods and
 * addProjectIfOnlyOneAvailable work on a new thread and report back through a callback invoked on
 * that same background thread, while getProject runs synchronously. The singleton keeps the
 * Context from its first getInstance call, and local table lookups go through that stored Context.
 */
package com.lorrovik.footstapp.services.dataaccess;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.lorrovik.footstapp.dataaccess.project.ProjectDataObject;
import com.lorrovik.footstapp.dataaccess.project.ProjectsAdapter;
import com.lorrovik.footstapp.domainmodel.User;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocation;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationProject;
import com.lorrovik.footstapp.services.callbacks.DataRetrievedCallback;
import com.lorrovik.footstapp.services.rest.ProjectsServiceController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class ProjectsController {
    private final static String TAG = "ProjectsController";
    private static ProjectsController mInstance;
    private final Context mContext;

    private ProjectsController(Context context) {
        mContext = context;
    }

    /**
     * Shared tail of both list methods. It appends one converted project per record to result,
     * querying activities for each, and always calls the callback, passing an empty list when the
     * records are null or empty.
     */
    private void setResult(List<ProjectDataObject> dbObjects,
                           List<TimeAllocationProject> result, Context context, DataRetrievedCallback callback) {
        if (dbObjects != null && !dbObjects.isEmpty()) {
            for (ProjectDataObject dataObject : dbObjects) {
                TimeAllocationProject object = ProjectsControllerHelper.convert(dataObject);
                object.setHasActivities(ProjectActivitiesController.getInstance(context).hasActivities(object.getServerId()));
                result.add(object);
            }
        }
        callback.onDataRetrieved(result);
    }

    public static ProjectsController getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new ProjectsController(context);
        }
        return mInstance;
    }

    /**
     * Reads the non-deleted local projects for the given hour type. A null result is logged as
     * zero and becomes an empty list for the callback.
     */
    public void getProjects(final int hourTypeIdForFiltering, final Context context, User user, @NonNull final DataRetrievedCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<ProjectDataObject> dbObjects = ProjectsAdapter.getInstance(mContext).getDataObjectsListSkipDeleted(hourTypeIdForFiltering);
                Log.i(TAG, String.format("%d projects found locally", dbObjects == null? 0 : dbObjects.size()));
                List<TimeAllocationProject> result = new ArrayList<>(dbObjects != null? dbObjects.size() : 0);
                setResult(dbObjects, result, context, callback);
            }
        }).start();
    }

    /**
     * Same flow as getProjects, but the records come from the server through
     * ProjectsServiceController, with the hour type and user passed along.
     */
    public void getTopTenProjects(final int hourTypeIdForFiltering, final Context context, final User user, @NonNull final DataRetrievedCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<ProjectDataObject> dbObjects = ProjectsServiceController.getTopTen(hourTypeIdForFiltering, user);
                Log.i(TAG, String.format("%d projects retrieved from server (top10)", dbObjects == null? 0 : dbObjects.size()));
                List<TimeAllocationProject> result = new ArrayList<>(dbObjects != null? dbObjects.size() : 0);
                setResult(dbObjects, result, context, callback);
            }
        }).start();
    }

    /**
     * Synchronous lookup by server id. Returns null when no local record matches; otherwise
     * returns the converted project with its activities flag set.
     */
    public TimeAllocationProject getProject(Context context, int serverId) {
        ProjectDataObject dbObject = ProjectsAdapter.getInstance(mContext).getDataObjectByServerId(serverId);
        TimeAllocationProject project = null;
        if (dbObject != null) {
            project = ProjectsControllerHelper.convert(dbObject);
            project.setHasActivities(ProjectActivitiesController.getInstance(context).hasActivities(project.getServerId()));
        }
        return project;
    }

    /**
     * Preselects the project when exactly one non-deleted project exists for the allocation's hour
     * type; with zero or several projects the allocation is left untouched. The callable is then
     * always called so the caller can continue, and any exception it throws is logged rather than
     * rethrown.
     */
    public void addProjectIfOnlyOneAvailable(final TimeAllocation timeAllocation, final Callable callable) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<ProjectDataObject> dbObjects = ProjectsAdapter.getInstance(mContext).getDataObjectsListSkipDeleted(timeAllocation.getHourType().getServerId());
                if (dbObjects.size() == 1) {
                    TimeAllocationProject object = ProjectsControllerHelper.convert(dbObjects.get(0));
                    timeAllocation.setProject(object);
                }
                try {
                    callable.call();
                } catch (Exception e) {
                    Log.e(TAG, "addProjectIfOnlyOneAvailable" , e);
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
