/*
 * Downloads the user's data from several REST controllers and writes it into the app's local
 * adapters, either as a full initial sync or as an incremental change set. performInitialSync runs
 * on a new thread and clears stored data. It then fetches every entity type through chains of
 * getAll methods, each filling caller-owned lists and reporting failure to a SyncStatusCallback,
 * and writes the lists only after its fetch chain succeeds. performIncrementalSync runs on the
 * caller's thread and hands one SyncOutputModel to storeResponse, which applies MERGE and DELETE
 * records per entity while collecting the start times of affected days. Afterwards storeResponse
 * recomputes day statuses for those days and compares local checksums with the server's.
 */
package com.lorrovik.footstapp.services.rest;

import android.content.Context;
import android.util.Log;

import com.lorrovik.footstapp.dataaccess.appointment.AppointmentActivitiesAdapter;
import com.lorrovik.footstapp.dataaccess.appointment.AppointmentActivityDataObject;
import com.lorrovik.footstapp.dataaccess.appointment.AppointmentDataObject;
import com.lorrovik.footstapp.dataaccess.appointment.AppointmentsAdapter;
import com.lorrovik.footstapp.dataaccess.approval.ApprovalShiftsAdapter;
import com.lorrovik.footstapp.dataaccess.approval.ApprovalTimeAllocationsAdapter;
import com.lorrovik.footstapp.dataaccess.approval.ShiftForApprovalDataObject;
import com.lorrovik.footstapp.dataaccess.approval.TaActivitiesForApprovalAdapter;
import com.lorrovik.footstapp.dataaccess.approval.TimeAllocationForApprovalDataObject;
import com.lorrovik.footstapp.dataaccess.approval.TimeAllocationsActivitiesForApprovalDataObject;
import com.lorrovik.footstapp.dataaccess.approval.UserForApprovalDataObject;
import com.lorrovik.footstapp.dataaccess.approval.UsersForApprovalAdapter;
import com.lorrovik.footstapp.dataaccess.async_processing_result.AsyncProcessingResultAdapter;
import com.lorrovik.footstapp.dataaccess.async_processing_result.AsyncProcessingResultDataObject;
import com.lorrovik.footstapp.dataaccess.async_processing_result.ProcessingActionType;
import com.lorrovik.footstapp.dataaccess.async_processing_result.ProcessingStatus;
import com.lorrovik.footstapp.dataaccess.domaindata.ActivitiesAdapter;
import com.lorrovik.footstapp.dataaccess.domaindata.ActivityDataObject;
import com.lorrovik.footstapp.dataaccess.domaindata.FunctionDataObject;
import com.lorrovik.footstapp.dataaccess.domaindata.FunctionsAdapter;
import com.lorrovik.footstapp.dataaccess.domaindata.HourTypeAdapter;
import com.lorrovik.footstapp.dataaccess.domaindata.HourTypeDataObject;
import com.lorrovik.footstapp.dataaccess.domaindata.HourTypeItemAdapter;
import com.lorrovik.footstapp.dataaccess.domaindata.HourTypeItemDataObject;
import com.lorrovik.footstapp.dataaccess.domaindata.UserMessageAdapter;
import com.lorrovik.footstapp.dataaccess.domaindata.UserMessageDataObject;
import com.lorrovik.footstapp.dataaccess.domaindata.WeekConfirmationAdapter;
import com.lorrovik.footstapp.dataaccess.domaindata.WeekConfirmationDataObject;
import com.lorrovik.footstapp.dataaccess.local.LocalShiftDataObject;
import com.lorrovik.footstapp.dataaccess.local.LocalShiftsAdapter;
import com.lorrovik.footstapp.dataaccess.local.LocalTimeAllocationsAdapter;
import com.lorrovik.footstapp.dataaccess.project.ProjectActivitiesAdapter;
import com.lorrovik.footstapp.dataaccess.project.ProjectActivityDataObject;
import com.lorrovik.footstapp.dataaccess.project.ProjectDataObject;
import com.lorrovik.footstapp.dataaccess.project.ProjectsAdapter;
import com.lorrovik.footstapp.dataaccess.shifts.RemoteShiftDataObject;
import com.lorrovik.footstapp.dataaccess.shifts.RemoteTimeAllocationActivitiesAdapter;
import com.lorrovik.footstapp.dataaccess.shifts.RemoteTimeAllocationActivityDataObject;
import com.lorrovik.footstapp.dataaccess.shifts.RemoteTimeAllocationDataObject;
import com.lorrovik.footstapp.dataaccess.shifts.ShiftsAdapter;
import com.lorrovik.footstapp.dataaccess.shifts.TimeAllocationsAdapter;
import com.lorrovik.footstapp.dataaccess.user_action.UserActionAdapter;
import com.lorrovik.footstapp.dataaccess.user_action.UserActionDataObject;
import com.lorrovik.footstapp.dataaccess.user_action.UserActionStatus;
import com.lorrovik.footstapp.dataaccess.usersettings.UserSettingsAdapter;
import com.lorrovik.footstapp.dataaccess.usersettings.UserSettingsDataObject;
import com.lorrovik.footstapp.domainmodel.Result;
import com.lorrovik.footstapp.domainmodel.ShiftStatus;
import com.lorrovik.footstapp.domainmodel.TimeAllocationStatusType;
import com.lorrovik.footstapp.domainmodel.User;
import com.lorrovik.footstapp.domainmodel.dayview.ShiftType;
import com.lorrovik.footstapp.domainmodel.sync.IncrementalSyncResponse;
import com.lorrovik.footstapp.domainmodel.sync.IncrementalSyncResult;
import com.lorrovik.footstapp.rest.BasicAuthData;
import com.lorrovik.footstapp.rest.RestResult;
import com.lorrovik.footstapp.rest.UnauthorizedException;
import com.lorrovik.footstapp.rest.appointment.AppointmentActivityModel;
import com.lorrovik.footstapp.rest.appointment.AppointmentModel;
import com.lorrovik.footstapp.rest.appointment.AppointmentOutputModel;
import com.lorrovik.footstapp.rest.async_processing_result.AsyncProcessingResultModel;
import com.lorrovik.footstapp.rest.domaindata.ActivityModel;
import com.lorrovik.footstapp.rest.domaindata.CompanySettingModel;
import com.lorrovik.footstapp.rest.domaindata.CompanySettingsModel;
import com.lorrovik.footstapp.rest.domaindata.FunctionModel;
import com.lorrovik.footstapp.rest.domaindata.HourTypeItemModel;
import com.lorrovik.footstapp.rest.domaindata.HourTypeModel;
import com.lorrovik.footstapp.rest.domaindata.HourTypesOutputModel;
import com.lorrovik.footstapp.rest.domaindata.UserSettingsModel;
import com.lorrovik.footstapp.rest.domaindata.UserMessageModel;
import com.lorrovik.footstapp.rest.domaindata.WeekConfirmationModel;
import com.lorrovik.footstapp.rest.projects.Controller;
import com.lorrovik.footstapp.rest.projects.ProjectActivityModel;
import com.lorrovik.footstapp.rest.projects.ProjectModel;
import com.lorrovik.footstapp.rest.projects.ProjectsOutputModel;
import com.lorrovik.footstapp.rest.shifts.ShiftModel;
import com.lorrovik.footstapp.rest.shifts.ShiftsApprovalModel;
import com.lorrovik.footstapp.rest.shifts.ShiftsOutputModel;
import com.lorrovik.footstapp.rest.shifts.TimeAllocationActivityModel;
import com.lorrovik.footstapp.rest.shifts.TimeAllocationForApprovalModel;
import com.lorrovik.footstapp.rest.shifts.TimeAllocationModel;
import com.lorrovik.footstapp.rest.shifts.UserDetailsModel;
import com.lorrovik.footstapp.rest.sync.Checksums;
import com.lorrovik.footstapp.rest.sync.SyncOutputModel;
import com.lorrovik.footstapp.rest.user_action.UserActionModel;
import com.lorrovik.footstapp.services.OperationType;
import com.lorrovik.footstapp.services.dataaccess.AppointmentsController;
import com.lorrovik.footstapp.services.dataaccess.LocalDayStatusController;
import com.lorrovik.footstapp.services.dataaccess.LocalDayStatusControllerHelper;
import com.lorrovik.footstapp.services.dataaccess.UserDataController;
import com.lorrovik.footstapp.services.dataaccess.shifts.ShiftStatusController;
import com.lorrovik.footstapp.services.dataaccess.shifts.ShiftsController;
import com.lorrovik.footstapp.services.preferences.SharedPreferencesOperations;
import com.lorrovik.footstapp.services.utils.DateTimeHelper;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Holds no instance state: every member is static, and everything passed between steps travels in
 * lists and maps given as arguments, so a call shares only the adapters, controllers and
 * preferences it writes to.
 */
public class SyncServiceController {
    /**
     * Log tag used by every Log call in this class.
     */
    private static final String TAG = "SyncServiceController";

