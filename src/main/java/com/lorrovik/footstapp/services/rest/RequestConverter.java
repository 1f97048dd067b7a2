/*
 * Static mappers that copy fields from local, approval and week-confirmation data objects, and
 * from account and device request types, into the REST model objects sent to the server. Each
 * method builds a new model from its argument and the class keeps no state, so calls may come in
 * any order. The list overload hands each element to the private time-allocation mapper with the
 * same user id. Where a source value is null, several mappers fill defaults: server id 0, order 0,
 * OPEN status and deduct-break false, and locally created records always get the FOOTSTAPP source
 * id.
 */
package com.lorrovik.footstapp.services.rest;

import com.lorrovik.footstapp.dataaccess.approval.ShiftForApprovalDataObject;
import com.lorrovik.footstapp.dataaccess.approval.TimeAllocationForApprovalDataObject;
import com.lorrovik.footstapp.dataaccess.domaindata.WeekConfirmationDataObject;
import com.lorrovik.footstapp.dataaccess.local.LocalShiftDataObject;
import com.lorrovik.footstapp.dataaccess.local.LocalTimeAllocationActivityDataObject;
import com.lorrovik.footstapp.dataaccess.local.LocalTimeAllocationDataObject;
import com.lorrovik.footstapp.domainmodel.TimeAllocationStatusType;
import com.lorrovik.footstapp.domainmodel.User;
import com.lorrovik.footstapp.domainmodel.account.ConfirmResetPasswordRequest;
import com.lorrovik.footstapp.domainmodel.account.ResetPasswordRequest;
import com.lorrovik.footstapp.domainmodel.device_registation.DeviceRegistrationRequest;
import com.lorrovik.footstapp.rest.BasicAuthData;
import com.lorrovik.footstapp.rest.account.ConfirmResetPasswordModel;
import com.lorrovik.footstapp.rest.account.ResetPasswordModel;
import com.lorrovik.footstapp.rest.device_registration.DeviceRegistrationModel;
import com.lorrovik.footstapp.rest.domaindata.WeekConfirmationModel;
import com.lorrovik.footstapp.rest.shifts.ShiftModel;
import com.lorrovik.footstapp.rest.shifts.TimeAllocationActivityModel;
import com.lorrovik.footstapp.rest.shifts.TimeAllocationModel;
import com.lorrovik.footstapp.services.OperationType;
import com.lorrovik.footstapp.services.SourceType;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts DataObject other simple models.
 */
abstract class RequestConverter {
    /**
     * Packs the user's username, password, company and device id together with the registration
     * flag. Nothing is checked here, so a null user throws NullPointerException on the first
     * getter.
     */
    public static BasicAuthData convert(User user, boolean mIsRegistrationAction) {
        return new BasicAuthData(
                user.getUsername(),
                user.getPassword(),
                user.getCompany(),
                user.getDeviceId(),
                mIsRegistrationAction
        );
    }

    /**
     * Copies only the device token and push token; any other request data is not carried over.
     */
    public static DeviceRegistrationModel convert(DeviceRegistrationRequest requestParams) {
        return new DeviceRegistrationModel(
                requestParams.getDeviceToken(),
                requestParams.getPushToken()
        );
    }

    /**
     * Fills a new model through its setters with company, language and username; a null request
     * throws NullPointerException.
     */
    public static ResetPasswordModel convert(ResetPasswordRequest requestParams) {
        ResetPasswordModel result = new ResetPasswordModel();
        result.setCompany(requestParams.getCompany());
        result.setLanguage(requestParams.getLanguage());
        result.setUsername(requestParams.getUsername());

        return result;
    }

    /**
     * Copies the confirm password, deeplink and new password into a new model; no check is made
     * that the two passwords match.
     */
    public static ConfirmResetPasswordModel convertResetPasswordConfirmParams(ConfirmResetPasswordRequest requestParams) {
        ConfirmResetPasswordModel result = new ConfirmResetPasswordModel();
        result.setConfirmPass(requestParams.getConfirmPass());
        result.setDeeplink(requestParams.getDeeplink());
        result.setNewPass(requestParams.getNewPass());
        return result;
    }

