/*
 * Lazily created singleton that reports whether a project has activities, using the project
 * activities adapter bound at first use. ProjectsController uses it to flag each converted
 * project.
 */
package com.lorrovik.footstapp.services.dataaccess;

import android.content.Context;

import com.lorrovik.footstapp.dataaccess.project.ProjectActivitiesAdapter;

public class ProjectActivitiesController {
    private static ProjectActivitiesController mInstance;
    private ProjectActivitiesAdapter mDatabaseAdapter;

    private ProjectActivitiesController(ProjectActivitiesAdapter adapter) {
        mDatabaseAdapter = adapter;
    }

    public static ProjectActivitiesController getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new ProjectActivitiesController(ProjectActivitiesAdapter.getInstance(context));
        }
        return mInstance;
    }

    /**
     * Delegates straight to the adapter on the caller's thread, keyed by the project's server id.
     */
    public boolean hasActivities(long projectServerId) {
        return mDatabaseAdapter.hasActivities(projectServerId);
    }
}
