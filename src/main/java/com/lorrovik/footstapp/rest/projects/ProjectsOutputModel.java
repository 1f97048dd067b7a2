/*
 * Decoded response of the projects listing, holding the project list and the project-activity
 * records side by side. Gson fills both lists, and an absent key makes its getter return null.
 */
package com.lorrovik.footstapp.rest.projects;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * This class acts as a Projects response container.
 */
public class ProjectsOutputModel {

    @SerializedName("Projects")
    private List<ProjectModel> mProjects;

    @SerializedName("ProjectActivities")
    private List<ProjectActivityModel> mProjectActivities;

    public List<ProjectModel> getProjects() {
        return mProjects;
    }

    public List<ProjectActivityModel> getProjectActivities() {
        return mProjectActivities;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