    /**
     * Maps a locally stored shift. A shift with no server id yet is sent with id 0, e.g.
     * getServerId() null gives 0L and 42 gives 42. The source is always FOOTSTAPP, and
     * acknowledged and sequence id are left unset, unlike the approval overload.
     */
    public static ShiftModel convert(LocalShiftDataObject dataObject) {
        ShiftModel result = new ShiftModel();
        result.setGuid(dataObject.getGuid());
        result.setId(dataObject.getServerId() == null ? 0L : dataObject.getServerId());
        result.setShiftTypeId(dataObject.getType());
        result.setSourceId(SourceType.FOOTSTAPP.getId());
        result.setStartWork(dataObject.getStartDate());
        result.setUserId(dataObject.getUserId());

        return result;
    }

    /**
     * Returns null, not an empty list, for null or empty input, so callers must null-check the
     * result. Otherwise it returns one model per entry in input order, each tagged with userId.
     */
    public static List<TimeAllocationModel> convert(List<LocalTimeAllocationDataObject> timeAllocations, Integer userId) {
        List<TimeAllocationModel> result;
        if (timeAllocations == null || timeAllocations.isEmpty()) {
            result = null;
        } else {
            // Sized to the input count because exactly one model is added per element.
            result = new ArrayList<>(timeAllocations.size());
            for (LocalTimeAllocationDataObject dataObject : timeAllocations) {
                result.add(convert(dataObject, userId));
            }
        }

        return result;
    }
    /**
     * Unlike the list overload above, this always returns a list, empty for empty input. A null
     * list throws NullPointerException because size() is called before any check.
     */
    public static List<TimeAllocationActivityModel> convertActivities(List<LocalTimeAllocationActivityDataObject> timeAllocationActivities, Integer userID) {
        List<TimeAllocationActivityModel> list = new ArrayList<>(timeAllocationActivities.size() > 0 ? timeAllocationActivities.size() : 0);

        if (timeAllocationActivities.size() > 0) {
            for (LocalTimeAllocationActivityDataObject ta: timeAllocationActivities) {
                TimeAllocationActivityModel timeAllocationActivityModel = new TimeAllocationActivityModel();
                timeAllocationActivityModel.setDuration(ta.getDuration());
                timeAllocationActivityModel.setDecimalValue(ta.getDecimalValue());
                timeAllocationActivityModel.setBooleanValue(ta.getBooleanValue());
                // The activity server id is narrowed to int with intValue(), and an activity with
                // no server id throws NullPointerException here.
                timeAllocationActivityModel.setActivityId(ta.getActivityServerId().intValue());
                timeAllocationActivityModel.setTimeAllocationGuid(ta.getTimeAllocationGuid());
                // Every activity gets the caller's userID, not a user id read from the activity.
                timeAllocationActivityModel.setUserId(userID);
                list.add(timeAllocationActivityModel);
            }
        }

        return list;
    }

    /**
     * Builds one time-allocation model, taking the user id from the caller rather than the data
     * object. Decimal values are sent as strings through toString(), and null stays null. The
     * server-side decimal value and duration go into the original fields alongside the current
     * ones.
     */
    private static TimeAllocationModel convert(LocalTimeAllocationDataObject dataObject, Integer userId) {
        TimeAllocationModel result = new TimeAllocationModel();
        result.setUserId(userId);
        result.setSourceId(SourceType.FOOTSTAPP.getId());
        result.setId(dataObject.getServerId() == null ? 0L : dataObject.getServerId());
        result.setBooleanValue(dataObject.getBooleanValue());
        result.setComment(dataObject.getComment());
        result.setDecimalValue(dataObject.getDecimalValue() == null ? null : dataObject.getDecimalValue().toString());
        result.setOriginalDecimalValue(dataObject.getServerDecimalValue() != null ? dataObject.getServerDecimalValue().toString() : null);
        result.setDuration(dataObject.getDuration());
        result.setOriginalDuration(dataObject.getServerDuration());
        result.setEmployeeNote(dataObject.getEmployeeNote());
        result.setFunctionId(dataObject.getFunctionServerId());
        result.setGuid(dataObject.getGuid());
        result.setHourTypeId(dataObject.getHourTypeServerId());
        result.setHourTypeItemId(dataObject.getHourTypeItemServerId());
        // A missing order in the shift becomes 0.
        result.setOrderInShift(dataObject.getOrderInShift() == null ? 0 : dataObject.getOrderInShift());
        result.setProjectId(dataObject.getProjectServerId());
        result.setShiftGuid(dataObject.getShiftGuid());
        result.setShiftId(dataObject.getShiftServerId());
        // A missing status falls back to the OPEN status id.
        result.setStatusId(dataObject.getStatusType() ==  null ? TimeAllocationStatusType.OPEN.getId() : dataObject.getStatusType());
        result.setType(dataObject.getType());
        // A null deduct-break flag is sent as false.
        result.setDeductBreak(dataObject.getDeductBreak() != null ? dataObject.getDeductBreak() : false);

        return result;
    }

