/*
 * Two null-tolerant mappers that build a TimeAllocationProject from either a stored
 * ProjectDataObject or a REST ProjectModel. Each copies the id, name, number and default hour
 * type, and derives whether the project can be copied.
 */
package com.lorrovik.footstapp.services.dataaccess;

import com.lorrovik.footstapp.dataaccess.project.ProjectDataObject;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationProject;
import com.lorrovik.footstapp.rest.projects.ProjectModel;

public class ProjectsControllerHelper {
    /**
     * The stored server id is a Long narrowed to int. A null deleted flag counts as not deleted,
     * so such a project can be copied.
     */
    public static TimeAllocationProject convert(ProjectDataObject dataObject) {
        TimeAllocationProject project = null;
        if (dataObject != null) {
            project = new TimeAllocationProject();
            project.setServerId(dataObject.getServerId().intValue());
            project.setName(dataObject.getName());
            project.setNumber(dataObject.getNumber());
            project.setDefaultHourTypeId(dataObject.getDefaultHourTypeServerId());
            project.setCanBeCopied(dataObject.getDeleted() == null || !dataObject.getDeleted());
        }
        return project;
    }

    /**
     * canBeCopied is the negation of the model's deleted flag; a null model yields null.
     */
    public static TimeAllocationProject convert(ProjectModel model) {
        TimeAllocationProject project = null;
        if (model != null) {
            project = new TimeAllocationProject();
            project.setServerId(model.getId());
            project.setName(model.getName());
            project.setNumber(model.getNumber());
            project.setDefaultHourTypeId(model.getDefaultHourTypeId());
            project.setCanBeCopied(!model.isDeleted());
        }
        return project;
    }
}
