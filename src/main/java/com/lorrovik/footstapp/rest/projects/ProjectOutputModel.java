/*
 * Decoded response of a single-project request: the project itself, its project-activity records
 * and a list of ActivityModel entries, which Gson fills from the keys Project, ProjectActivities
 * and Activities. An absent key makes the matching getter return null, not an empty list.
 */
package com.lorrovik.footstapp.rest.projects;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.lorrovik.footstapp.rest.domaindata.ActivityModel;

import java.util.List;

/**
 * This class acts as a Projects response container.
 */
public class ProjectOutputModel {

    @SerializedName("Project")
    private ProjectModel mProject;

    @SerializedName("ProjectActivities")
    private List<ProjectActivityModel> mProjectActivities;

    @SerializedName("Activities")
    private List<ActivityModel> mActivities;

    public ProjectModel getProject() {
        return mProject;
    }

    public List<ProjectActivityModel> getProjectActivities() {
        return mProjectActivities;
    }

    public List<ActivityModel> getActivities() {
        return mActivities;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