    /**
     * Returns at once; all requests, writes and callbacks happen on the thread started at the end,
     * so the callback is never invoked on the calling thread. The outcomes are onSyncFinished
     * after a write block, onSyncFailed with a result type, or onUnauthorised when any request
     * throws UnauthorizedException.
     */
    public static void performInitialSync(final Context context, final User user, final String dateFormat,
                                          final SyncStatusCallback callback) {
        Thread tr = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (user != null) {
                        // Whatever removeDataBeforeSync removes is gone before the first request,
                        // and nothing in this method restores it if a later fetch fails.
                        UserDataController.removeDataBeforeSync(context);

                        // One set of credentials is built here and reused by every request in both
                        // fetch chains.
                        BasicAuthData basicAuthData = RequestConverter.convert(user, false);
                        // Each list starts empty and is filled only by its getAll method; the
                        // write blocks read them afterwards, so a list whose fetch was never
                        // reached is still empty when written.
                        ArrayList<ProjectDataObject> projects = new ArrayList<>();
                        ArrayList<AppointmentDataObject> appointments = new ArrayList<>();
                        ArrayList<ActivityDataObject> activities = new ArrayList<>();
                        ArrayList<FunctionDataObject> functions = new ArrayList<>();
                        ArrayList<HourTypeDataObject> hourTypes = new ArrayList<>();
                        ArrayList<HourTypeItemDataObject> hourTypeItems = new ArrayList<>();
                        ArrayList<WeekConfirmationDataObject> weekConfirmations = new ArrayList<>();
                        ArrayList<UserMessageDataObject> userMessages = new ArrayList<>();
                        ArrayList<RemoteShiftDataObject> shifts = new ArrayList<>();
                        ArrayList<RemoteTimeAllocationDataObject> timeAllocations = new ArrayList<>();
                        ArrayList<RemoteTimeAllocationActivityDataObject> timeAllocationActivities = new ArrayList<>();
                        ArrayList<ShiftForApprovalDataObject> shiftsForApproval = new ArrayList<>();
                        ArrayList<TimeAllocationForApprovalDataObject> timeAllocationsForApproval = new ArrayList<>();
                        ArrayList<TimeAllocationsActivitiesForApprovalDataObject> timeAllocationActivitiesForApproval
                                = new ArrayList<>();
                        ArrayList<UserForApprovalDataObject> usersForApproval = new ArrayList<>();
                        // shiftsToCopyLocally and timeAllocationsToCopyLocally are declared once
                        // and shared by both write blocks, so whatever the first block's
                        // addShiftsAndTasToCopyLocally call adds is still present when the second
                        // block calls it again.
                        ArrayList<RemoteShiftDataObject> shiftsToCopyLocally = new ArrayList<>();
                        ArrayList<AsyncProcessingResultDataObject> asyncProcessingResults = new ArrayList<>();
                        ArrayList<UserActionDataObject> userActionDataObjects = new ArrayList<>();
                        // Keys are shift guids and values the time allocations of that shift, as
                        // filled by addShiftsAndTasToCopyLocally.
                        HashMap<String, List<RemoteTimeAllocationDataObject>> timeAllocationsToCopyLocally
                                = new HashMap<>();
                        // The stored settings row is loaded first so getAllUserSettings can copy
                        // the server's break time and initial-sync flag onto it while its other
                        // fields, such as the row id, are kept; with no stored row a fresh object
                        // is used instead.
                        UserSettingsDataObject userSettingsDataObject = UserSettingsAdapter.getInstance(context)
                                .getDataObject();
                        if (userSettingsDataObject == null) {
                            userSettingsDataObject = new UserSettingsDataObject();
                        }

                        // hourTypeOutputModels is not passed to any call below; the hour type
                        // lists are filled directly by getAllHourTypes.
                        List<HourTypesOutputModel> hourTypeOutputModels = new ArrayList<>();
                        List<ProjectActivityDataObject> projectActivities = new ArrayList<>();
                        List<AppointmentActivityDataObject> appointmentActivities = new ArrayList<>();
                        // First fetch chain: each call runs only when every earlier one returned
                        // true, and the first false ends the chain. A failing getAll has already
                        // called onSyncFailed with the mapped response type, so
                        // handleDataRetrievalFailure makes a second onSyncFailed call, this time
                        // with ERROR_RETRIEVING_DATA.
                        if (!getAllProjects(basicAuthData, projectActivities, projects, activities, callback)) {
                            handleDataRetrievalFailure(callback);

                        } else if (!getAllAsyncProcessingResults(basicAuthData, asyncProcessingResults, callback)) {
                            handleDataRetrievalFailure(callback);

                        } else if (!getAllAppointments(basicAuthData, appointmentActivities, appointments, dateFormat,
                                callback)) {
                            handleDataRetrievalFailure(callback);

                        } else if (!getAllActivities(basicAuthData, activities, callback)) {
                            handleDataRetrievalFailure(callback);

                        } else if (!getAllFunctions(basicAuthData, functions, callback)) {
                            handleDataRetrievalFailure(callback);

                        } else if (!getAllHourTypes(basicAuthData, hourTypes, hourTypeItems, callback)) {
                            handleDataRetrievalFailure(callback);

                        } else if (!getAllUserSettings(basicAuthData, userSettingsDataObject, callback)) {
                            handleDataRetrievalFailure(callback);

                        } else if (!getAllUserMessages(basicAuthData, dateFormat, userMessages, callback)) {
                            handleDataRetrievalFailure(callback);

                        } else {
                            // Company settings are fetched last in this chain and written to
                            // shared preferences inside the fetch itself, before any table write.
                            // A null result returns false without touching the callback, so the
                            // only report is the one from handleDataRetrievalFailure.
                            if(!getAllCompanySettings(context, basicAuthData, callback)){
                                handleDataRetrievalFailure(callback);
                                // The return skips both write blocks and the second fetch chain.
                                return;
                            }

                            // initialSyncPerformed was just copied from the server by
                            // getAllUserSettings. When it is false, the first chain's lists are
                            // written now and onSyncFinished is called; in either case execution
                            // then continues into the second chain, whose write block writes the
                            // same first-chain lists again.
                            if (!userSettingsDataObject.getInitialSyncPerformed()) {
                                ProjectsAdapter.getInstance(context).insertList(projects);
                                AppointmentsAdapter.getInstance(context).insertList(appointments);
                                ActivitiesAdapter.getInstance(context).insertList(activities);
                                FunctionsAdapter.getInstance(context).insertList(functions);
                                HourTypeAdapter.getInstance(context).insertList(hourTypes);
                                HourTypeItemAdapter.getInstance(context).insertList(hourTypeItems);
                                UserMessageAdapter.getInstance(context).insertList(userMessages);
                                ProjectActivitiesAdapter.getInstance(context).insertList(projectActivities);
                                AppointmentActivitiesAdapter.getInstance(context).insertList(appointmentActivities);
                                // The settings object still carries the flag value received from
                                // the server, so this write stores that value rather than marking
                                // the initial sync as done.
                                UserSettingsAdapter.getInstance(context).insertOrUpdate(userSettingsDataObject);
                                // The approval lists, shifts, timeAllocations and
                                // weekConfirmations are still empty at this point, because only
                                // the second fetch chain fills them.
                                ApprovalTimeAllocationsAdapter.getInstance(context).insertOrUpdateList(
                                        timeAllocationsForApproval);
                                TaActivitiesForApprovalAdapter.getInstance(context).insertList(
                                        timeAllocationActivitiesForApproval);
                                UsersForApprovalAdapter.getInstance(context).insertOrUpdateList(usersForApproval);
                                AsyncProcessingResultAdapter.getInstance(context).insertOrUpdateList(
                                        asyncProcessingResults);

                                // With shifts still empty here, no shift is picked for copying and
                                // copyShiftsLocally receives empty collections.
                                addShiftsAndTasToCopyLocally(context, shiftsToCopyLocally, timeAllocationsToCopyLocally,
                                        shifts, timeAllocations);
                                ShiftsController.getInstance(context).copyShiftsLocally(shiftsToCopyLocally,
                                        timeAllocationsToCopyLocally);

                                // weekConfirmations is also still empty here, so no week is
                                // matched by this call.
                                deleteLocalShiftsForConfirmedWeeks(context, weekConfirmations);

                                // Compute local statuses for all dates
                                LocalDayStatusController.getInstance(context).computeStatuses(context);

                                if (callback != null) {
                                    // onSyncFinished can be called here and again after the second
                                    // write block, once each when initialSyncPerformed was false.
                                    callback.onSyncFinished();
                                }

                            }
                            // This second chain fetches user actions, the user's own shifts, week
                            // confirmations and shifts for approval, all for dateFormat. It stops
                            // at the first failure in the same way as the first chain. The
                            // approval fetch deletes the stored approval rows of each received
                            // shift before anything below is written.
                            if (!getAllUserActions(basicAuthData, dateFormat, userActionDataObjects, callback)) {
                                handleDataRetrievalFailure(callback);

                            } else if (!getAllShiftsAndTimeAllocations(basicAuthData, shifts, timeAllocations,
                                    timeAllocationActivities, dateFormat, callback)) {
                                handleDataRetrievalFailure(callback);

                            } else if (!getAllWeekConfirmations(basicAuthData, dateFormat, weekConfirmations, callback)) {
                                handleDataRetrievalFailure(callback);

                            } else if (!getAllShiftsForApproval(context, basicAuthData, shiftsForApproval,
                                    timeAllocationsForApproval, timeAllocationActivitiesForApproval, usersForApproval,
                                    dateFormat, callback)) {
                                handleDataRetrievalFailure(callback);

                            } else {
                                // Second write block: reached only when both fetch chains
                                // succeeded. It writes every list, including the first-chain lists
                                // that the first block may already have written.
                                ProjectsAdapter.getInstance(context).insertList(projects);
                                AppointmentsAdapter.getInstance(context).insertList(appointments);
                                ActivitiesAdapter.getInstance(context).insertList(activities);
                                FunctionsAdapter.getInstance(context).insertList(functions);
                                HourTypeAdapter.getInstance(context).insertList(hourTypes);
                                HourTypeItemAdapter.getInstance(context).insertList(hourTypeItems);
                                // Week confirmations are stored only in this block, since only the
                                // second chain fetches them.
                                WeekConfirmationAdapter.getInstance(context).insertList(weekConfirmations);
                                UserMessageAdapter.getInstance(context).insertList(userMessages);
                                ProjectActivitiesAdapter.getInstance(context).insertList(projectActivities);
                                AppointmentActivitiesAdapter.getInstance(context).insertList(appointmentActivities);
                                // shifts holds only MERGE records of NORMAL or EMERGENCY type, as
                                // filtered by addShifts; they are upserted into the remote shift
                                // table before the same list is handed to deleteDuplicate on the
                                // local table.
                                ShiftsAdapter.getInstance(context).insertOrUpdateList(shifts);
                                LocalShiftsAdapter.getInstance(context).deleteDuplicate(shifts);
                                // Time allocations are upserted after their shifts, then their
                                // activities are inserted in one batch.
                                TimeAllocationsAdapter.getInstance(context).insertOrUpdateList(timeAllocations);
                                RemoteTimeAllocationActivitiesAdapter.getInstance(context).insertBatch(
                                        timeAllocationActivities);
                                // The settings row is written again here with the values copied by
                                // getAllUserSettings.
                                UserSettingsAdapter.getInstance(context).insertOrUpdate(userSettingsDataObject);
                                // The approval rows written here were already cleared per received
                                // shift during getAllShiftsForApproval, so these inserts follow
                                // those deletes.
                                ApprovalShiftsAdapter.getInstance(context).insertOrUpdateList(shiftsForApproval);
                                ApprovalTimeAllocationsAdapter.getInstance(context).insertOrUpdateList(
                                        timeAllocationsForApproval);
                                TaActivitiesForApprovalAdapter.getInstance(context).insertList(
                                        timeAllocationActivitiesForApproval);
                                UsersForApprovalAdapter.getInstance(context).insertOrUpdateList(usersForApproval);
                                AsyncProcessingResultAdapter.getInstance(context).insertOrUpdateList(
                                        asyncProcessingResults);
                                // User actions are stored only in this block, since only the
                                // second chain fetches them.
                                UserActionAdapter.getInstance(context).insertOrUpdateList(userActionDataObjects);

                                // Picks each received shift whose status is REJECTED and that has
                                // no local copy by guid, then copies it with its time allocations
                                // through ShiftsController.
                                addShiftsAndTasToCopyLocally(context, shiftsToCopyLocally, timeAllocationsToCopyLocally,
                                        shifts, timeAllocations);
                                ShiftsController.getInstance(context).copyShiftsLocally(shiftsToCopyLocally,
                                        timeAllocationsToCopyLocally);

                                // Runs after the copy step, so a rejected shift copied just above
                                // is deleted again when its ISO week is among the confirmed weeks.
                                deleteLocalShiftsForConfirmedWeeks(context, weekConfirmations);

                                // Compute local statuses for all dates
                                LocalDayStatusController.getInstance(context).computeStatuses(context);

                                if (callback != null) {
                                    callback.onSyncFinished();
                                }

                            }
                        }
                    } else if (callback != null) {
                        // A null user ends with UNKNOWN without making any request or removing any
                        // data.
                        callback.onSyncFailed(Result.ResponseResultType.UNKNOWN);
                    }
                } catch (UnauthorizedException e){
                    // An UnauthorizedException from any getAll method ends the sync here, skipping
                    // the remaining fetches and writes.
                    callback.onUnauthorised(context);
                } catch (Exception e) {
                    // Any other exception, including a NumberFormatException from a non-numeric
                    // ThemeId in getAllCompanySettings, is logged and reported as UNKNOWN.
                    Log.e(TAG, "performInitialSync", e);
                    callback.onSyncFailed(Result.ResponseResultType.UNKNOWN);
                }
            }
        });
        // Starts the worker; performInitialSync does not wait for it to finish.
        tr.start();
    }

    /**
     * Fetches all projects in one request and keeps only MERGE records, putting project activities
     * and projects into the two caller lists; DELETE and any other records are dropped. An OK
     * response with a null body, or with null parts, counts as success with nothing added. Any
     * other response returns false after passing its mapped type to onSyncFailed.
     */
    private static boolean getAllProjects(BasicAuthData basicAuthData, List<ProjectActivityDataObject> projectActivities,
                                          ArrayList<ProjectDataObject> projects, ArrayList<ActivityDataObject>
                                                  activities, SyncStatusCallback callback) throws
            UnauthorizedException {
        // success stays true unless the response is missing or not OK; the body's content never
        // changes it.
        boolean success = true;
        RestResult<ProjectsOutputModel> getProjectsResult = Controller.getProjects(basicAuthData);

        if (getProjectsResult != null && getProjectsResult.getResponseType() == RestResult.ResponseResultType.OK) {
            ProjectsOutputModel projectsOutputModel = getProjectsResult.getResponseBody();
            if (projectsOutputModel != null) {
                if (projectsOutputModel.getProjectActivities() != null) {
                    for (ProjectActivityModel object : projectsOutputModel.getProjectActivities()) {
                        // The operation type is compared with the id of OperationType.MERGE, so
                        // records carrying any other id are skipped.
                        if (object.getOperationType() == OperationType.MERGE.getId()) {
                            projectActivities.add(ResponseConverter.convertToDataObject(object));
                        }
                    }
                }
                if (projectsOutputModel.getProjects() != null) {
                    for (ProjectModel object : projectsOutputModel.getProjects()) {
                        if (object.getOperationType() == OperationType.MERGE.getId()) {
                            projects.add(ResponseConverter.convertToDataObject(object));
                        }
                    }
                }
            }
        } else {
            success = false;
            if (callback != null) {
                callback.onSyncFailed(ResponseConverter.getType(getProjectsResult.getResponseType()));
            }
        }
        return success;
    }

    /**
     * Same pattern for async processing results: only MERGE records are kept, and a null or empty
     * body means success with nothing added. The performInitialSync write blocks store these with
     * insertOrUpdateList.
     */
    private static boolean getAllAsyncProcessingResults(BasicAuthData basicAuthData,
                                                        ArrayList<AsyncProcessingResultDataObject>
                                                                asyncProcessingResults, SyncStatusCallback callback)
            throws UnauthorizedException {
        boolean success = true;
        RestResult<List<AsyncProcessingResultModel>> result =
                com.lorrovik.footstapp.rest.async_processing_result.Controller.getAsyncProcessingResults(basicAuthData);
        if (result != null && result.getResponseType() == RestResult.ResponseResultType.OK) {
            List<AsyncProcessingResultModel> resultBody = result.getResponseBody();
            if (resultBody != null) {
                if (!resultBody.isEmpty()) {
                    for (AsyncProcessingResultModel object : resultBody) {
                        if (object.getOperationType() == OperationType.MERGE.getId()) {
                            asyncProcessingResults.add(ResponseConverter.convertToDataObject(object));
                        }
                    }
                }
            }
        } else {
            success = false;
            if (callback != null) {
                callback.onSyncFailed(ResponseConverter.getType(result.getResponseType()));
            }
        }

        return success;
    }

    /**
     * The server is asked only for appointments related to dateFormat. Activities and appointments
     * are read as two independent lists from one response.
     */
    private static boolean getAllAppointments(BasicAuthData basicAuthData,
                                              List<AppointmentActivityDataObject> appointmentActivities,
                                              ArrayList<AppointmentDataObject> appointments, String dateFormat,
                                              SyncStatusCallback callback) throws UnauthorizedException {
        // success is false only for a missing or non-OK response; a body without activities or
        // appointments still returns true.
        boolean success = true;
        RestResult<AppointmentOutputModel> result =
                com.lorrovik.footstapp.rest.appointment.Controller.getAppointments(basicAuthData, dateFormat);
        if (result != null && result.getResponseType() == RestResult.ResponseResultType.OK) {
            AppointmentOutputModel resultBody = result.getResponseBody();
            if (resultBody != null) {
                if (resultBody.getAppointmentActivities() != null) {
                    for (AppointmentActivityModel object : resultBody.getAppointmentActivities()) {
                        if (object.getOperationType() == OperationType.MERGE.getId()) {
                            appointmentActivities.add(ResponseConverter.convertToDataObject(object));
                        }
                    }
                }
                if (resultBody.getAppointments() != null) {
                    for (AppointmentModel object : resultBody.getAppointments()) {
                        if (object.getOperationType() == OperationType.MERGE.getId()) {
                            appointments.add(ResponseConverter.convertToDataObject(object));
                        }
                    }
                }
            }
        } else {
            success = false;
            if (callback != null) {
                callback.onSyncFailed(ResponseConverter.getType(result.getResponseType()));
            }
        }
        return success;
    }

    /**
     * Activities come from their own endpoint and are appended to the same activities list
     * getAllProjects received, so that list holds whatever both calls added.
     */
    private static boolean getAllActivities(BasicAuthData basicAuthData, ArrayList<ActivityDataObject> activities,
                                            SyncStatusCallback callback) throws UnauthorizedException {
        boolean success = true;
        RestResult<List<ActivityModel>> result =
                com.lorrovik.footstapp.rest.domaindata.Controller.getActivities(basicAuthData);
        if (result != null && result.getResponseType() == RestResult.ResponseResultType.OK) {
            List<ActivityModel> resultBody = result.getResponseBody();
            if (resultBody != null) {
                if (!resultBody.isEmpty()) {
                    for (ActivityModel object : resultBody) {
                        if (object.getOperationType() == OperationType.MERGE.getId()) {
                            activities.add(ResponseConverter.convertToDataObject(object));
                        }
                    }
                }
            }
        } else {
            success = false;
            if (callback != null) {
                callback.onSyncFailed(ResponseConverter.getType(result.getResponseType()));
            }
        }
        return success;
    }

    /**
     * Same pattern for functions: MERGE records only, success for an empty or null body.
     */
    private static boolean getAllFunctions(BasicAuthData basicAuthData, ArrayList<FunctionDataObject> functions,
                                           SyncStatusCallback callback) throws UnauthorizedException {
        boolean success = true;
        RestResult<List<FunctionModel>> result =
                com.lorrovik.footstapp.rest.domaindata.Controller.getFunctions(basicAuthData);
        if (result != null && result.getResponseType() == RestResult.ResponseResultType.OK) {
            List<FunctionModel> resultBody = result.getResponseBody();
            if (resultBody != null) {
                if (!resultBody.isEmpty()) {
                    for (FunctionModel object : resultBody) {
                        if (object.getOperationType() == OperationType.MERGE.getId()) {
                            functions.add(ResponseConverter.convertToDataObject(object));
                        }
                    }
                }
            }
        } else {
            success = false;
            if (callback != null) {
                callback.onSyncFailed(ResponseConverter.getType(result.getResponseType()));
            }
        }
        return success;
    }

    /**
     * User actions are requested for dateFormat, and only MERGE records are kept.
     */
    private static boolean getAllUserActions(BasicAuthData basicAuthData, String dateFormat,
                                             ArrayList<UserActionDataObject> userActions, SyncStatusCallback callback)
            throws UnauthorizedException {
        // A non-OK response reports its mapped type to onSyncFailed before returning false.
        boolean success = true;
        RestResult<List<UserActionModel>> result =
                com.lorrovik.footstapp.rest.user_action.Controller.getUserActions(basicAuthData, dateFormat);
        if (result != null && result.getResponseType() == RestResult.ResponseResultType.OK) {
            List<UserActionModel> resultBody = result.getResponseBody();
            if (resultBody != null) {
                if (!resultBody.isEmpty()) {
                    for (UserActionModel object : resultBody) {
                        if (object.getOperationType() == OperationType.MERGE.getId()) {
                            userActions.add(ResponseConverter.convertToDataObject(object));
                        }
                    }
                }
            }
        } else {
            success = false;
            if (callback != null) {
                callback.onSyncFailed(ResponseConverter.getType(result.getResponseType()));
            }
        }
        return success;
    }

    /**
     * One response carries both hour types and hour type items; each part is checked for null and
     * emptiness on its own, so a body with only items still fills hourTypeItems and leaves
     * hourTypes untouched.
     */
    private static boolean getAllHourTypes(BasicAuthData basicAuthData, ArrayList<HourTypeDataObject> hourTypes,
                                           ArrayList<HourTypeItemDataObject> hourTypeItems, SyncStatusCallback
                                                   callback) throws UnauthorizedException {
        boolean success = true;
        RestResult<HourTypesOutputModel> result =
                com.lorrovik.footstapp.rest.domaindata.Controller.getHourTypes(basicAuthData);
        if (result != null && result.getResponseType() == RestResult.ResponseResultType.OK) {
            HourTypesOutputModel resultBody = result.getResponseBody();
            if (resultBody != null) {
                if (resultBody.getHourTypes() != null && !resultBody.getHourTypes().isEmpty()) {
                    for (HourTypeModel object : resultBody.getHourTypes()) {
                        if (object.getOperationType() == OperationType.MERGE.getId()) {
                            hourTypes.add(ResponseConverter.convertToDataObject(object));
                        }
                    }
                }
                if (resultBody.getHourTypeItems() != null && !resultBody.getHourTypeItems().isEmpty()) {
                    for (HourTypeItemModel object : resultBody.getHourTypeItems()) {
                        if (object.getOperationType() == OperationType.MERGE.getId()) {
                            hourTypeItems.add(ResponseConverter.convertToDataObject(object));
                        }
                    }
                }
            }
        } else {
            success = false;
            if (callback != null) {
                callback.onSyncFailed(ResponseConverter.getType(result.getResponseType()));
            }
        }
        return success;
    }

    /**
     * Confirmations are requested for dateFormat; the MERGE records kept here are what
     * deleteLocalShiftsForConfirmedWeeks walks in the second write block.
     */
    private static boolean getAllWeekConfirmations(BasicAuthData basicAuthData, String dateFormat,
                                                   ArrayList<WeekConfirmationDataObject> weekConfirmations,
                                                   SyncStatusCallback callback) throws UnauthorizedException {
        boolean success = true;

        RestResult<List<WeekConfirmationModel>> result =
                com.lorrovik.footstapp.rest.domaindata.Controller.getWeekConfirmations(basicAuthData, dateFormat);
        if (result != null && result.getResponseType() == RestResult.ResponseResultType.OK) {
            List<WeekConfirmationModel> resultBody = result.getResponseBody();
            if (resultBody != null) {
                if (!resultBody.isEmpty()) {
                    for (WeekConfirmationModel object : resultBody) {
                        if (object.getOperationType() == OperationType.MERGE.getId()) {
                            weekConfirmations.add(ResponseConverter.convertToDataObject(object));
                        }
                    }
                }
            }
        } else {
            success = false;
            if (callback != null) {
                callback.onSyncFailed(ResponseConverter.getType(result.getResponseType()));
            }
        }
        return success;
    }

    /**
     * Same as getAllWeekConfirmations, for the user's messages.
     */
    private static boolean getAllUserMessages(BasicAuthData basicAuthData, String dateFormat,
                                              ArrayList<UserMessageDataObject> userMessages,
                                              SyncStatusCallback callback) throws UnauthorizedException {
        boolean success = true;

        RestResult<List<UserMessageModel>> result =
                com.lorrovik.footstapp.rest.domaindata.Controller.getUserMessages(basicAuthData, dateFormat);
        if (result != null && result.getResponseType() == RestResult.ResponseResultType.OK) {
            List<UserMessageModel> resultBody = result.getResponseBody();
            if (resultBody != null) {
                // No isEmpty check is needed here: looping over an empty list adds nothing and
                // still returns true.
                for (UserMessageModel object : resultBody) {
                    if (object.getOperationType() == OperationType.MERGE.getId()) {
                        userMessages.add(ResponseConverter.convertToDataObject(object));
                    }
                }
            }
        } else {
            success = false;
            if (callback != null) {
                callback.onSyncFailed(ResponseConverter.getType(result.getResponseType()));
            }
        }
        return success;
    }

    /**
     * One request returns shifts, time allocations and their activities, and each part is filtered
     * by its own add helper. A null body is success with all three lists left unchanged.
     */
    private static boolean getAllShiftsAndTimeAllocations(BasicAuthData basicAuthData,
                                                          ArrayList<RemoteShiftDataObject> shifts,
                                                          ArrayList<RemoteTimeAllocationDataObject> timeAllocations,
                                                          ArrayList<RemoteTimeAllocationActivityDataObject>
                                                                  timeAllocationActivities, String dateFormat,
                                                          SyncStatusCallback callback) throws UnauthorizedException {
        boolean success = true;
        RestResult<ShiftsOutputModel> result =
                com.lorrovik.footstapp.rest.shifts.Controller.getShifts(basicAuthData, dateFormat);
        if (result != null && result.getResponseType() == RestResult.ResponseResultType.OK) {
            ShiftsOutputModel shiftsOutputModel = result.getResponseBody();
            if (shiftsOutputModel != null) {
                addShifts(shifts, shiftsOutputModel);
                addTimeAllocations(timeAllocations, shiftsOutputModel);
                addTimeAllocationActivities(timeAllocationActivities, shiftsOutputModel);
            }
        } else {
            success = false;
            if (callback != null) {
                callback.onSyncFailed(ResponseConverter.getType(result.getResponseType()));
            }
        }
        return success;
    }

    /**
     * Keeps a shift only when it is a MERGE record and its type id equals NORMAL or EMERGENCY; a
     * MERGE of any other shift type is skipped.
     */
    private static void addShifts(ArrayList<RemoteShiftDataObject> shifts, ShiftsOutputModel shiftsOutputModel) {
        if (shiftsOutputModel.getShifts() != null) {
            for (ShiftModel object : shiftsOutputModel.getShifts()) {
                if (object.getOperationType() == OperationType.MERGE.getId()) {
                    if(object.getShiftTypeId()==ShiftType.NORMAL.getId()
                            || object.getShiftTypeId()==ShiftType.EMERGENCY.getId()) {
                        shifts.add(ResponseConverter.convertToDataObject(object));
                    }
                }
            }
        }
    }

    /**
     * Keeps every MERGE time allocation without looking at the type of the shift it belongs to.
     */
    private static void addTimeAllocations(ArrayList<RemoteTimeAllocationDataObject> timeAllocations, ShiftsOutputModel
            shiftsOutputModel) {
        if (shiftsOutputModel.getTimeAllocations() != null) {
            for (TimeAllocationModel taObject : shiftsOutputModel.getTimeAllocations()) {
                if (taObject.getOperationType() == OperationType.MERGE.getId()) {
                    timeAllocations.add(ResponseConverter.convertToDataObject(taObject));
                }
            }
        }
    }

    /**
     * Keeps every MERGE time allocation activity; other operation types are dropped.
     */
    private static void addTimeAllocationActivities(ArrayList<RemoteTimeAllocationActivityDataObject>
                                                            timeAllocationsActivities, ShiftsOutputModel
                                                            shiftsOutputModel) {
        if (shiftsOutputModel.getTimeAllocationActivities() != null) {
            for (TimeAllocationActivityModel ta : shiftsOutputModel.getTimeAllocationActivities()) {
                if (ta.getOperationType() == OperationType.MERGE.getId()) {
                    timeAllocationsActivities.add(ResponseConverter.convertToDataObject(ta));
                }
            }
        }
    }

    /**
     * Shifts which are rejected have to be also copied locally
     * <p/>
     * final Maps of shift and time allocations to copy locally
     *
     * @param context                      the application context
     * @param shiftsToCopyLocally          the shifts that have to be copied locally
     * @param timeAllocationsToCopyLocally the time allocations that have to be copied locally
     * @param shifts                       the list of shifts to be processed
     * @param timeAllocations              the list of time allocations to be processed
     */
    private static void addShiftsAndTasToCopyLocally(Context context, ArrayList<RemoteShiftDataObject> shiftsToCopyLocally,
                                                     HashMap<String, List<RemoteTimeAllocationDataObject>> timeAllocationsToCopyLocally,
                                                     ArrayList<RemoteShiftDataObject> shifts, ArrayList<RemoteTimeAllocationDataObject> timeAllocations) {
        for (RemoteShiftDataObject object : shifts) {
            // The rejected shifts must also be copied locally
            ShiftStatus status = ShiftStatusController.getStatusForShift(context, object.getGuid(), object.getServerId());
            // Time allocations are selected before the status check, so selectTasForShift scans
            // the full timeAllocations list once for every shift, rejected or not.
            ArrayList<RemoteTimeAllocationDataObject> timeAllocationsForShift = selectTasForShift(timeAllocations, object);
            if (status == ShiftStatus.REJECTED) {
                // Only add data to be copied locally if it is not already stored locally
                if (!LocalShiftsAdapter.getInstance(context).exists(object.getGuid())) {
                    // The key is the shift guid, which copyShiftsLocally receives together with
                    // the shift list.
                    timeAllocationsToCopyLocally.put(object.getGuid(), timeAllocationsForShift);
                    shiftsToCopyLocally.add(object);
                }
            }
        }
    }

    /**
     * Matches by string equality between each allocation's shift guid and the shift's guid; a null
     * list yields an empty list, never null. Example: allocations on shifts A, B and A, with a
     * shift whose guid is A, give a two-element list.
     */
    private static ArrayList<RemoteTimeAllocationDataObject> selectTasForShift(
            ArrayList<RemoteTimeAllocationDataObject> timeAllocations, RemoteShiftDataObject object) {
        ArrayList<RemoteTimeAllocationDataObject> selectedTimeAllocations = new ArrayList<>();
        if (timeAllocations != null) {
            for (RemoteTimeAllocationDataObject taObject : timeAllocations) {
                if (taObject.getShiftGuid().equals(object.getGuid())) {
                    selectedTimeAllocations.add(taObject);
                }
            }
        }
        return selectedTimeAllocations;
    }

    /**
     * Unlike the other getAll methods it takes the Context, which processApprovalShifts needs for
     * its deletes. The boolean from processShiftsApprovalModel is ignored, so success depends only
     * on the response type, and a null body is passed on because that method accepts null.
     */
    private static boolean getAllShiftsForApproval(Context context, BasicAuthData basicAuthData,
                                                   ArrayList<ShiftForApprovalDataObject> shifts,
                                                   ArrayList<TimeAllocationForApprovalDataObject>
                                                           timeAllocationsForApproval,
                                                   ArrayList<TimeAllocationsActivitiesForApprovalDataObject>
                                                           timeAllocationActivities,
                                                   ArrayList<UserForApprovalDataObject> users, String dateFormat,
                                                   SyncStatusCallback callback) throws UnauthorizedException {
        boolean success = true;
        RestResult<ShiftsApprovalModel> result =
                com.lorrovik.footstapp.rest.shifts.Controller.getShiftsForApproval(basicAuthData, dateFormat);
        if (result != null && result.getResponseType() == RestResult.ResponseResultType.OK) {
            ShiftsApprovalModel shiftsApprovalModel = result.getResponseBody();
            processShiftsApprovalModel(context, shifts, timeAllocationsForApproval, timeAllocationActivities, users,
                    shiftsApprovalModel);
        } else {
            success = false;
            if (callback != null) {
                callback.onSyncFailed(ResponseConverter.getType(result.getResponseType()));
            }
        }
        return success;
    }


    /**
     * Returns true only for an OK response: success starts false, so a null result also returns
     * false and calls no callback. The settings are written to shared preferences inside this
     * method rather than collected in a list.
     */
    private static boolean getAllCompanySettings(Context context, BasicAuthData basicAuthData, SyncStatusCallback callback) throws UnauthorizedException{
        boolean success = false;
        RestResult<CompanySettingsModel> result =
                com.lorrovik.footstapp.rest.domaindata.Controller.getCompanySettings(basicAuthData);
        // Preferences are written one setting at a time, so settings before a failing one stay
        // written.
        SharedPreferencesOperations sharedPrefs = SharedPreferencesOperations.getInstance(context);
        List<String> settingsKeys = new ArrayList<>();
        if(result!=null) {
            if (result.getResponseType() == RestResult.ResponseResultType.OK) {
                CompanySettingsModel resultBody = result.getResponseBody();
                List<CompanySettingModel> companySettings = resultBody.getSettingsMap();

                // Setting shared prefs.
                for (CompanySettingModel setting : companySettings) {
                    // Every key is recorded, including ThemeId, and the full key list is stored
                    // after the loop.
                    settingsKeys.add(setting.getKey());
                    // ThemeId is parsed as an integer and saved as the theme id. Example: value
                    // "4" stores theme 4; a non-numeric value throws out of this method.
                    if(setting.getKey().equals("ThemeId")){
                        sharedPrefs.setCompanyThemeId(Integer.valueOf(setting.getValue()));
                    }else {
                        // Every other key is stored as a boolean that is true only when the value
                        // is exactly "1"; values such as "0" or "true" are stored as false.
                        sharedPrefs.setCompanySettings(setting.getKey(), setting.getValue().equals("1"));
                    }
                }
                sharedPrefs.setCompanySettingsItemList(settingsKeys);

                success = true;
            } else {
                if (callback != null) {
                    callback.onSyncFailed(ResponseConverter.getType(result.getResponseType()));
                }
            }
        }
        return success;
    }


    /**
     * Only the break time and the initial-sync flag are copied from the server's settings into the
     * caller's object; its other fields stay as they were. A null body leaves the object unchanged
     * and still returns true.
     */
    private static boolean getAllUserSettings(BasicAuthData basicAuthData, UserSettingsDataObject settings,
                                              SyncStatusCallback callback) throws UnauthorizedException {
        boolean success = true;
        RestResult<UserSettingsModel> result =
                com.lorrovik.footstapp.rest.domaindata.Controller.getUserSettings(basicAuthData);
        if (result != null && result.getResponseType() == RestResult.ResponseResultType.OK) {
            UserSettingsModel resultBody = result.getResponseBody();
            if (resultBody != null) {
                UserSettingsDataObject dataObject = ResponseConverter.convertToDataObject(resultBody);
                settings.setBreakTimeInSeconds(dataObject.getBreakTimeInSeconds());
                settings.setInitialSyncPerformed(dataObject.getInitialSyncPerformed());
            }
        } else {
            success = false;
            if (callback != null) {
                callback.onSyncFailed(ResponseConverter.getType(result.getResponseType()));
            }
        }
        return success;
    }

    /**
     * Always reports ERROR_RETRIEVING_DATA, whatever type the failing getAll method may already
     * have reported.
     */
    private static void handleDataRetrievalFailure(SyncStatusCallback callback) {
        callback.onSyncFailed(Result.ResponseResultType.ERROR_RETRIEVING_DATA);
    }

    /**
     * Runs synchronously on the caller's thread and lets UnauthorizedException propagate to it. An
     * OK response with a body goes to storeResponse: a null return, which means storeResponse
     * caught an exception, becomes ERROR with ERROR_PROCESSING_RESPONSE, and anything else becomes
     * SUCCESS carrying the response flags. Other responses become ERROR with the mapped type, and
     * a null user ERROR with UNKNOWN.
     */
    public static IncrementalSyncResult performIncrementalSync(
            User user, String dateFormat, Context context) throws UnauthorizedException {
        IncrementalSyncResult result;
        if (user != null) {
            BasicAuthData basicAuthData = RequestConverter.convert(user, false);
            RestResult<SyncOutputModel> response =
                    com.lorrovik.footstapp.rest.sync.Controller.getUserUpdates(basicAuthData, dateFormat);

            // The body is checked before the response type, so an OK response without a body takes
            // the error branch with the mapped OK type.
            if (response != null && response.getResponseBody() != null
                    && response.getResponseType() == RestResult.ResponseResultType.OK) {
                SyncOutputModel outputModel = response.getResponseBody();

                // The whole change set's toString output is written to the info log on every
                // successful response.
                Log.i(TAG, outputModel.toString());

                IncrementalSyncResponse incrementalSyncResponse = storeResponse(
                        context, dateFormat, outputModel, null);
                if (incrementalSyncResponse == null) {
                    result = new IncrementalSyncResult(IncrementalSyncResult.Type.ERROR,
                            Result.ResponseResultType.ERROR_PROCESSING_RESPONSE, null);
                } else {
                    result = new IncrementalSyncResult(IncrementalSyncResult.Type.SUCCESS, null,
                            incrementalSyncResponse);
                }
            } else {
                result = new IncrementalSyncResult(IncrementalSyncResult.Type.ERROR,
                        ResponseConverter.getType(response.getResponseType()), null);
            }
        } else {
            result = new IncrementalSyncResult(IncrementalSyncResult.Type.ERROR, Result.ResponseResultType.UNKNOWN,
                    null);
        }
        return result;
    }

    /**
     * Applies one change set to the local tables and returns the flags the caller reacts to, or
     * null if any step throws; steps completed before the exception are not undone in this method.
     * A non-null daysUpdated is appended to, so a caller can seed it and read the additions
     * afterwards.
     */
    public static IncrementalSyncResponse storeResponse(Context context, String dateFormat,
                                                           SyncOutputModel syncOutputModel,
                                                           List<Long> daysUpdated) {
        IncrementalSyncResponse incrementalSyncResponse = null;

        try {
            if (daysUpdated == null) {
                // The list is filled by the store methods below with epoch-millisecond start
                // times, and repeats are allowed because getDistinctInDeviceTimezone reduces them
                // later.
                daysUpdated = new ArrayList<>();
            }
            // Projects and project activities share one optional projects model, and appointments
            // and their activities another; a missing model passes null, which each store treats
            // as nothing to update.
            boolean projectsUpdated = storeProjects(context, syncOutputModel.getProjectsModel() == null
                    ? null : syncOutputModel.getProjectsModel().getProjects());
            boolean activitiesUpdated = storeActivities(context, syncOutputModel.getActivities());
            boolean hourTypesUpdated = storeHourTypesOutputModel(context, syncOutputModel.getHourTypesOutputModel());
            boolean functionsUpdated = storeFunctions(context, syncOutputModel.getFunctions());
            // storeAppointments adds both the previously stored days and the new start days of
            // every received appointment to daysUpdated.
            boolean appointmentsUpdated = storeAppointments(context,
                    syncOutputModel.getAppointmentsModel() == null ? null : syncOutputModel.getAppointmentsModel().getAppointments(), daysUpdated);
            // The conditional passes getUserSettings through unchanged in both branches.
            boolean userSettingsUpdated = storeUserSettings(context,
                    syncOutputModel.getUserSettings() == null ? null : syncOutputModel.getUserSettings());
            boolean projectActivitiesUpdated = storeProjectActivities(context, syncOutputModel.getProjectsModel() == null
                    ? null : syncOutputModel.getProjectsModel().getProjectActivities());
            boolean appointmentActivitiesUpdated = storeAppointmentActivities(context, syncOutputModel.getAppointmentsModel() == null
                    ? null : syncOutputModel.getAppointmentsModel().getAppointmentActivities());

            // Async results are stored as rows of their own, then applied to local shifts and to
            // week confirmations; the week confirmation step's boolean is not used.
            boolean asyncProcessingResultsUpdated = storeAsyncProcessingResults(context,
                    syncOutputModel.getAsyncProcessingResults());
            // Runs before storeShiftsModel, so handleProcessingShifts there can already find local
            // shifts that this same response has just marked PROCESSING_OK.
            boolean localShiftsUpdated = storeShiftsAsyncResult(context, syncOutputModel.getAsyncProcessingResults(), daysUpdated);
            storeWeekConfirmationsAsyncResult(context, syncOutputModel.getAsyncProcessingResults());

            // Adds all seven days of every received week to daysUpdated, whatever the record's
            // operation type, before storing.
            boolean weekConfirmationsUpdated = storeWeekConfirmations(context, syncOutputModel.getWeekConfirmations(),
                    daysUpdated);
            boolean userActionsUpdated = storeUserActions(context, syncOutputModel.getUserAction());
            // Shifts come after the async results and week confirmations; the days this adds
            // include the old start days of stored shifts read before they are overwritten.
            boolean shiftsUpdated = storeShiftsModel(context, syncOutputModel.getShifts(), daysUpdated);
            // Returns false only for a null approval model or one whose four lists are all null or
            // empty.
            boolean shiftsForApprovalUpdated = storeShiftsForApproval(context, syncOutputModel.getShiftsForApproval());

            // Local shifts are deleted for confirmed weeks only when the response carried week
            // confirmations, and after shifts were stored, so a rejected shift copied by
            // storeShiftsModel into a confirmed week is removed again.
            if(weekConfirmationsUpdated){
                deleteLocalShiftsForConfirmedWeeks(context,syncOutputModel.getWeekConfirmations());
            }

            // Compute local statuses for dates affected by the sync
            LocalDayStatusController.getInstance(context).computeStatusForUpdatedDays(context,
                    LocalDayStatusControllerHelper.getDistinctInDeviceTimezone(daysUpdated));

            // Checksums are compared after all writes, so they check the tables as this call left
            // them. A mismatch only sets isChecksumValid false and keeps the stored changes, while
            // an exception from the checksum code lands in the catch below and makes the whole
            // result null.
            Checksums serverChecksums = ResponseConverter.convert(syncOutputModel.getEntitiesChecksum());
            boolean isChecksumValid = validateChecksums(serverChecksums, context, dateFormat);

            // anyUpdated covers only appointments, user settings, appointment activities, shifts,
            // shifts for approval and user actions. A response that changes only projects,
            // activities, hour types, functions, project activities, async results or week
            // confirmations leaves it false while those individual flags are true.
            boolean anyUpdated = appointmentsUpdated || userSettingsUpdated || appointmentActivitiesUpdated ||
                    shiftsUpdated || shiftsForApprovalUpdated || userActionsUpdated;
            incrementalSyncResponse = new IncrementalSyncResponse(projectsUpdated, activitiesUpdated,
                    functionsUpdated, appointmentsUpdated, asyncProcessingResultsUpdated, projectActivitiesUpdated,
                    hourTypesUpdated, weekConfirmationsUpdated, anyUpdated,
                    isChecksumValid,localShiftsUpdated, userActionsUpdated, syncOutputModel.isTeamLeader());
        } catch (Exception e) {
            // The exception is only logged; callers such as performIncrementalSync turn the null
            // return into an error result.
            Log.e(TAG, "Exception in storeResponse", e);
        }

        return incrementalSyncResponse;
    }

    /**
     * Copies the processing status of each CONFIRMATION result onto stored week confirmations
     * whose server id equals the result's entity id, then writes the changed rows back with
     * insertList. Returns true whenever any results arrived, whether or not one matched.
     */
    private static boolean storeWeekConfirmationsAsyncResult(Context context,
                                                             List<AsyncProcessingResultModel> asyncProcessingResults){

        boolean updated;

        if (asyncProcessingResults != null && !asyncProcessingResults.isEmpty()) {


            List<WeekConfirmationDataObject> updatedWeekConfirmations = new ArrayList<>();
            // Stored confirmations are loaded once and compared with every result in the nested
            // loop.
            List<WeekConfirmationDataObject> weekConfirmations = WeekConfirmationAdapter.getInstance(context).getAllOrderedById();

            for(AsyncProcessingResultModel asyncProcessingResultModel : asyncProcessingResults){
                if(asyncProcessingResultModel.getActionTypeId() == ProcessingActionType.CONFIRMATION.getId()){
                    for(WeekConfirmationDataObject weekConfirmationDataObject : weekConfirmations){
                        // The null check comes first because the entity id is a boxed value that
                        // is unboxed for the comparison with the long server id; comparing numbers
                        // rather than references lets equal ids match even when they are different
                        // Long objects.
                        if(asyncProcessingResultModel.getEntityId() != null
                                && asyncProcessingResultModel.getEntityId() == weekConfirmationDataObject.getServerId().longValue()){
                            weekConfirmationDataObject.setProcessingStatusTypeId(asyncProcessingResultModel.getProcessingStatusTypeId());
                            updatedWeekConfirmations.add(weekConfirmationDataObject);
                        }
                    }
                }
            }

            if(!updatedWeekConfirmations.isEmpty()) {
                WeekConfirmationAdapter.getInstance(context).insertList(updatedWeekConfirmations);
            }

            // true here means results were present, not that a row changed.
            updated = true;
        } else {
            updated = false;
        }

        return updated;
    }

    /**
     *  It gets the processing results for the local shifts for
     *  update fields processing status and processing failed reason
     * @param context
     * @param asyncProcessingResults - the async processing results; confirmation results are skipped
     * @param daysUpdated
     * @return true if there were any processing results, else false
     */
    private static boolean storeShiftsAsyncResult(Context context,
                                                  List<AsyncProcessingResultModel> asyncProcessingResults,
                                                  List<Long> daysUpdated){
        boolean updated;
        if (asyncProcessingResults != null && !asyncProcessingResults.isEmpty()) {
            List<LocalShiftDataObject> allLocalShifts = LocalShiftsAdapter.getInstance(context).getAll();
            List<LocalShiftDataObject> updateLocalShifts = new ArrayList<>();

            // Results other than CONFIRMATION are split by status: PROCESSING_OK uuids into a list
            // and PROCESSING_FAILED uuids into a map to their fail reason, with any other status
            // ignored. A later failed result for the same uuid replaces the earlier reason in the
            // map.
            List<String> shiftOkGuid = new ArrayList<>(asyncProcessingResults.size());
            HashMap<String, Integer> shiftFailed = new HashMap<>(asyncProcessingResults.size());
            for(AsyncProcessingResultModel asyncProcessingResultModel : asyncProcessingResults) {

                if(asyncProcessingResultModel.getActionTypeId()!=ProcessingActionType.CONFIRMATION.getId()) {
                    if (asyncProcessingResultModel.getProcessingStatusTypeId()
                            == ProcessingStatus.PROCESSING_OK.getId()) {
                        // Proccessing ok
                        shiftOkGuid.add(asyncProcessingResultModel.getEntityUuid());
                    } else {
                        if (asyncProcessingResultModel.getProcessingStatusTypeId()
                                == ProcessingStatus.PROCESSING_FAILED.getId()) {
                            // There was a Processing error
                            shiftFailed.put(asyncProcessingResultModel.getEntityUuid(), asyncProcessingResultModel.getFailReasonTypeId());
                        }
                    }
                }
            }

            // Every local shift is compared by guid against both collections. Example: local
            // shifts A and B with results A ok and B failed with reason 3 mark A as PROCESSING_OK,
            // mark B as PROCESSING_FAILED with reason 3, and add only B's start time to
            // daysUpdated.
            for (LocalShiftDataObject shiftDataObject : allLocalShifts) {
                for (String EntityUuid : shiftOkGuid) {
                    if (shiftDataObject.getGuid().compareTo(EntityUuid) == 0) {
                        shiftDataObject.setProcessingStatus(ProcessingStatus.PROCESSING_OK.getId());
                        updateLocalShifts.add(shiftDataObject);
                    }
                }

                for (Map.Entry<String, Integer> shiftFailedMap : shiftFailed.entrySet()) {
                    if (shiftFailedMap.getKey().compareTo(shiftDataObject.getGuid()) == 0) {
                        shiftDataObject.setProcessingStatus(ProcessingStatus.PROCESSING_FAILED.getId());
                        shiftDataObject.setFailReasonTypeId(shiftFailedMap.getValue());
                        updateLocalShifts.add(shiftDataObject);
                        // Only failed shifts add their start day; a shift marked PROCESSING_OK
                        // adds none.
                        daysUpdated.add(shiftDataObject.getStartDate().getTime());
                    }
                }
            }
            // Only touched shifts are written, and the same object appears twice in the list when
            // its uuid is both in the OK list and in the failed map.
            if(!updateLocalShifts.isEmpty()) {
                LocalShiftsAdapter.getInstance(context).updateList(updateLocalShifts);
            }

            updated = true;
        } else {
            // Compute local statuses for dates affected by the sync
            LocalDayStatusController.getInstance(context).computeStatusForUpdatedDays(context,
                    LocalDayStatusControllerHelper.getDistinctInDeviceTimezone(daysUpdated));
            // With no results, day statuses are recomputed here for the days gathered so far, such
            // as the appointment days from storeAppointments, and false is returned; storeResponse
            // recomputes again later with the full list.
            updated = false;
        }
        return updated;
    }

    /**
     * Overload used by storeResponse: only MERGE records marked confirmed delete local shifts,
     * through deleteLocalShiftsInIsoWeek with the record's week number and year. DELETE records
     * and unconfirmed weeks leave local shifts alone.
     */
    private static void deleteLocalShiftsForConfirmedWeeks(Context context,
                                                           List<WeekConfirmationModel> weekConfirmations){
        for(WeekConfirmationModel model : weekConfirmations){
            if(model.getOperationType() == OperationType.MERGE.getId()){
                if(model.isWeekConfirmed()){
                    ShiftsController.getInstance(context).deleteLocalShiftsInIsoWeek(model.getWeekNr(),
                            model.getYear());
                }
            }
        }
    }

    /**
     * Overload used by performInitialSync; it has no operation type to check because
     * getAllWeekConfirmations kept MERGE records only.
     */
    private static void deleteLocalShiftsForConfirmedWeeks(Context context,
                                                           ArrayList<WeekConfirmationDataObject> weekConfirmations){
        for(WeekConfirmationDataObject dataObject : weekConfirmations){
            if(dataObject.getWeekConfirmed()){
                ShiftsController.getInstance(context).deleteLocalShiftsInIsoWeek(dataObject.getWeekNumber(),
                        dataObject.getYear());
            }
        }
    }

    /**
     * Common store pattern: MERGE records are converted and inserted in one batch, DELETE records
     * are collected by id and deleted in one batch, and other operation types are ignored. It
     * returns true for any non-empty input, even when no record was MERGE or DELETE, and false for
     * null or empty input, which writes nothing.
     */
    private static boolean storeProjects(Context context, List<ProjectModel> projects) {
        boolean updated;
        if (projects != null && !projects.isEmpty()) {
            List<ProjectDataObject> list = new ArrayList<>(projects.size());
            List<Long> toDelete = new ArrayList<>(projects.size());
            for (ProjectModel project : projects) {
                if (project.getOperationType() == OperationType.MERGE.getId()) {
                    ProjectDataObject dataObject = ResponseConverter.convertToDataObject(project);
                    list.add(dataObject);
                } else if (project.getOperationType() == OperationType.DELETE.getId()) {
                    // The model id is boxed to Long to fit the delete call's list type.
                    toDelete.add(Long.valueOf(project.getId()));
                }
            }
            if (!list.isEmpty()) {
                ProjectsAdapter.getInstance(context).insertList(list);
            }
            if (!toDelete.isEmpty()) {
                ProjectsAdapter.getInstance(context).delete(toDelete);
            }
            updated = true;
        } else {
            updated = false;
        }
        return updated;
    }

    /**
     * Only MERGE results are upserted; there is no delete branch, so this method never removes
     * stored results.
     */
    private static boolean storeAsyncProcessingResults(Context context, List<AsyncProcessingResultModel>
            asyncProcessingResults) {
        boolean updated;
        if (asyncProcessingResults != null && !asyncProcessingResults.isEmpty()) {
            List<AsyncProcessingResultDataObject> list = new ArrayList<>(asyncProcessingResults.size());
            for (AsyncProcessingResultModel asyncProcessingResult : asyncProcessingResults) {
                if (asyncProcessingResult.getOperationType() == OperationType.MERGE.getId()) {
                    AsyncProcessingResultDataObject dataObject = ResponseConverter.convertToDataObject
                            (asyncProcessingResult);
                    list.add(dataObject);
                }
            }
            if (!list.isEmpty()) {
                AsyncProcessingResultAdapter.getInstance(context).insertOrUpdateList(list);
            }
            updated = true;
        } else {
            updated = false;
        }
        return updated;
    }

    /**
     * Unlike the other stores, every record that is not an unfinished MERGE is deleted by its
     * action id: DELETE records, MERGE records with COMPLETED status and any other operation type.
     * Example: action 1 MERGE open, action 2 MERGE completed and action 3 DELETE upsert 1 and
     * delete 2 and 3.
     */
    private static boolean storeUserActions(Context context, List<UserActionModel> userActions) {
        boolean updated;
        if (userActions != null && !userActions.isEmpty()) {
            List<UserActionDataObject> list = new ArrayList<>(userActions.size());
            List<Long> toDelete = new ArrayList<>(userActions.size());
            for (UserActionModel object : userActions) {
                if (object.getOperationType() == OperationType.MERGE.getId() &&
                        object.getStatusTypeId() != UserActionStatus.USER_ACTION_STATUS_COMPLETED.getId()) {
                    UserActionDataObject dataObject = ResponseConverter.convertToDataObject(object);
                    list.add(dataObject);
                } else {
                    toDelete.add(object.getActionId());
                }
            }
            if (!list.isEmpty()) {
                UserActionAdapter.getInstance(context).insertOrUpdateList(list);
            }
            if (!toDelete.isEmpty()) {
                UserActionAdapter.getInstance(context).delete(toDelete);
            }
            updated = true;
        } else {
            updated = false;
        }
        return updated;
    }

    /**
     * Same pattern as storeProjects, for activities.
     */
    private static boolean storeActivities(Context context, List<ActivityModel> activities) {
        boolean updated;
        if (activities != null && !activities.isEmpty()) {
            List<ActivityDataObject> list = new ArrayList<>(activities.size());
            List<Long> toDelete = new ArrayList<>(activities.size());
            for (ActivityModel object : activities) {
                if (object.getOperationType() == OperationType.MERGE.getId()) {
                    ActivityDataObject dataObject = ResponseConverter.convertToDataObject(object);
                    list.add(dataObject);
                } else if (object.getOperationType() == OperationType.DELETE.getId()) {
                    toDelete.add(Long.valueOf(object.getId()));
                }
            }
            if (!list.isEmpty()) {
                ActivitiesAdapter.getInstance(context).insertList(list);
            }
            if (!toDelete.isEmpty()) {
                ActivitiesAdapter.getInstance(context).delete(toDelete);
            }
            updated = true;
        } else {
            updated = false;
        }
        return updated;
    }

    /**
     * Old days are gathered from the stored copies before storeList overwrites them, then each
     * received appointment's new start time is added, so a moved appointment refreshes both its
     * old and its new day. All records, whatever their operation type, are passed to storeList.
     */
    private static boolean storeAppointments(Context context, List<AppointmentModel> appointments,
                                             List<Long> daysUpdated) {
        boolean updated;
        if (appointments != null && !appointments.isEmpty()) {
            updateDaysForUpdatedAppointments(context, appointments, daysUpdated);

            AppointmentsController.getInstance(context).storeList(appointments);
            for (AppointmentModel appointment : appointments) {
                daysUpdated.add(appointment.getStartDate().getTime());
            }
            updated = true;
        } else {
            updated = false;
        }
        return updated;
    }

    /**
     * Must run before storeList, while the stored rows still hold their previous dates;
     * appointments are looked up by the received ids and DateTimeHelper derives the days from
     * those rows.
     */
    private static void updateDaysForUpdatedAppointments(
            Context context, List<AppointmentModel> appointments, List<Long> daysUpdated) {
        List<Integer> appointmentIds = new ArrayList<>(appointments.size());
        for (AppointmentModel model : appointments) {
            appointmentIds.add(model.getId());
        }
        List<AppointmentDataObject> dataObjectList = AppointmentsAdapter.getInstance(context)
                .getDataObjectsList(appointmentIds);
        daysUpdated.addAll(DateTimeHelper.getUpdatedDaysFromAppointments(dataObjectList));
    }

    /**
     * Both parts are stored independently, so a failure of neither stops the other; the result is
     * true if either part was non-empty and false for a null model.
     */
    private static boolean storeHourTypesOutputModel(Context context, HourTypesOutputModel hourTypesOutputModel) {
        boolean updated = false;
        if (hourTypesOutputModel != null) {
            if (storeHourTypes(context, hourTypesOutputModel.getHourTypes())) {
                updated = true;
            }
            if (storeHourTypeItems(context, hourTypesOutputModel.getHourTypeItems())) {
                updated = true;
            }
        }
        return updated;
    }

    /**
     * Same pattern as storeProjects, for hour types.
     */
    private static boolean storeHourTypes(Context context, List<HourTypeModel> hourTypes) {
        boolean updated;
        if (hourTypes != null && !hourTypes.isEmpty()) {
            List<HourTypeDataObject> list = new ArrayList<>(hourTypes.size());
            List<Long> toDelete = new ArrayList<>(hourTypes.size());
            for (HourTypeModel object : hourTypes) {
                if (object.getOperationType() == OperationType.MERGE.getId()) {
                    HourTypeDataObject dataObject = ResponseConverter.convertToDataObject(object);
                    list.add(dataObject);
                } else if (object.getOperationType() == OperationType.DELETE.getId()) {
                    toDelete.add(Long.valueOf(object.getId()));
                }
            }
            if (!list.isEmpty()) {
                HourTypeAdapter.getInstance(context).insertList(list);
            }
            if (!toDelete.isEmpty()) {
                HourTypeAdapter.getInstance(context).delete(toDelete);
            }
            updated = true;
        } else {
            updated = false;
        }
        return updated;
    }

    /**
     * Same pattern as storeProjects, for hour type items.
     */
    private static boolean storeHourTypeItems(Context context, List<HourTypeItemModel> hourTypeItems) {
        boolean updated;
        if (hourTypeItems != null && !hourTypeItems.isEmpty()) {
            List<HourTypeItemDataObject> list = new ArrayList<>(hourTypeItems.size());
            List<Long> toDelete = new ArrayList<>(hourTypeItems.size());
            for (HourTypeItemModel object : hourTypeItems) {
                if (object.getOperationType() == OperationType.MERGE.getId()) {
                    HourTypeItemDataObject dataObject = ResponseConverter.convertToDataObject(object);
                    list.add(dataObject);
                } else if (object.getOperationType() == OperationType.DELETE.getId()) {
                    toDelete.add(Long.valueOf(object.getId()));
                }
            }
            if (!list.isEmpty()) {
                HourTypeItemAdapter.getInstance(context).insertList(list);
            }
            if (!toDelete.isEmpty()) {
                HourTypeItemAdapter.getInstance(context).delete(toDelete);
            }
            updated = true;
        } else {
            updated = false;
        }
        return updated;
    }

    /**
     * Same pattern as storeProjects, for functions.
     */
    private static boolean storeFunctions(Context context, List<FunctionModel> functions) {
        boolean updated;
        if (functions != null && !functions.isEmpty()) {
            List<FunctionDataObject> list = new ArrayList<>(functions.size());
            List<Long> toDelete = new ArrayList<>(functions.size());
            for (FunctionModel object : functions) {
                if (object.getOperationType() == OperationType.MERGE.getId()) {
                    FunctionDataObject dataObject = ResponseConverter.convertToDataObject(object);
                    list.add(dataObject);
                } else if (object.getOperationType() == OperationType.DELETE.getId()) {
                    toDelete.add(Long.valueOf(object.getId()));
                }
            }
            if (!list.isEmpty()) {
                FunctionsAdapter.getInstance(context).insertList(list);
            }
            if (!toDelete.isEmpty()) {
                FunctionsAdapter.getInstance(context).delete(toDelete);
            }
            updated = true;
        } else {
            updated = false;
        }
        return updated;
    }

    /**
     * Same pattern as storeProjects, for project activities.
     */
    private static boolean storeProjectActivities(Context context, List<ProjectActivityModel> projectActivities) {
        boolean updated;
        if (projectActivities != null && !projectActivities.isEmpty()) {
            List<ProjectActivityDataObject> list = new ArrayList<>(projectActivities.size());
            List<Long> toDelete = new ArrayList<>(projectActivities.size());
            for (ProjectActivityModel object : projectActivities) {
                if (object.getOperationType() == OperationType.MERGE.getId()) {
                    ProjectActivityDataObject dataObject = ResponseConverter.convertToDataObject(object);
                    list.add(dataObject);
                } else if (object.getOperationType() == OperationType.DELETE.getId()) {
                    toDelete.add(Long.valueOf(object.getId()));
                }
            }
            if (!list.isEmpty()) {
                ProjectActivitiesAdapter.getInstance(context).insertList(list);
            }
            if (!toDelete.isEmpty()) {
                ProjectActivitiesAdapter.getInstance(context).delete(toDelete);
            }
            updated = true;
        } else {
            updated = false;
        }
        return updated;

    }

    /**
     * Same pattern as storeProjects, for appointment activities.
     */
    private static boolean storeAppointmentActivities(Context context,
                                                      List<AppointmentActivityModel> appointmentActivities) {
        boolean updated;
        if (appointmentActivities != null && !appointmentActivities.isEmpty()) {
            List<AppointmentActivityDataObject> list = new ArrayList<>(appointmentActivities.size());
            List<Long> toDelete = new ArrayList<>(appointmentActivities.size());
            for (AppointmentActivityModel object : appointmentActivities) {
                if (object.getOperationType() == OperationType.MERGE.getId()) {
                    AppointmentActivityDataObject dataObject = ResponseConverter.convertToDataObject(object);
                    list.add(dataObject);
                } else if (object.getOperationType() == OperationType.DELETE.getId()) {
                    toDelete.add(Long.valueOf(object.getId()));
                }
            }
            if (!list.isEmpty()) {
                AppointmentActivitiesAdapter.getInstance(context).insertList(list);
            }
            if (!toDelete.isEmpty()) {
                AppointmentActivitiesAdapter.getInstance(context).delete(toDelete);
            }
            updated = true;
        } else {
            updated = false;
        }
        return updated;
    }

    /**
     * Days for every received week are added first, for MERGE and DELETE records alike, before the
     * records are written; merges are stored with insertList and deletes by id.
     */
    private static boolean storeWeekConfirmations(Context context, List<WeekConfirmationModel> weekConfirmations,
                                                  List<Long> daysUpdated) {
        boolean updated;
        if (weekConfirmations != null && !weekConfirmations.isEmpty()) {
            changeDaysUpdatedFromWeekConfirmationsModel(weekConfirmations, daysUpdated);

            List<WeekConfirmationDataObject> list = new ArrayList<>(weekConfirmations.size());
            List<Long> toDelete = new ArrayList<>(weekConfirmations.size());
            for (WeekConfirmationModel object : weekConfirmations) {
                if (object.getOperationType() == OperationType.MERGE.getId()) {
                    WeekConfirmationDataObject dataObject = ResponseConverter.convertToDataObject(object);
                    list.add(dataObject);
                } else if (object.getOperationType() == OperationType.DELETE.getId()) {
                    toDelete.add(Long.valueOf(object.getId()));
                }
                if (!list.isEmpty()) {
                    WeekConfirmationAdapter.getInstance(context).insertList(list);
                }
                if (!toDelete.isEmpty()) {
                    WeekConfirmationAdapter.getInstance(context).delete(toDelete);
                }

            }
            updated = true;
        } else {
            updated = false;
        }
        return updated;
    }

    private static void changeDaysUpdatedFromWeekConfirmationsModel(List<WeekConfirmationModel> weekConfirmations,
                                                                    List<Long> daysUpdated) {
        // Update statuses for days affected by all weeks from the model
        for (WeekConfirmationModel model : weekConfirmations) {
            // %04d pads the year to four digits and %02d the week to two, giving an ISO week-date
            // string of the form YYYY-W07-1 for week 7, which Joda parses as Monday 00:00 of that
            // week.
            String input = String.format(Locale.US, "%04d-W%02d-1", model.getYear(), model.getWeekNr());
            // The DateTime is set to UTC because we only care about the year and week number which are timezone
            // independent
            DateTime dateTimeStart = new DateTime(input, DateTimeZone.UTC);
            // The end is one week minus one second after the start, Sunday 23:59:59 of the same
            // week.
            DateTime dateTimeEnd = dateTimeStart.plusWeeks(1).minusSeconds(1);

            // The loop adds Monday through Sunday, seven midnight timestamps; the eighth step
            // lands on the next Monday, which is not before the end.
            while (dateTimeStart.isBefore(dateTimeEnd)) {
                daysUpdated.add(dateTimeStart.getMillis());
                dateTimeStart = dateTimeStart.plusDays(1);
            }
        }
    }

    /**
     * Days are collected first, while stored shifts still carry their old dates. A null model
     * returns false and writes nothing.
     */
    private static boolean storeShiftsModel(
            Context context, ShiftsOutputModel shiftsModel, List<Long> daysUpdated) {
        boolean updated;
        if (shiftsModel != null) {
            changeDaysUpdatedFromShiftsModel(context, shiftsModel, daysUpdated);
            HashMap<Long, Boolean> rejectedShiftsMap = new HashMap<>();

            // The four steps are joined with the non-short-circuit operator, so each one runs even
            // after an earlier one returns true. handleProcessingShifts goes first, and
            // storeTimeAllocations fills rejectedShiftsMap before the shifts themselves are
            // stored.
            updated = handleProcessingShifts(context, shiftsModel.getTimeAllocations())
                    | storeTimeAllocations(context, shiftsModel.getTimeAllocations(), rejectedShiftsMap)
                    | storeShifts(context, shiftsModel)
                    | storeTimeAllocationActivities(context, shiftsModel.getTimeAllocationActivities(), rejectedShiftsMap);

            // Runs last because it reads each rejected shift back from the remote shift table by
            // server id, which finds shifts from this response only after storeShifts has written
            // them.
            copyLocallyRejectedShifts(context, rejectedShiftsMap);

        } else {
            updated = false;
        }
        return updated;
    }

    /**
     * Deletes the local shifts, and their local time allocations, that belong to the given
     * time allocations and whose processing status is processing ok
     *
     */
    private static boolean handleProcessingShifts(Context context, List<TimeAllocationModel> timeAllocations){
        // Guids of the shifts named by the received time allocations go into a set to drop
        // repeats: three allocations on shifts A, A and B query two guids. Returns true only when
        // at least one local shift was deleted.
        if(timeAllocations!=null && !timeAllocations.isEmpty()) {
            HashSet<String> shiftGuids = new HashSet<>(timeAllocations.size());
            for (TimeAllocationModel ta : timeAllocations) {
                shiftGuids.add(ta.getShiftGuid());
            }
            // getList is given the guids together with the PROCESSING_OK status id, and only the
            // returned local shifts are deleted.
            List<LocalShiftDataObject> localShiftsList = LocalShiftsAdapter.getInstance(context).getList(
                    new ArrayList<>(shiftGuids), ProcessingStatus.PROCESSING_OK.getId());

            if (!localShiftsList.isEmpty()) {
                HashSet<String> localShiftGuids = new HashSet<>(localShiftsList.size());
                for (LocalShiftDataObject dataObject : localShiftsList) {
                    localShiftGuids.add(dataObject.getGuid());
                }
                // The same guid list deletes both the local shifts and their local time
                // allocations.
                List<String> processingOkGuids = new ArrayList<>(localShiftGuids);
                LocalShiftsAdapter.getInstance(context).delete(processingOkGuids);
                LocalTimeAllocationsAdapter.getInstance(context).deleteByShiftGuids(processingOkGuids);
                return true;
            }
        }
        return false;
    }

    /**
     * DELETE records remove the remote row by server id and the local copy by guid; MERGE records
     * are upserted only for EMERGENCY and NORMAL types, so other shift types are neither stored
     * nor deleted. Returns true for any non-empty shift list.
     */
    private static boolean storeShifts(Context context, ShiftsOutputModel shiftsModel) {
        boolean updated = true;
        if (shiftsModel.getShifts() != null && !shiftsModel.getShifts().isEmpty()) {
            List<Long> toDeleteRemote = new ArrayList<>(shiftsModel.getShifts().size());
            List<String> toDeleteLocal = new ArrayList<>(shiftsModel.getShifts().size());
            List<RemoteShiftDataObject> toMerge = new ArrayList<>(shiftsModel.getShifts().size());

            for (ShiftModel shiftModel : shiftsModel.getShifts()) {
                if (shiftModel.getOperationType() == OperationType.DELETE.getId()) {
                    toDeleteRemote.add(shiftModel.getId());
                    toDeleteLocal.add(shiftModel.getGuid());
                }
                else if(shiftModel.getOperationType() == OperationType.MERGE.getId()
                        && (shiftModel.getShiftTypeId()==ShiftType.EMERGENCY.getId()
                            || shiftModel.getShiftTypeId()==ShiftType.NORMAL.getId())) {

                        RemoteShiftDataObject dataObject = ResponseConverter.convertToDataObject(shiftModel);
                        toMerge.add(dataObject);
                }
            }

            // The local deletes run in the same branch as the remote ones because both lists are
            // filled together, one entry each per DELETE record.
            if (!toDeleteRemote.isEmpty()) {
                ShiftsAdapter.getInstance(context).delete(toDeleteRemote);
                LocalShiftsAdapter.getInstance(context).delete(toDeleteLocal);
            }
            if (!toMerge.isEmpty()) {
                ShiftsAdapter.getInstance(context).insertOrUpdateList(toMerge);
            }
            updated = true;
        } else {
            updated = false;
        }
        return updated;
    }

    /**
     * Besides the upsert and delete, each MERGE allocation with REJECTED status puts its shift's
     * server id in rejectedShiftsMap; several rejected allocations on one shift leave a single
     * key, and DELETE allocations never add to the map.
     */
    private static boolean storeTimeAllocations(Context context,
                                                List<TimeAllocationModel> timeAllocationModels, HashMap<Long,
            Boolean> rejectedShiftsMap) {
        boolean updated = true;
        if (timeAllocationModels != null && !timeAllocationModels.isEmpty()) {
            List<Long> toDelete = new ArrayList<>(timeAllocationModels.size());
            List<RemoteTimeAllocationDataObject> toMerge = new ArrayList<>(timeAllocationModels.size());

            for (TimeAllocationModel model : timeAllocationModels) {
                if (model.getOperationType() == OperationType.DELETE.getId()) {
                    toDelete.add(model.getId());
                } else if (model.getOperationType() == OperationType.MERGE.getId()) {
                    RemoteTimeAllocationDataObject dataObject = ResponseConverter.convertToDataObject(model);
                    toMerge.add(dataObject);

                    if (model.getStatusId() == TimeAllocationStatusType.REJECTED.getId()) {
                        rejectedShiftsMap.put(model.getShiftId(), true);
                    }
                }
            }

            if (!toDelete.isEmpty()) {
                TimeAllocationsAdapter.getInstance(context).delete(toDelete);
            }
            if (!toMerge.isEmpty()) {
                TimeAllocationsAdapter.getInstance(context).insertOrUpdateList(toMerge);
            }
        } else {
            updated = false;
        }
        return updated;
    }

    /**
     * Only MERGE activities are written, in one insertBatch call; records of other types are
     * dropped without a delete.
     */
    private static boolean storeTimeAllocationActivities(Context context, List<TimeAllocationActivityModel>
            timeAllocationActivityModels, HashMap<Long, Boolean> rejectedShiftsMap) {
        boolean updated;
        if (timeAllocationActivityModels != null && !timeAllocationActivityModels.isEmpty()) {
            List<RemoteTimeAllocationActivityDataObject> list = new ArrayList<>(timeAllocationActivityModels.size());

            for (TimeAllocationActivityModel ta : timeAllocationActivityModels) {
                if (ta.getOperationType() == OperationType.MERGE.getId()) {
                    list.add(ResponseConverter.convertToDataObject(ta));
                }
            }
            if (!list.isEmpty()) {
                RemoteTimeAllocationActivitiesAdapter.getInstance(context).insertBatch(list);
            }
            updated = true;
        } else {
            updated = false;
        }
        return updated;
    }

    /**
     * Shifts that are rejected must be also copied locally, together with their time allocations,
     * unless they already exist locally
     *
     * @param context
     * @param rejectedShiftsMap - the rejectedShiftsMap has as key the shift serverId and as value true
     */
    private static void copyLocallyRejectedShifts(Context context, HashMap<Long, Boolean> rejectedShiftsMap) {
        HashMap<String, List<RemoteTimeAllocationDataObject>> timeAllocationsToCopyLocally = new HashMap<>();
        ArrayList<RemoteShiftDataObject> shiftsToCopyLocally = new ArrayList<>();
        for (Long rejectedShiftServerId : rejectedShiftsMap.keySet()) {
            // The local existence check here is by server id, whereas addShiftsAndTasToCopyLocally
            // checks by guid.
            if (!LocalShiftsAdapter.getInstance(context).exists(rejectedShiftServerId)) {
                RemoteShiftDataObject dataObject =
                        ShiftsAdapter.getInstance(context).getDataObject(rejectedShiftServerId);
                if (dataObject != null) {
                    shiftsToCopyLocally.add(dataObject);
                    // Time allocations are read back from the stored remote table, so they include
                    // rows stored in earlier syncs, not only those in this response.
                    List<RemoteTimeAllocationDataObject> timeAllocations = TimeAllocationsAdapter.getInstance(context)
                            .getTAsForShift(dataObject.getGuid());
                    timeAllocationsToCopyLocally.put(dataObject.getGuid(), timeAllocations);
                } else {
                    // A rejected allocation whose shift is not stored is logged and skipped; the
                    // remaining shifts are still copied.
                    Log.e(TAG, "No shift available with serverId " + rejectedShiftServerId);
                }
            }
        }

        // All picked shifts are copied in one copyShiftsLocally call, with their allocations keyed
        // by shift guid.
        if (!shiftsToCopyLocally.isEmpty()) {
            ShiftsController.getInstance(context).copyShiftsLocally(shiftsToCopyLocally, timeAllocationsToCopyLocally);
        }
    }

    /**
     * The converted object takes the existing row's id before insertOrUpdate, so the write targets
     * the one stored settings row. Returns false only for null settings.
     */
    private static boolean storeUserSettings(Context context, UserSettingsModel userSettings) {
        boolean updated;
        if (userSettings != null) {
            UserSettingsDataObject existingDataObject =
                    UserSettingsAdapter.getInstance(context).getDataObject();
            UserSettingsDataObject dataObject = ResponseConverter.convertToDataObject(userSettings);
            if (existingDataObject != null) {
                dataObject.setId(existingDataObject.getId());
            }
            UserSettingsAdapter.getInstance(context).insertOrUpdate(dataObject);
            updated = true;
        } else {
            updated = false;
        }
        return updated;
    }

    /**
     * Conversion and the per-shift deletes happen in processShiftsApprovalModel; the writes here
     * then run for any non-null model, even when every list is empty. The return reflects only
     * whether the model had content.
     */
    private static boolean storeShiftsForApproval(Context context, ShiftsApprovalModel shiftsForApprovalModel) {
        boolean anythingUpdated = false;
        if (shiftsForApprovalModel != null) {
            ArrayList<ShiftForApprovalDataObject> shiftsForApproval = new ArrayList<>();
            ArrayList<TimeAllocationForApprovalDataObject> timeAllocationsForApproval = new ArrayList<>();
            ArrayList<TimeAllocationsActivitiesForApprovalDataObject> timeAllocationsActivitiesForApproval
                    = new ArrayList<>();
            ArrayList<UserForApprovalDataObject> usersForApproval = new ArrayList<>();

            anythingUpdated = processShiftsApprovalModel(context, shiftsForApproval, timeAllocationsForApproval,
                    timeAllocationsActivitiesForApproval, usersForApproval, shiftsForApprovalModel);

            ApprovalShiftsAdapter.getInstance(context).insertOrUpdateList(shiftsForApproval);
            ApprovalTimeAllocationsAdapter.getInstance(context).insertOrUpdateList(timeAllocationsForApproval);
            // Activities of the received allocations are cleared through deleteAllForShift before
            // the new ones are inserted, so each sync replaces that set.
            TaActivitiesForApprovalAdapter.getInstance(context).deleteAllForShift(timeAllocationsForApproval);
            TaActivitiesForApprovalAdapter.getInstance(context).insertList(timeAllocationsActivitiesForApproval);
            UsersForApprovalAdapter.getInstance(context).insertOrUpdateList(usersForApproval);
        }
        return anythingUpdated;
    }

    /**
     * Checks entity types one at a time in a fixed order (projects, project activities,
     * activities, appointments, appointment activities, functions, hour types, hour type items,
     * week confirmations, user actions, shifts, time allocations) and stops at the first mismatch,
     * so later checksums are not computed. True only when all twelve match; encoding or digest
     * exceptions propagate.
     */
    private static boolean validateChecksums(Checksums checksums, Context context, String dateFormat)
            throws UnsupportedEncodingException, NoSuchAlgorithmException {
        boolean valid = true;

        // ChecksumUtil computes each local checksum from the stored tables reachable through the
        // context.
        ChecksumUtil checksumUtil = new ChecksumUtil(context);

        String computedProjectsChecksum = checksumUtil.computeProjectsChecksum();
        if (areDifferent(checksums.getProjectsChecksum(), computedProjectsChecksum)) {
            // On a mismatch both the server value and the local value are logged at debug level.
            Log.d(TAG, String.format("Checksum check failed (Projects): %s %s",
                    checksums.getProjectsChecksum(), computedProjectsChecksum));
            valid = false;
        } else {
            String computedProjectActivitiesChecksum = checksumUtil.computeProjectActivitiesChecksum();
            if (areDifferent(checksums.getProjectActivitiesChecksum(), computedProjectActivitiesChecksum)) {
                Log.d(TAG, String.format("Checksum check failed (ProjectActivities): %s %s",
                        checksums.getProjectActivitiesChecksum(), computedProjectActivitiesChecksum));
                valid = false;
            } else {
                String computedActivitiesChecksum = checksumUtil.computeActivitiesChecksum();
                if (areDifferent(checksums.getActivitiesChecksum(), computedActivitiesChecksum)) {
                    Log.d(TAG, String.format("Checksum check failed (Activities): %s %s",
                            checksums.getActivitiesChecksum(), computedActivitiesChecksum));
                    valid = false;
                } else {
                    // Appointments, like shifts further down, are checksummed for dateFormat, the
                    // same value used for the request.
                    String computedAppointmentsChecksum = checksumUtil.computeAppointmentsChecksum(dateFormat);
                    if (areDifferent(checksums.getAppointmentsChecksum(), computedAppointmentsChecksum)) {
                        Log.d(TAG, String.format("Checksum check failed (Appointments): %s %s",
                                checksums.getAppointmentsChecksum(), computedAppointmentsChecksum));
                        valid = false;
                    } else {
                        String computedAppointmentActivitiesChecksum =
                                checksumUtil.computeAppointmentActivitiesChecksum();
                        if (areDifferent(checksums.getAppointmentActivitiesChecksum(),
                                computedAppointmentActivitiesChecksum)) {
                            Log.d(TAG, String.format("Checksum check failed (AppointmentActivities): %s %s",
                                    checksums.getAppointmentActivitiesChecksum(), computedAppointmentActivitiesChecksum));
                            valid = false;
                        } else {
                            String computedFunctionsChecksum = checksumUtil.computeFunctionsChecksum();
                            if (areDifferent(checksums.getFunctionsChecksum(), computedFunctionsChecksum)) {
                                Log.d(TAG, String.format("Checksum check failed (Functions): %s %s",
                                        checksums.getFunctionsChecksum(), computedFunctionsChecksum));
                                valid = false;
                            } else {
                                String computedHourTypesChecksum = checksumUtil.computeHourTypesChecksum();
                                if (areDifferent(checksums.getHourTypesChecksum(), computedHourTypesChecksum)) {
                                    Log.d(TAG, String.format("Checksum check failed (HourTypes): %s %s",
                                            checksums.getHourTypesChecksum(), computedHourTypesChecksum));
                                    valid = false;
                                } else {
                                    String computedHourTypeItemsChecksum = checksumUtil.computeHourTypeItemsChecksum();
                                    if (areDifferent(checksums.getHourTypeItemsChecksum(),
                                            computedHourTypeItemsChecksum)) {
                                        Log.d(TAG, String.format("Checksum check failed (HourTypeItems): %s %s",
                                                checksums.getHourTypeItemsChecksum(), computedHourTypeItemsChecksum));
                                        valid = false;
                                    } else {
                                        String computedWeekConfirmationsChecksum = checksumUtil
                                                .computeWeekConfirmationsChecksum();
                                        if (areDifferent(checksums.getWeekConfirmationsChecksum(),
                                                computedWeekConfirmationsChecksum)) {
                                            Log.d(TAG, String.format("Checksum check failed (WeekConfirmations): %s %s",
                                                    checksums.getWeekConfirmationsChecksum(),
                                                    computedWeekConfirmationsChecksum));
                                            valid = false;
                                        }else {
                                            String computedUserActionsChecksum = checksumUtil.computeUserActionsChecksum();
                                            if (areDifferent(checksums.getUserActionsChecksum(),
                                                    computedUserActionsChecksum)) {
                                                Log.d(TAG, String.format("Checksum check failed (UserActions): %s %s",
                                                        checksums.getUserActionsChecksum(),
                                                        computedUserActionsChecksum));
                                                valid = false;
                                            } else {
                                                String computedShiftsChecksum = checksumUtil.computeShiftsChecksum(dateFormat);
                                                if (areDifferent(checksums.getShiftsChecksum(),
                                                        computedShiftsChecksum)) {
                                                    Log.d(TAG, String.format("Checksum check failed (Shifts): %s %s",
                                                            checksums.getShiftsChecksum(),
                                                            computedShiftsChecksum));
                                                    valid = false;
                                                } else {
                                                    String computedTimeAllocationsChecksum = checksumUtil
                                                            .computeTimeAllocationsChecksum();
                                                    if (areDifferent(checksums.getTimeAllocationsChecksum(),
                                                            computedTimeAllocationsChecksum)) {
                                                        Log.d(TAG, String.format("Checksum check failed " +
                                                                        "(TimeAllocations): %s %s",
                                                                checksums.getTimeAllocationsChecksum(),
                                                                computedTimeAllocationsChecksum));
                                                        valid = false;
                                                    } else {
                                                        // Reached only when every comparison above matched.
                                                        Log.i(TAG, "Checksum valid");
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return valid;
    }

    /**
     * Null-tolerant inequality: two equal non-null strings or two nulls count as the same, and one
     * null against a value counts as different. Example: null and null give false, null and "a"
     * give true, "a" and "a" give false.
     */
    private static boolean areDifferent(String string1, String string2) {
        boolean different = true;
        if (string1 != null && string2 != null) {
            if (string1.equals(string2)) {
                different = false;
            }
        } else if (string1 == string2) {
            different = false;
        }
        return different;
    }

    /**
     * All four helpers run because their results are kept in separate variables before the OR; the
     * return is true if any part was non-empty. Only processApprovalShifts touches storage, while
     * the others only convert into the caller's lists.
     */
    private static boolean processShiftsApprovalModel(Context context, ArrayList<ShiftForApprovalDataObject> shifts,
                                                      ArrayList<TimeAllocationForApprovalDataObject>
                                                              timeAllocationsForApproval,
                                                      ArrayList<TimeAllocationsActivitiesForApprovalDataObject>
                                                              timeAllocationsActivitiesForApproval,
                                                      ArrayList<UserForApprovalDataObject> users,
                                                      ShiftsApprovalModel
                                                              shiftsApprovalModel) {
        boolean updated = false;
        if (shiftsApprovalModel != null) {
            boolean shiftsUpdated = processApprovalShifts(context, shifts, shiftsApprovalModel);
            boolean tasUpdated = processApprovalTimeAllocations(timeAllocationsForApproval, shiftsApprovalModel);
            boolean usersUpdated = processApprovalUsers(users, shiftsApprovalModel);
            boolean activitiesUpdated =
                    processApprovalActivities(timeAllocationsActivitiesForApproval, shiftsApprovalModel);
            if (shiftsUpdated || tasUpdated || usersUpdated || activitiesUpdated) {
                updated = true;
            }
        }
        return updated;
    }

    /**
     * Every received shift first has its stored approval data deleted, whatever its operation
     * type. MERGE shifts of NORMAL or EMERGENCY type are converted for re-insertion, so a MERGE of
     * another type ends up removed without replacement; DELETE shifts have their server ids passed
     * to deleteListByGuids after the loop.
     */
    private static boolean processApprovalShifts(Context context, ArrayList<ShiftForApprovalDataObject> shifts,
                                                 ShiftsApprovalModel shiftsApprovalModel) {
        boolean updated;
        if (shiftsApprovalModel.getShifts() != null && !shiftsApprovalModel.getShifts().isEmpty()) {
            List<Long> toDelete = new ArrayList<>(shifts.size());

            for (ShiftModel object : shiftsApprovalModel.getShifts()) {
                // The delete uses the shift's guid, user id and server id, and runs before the
                // operation type is checked.
                deleteExistingDataForApprovalShift(context, object.getGuid(), object.getUserId(), object.getId());

                if (object.getOperationType() == OperationType.MERGE.getId()) {
                    if(object.getShiftTypeId()==ShiftType.NORMAL.getId()
                            || object.getShiftTypeId()==ShiftType.EMERGENCY.getId()) {
                        ShiftForApprovalDataObject shiftDataObject
                                = ResponseConverter.convertToApprovalDataObject(object);
                        shifts.add(shiftDataObject);
                    }
                } else if (object.getOperationType() == OperationType.DELETE.getId()) {
                    toDelete.add(object.getId());
                }
            }
            if (!toDelete.isEmpty()) {
                ApprovalShiftsAdapter.getInstance(context).deleteListByGuids(toDelete);
            }
            updated = true;
        } else {
            updated = false;
        }
        return updated;
    }

    /**
     * Every allocation is converted without an operation type check; returns false for a null or
     * empty list.
     */
    private static boolean processApprovalTimeAllocations(ArrayList<TimeAllocationForApprovalDataObject>
                                                                  timeAllocationsForApproval,
                                                          ShiftsApprovalModel shiftsApprovalModel) {
        boolean updated;
        if (shiftsApprovalModel.getTimeAllocations() != null
                && !shiftsApprovalModel.getTimeAllocations().isEmpty()) {
            for (TimeAllocationForApprovalModel object : shiftsApprovalModel.getTimeAllocations()) {
                timeAllocationsForApproval.add(ResponseConverter.convertToApprovalDataObject(object));
            }
            updated = true;
        } else {
            updated = false;
        }
        return updated;
    }

    /**
     * Every user is converted without an operation type check; returns false for a null or empty
     * list.
     */
    private static boolean processApprovalUsers(ArrayList<UserForApprovalDataObject> users,
                                                ShiftsApprovalModel shiftsApprovalModel) {
        boolean updated;
        if (shiftsApprovalModel.getUsers() != null && !shiftsApprovalModel.getUsers().isEmpty()) {
            for (UserDetailsModel object : shiftsApprovalModel.getUsers()) {
                users.add(ResponseConverter.convertToApprovalDataObject(object));
            }
            updated = true;
        } else {
            updated = false;
        }
        return updated;
    }

    /**
     * Public, unlike the other approval helpers, with the same behaviour: every activity is
     * converted without an operation type check.
     */
    public static boolean processApprovalActivities(ArrayList<TimeAllocationsActivitiesForApprovalDataObject>
                                                            timeAllocationsActivitiesForApproval,
                                                    ShiftsApprovalModel shiftsApprovalModel) {
        boolean updated;
        if (shiftsApprovalModel.getTimeAllocationActivities() != null
                && !shiftsApprovalModel.getTimeAllocationActivities().isEmpty()) {
            for (TimeAllocationActivityModel object : shiftsApprovalModel.getTimeAllocationActivities()) {
                timeAllocationsActivitiesForApproval.add(ResponseConverter.convertToApprovalDataObject(object));
            }
            updated = true;
        } else {
            updated = false;
        }
        return updated;
    }

    /**
     * Order matters: the shift's approval time allocations are read to delete their activities
     * before the allocations themselves are deleted, since the lookup by shift guid would find
     * none afterwards. The approval user row is removed by user id together with the shift id.
     */
    private static void deleteExistingDataForApprovalShift(Context context, String shiftGuid, long userId,
                                                           long shiftId) {
        ApprovalShiftsAdapter.getInstance(context).deleteObject(shiftId);
        TaActivitiesForApprovalAdapter.getInstance(context).deleteAllForShift(
                ApprovalTimeAllocationsAdapter.getInstance(context).getAllForShift(shiftGuid));
        ApprovalTimeAllocationsAdapter.getInstance(context).deleteAllForShift(shiftGuid);
        UsersForApprovalAdapter.getInstance(context).deleteUser(userId, shiftId);
    }

    /**
     * Adds three sets of days: the old days of stored shifts that are about to change, the new
     * start day of every received shift whatever its operation type, and the start day of the
     * shift behind each received time allocation.
     */
    private static void changeDaysUpdatedFromShiftsModel(Context context, ShiftsOutputModel shiftsModel,
                                                         List<Long> daysUpdated) {
        updateWithOldStartDate(context, daysUpdated, shiftsModel);

        if (shiftsModel.getShifts() != null) {
            for (ShiftModel shiftModel : shiftsModel.getShifts()) {
                daysUpdated.add(shiftModel.getStartWork().getTime());
            }
        }
        if (shiftsModel.getTimeAllocations() != null) {
            for (TimeAllocationModel object : shiftsModel.getTimeAllocations()) {
                // The shift is found by guid and server id; allocations whose shift has no start
                // date add nothing.
                Date shiftDate = ShiftsController.getInstance(context).getShiftStartDateFromGuid(object.getShiftGuid(),
                        object.getShiftId());
                if (shiftDate != null) {
                    daysUpdated.add(shiftDate.getTime());
                }
            }
        }
    }

    /**
     * Must run before storing, since it reads the stored copies' dates; an empty or null shift
     * list adds nothing.
     */
    private static void updateWithOldStartDate(Context context, List<Long> daysUpdated, ShiftsOutputModel shiftsModel) {
        if (shiftsModel.getShifts() != null && !shiftsModel.getShifts().isEmpty()) {
            List<Long> serverIDs = new ArrayList<>(shiftsModel.getShifts().size());
            List<String> serverGuids = new ArrayList<>(shiftsModel.getShifts().size());
            for (ShiftModel shiftModel : shiftsModel.getShifts()) {
                serverIDs.add(shiftModel.getId());
                serverGuids.add(shiftModel.getGuid());
            }

            // Local shifts are loaded by the received guids, and their server ids become the
            // second argument to getAllWithServerIdsExcept together with the received server ids.
            List<LocalShiftDataObject> localShifts = LocalShiftsAdapter.getInstance(context).getList(serverGuids);
            List<Long> localShiftServerIds = ShiftsController.getInstance(context).getServerIdsFromDataObject(
                    localShifts);

            List<RemoteShiftDataObject> remoteShifts = ShiftsAdapter.getInstance(context).getAllWithServerIdsExcept(
                    serverIDs, localShiftServerIds);

            // Days from both the local shifts and the remote shifts returned above are added,
            // repeats included.
            daysUpdated.addAll(DateTimeHelper.getUpdatedDaysFromShifts(localShifts));
            daysUpdated.addAll(DateTimeHelper.getUpdatedDaysFromShifts(remoteShifts));
        }
    }

    /**
     * Outcome notifications of performInitialSync, all delivered from its worker thread.
     * onSyncFailed can be called more than once in one sync, and onUnauthorised receives the
     * Context passed to performInitialSync.
     */
    public interface SyncStatusCallback {
        void onSyncFinished();

        void onSyncFailed(Result.ResponseResultType responseResultType);

        void onUnauthorised(Context context);
    }
}
