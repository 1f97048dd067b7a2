/*
 * Runs shift operations against the server on background threads: uploading a locally recorded
 * shift, deleting one, and approving or rejecting shifts that await approval. Each public method
 * starts a new Thread that builds BasicAuthData from the User, reads local rows through the
 * adapter singletons, converts them with RequestConverter into a ShiftsOutputModel and sends it
 * through the rest Controller. Results reach the caller only through the supplied callback, which
 * is invoked on that worker thread, and UnauthorizedException is routed to onUnauthorized. After a
 * successful upload, approval or rejection, local rows are updated or removed and
 * LocalDayStatusController recomputes the statuses of the affected days. When the server reports a
 * conflict, such as an overlap on upload or a team leader status change on approve or reject, a
 * force sync is requested and its response stored through SyncServiceController.
 */
package com.lorrovik.footstapp.services.rest;

import android.content.Context;
import android.util.Log;

import com.lorrovik.footstapp.dataaccess.approval.ApprovalShiftsAdapter;
import com.lorrovik.footstapp.dataaccess.approval.ApprovalTimeAllocationsAdapter;
import com.lorrovik.footstapp.dataaccess.approval.ShiftForApprovalDataObject;
import com.lorrovik.footstapp.dataaccess.approval.TimeAllocationForApprovalDataObject;
import com.lorrovik.footstapp.dataaccess.async_processing_result.ProcessingStatus;
import com.lorrovik.footstapp.dataaccess.domaindata.FunctionsAdapter;
import com.lorrovik.footstapp.dataaccess.local.LocalShiftDataObject;
import com.lorrovik.footstapp.dataaccess.local.LocalShiftsAdapter;
import com.lorrovik.footstapp.dataaccess.local.LocalTimeAllocationActivitiesAdapter;
import com.lorrovik.footstapp.dataaccess.local.LocalTimeAllocationActivityDataObject;
import com.lorrovik.footstapp.dataaccess.local.LocalTimeAllocationDataObject;
import com.lorrovik.footstapp.dataaccess.local.LocalTimeAllocationsAdapter;
import com.lorrovik.footstapp.dataaccess.shifts.ShiftsAdapter;
import com.lorrovik.footstapp.dataaccess.shifts.TimeAllocationsAdapter;
import com.lorrovik.footstapp.domainmodel.User;
import com.lorrovik.footstapp.domainmodel.dayview.ShiftType;
import com.lorrovik.footstapp.domainmodel.sync.IncrementalSyncResponse;
import com.lorrovik.footstapp.rest.BasicAuthData;
import com.lorrovik.footstapp.rest.CustomRestResult;
import com.lorrovik.footstapp.rest.RestResult;
import com.lorrovik.footstapp.rest.UnauthorizedException;
import com.lorrovik.footstapp.rest.shifts.Controller;
import com.lorrovik.footstapp.rest.shifts.ShiftModel;
import com.lorrovik.footstapp.rest.shifts.ShiftsOutputModel;
import com.lorrovik.footstapp.rest.shifts.TimeAllocationActivityModel;
import com.lorrovik.footstapp.rest.shifts.TimeAllocationModel;
import com.lorrovik.footstapp.rest.sync.SyncOutputModel;
import com.lorrovik.footstapp.services.TimeAllocationType;
import com.lorrovik.footstapp.services.callbacks.ApproveShiftCallback;
import com.lorrovik.footstapp.services.callbacks.DeleteShiftCallback;
import com.lorrovik.footstapp.services.callbacks.RejectShiftCallback;
import com.lorrovik.footstapp.services.callbacks.UploadShiftCallback;
import com.lorrovik.footstapp.services.dataaccess.LocalDayStatusController;
import com.lorrovik.footstapp.services.dataaccess.LocalDayStatusControllerHelper;
import com.lorrovik.footstapp.services.dataaccess.shiftsforapproval.ShiftsController;
import com.lorrovik.footstapp.services.events.ApprovalShiftStatusUpdatedEvent;
import com.lorrovik.footstapp.services.events.DayStatusesUpdatedEvent;
import com.lorrovik.footstapp.services.rest.resultCodes.ApproveOperationResultCode;
import com.lorrovik.footstapp.services.rest.resultCodes.RejectOperationResultCode;
import com.lorrovik.footstapp.services.rest.resultCodes.UploadOperationResultCode;
import com.lorrovik.footstapp.services.utils.DateTimeHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Provides rest API operations for shift resource
 */
public class ShiftsServiceController {
    /**
     * Log tag used by the catch blocks of deleteShift and the approve and reject methods when they
     * log an exception.
     */
    private static final String TAG = "ShiftsServiceController";