    /**
     * Maps a shift taken from the approval data. Unlike the local overload, it keeps the stored
     * source id and also sends acknowledged and sequence id. A missing server id still becomes 0.
     */
    public static ShiftModel convert(ShiftForApprovalDataObject dataObject) {
        ShiftModel result = new ShiftModel();
        result.setGuid(dataObject.getGuid());
        result.setId(dataObject.getServerId() == null ? 0L : dataObject.getServerId());
        result.setStartWork(dataObject.getStartDate());
        result.setShiftTypeId(dataObject.getType());
        result.setAcknowledged(dataObject.getAcknowledged());
        result.setUserId(dataObject.getUserId());
        result.setSourceId(dataObject.getSource());
        result.setSequenceId(dataObject.getSequenceId());

        return result;
    }

    /**
     * Approval counterpart of the private time-allocation mapper. It reads the user id, source and
     * sequence id from the data object and also sets accordingToPlanning. The same null defaults
     * apply to id, status, order and deduct-break.
     */
    public static com.lorrovik.footstapp.rest.shifts.TimeAllocationModel convert(TimeAllocationForApprovalDataObject dataObject) {
        com.lorrovik.footstapp.rest.shifts.TimeAllocationModel result = new com.lorrovik.footstapp.rest.shifts.TimeAllocationModel();
        result.setId(dataObject.getServerId());
        result.setType(dataObject.getType());
        // This call sets the final id, so a null server id ends up as 0L and replaces the raw
        // value set above.
        result.setId(dataObject.getServerId() == null ? 0L : dataObject.getServerId());
        result.setStatusId(dataObject.getStatusType() ==  null ? TimeAllocationStatusType.OPEN.getId() : dataObject.getStatusType());
        result.setSourceId(dataObject.getSource());
        result.setProjectId(dataObject.getProjectServerId());
        result.setShiftId(dataObject.getShiftServerId());
        result.setShiftGuid(dataObject.getShiftGuid());
        result.setComment(dataObject.getComment());
        result.setEmployeeNote(dataObject.getEmployeeNote());
        result.setHourTypeId(dataObject.getHourTypeServerId());
        result.setHourTypeItemId(dataObject.getHourTypeItemServerId());
        result.setFunctionId(dataObject.getFunctionServerId());
        result.setBooleanValue(dataObject.getBooleanValue());
        result.setDecimalValue(dataObject.getDecimalValue() == null ? null : dataObject.getDecimalValue().toString());
        result.setOriginalDecimalValue(dataObject.getServerDecimalValue() != null ? dataObject.getServerDecimalValue().toString() : null);
        result.setAccordingToPlanning(dataObject.getAccordingToPlanning());
        result.setGuid(dataObject.getGuid());
        result.setDuration(dataObject.getDuration());
        result.setOriginalDuration(dataObject.getServerDuration());
        result.setOrderInShift(dataObject.getOrderInShift() == null ? 0 : dataObject.getOrderInShift());
        result.setUserId(dataObject.getUserId());
        result.setSequenceId(dataObject.getSequenceId());
        result.setDeductBreak(dataObject.getDeductBreak() != null ? dataObject.getDeductBreak() : false);

        return result;
    }

    /**
     * Builds a week confirmation that is always marked as a MERGE operation and as confirmed in
     * FOOTSTAPP. The week number, year, flags, server id and sequence id are copied unchanged from
     * the data object.
     */
    public static com.lorrovik.footstapp.rest.domaindata.WeekConfirmationModel convert(WeekConfirmationDataObject dataObject) {
         com.lorrovik.footstapp.rest.domaindata.WeekConfirmationModel result = new com.lorrovik.footstapp.rest.domaindata.WeekConfirmationModel();
        result.setSequenceId(dataObject.getSequenceId());
        result.setFootstappConfirmed(true);
        result.setId(dataObject.getServerId());
        result.setOperationType(OperationType.MERGE.getId());
        result.setWeekCanBeConfirmed(dataObject.getWeekCanBeConfirmed());
        result.setWeekConfirmed(dataObject.getWeekConfirmed());
        result.setWeekNr(dataObject.getWeekNumber());
        result.setYear(dataObject.getYear());

        return result;
    }
}
