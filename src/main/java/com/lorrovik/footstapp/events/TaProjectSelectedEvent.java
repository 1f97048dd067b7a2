/*
 * Carries the selected project in a final field and returns the very reference that was handed to
 * the constructor.
 */
package com.lorrovik.footstapp.events;

import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationProject;

public class TaProjectSelectedEvent {
    private final TimeAllocationProject mProject;

    public TaProjectSelectedEvent(TimeAllocationProject project) {
        this.mProject = project;
    }

    public TimeAllocationProject getProject() {
        return mProject;
    }
}