    /**
     * Asks the server for a force sync after an approve was refused because the team leader status
     * changed. On OK the response body is stored locally through
     * SyncServiceController.storeResponse, and the resulting IncrementalSyncResponse goes to
     * onApproveForceSyncPerformed. Any other response type gives onApproveForceSyncFailed.
     * UnauthorizedException is not caught here, so it travels back through
     * handleApproveShiftsResponse to the thread's catch and becomes onUnauthorized.
     */
    private static void approveForceSync(Context context, BasicAuthData basicAuthData, String dateFormat, ApproveShiftCallback callback) throws UnauthorizedException {
        RestResult<SyncOutputModel> result = Controller.approveForceSync(basicAuthData, dateFormat);
        if (result.getResponseType() == RestResult.ResponseResultType.OK) {
            IncrementalSyncResponse syncResponse = SyncServiceController.storeResponse(context, dateFormat, result.getResponseBody(), null);
            callback.onApproveForceSyncPerformed(syncResponse);
        } else {
            callback.onApproveForceSyncFailed();
        }
    }

    /**
     * Removes one shift in four steps: its local time allocations from the list the caller
     * supplies, then the local shift row by guid, then the TimeAllocationsAdapter rows for that
     * shift guid, and finally the ShiftsAdapter row by server id. The time allocation list is not
     * looked up here, so the caller must pass the allocations that belong to this shift.
     */
    private static void deleteShiftFromLocalAndRemote(LocalShiftDataObject localShiftDataObject, List<LocalTimeAllocationDataObject> localTimeAllocationDataObjects, Context context) {
        LocalTimeAllocationsAdapter.getInstance(context).delete(localTimeAllocationDataObjects);
        LocalShiftsAdapter.getInstance(context).delete(localShiftDataObject.getGuid());
        TimeAllocationsAdapter.getInstance(context).deleteAllForShift(localShiftDataObject.getGuid());
        ShiftsAdapter.getInstance(context).delete(localShiftDataObject.getServerId());
    }

    /**
     * Decides whether a shift may be uploaded. An emergency shift always passes, even with a null
     * or empty list. Any other type needs at least one allocation whose type is the regular id.
     * For example, a non-emergency shift with allocations of types [non-regular, regular] returns
     * true at the second element. One with only non-regular allocations, an empty list or null
     * returns false.
     */
    private static boolean validate(List<LocalTimeAllocationDataObject> timeAllocations, Integer shiftType) {
        // all shifts except emergency shifts need to have at least one regular time allocation object
        if (shiftType != ShiftType.EMERGENCY.getId()) {
            if (timeAllocations != null && !timeAllocations.isEmpty()) {

                for (LocalTimeAllocationDataObject timeAllocation : timeAllocations) {
                    if (timeAllocation.getType() == TimeAllocationType.REGULAR_TIME_ALLOCATION.getId()) {
                        return true;
                    }
                }
                return false;
            }

            return false;
        }

        return true;
    }

    /**
     * Converts approval rows into the request model: one ShiftModel per shift and one
     * TimeAllocationModel per time allocation, kept in list order, plus an activity list that is
     * always empty. Empty inputs give empty lists, not null.
     */
    private static ShiftsOutputModel buildApproveShiftsModel(List<ShiftForApprovalDataObject> shiftsForApprovalDataObjectList,
                                                             List<TimeAllocationForApprovalDataObject> timeAllocationForApprovalDataObjectList) {
        List<ShiftModel> shifts = new ArrayList<>();
        List<TimeAllocationModel> timeAllocations = new ArrayList<>();
        List<TimeAllocationActivityModel> timeAllocationActivities = new ArrayList<>();

        //no activities/worktypes for approval
        for (ShiftForApprovalDataObject dataObject : shiftsForApprovalDataObjectList) {
            shifts.add(RequestConverter.convert(dataObject));
        }
        for (TimeAllocationForApprovalDataObject dataObject : timeAllocationForApprovalDataObjectList) {
            timeAllocations.add(RequestConverter.convert(dataObject));
        }
        return new ShiftsOutputModel(shifts, timeAllocations, timeAllocationActivities);
    }

