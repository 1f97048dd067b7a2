/*
 * Records which groups of data an incremental sync changed, plus whether the checksum was valid
 * and whether the user is a team leader. The constructor fills all thirteen fields once, and there
 * are no setters, so an instance keeps those values. isAnythingUpdated combines the eleven update
 * flags into one answer and leaves out the checksum and team leader values.
 */
package com.lorrovik.footstapp.domainmodel.sync;

/**
 * This is the incremental sync response.
 */
public class IncrementalSyncResponse {
    private boolean mUpdatedProjects;
    private boolean mUpdatedActivities;
    private boolean mUpdatedFunctions;
    private boolean mUpdatedProjectActivities;
    private boolean mUpdatedAppointments;
    private boolean mUpdatedAsyncProcessingResults;
    private boolean mUpdatedHourTypes;
    private boolean mUpdatedWeekConfirmations;
    private boolean mUpdatedOtherObjects;
    /**
     * mIsTeamLeader and mUpdatedLocalShifts are Boolean rather than boolean, so each can hold null
     * as well as true or false.
     */
    private Boolean mIsTeamLeader;
    private boolean mUpdatedUserActions;
    private boolean mChecksumValid;
    private Boolean mUpdatedLocalShifts;

    /**
     * This is a constructor for the sync response.
     * <p/>
     * @param updatedProjects
     * @param updatedActivities
     * @param updatedFunctions
     * @param updatedAppointments
     * @param updatedAsyncProcessingResults
     * @param updatedProjectActivities
     * @param updatedHourTypes
     * @param updatedWeekConfirmations
     * @param updatedOtherObjects
     * @param isChecksumValid
     * @param updatedLocalShifts
     * @param updatedUserActions
     * @param isTeamLeader
     */
    public IncrementalSyncResponse(boolean updatedProjects,
                                   boolean updatedActivities,
                                   boolean updatedFunctions,
                                   boolean updatedAppointments,
                                   boolean updatedAsyncProcessingResults,
                                   boolean updatedProjectActivities,
                                   boolean updatedHourTypes,
                                   boolean updatedWeekConfirmations,
                                   boolean updatedOtherObjects,
                                   boolean isChecksumValid,
                                   Boolean updatedLocalShifts,
                                   boolean updatedUserActions,
                                   Boolean isTeamLeader) {
        // The parameter order differs from the field order. Appointments come before async
        // processing results and project activities, and the checksum, local shifts, user actions
        // and team leader values come last. Callers passing these positional booleans must follow
        // the parameter list, not the field list.
        mUpdatedProjects = updatedProjects;
        mUpdatedActivities = updatedActivities;
        mUpdatedFunctions = updatedFunctions;
        mUpdatedAppointments = updatedAppointments;
        mUpdatedAsyncProcessingResults = updatedAsyncProcessingResults;
        mUpdatedProjectActivities = updatedProjectActivities;
        mUpdatedHourTypes = updatedHourTypes;
        mUpdatedWeekConfirmations = updatedWeekConfirmations;
        mUpdatedOtherObjects = updatedOtherObjects;
        mChecksumValid = isChecksumValid;
        mIsTeamLeader = isTeamLeader;
        mUpdatedLocalShifts = updatedLocalShifts;
        mUpdatedUserActions = updatedUserActions;
    }

    public boolean isUpdatedProjects() {
        return mUpdatedProjects;
    }

    public boolean isUpdatedActivities() {
        return mUpdatedActivities;
    }

    public boolean isUpdatedFunctions() {
        return mUpdatedFunctions;
    }

    public boolean isUpdatedProjectActivities() {
        return mUpdatedProjectActivities;
    }

    public boolean isUpdatedHourTypes() {
        return mUpdatedHourTypes;
    }

    public boolean isUpdatedWeekConfirmations() {
        return mUpdatedWeekConfirmations;
    }

    public boolean isUpdatedUserActions() {
        return mUpdatedUserActions;
    }

    public boolean isChecksumValid() {
        return mChecksumValid;
    }

    /**
     * May return null, since the constructor accepts a null Boolean; unboxing it into a boolean
     * without a null check throws NullPointerException.
     */
    public Boolean isTeamLeader() {
        return mIsTeamLeader;
    }

    /**
     * This tells whether anything was updated from the sync.
     *
     * @return whether anything was updated from the sync.
     */
    public boolean isAnythingUpdated() {
        // Returns true if any of the eleven update flags is set. Appointments, async processing
        // results, other objects and local shifts have no getters and are read only here. A null
        // mUpdatedLocalShifts counts as false through Boolean.TRUE.equals. For example, with every
        // primitive flag false and local shifts null the result is false, but with local shifts
        // TRUE it is true. A valid checksum alone never makes the result true.
        return mUpdatedProjects || mUpdatedActivities || mUpdatedFunctions
                || mUpdatedProjectActivities
                || mUpdatedAppointments
                || mUpdatedAsyncProcessingResults
                || mUpdatedHourTypes
                || mUpdatedOtherObjects
                || mUpdatedWeekConfirmations
                || Boolean.TRUE.equals(mUpdatedLocalShifts)
                || mUpdatedUserActions;
    }
}
