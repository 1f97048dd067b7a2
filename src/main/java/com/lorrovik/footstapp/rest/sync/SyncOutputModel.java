/*
 * Top-level body of the sync response, which Gson fills from the keys named in @SerializedName,
 * with each section exposed through a getter and no setters or logic. Sections range from
 * projects, activities, appointments, functions and hour types to shifts, shifts for approval,
 * week confirmations, user actions, async processing results, per-entity checksums and user
 * settings. Any section missing from the JSON is simply null, so callers check each getter before
 * use.
 */
package com.lorrovik.footstapp.rest.sync;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.lorrovik.footstapp.rest.appointment.AppointmentOutputModel;
import com.lorrovik.footstapp.rest.async_processing_result.AsyncProcessingResultModel;
import com.lorrovik.footstapp.rest.domaindata.ActivityModel;
import com.lorrovik.footstapp.rest.domaindata.FunctionModel;
import com.lorrovik.footstapp.rest.domaindata.HourTypesOutputModel;
import com.lorrovik.footstapp.rest.domaindata.UserSettingsModel;
import com.lorrovik.footstapp.rest.domaindata.WeekConfirmationModel;
import com.lorrovik.footstapp.rest.projects.ProjectsOutputModel;
import com.lorrovik.footstapp.rest.shifts.ShiftsApprovalModel;
import com.lorrovik.footstapp.rest.shifts.ShiftsOutputModel;
import com.lorrovik.footstapp.rest.user_action.UserActionModel;

import java.util.List;

@SuppressWarnings("unused")
public class SyncOutputModel {

    /**
     * IsTeamLeader is a boxed Boolean, so an absent key stays null, and writing if
     * (model.isTeamLeader()) on such a response throws NullPointerException during unboxing.
     */
    @SerializedName("IsTeamLeader")
    private Boolean mIsTeamLeader;
    @SerializedName("Projects")
    private ProjectsOutputModel mProjectsModel;
    @SerializedName("Activities")
    private List<ActivityModel> mActivities;
    @SerializedName("Appointments")
    private AppointmentOutputModel mAppointmentsModel;
    @SerializedName("Functions")
    private List<FunctionModel> mFunctions;
    @SerializedName("HourTypes")
    private HourTypesOutputModel mHourTypesOutputModel;
    @SerializedName("WeekConfirmations")
    private List<WeekConfirmationModel> mWeekConfirmations;
    @SerializedName("UserActions")
    private List<UserActionModel> mUserAction;
    /**
     * Holds one EntityChecksumModel per entity the response reports, each carrying that entity's
     * numeric id and checksum string.
     */
    @SerializedName("EntitiesChecksum")
    private List<EntityChecksumModel> mEntitiesChecksum;
    @SerializedName("Shifts")
    private ShiftsOutputModel mShifts;
    @SerializedName("ShiftsForApproval")
    private ShiftsApprovalModel mShiftsForApproval;
    @SerializedName("AsyncProcessingResults")
    private List<AsyncProcessingResultModel> mAsyncProcessingResults;
    @SerializedName("UserSettings")
    private UserSettingsModel mUserSettings;


    public Boolean isTeamLeader() {
        return mIsTeamLeader;
    }

    public ProjectsOutputModel getProjectsModel() {
        return mProjectsModel;
    }

    /**
     * The list getters hand back the deserialized list itself, not a copy, so a caller that adds
     * or removes items changes what later getter calls see.
     */
    public List<ActivityModel> getActivities() {
        return mActivities;
    }

    public AppointmentOutputModel getAppointmentsModel() {
        return mAppointmentsModel;
    }

    public List<FunctionModel> getFunctions() {
        return mFunctions;
    }

    public HourTypesOutputModel getHourTypesOutputModel() {
        return mHourTypesOutputModel;
    }

    public ShiftsOutputModel getShifts() {
        return mShifts;
    }

    public ShiftsApprovalModel getShiftsForApproval() {
        return mShiftsForApproval;
    }

    public List<WeekConfirmationModel> getWeekConfirmations() {
        return mWeekConfirmations;
    }

    public List<EntityChecksumModel> getEntitiesChecksum() {
        return mEntitiesChecksum;
    }

    public UserSettingsModel getUserSettings() {
        return mUserSettings;
    }

    public List<UserActionModel> getUserAction() {
        return mUserAction;
    }

    public List<AsyncProcessingResultModel> getAsyncProcessingResults() {
        return mAsyncProcessingResults;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