    /**
     * Reject variant. It writes the same comment onto every time allocation data object before
     * conversion, so the text reaches the server inside each TimeAllocationModel. The caller's
     * objects are changed in place. Shift objects receive no comment, so when there are no time
     * allocations the comment is not sent at all.
     */
    private static ShiftsOutputModel buildApproveShiftsModel(List<ShiftForApprovalDataObject> shiftsForApprovalDataObjectList,
                                                             List<TimeAllocationForApprovalDataObject> timeAllocationForApprovalDataObjectList,
                                                             String comment) {
        for (TimeAllocationForApprovalDataObject dataObject : timeAllocationForApprovalDataObjectList) {
            dataObject.setComment(comment);
        }
        return buildApproveShiftsModel(shiftsForApprovalDataObjectList, timeAllocationForApprovalDataObjectList);
    }

    /**
     * Shared by quickApproveShifts and approveShift. On OK, the approval rows are removed and day
     * statuses are recomputed before onShiftsApproved fires. Otherwise the failure callback fires
     * first with the mapped code. A force sync follows only for the team leader status change
     * code, so the callback can receive onShiftApproveFailed and then one of the two force sync
     * callbacks.
     */
    private static void handleApproveShiftsResponse(List<Long> updatedDays, BasicAuthData basicAuthData,
                                                    List<ShiftForApprovalDataObject> shiftsForApprovalDataObjectList,
                                                    List<TimeAllocationForApprovalDataObject> timeAllocationForApprovalDataObjectList,
                                                    CustomRestResult<Object> result,
                                                    Context context, String dateFormat, ApproveShiftCallback callback) throws UnauthorizedException {
        if (result.getResponseType() == RestResult.ResponseResultType.OK) {
            handleApproveShiftsSuccess(shiftsForApprovalDataObjectList, timeAllocationForApprovalDataObjectList, result, context, dateFormat, updatedDays);
            callback.onShiftsApproved();
        } else {
            ApproveOperationResultCode errorType = getApproveErrorCode(result);

            callback.onShiftApproveFailed(errorType);

            if (errorType == ApproveOperationResultCode.APPROVE_SHIFT_TEAM_LEADER_STATUS_CHANGED) {
                approveForceSync(context, basicAuthData, dateFormat, callback);
            }
        }
    }

    /**
     * Removes the approved shifts and time allocations from the approval tables. It then
     * recomputes the status of each distinct day in updatedDays, after those days are converted to
     * the device timezone.
     */
    private static void handleApproveShiftsSuccess(List<ShiftForApprovalDataObject> shiftsForApprovalDataObjectList,
                                           List<TimeAllocationForApprovalDataObject> timeAllocationForApprovalDataObjectList,
                                           CustomRestResult<Object> result, Context context, String dateFormat, List<Long> updatedDays) {
        deleteShiftsForApproval(context, shiftsForApprovalDataObjectList, timeAllocationForApprovalDataObjectList);
        LocalDayStatusController.getInstance(context).computeStatusForUpdatedDays(context, LocalDayStatusControllerHelper.getDistinctInDeviceTimezone(updatedDays));
    }

    /**
     * Maps a failed approve response to a code. A null anywhere along the error model and model
     * state chain falls back to UNKNOWN. Only the team leader status change flag yields a specific
     * code, and every other server error stays UNKNOWN.
     */
    private static ApproveOperationResultCode getApproveErrorCode(CustomRestResult customRestResult) {
        ApproveOperationResultCode errorType = ApproveOperationResultCode.UNKNOWN;
        if (customRestResult.getCustomErrorOutputModel() != null &&
                customRestResult.getCustomErrorOutputModel().getModelState() != null &&
                customRestResult.getCustomErrorOutputModel().getModelState().isApproveShiftTeamLeaderStatusChange()) {
            errorType = ApproveOperationResultCode.APPROVE_SHIFT_TEAM_LEADER_STATUS_CHANGED;
        }
        return errorType;
    }

    /**
     * Same mapping for reject. It reads the same approve-named team leader status change flag from
     * the model state, so one server condition drives the force sync for both operations.
     */
    private static RejectOperationResultCode getRejectErrorCode(CustomRestResult customRestResult) {
        RejectOperationResultCode errorType = RejectOperationResultCode.UNKNOWN;
        if (customRestResult.getCustomErrorOutputModel() != null &&
                customRestResult.getCustomErrorOutputModel().getModelState() != null &&
                customRestResult.getCustomErrorOutputModel().getModelState().isApproveShiftTeamLeaderStatusChange()) {
            errorType = RejectOperationResultCode.APPROVE_SHIFT_TEAM_LEADER_STATUS_CHANGED;
        }
        return errorType;
    }

    /**
     * Time allocation rows are deleted before shift rows.
     */
    private static void deleteShiftsForApproval(Context context, List<ShiftForApprovalDataObject> shiftsForApprovalDataObjectList, List<TimeAllocationForApprovalDataObject> timeAllocationForApprovalDataObjectList) {
        ApprovalTimeAllocationsAdapter.getInstance(context).deleteList(timeAllocationForApprovalDataObjectList);
        ApprovalShiftsAdapter.getInstance(context).deleteList(shiftsForApprovalDataObjectList);
    }

    /**
     * Reject counterpart of handleApproveShiftsResponse, with the same order of steps. On success,
     * cleanup runs before onShiftRejected. On failure, onShiftRejectFailed is reported first;
     * then, only for the team leader status change code, rejectForceSync runs and reports its
     * outcome through the same callback.
     */
    private static void handleRejectShiftsResponse(List<Long> updatedDays, BasicAuthData basicAuthData,
                                                   List<ShiftForApprovalDataObject> shiftsForApprovalDataObjectList,
                                                   List<TimeAllocationForApprovalDataObject> timeAllocationForApprovalDataObjectList,
                                                   CustomRestResult<Object> result,
                                                   Context context, String dateFormat, RejectShiftCallback callback) throws UnauthorizedException {
        if (result.getResponseType() == RestResult.ResponseResultType.OK) {
            handleRejectShiftsSuccess(shiftsForApprovalDataObjectList, timeAllocationForApprovalDataObjectList, result, context, dateFormat, updatedDays);
            callback.onShiftRejected();
        } else {
            RejectOperationResultCode errorType = getRejectErrorCode(result);

            callback.onShiftRejectFailed(errorType);

            if (errorType == RejectOperationResultCode.APPROVE_SHIFT_TEAM_LEADER_STATUS_CHANGED) {
                rejectForceSync(context, basicAuthData, dateFormat, callback);
            }
        }
    }

    /**
     * Has the same local effect as handleApproveShiftsSuccess: the rejected rows leave the
     * approval tables and the affected days get their status recomputed.
     */
    private static void handleRejectShiftsSuccess(List<ShiftForApprovalDataObject> shiftsForApprovalDataObjectList,
                                          List<TimeAllocationForApprovalDataObject> timeAllocationForApprovalDataObjectList,
                                          CustomRestResult<Object> result, Context context, String dateFormat, List<Long> updatedDays) {
        deleteShiftsForApproval(context, shiftsForApprovalDataObjectList, timeAllocationForApprovalDataObjectList);
        LocalDayStatusController.getInstance(context).computeStatusForUpdatedDays(context, LocalDayStatusControllerHelper.getDistinctInDeviceTimezone(updatedDays));
    }

    /**
     * Reject form of approveForceSync. It calls the reject force sync endpoint, stores an OK body
     * locally and reports through onRejectForceSyncPerformed or onRejectForceSyncFailed.
     * UnauthorizedException propagates to the worker thread's catch.
     */
    private static void rejectForceSync(Context context, BasicAuthData basicAuthData, String dateFormat, RejectShiftCallback callback) throws UnauthorizedException {
        RestResult<SyncOutputModel> result = Controller.rejectForceSync(basicAuthData, dateFormat);
        if (result.getResponseType() == RestResult.ResponseResultType.OK) {
            IncrementalSyncResponse syncResponse = SyncServiceController.storeResponse(context, dateFormat, result.getResponseBody(), null);
            callback.onRejectForceSyncPerformed(syncResponse);
        } else {
            callback.onRejectForceSyncFailed();
        }
    }

    /**
     * Uploads a local shift together with its time allocations and activities
     */

    public static void uploadShift(final User user, final String dateFormat, final String shiftGuid, final Integer activeUserId, final Context context, final UploadShiftCallback callback) {

        // A new thread is started for each call, so uploadShift returns at once and every callback
        // runs on this worker thread. Checks happen in this order: no user gives UNKNOWN, no local
        // shift gives NOT_FOUND, failed validation gives NO_TA_ERROR, and a regular allocation
        // without a function gives FUNCTIONS_REQUIRED. Only after all of these does the server
        // response decide the outcome.
        Thread uploadShiftThread = new Thread(new Runnable() {

            @Override
            public void run() {
                // UnauthorizedException becomes onUnauthorized. Any other exception thrown inside
                // run ends as UNKNOWN without being logged.
                try {
                    if (user != null) {
                        BasicAuthData basicAuthData = RequestConverter.convert(user, false);
                        final LocalShiftsAdapter localShiftsAdapter = LocalShiftsAdapter.getInstance(context);
                        LocalShiftDataObject localShiftDataObject = localShiftsAdapter.getDataObject(shiftGuid);
                        if (localShiftDataObject != null) {
                            // The active user id is set on the shift before conversion, so the
                            // uploaded ShiftModel carries it. It is saved locally only on the
                            // success path, through updateDataObject. The same id is also passed
                            // to the time allocation and activity conversions below.
                            localShiftDataObject.setUserId(activeUserId);
                            final LocalTimeAllocationsAdapter localTimeAllocationsAdapter = LocalTimeAllocationsAdapter.getInstance(context);
                            List<LocalTimeAllocationDataObject> allTimeAllocationsForShift = localTimeAllocationsAdapter.getAllTAsForShift(shiftGuid);

                            if (validate(allTimeAllocationsForShift, localShiftDataObject.getType())) {
                                List<String> allocationsGuidList = new ArrayList<>();

                                final FunctionsAdapter functionsAdapter = FunctionsAdapter.getInstance(context);
                                // With a function count of zero, no function check is made. For
                                // example, with 0 functions a regular allocation with a null
                                // function server id is uploaded, while with 3 functions that same
                                // allocation stops the upload.
                                boolean shouldVerify = functionsAdapter.getFunctionCount() != 0;


                                //check regular time allocations for functionServerIds and generate list of allocation guids for activities search
                                for (LocalTimeAllocationDataObject localTimeAllocationDataObject : allTimeAllocationsForShift) {
                                    if (localTimeAllocationDataObject.getType() == TimeAllocationType.REGULAR_TIME_ALLOCATION.getId()) {
                                        // check for existing functions only if function data is loaded
                                        if (localTimeAllocationDataObject.getFunctionServerId() == null && shouldVerify) {
                                            // Returns on the first regular allocation that has no
                                            // function, before activities are read or any request
                                            // is sent.
                                            callback.onShiftUploadFailed(UploadOperationResultCode.UPLOAD_SHIFT_FUNCTIONS_REQUIRED);
                                            return;
                                        }
                                    }
                                    // The guid of every allocation is collected, whether regular
                                    // or not, so activities are fetched for all allocations of the
                                    // shift.
                                    allocationsGuidList.add(localTimeAllocationDataObject.getGuid());
                                }

                                // get local activities for shift
                                final LocalTimeAllocationActivitiesAdapter localTimeAllocationActivitiesAdapter = LocalTimeAllocationActivitiesAdapter.getInstance(context);
                                // Activities are looked up by the collected allocation guids, not
                                // by the shift guid.
                                List<LocalTimeAllocationActivityDataObject> localTimeAllocationActivityDataObjects = localTimeAllocationActivitiesAdapter.getAllActivitiesForShift(allocationsGuidList);

                                // create send output model
                                List<ShiftModel> shiftModels = new ArrayList<>(1);
                                // The request always carries exactly one shift: the one identified
                                // by shiftGuid.
                                shiftModels.add(RequestConverter.convert(localShiftDataObject));

                                List<TimeAllocationModel> timeAllocationModels = RequestConverter.convert(allTimeAllocationsForShift, activeUserId);
                                List<TimeAllocationActivityModel> timeAllocationActivityModels = RequestConverter.convertActivities(localTimeAllocationActivityDataObjects, activeUserId);

                                ShiftsOutputModel outputModel = new ShiftsOutputModel(shiftModels, timeAllocationModels, timeAllocationActivityModels);

                                // A single request carries the shift, all its time allocations and
                                // their activities together.
                                CustomRestResult<Object> result = Controller.uploadShifts(basicAuthData, dateFormat, outputModel);

                                if (result.getResponseType() == RestResult.ResponseResultType.OK) {
                                    // After the server accepts, the local shift is marked
                                    // PROCESSING and saved together with the user id set earlier.
                                    // The days covered by this one shift are then deduplicated in
                                    // the device timezone and their statuses recomputed before
                                    // onShiftUploaded.
                                    localShiftDataObject.setProcessingStatus(ProcessingStatus.PROCESSING.getId());
                                    localShiftsAdapter.updateDataObject(localShiftDataObject);
                                    List<LocalShiftDataObject> localShifts = new ArrayList<>(1);
                                    localShifts.add(localShiftDataObject);
                                    List<Long> updatedDays = DateTimeHelper.getUpdatedDaysFromShifts(localShifts);
                                    LocalDayStatusController.getInstance(context).computeStatusForUpdatedDays(context, LocalDayStatusControllerHelper.getDistinctInDeviceTimezone(updatedDays));
                                    callback.onShiftUploaded();
                                    return;
                                } else {
                                    // The 24 hour and overlap flags in the model state map to
                                    // specific codes; an overlap also runs the upload force sync.
                                    // Every other server error reaches the UNKNOWN failure below.
                                    UploadOperationResultCode uploadOperationResultCode = null;
                                    if (result.getCustomErrorOutputModel() != null &&
                                            result.getCustomErrorOutputModel().getModelState() != null &&
                                            result.getCustomErrorOutputModel().getModelState().isUploadShift24HoursExceed()) {
                                        uploadOperationResultCode = UploadOperationResultCode.UPLOAD_SHIFT_24H_EXCEED;
                                    }
                                    if (uploadOperationResultCode == UploadOperationResultCode.UPLOAD_SHIFT_24H_EXCEED) {
                                        callback.onShiftUploadFailed(UploadOperationResultCode.UPLOAD_SHIFT_24H_EXCEED);
                                        return;
                                    }
                                    if (result.getCustomErrorOutputModel() != null && result.getCustomErrorOutputModel().getModelState() != null
                                            && result.getCustomErrorOutputModel().getModelState().isUploadShiftOverlapError()) {
                                        callback.onShiftUploadFailed(UploadOperationResultCode.UPLOAD_SHIFT_OVERLAP_ERROR);
                                        // The overlap failure is reported before the force sync
                                        // runs. The caller therefore gets onShiftUploadFailed
                                        // first, then either onUploadForceSyncPerformed with the
                                        // stored sync response or onUploadForceSyncFailed.
                                        RestResult<SyncOutputModel> syncResult = Controller.uploadForceSync(basicAuthData, dateFormat);
                                        if (syncResult.getResponseType() == RestResult.ResponseResultType.OK) {
                                            callback.onUploadForceSyncPerformed(SyncServiceController.storeResponse(context, dateFormat, syncResult.getResponseBody(), null));
                                        } else {
                                            callback.onUploadForceSyncFailed();
                                        }
                                        return;
                                    }
                                }

                                // Reached only by a non-OK response without the 24 hour or overlap flag.
                                // Every success or specific error path returns before this line.
                                callback.onShiftUploadFailed(UploadOperationResultCode.UNKNOWN);
                                return;
                            } else {
                                // Validation failed: a non-emergency shift that has no regular
                                // time allocation.
                                callback.onShiftUploadFailed(UploadOperationResultCode.UPLOAD_SHIFT_NO_TA_ERROR);
                            }
                        } else {
                            // No local shift row exists for the given guid.
                            callback.onShiftUploadFailed(UploadOperationResultCode.UPLOAD_SHIFT_NOT_FOUND_ERROR);
                        }
                    } else {
                        // A null user is reported as UNKNOWN, not through onUnauthorized.
                        callback.onShiftUploadFailed(UploadOperationResultCode.UNKNOWN);
                    }
                } catch (UnauthorizedException e) {
                    callback.onUnauthorized(context);
                } catch (Exception e) {
                    callback.onShiftUploadFailed(UploadOperationResultCode.UNKNOWN);
                }
            }
        });
        uploadShiftThread.start();

    }

    /**
     * Looks the local shift up by the guid it was given. Callbacks run on the worker thread,
     * and every exception other than UnauthorizedException is logged and reported as UNKNOWN.
     */
    public static void deleteShift(final Context context, final User user, final String dateFormat, final String shiftGuid, final DeleteShiftCallback callback) {
        Thread deleteThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    if (user != null) {
                        BasicAuthData basicAuthData = RequestConverter.convert(user, false);
                        final LocalShiftsAdapter shiftsAdapter = LocalShiftsAdapter.getInstance(context);
                        LocalShiftDataObject shiftToDelete = shiftsAdapter.getDataObject(shiftGuid);
                        // If getDataObject finds no row, this call on null throws before any
                        // request is sent, and the generic catch below reports UNKNOWN.
                        shiftToDelete.setProcessingStatus(ProcessingStatus.PROCESSING.getId());
                        shiftsAdapter.updateDataObject(shiftToDelete);
                        // Posted after the PROCESSING status is saved and before the network call,
                        // so subscribers can see the new status while the request is in flight.
                        EventBus.getDefault().post(new DayStatusesUpdatedEvent());
                        RestResult.ResponseResultType resultType = Controller.deleteShift(shiftGuid, basicAuthData, dateFormat);
                        // On a non-OK result, the server's response type is passed to the callback
                        // unchanged. On OK, this method changes nothing locally beyond the status
                        // already saved.
                        if (resultType == RestResult.ResponseResultType.OK) {
                            callback.onShiftDeleted();
                        } else {
                            callback.onShiftDeleteFailed(resultType);
                        }
                    } else {
                        callback.onShiftDeleteFailed(RestResult.ResponseResultType.UNKNOWN);
                    }
                } catch (UnauthorizedException e) {
                    callback.onUnauthorized(context);
                } catch (Exception e) {
                    Log.e(TAG, "deleteShift", e);
                    callback.onShiftDeleteFailed(RestResult.ResponseResultType.UNKNOWN);
                }
            }
        });
        deleteThread.start();
    }

    /**
     * Approves several shifts in one request. retrieveListForQuickApproval fills the two empty
     * lists passed in. If it yields no shift, control falls through to the UNKNOWN failure at the
     * end, which is also the outcome for a null user. Unlike approveShift, no
     * ApprovalShiftStatusUpdatedEvent is posted.
     */
    public static void quickApproveShifts(final Context context, final User user, final String dateFormat, final List<String> shiftGuids, final ApproveShiftCallback callback) {
        Thread approveThread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (user != null) {
                    try {
                        BasicAuthData basicAuthData = RequestConverter.convert(user, false);
                        List<ShiftForApprovalDataObject> shiftsForApprovalDataObjectList = new ArrayList<>(shiftGuids.size());
                        List<TimeAllocationForApprovalDataObject> timeAllocationForApprovalDataObjectList = new ArrayList<>();
                        ShiftsController controller = ShiftsController.getInstance(context);
                        controller.retrieveListForQuickApproval(shiftGuids, shiftsForApprovalDataObjectList, timeAllocationForApprovalDataObjectList);
                        if (!shiftsForApprovalDataObjectList.isEmpty()) {
                            // Days are taken from the approval shifts before the request;
                            // handleApproveShiftsSuccess later uses them to recompute day
                            // statuses.
                            List<Long> updatedDays = DateTimeHelper.getUpdatedDaysFromApprovalShifts(shiftsForApprovalDataObjectList);


                            // set approval shifts as updating
                            for (ShiftForApprovalDataObject dataObject : shiftsForApprovalDataObjectList) {
                                // Only rows whose guid is among the requested guids are marked
                                // PROCESSING and written back, while every row the controller
                                // returned still goes into the request model.
                                if (shiftGuids.contains(dataObject.getGuid())) {
                                    dataObject.setProcessingStatusTypeId(ProcessingStatus.PROCESSING.getId());
                                    ApprovalShiftsAdapter.getInstance(context).insertOrUpdateObject(dataObject);
                                }
                            }

                            ShiftsOutputModel model = buildApproveShiftsModel(shiftsForApprovalDataObjectList, timeAllocationForApprovalDataObjectList);
                            CustomRestResult<Object> result = Controller.approveShifts(basicAuthData, dateFormat, model);
                            handleApproveShiftsResponse(updatedDays, basicAuthData, shiftsForApprovalDataObjectList, timeAllocationForApprovalDataObjectList, result, context, dateFormat, callback);

                            return;
                        }
                    } catch (UnauthorizedException e) {
                        // Reached when the approve request or a follow-up force sync throws
                        // UnauthorizedException; return prevents the trailing UNKNOWN failure.
                        callback.onUnauthorized(context);
                        return;
                    } catch (Exception e) {
                        Log.e(TAG, "quickApproveShifts", e);
                        callback.onShiftApproveFailed(ApproveOperationResultCode.UNKNOWN);
                        return;
                    }
                }
                // Reached only for a null user or when no approval shift was found; every other
                // path returns earlier.
                callback.onShiftApproveFailed(ApproveOperationResultCode.UNKNOWN);
            }
        });

        approveThread.start();
    }

    /**
     * Single-shift approval. retrieveListForApproval fills the lists for shiftGuid, and the flow
     * is otherwise the same as quickApproveShifts, except that an event is posted once the server
     * has answered.
     */
    public static void approveShift(final Context context, final User user, final String dateFormat, final String shiftGuid, final ApproveShiftCallback callback) {
        Thread approveThread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (user != null) {
                    try {
                        BasicAuthData basicAuthData = RequestConverter.convert(user, false);
                        List<ShiftForApprovalDataObject> shiftsForApprovalDataObjectList = new ArrayList<>(1);
                        List<TimeAllocationForApprovalDataObject> timeAllocationForApprovalDataObjectList = new ArrayList<>();
                        ShiftsController controller = ShiftsController.getInstance(context);
                        controller.retrieveListForApproval(shiftGuid, shiftsForApprovalDataObjectList, timeAllocationForApprovalDataObjectList);
                        if (!shiftsForApprovalDataObjectList.isEmpty()) {
                            List<Long> updatedDays = DateTimeHelper.getUpdatedDaysFromApprovalShifts(shiftsForApprovalDataObjectList);

                            // set approval shifts as updating
                            for (ShiftForApprovalDataObject dataObject : shiftsForApprovalDataObjectList) {
                                // A compareTo result of zero means the guids are equal, so only
                                // the requested shift's row is marked PROCESSING and saved.
                                if (dataObject.getGuid().compareTo(shiftGuid) == 0) {
                                    dataObject.setProcessingStatusTypeId(ProcessingStatus.PROCESSING.getId());
                                    ApprovalShiftsAdapter.getInstance(context).insertOrUpdateObject(dataObject);
                                }
                            }

                            ShiftsOutputModel model = buildApproveShiftsModel(shiftsForApprovalDataObjectList, timeAllocationForApprovalDataObjectList);
                            CustomRestResult<Object> result = Controller.approveShifts(basicAuthData, dateFormat, model);
                            // Posted after the server answered but before the response is handled.
                            // At that moment the approval rows still exist and carry PROCESSING
                            // status.
                            EventBus.getDefault().post(new ApprovalShiftStatusUpdatedEvent());
                            handleApproveShiftsResponse(updatedDays, basicAuthData, shiftsForApprovalDataObjectList, timeAllocationForApprovalDataObjectList, result, context, dateFormat, callback);

                            return;
                        }
                    } catch (UnauthorizedException e) {
                        callback.onUnauthorized(context);
                        return;
                    } catch (Exception e) {
                        Log.e(TAG, "approveShift", e);
                        callback.onShiftApproveFailed(ApproveOperationResultCode.UNKNOWN);
                        return;
                    }
                }
                callback.onShiftApproveFailed(ApproveOperationResultCode.UNKNOWN);
            }
        });

        approveThread.start();
    }

    /**
     * Same flow as approveShift, but it calls the reject endpoint and attaches rejectMessage to
     * every time allocation through the three-argument buildApproveShiftsModel.
     */
    public static void rejectShift(final Context context, final String rejectMessage, final User user, final String dateFormat, final String shiftGuid, final RejectShiftCallback callback) {
        Thread rejectThread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (user != null) {
                    try {
                        BasicAuthData basicAuthData = RequestConverter.convert(user, false);
                        List<ShiftForApprovalDataObject> shiftsForApprovalDataObjectList = new ArrayList<>(1);
                        List<TimeAllocationForApprovalDataObject> timeAllocationForApprovalDataObjectList = new ArrayList<>();
                        ShiftsController controller = ShiftsController.getInstance(context);
                        controller.retrieveListForApproval(shiftGuid, shiftsForApprovalDataObjectList, timeAllocationForApprovalDataObjectList);
                        if (!shiftsForApprovalDataObjectList.isEmpty()) {
                            List<Long> updatedDays = DateTimeHelper.getUpdatedDaysFromApprovalShifts(shiftsForApprovalDataObjectList);
                            // set approval shifts as updating
                            for (ShiftForApprovalDataObject dataObject : shiftsForApprovalDataObjectList) {
                                if (dataObject.getGuid().compareTo(shiftGuid) == 0) {
                                    dataObject.setProcessingStatusTypeId(ProcessingStatus.PROCESSING.getId());
                                    ApprovalShiftsAdapter.getInstance(context).insertOrUpdateObject(dataObject);
                                }
                            }

                            ShiftsOutputModel model = buildApproveShiftsModel(shiftsForApprovalDataObjectList, timeAllocationForApprovalDataObjectList, rejectMessage);
                            CustomRestResult<Object> result = Controller.rejectShifts(basicAuthData, dateFormat, model);
                            // As in approveShift, the event is posted after the server answered
                            // and before the approval rows are deleted.
                            EventBus.getDefault().post(new ApprovalShiftStatusUpdatedEvent());
                            handleRejectShiftsResponse(updatedDays, basicAuthData, shiftsForApprovalDataObjectList, timeAllocationForApprovalDataObjectList, result, context, dateFormat, callback);

                            return;
                        }
                    } catch (UnauthorizedException e) {
                        callback.onUnauthorized(context);
                        return;
                    } catch (Exception e) {
                        Log.e(TAG, "rejectShift", e);
                        callback.onShiftRejectFailed(RejectOperationResultCode.UNKNOWN);
                        return;
                    }
                }

                // Reached only for a null user or when no approval shift was found for shiftGuid.
                callback.onShiftRejectFailed(RejectOperationResultCode.UNKNOWN);
            }
        });

        rejectThread.start();
    }
}
