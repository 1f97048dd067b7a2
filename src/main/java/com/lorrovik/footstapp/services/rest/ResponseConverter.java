/*
 * Translates REST results and models into the app's own types. The response converters wrap a
 * RestResult into a domain Result: getType maps the transport status enum, and a payload is built
 * only when a body is present. The convertToDataObject and convertToApprovalDataObject overloads
 * copy single REST models field by field into persistence data objects, and convert folds a list
 * of per-entity checksums into one Checksums object. The class holds no fields and every method is
 * static, so calls need no set-up and can come in any order.
 */
package com.lorrovik.footstapp.services.rest;

import com.lorrovik.footstapp.dataaccess.appointment.AppointmentActivityDataObject;
import com.lorrovik.footstapp.dataaccess.appointment.AppointmentDataObject;
import com.lorrovik.footstapp.dataaccess.approval.ShiftForApprovalDataObject;
import com.lorrovik.footstapp.dataaccess.approval.TimeAllocationForApprovalDataObject;
import com.lorrovik.footstapp.dataaccess.approval.TimeAllocationsActivitiesForApprovalDataObject;
import com.lorrovik.footstapp.dataaccess.approval.UserForApprovalDataObject;
import com.lorrovik.footstapp.dataaccess.async_processing_result.AsyncProcessingResultDataObject;
import com.lorrovik.footstapp.dataaccess.domaindata.ActivityDataObject;
import com.lorrovik.footstapp.dataaccess.domaindata.FunctionDataObject;
import com.lorrovik.footstapp.dataaccess.domaindata.HourTypeDataObject;
import com.lorrovik.footstapp.dataaccess.domaindata.HourTypeItemDataObject;
import com.lorrovik.footstapp.dataaccess.domaindata.UserMessageDataObject;
import com.lorrovik.footstapp.dataaccess.domaindata.WeekConfirmationDataObject;
import com.lorrovik.footstapp.dataaccess.local.LocalShiftDataObject;
import com.lorrovik.footstapp.dataaccess.project.ProjectActivityDataObject;
import com.lorrovik.footstapp.dataaccess.project.ProjectDataObject;
import com.lorrovik.footstapp.dataaccess.shifts.RemoteShiftDataObject;
import com.lorrovik.footstapp.dataaccess.shifts.RemoteTimeAllocationActivityDataObject;
import com.lorrovik.footstapp.dataaccess.shifts.RemoteTimeAllocationDataObject;
import com.lorrovik.footstapp.dataaccess.user_action.UserActionDataObject;
import com.lorrovik.footstapp.dataaccess.usersettings.UserSettingsDataObject;
import com.lorrovik.footstapp.domainmodel.Result;
import com.lorrovik.footstapp.domainmodel.account.ConfirmResetPasswordResponse;
import com.lorrovik.footstapp.domainmodel.account.ResetPasswordPageResponse;
import com.lorrovik.footstapp.domainmodel.account.ResetPasswordResponse;
import com.lorrovik.footstapp.domainmodel.device_registation.DeviceRegistrationResponse;
import com.lorrovik.footstapp.domainmodel.device_registation.DeviceRegistrationResponseAppSetting;
import com.lorrovik.footstapp.domainmodel.domaindata.ActivityResponse;
import com.lorrovik.footstapp.domainmodel.sync.SyncResponse;
import com.lorrovik.footstapp.rest.RestResult;
import com.lorrovik.footstapp.rest.appointment.AppointmentActivityModel;
import com.lorrovik.footstapp.rest.appointment.AppointmentModel;
import com.lorrovik.footstapp.rest.async_processing_result.AsyncProcessingResultModel;
import com.lorrovik.footstapp.rest.device_registration.AppSettingOutputModel;
import com.lorrovik.footstapp.rest.device_registration.DeviceRegistrationOutputModel;
import com.lorrovik.footstapp.rest.domaindata.ActivityModel;
import com.lorrovik.footstapp.rest.domaindata.FunctionModel;
import com.lorrovik.footstapp.rest.domaindata.HourTypeItemModel;
import com.lorrovik.footstapp.rest.domaindata.HourTypeModel;
import com.lorrovik.footstapp.rest.domaindata.UserMessageModel;
import com.lorrovik.footstapp.rest.domaindata.UserSettingsModel;
import com.lorrovik.footstapp.rest.domaindata.WeekConfirmationModel;
import com.lorrovik.footstapp.rest.projects.ProjectActivityModel;
import com.lorrovik.footstapp.rest.projects.ProjectModel;
import com.lorrovik.footstapp.rest.shifts.ShiftModel;
import com.lorrovik.footstapp.rest.shifts.TimeAllocationActivityModel;
import com.lorrovik.footstapp.rest.shifts.TimeAllocationForApprovalModel;
import com.lorrovik.footstapp.rest.shifts.TimeAllocationModel;
import com.lorrovik.footstapp.rest.shifts.UserDetailsModel;
import com.lorrovik.footstapp.rest.sync.Checksums;
import com.lorrovik.footstapp.rest.sync.EntityChecksumModel;
import com.lorrovik.footstapp.rest.sync.SyncOutputModel;
import com.lorrovik.footstapp.rest.user_action.UserActionModel;
import com.lorrovik.footstapp.rest.user_action.UserActionTeamLeaderContentDataModel;
import com.lorrovik.footstapp.rest.user_action.UserActionWeekConfirmationContentDataModel;
import com.lorrovik.footstapp.services.utils.DateTimeHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit.client.Response;

public class ResponseConverter {

    /**
     * Maps each transport-level status constant to the domain constant of the same name, so code
     * above the REST layer never handles RestResult types. Switching on a null argument throws
     * NullPointerException, as any switch on a null enum does in Java.
     */
    public static Result.ResponseResultType getType(RestResult.ResponseResultType responseType){
        Result.ResponseResultType type;
        switch (responseType) {
            case OK:
                type = Result.ResponseResultType.OK;
                break;

            case BAD_REQUEST:
                type = Result.ResponseResultType.BAD_REQUEST;
                break;

            case COMMUNICATION_ERROR:
                type = Result.ResponseResultType.COMMUNICATION_ERROR;
                break;

            case DESERIALIZATION_ERROR:
                type = Result.ResponseResultType.DESERIALIZATION_ERROR;
                break;

            case INTERNAL_SERVER_ERROR:
                type = Result.ResponseResultType.INTERNAL_SERVER_ERROR;
                break;

            case INTERNET_CONNECTION_MISSING:
                type = Result.ResponseResultType.INTERNET_CONNECTION_MISSING;
                break;

            case REQUEST_TIMEOUT:
                type = Result.ResponseResultType.REQUEST_TIMEOUT;
                break;

            case SERVICE_UNAVAILABLE:
                type = Result.ResponseResultType.SERVICE_UNAVAILABLE;
                break;

            case UNAUTHORIZED:
                type = Result.ResponseResultType.UNAUTHORIZED;
                break;

            case UNKNOWN:
                type = Result.ResponseResultType.UNKNOWN;
                break;

            // Reached only by RestResult constants that have no case above; they collapse to
            // UNKNOWN instead of failing.
            default:
                type = Result.ResponseResultType.UNKNOWN;
                break;
        }
        return type;
    }

    /**
     * The status type and the payload are derived separately and the code never ties them
     * together, so the Result carries whatever combination the REST layer supplied, for instance
     * OK with a null payload when the body is missing.
     */
    public static Result<DeviceRegistrationResponse> convertDeviceRegistrationResponse(RestResult<DeviceRegistrationOutputModel> result){
        Result.ResponseResultType responseType = getType(result.getResponseType());
        DeviceRegistrationResponse responseObject = null;

        if (result.getResponseBody() != null) {
            // Stays null when the body has no settings list at all, so callers must tell a null
            // settings object apart from one whose datetime format was never set.
            DeviceRegistrationResponseAppSetting appSettings = null;

            if(result.getResponseBody().getAppSettings() != null){
                appSettings = new DeviceRegistrationResponseAppSetting();
                // Scans every setting, but only the default datetime format key is recognised:
                // other keys and null keys are skipped, and if the key appears twice the last
                // value wins.
                for (AppSettingOutputModel setting : result.getResponseBody().getAppSettings()) {
                    // Add default serialization format for datetime
                    if(setting.getKey() != null && setting.getKey().equals(AppSettingOutputModel.Keys.DEFAULT_DATETIME_FORMAT.getName())){
                        appSettings.setDefaultSerializationFormatForDateTime(setting.getValue());

                    }
                }
            }

            // Identity and company fields are copied straight from the body; appSettings is passed
            // in as built above and may still be null.
            responseObject = new DeviceRegistrationResponse(result.getResponseBody().getEmployeeName(),
                                                            result.getResponseBody().getEmployeeNumber(),
                                                            result.getResponseBody().isTeamLeader(),
                                                            result.getResponseBody().getCompanyName(),
                                                            result.getResponseBody().getUserId(),
                                                            appSettings);
        }

        return new Result<>(responseObject, responseType);
    }

    /**
     * Only whether a body exists matters: its content is not read, so a non-null body yields an
     * empty ResetPasswordResponse and a null body leaves the payload null.
     */
    public static Result<ResetPasswordResponse> convertResetPasswordResponse(RestResult<Response> result){
        Result.ResponseResultType responseType = getType(result.getResponseType());
        ResetPasswordResponse responseObject = null;

        if (result.getResponseBody() != null) {
            responseObject = new ResetPasswordResponse();
        }
        return new Result<>(responseObject, responseType);
    }

    /**
     * Same presence-only check as the reset-password converter; the Response body's content is
     * never inspected.
     */
    public static Result<ResetPasswordPageResponse> convertResetPasswordPageResponse(RestResult<Response> result){
        Result.ResponseResultType responseType = getType(result.getResponseType());
        ResetPasswordPageResponse responseObject = null;

        if (result.getResponseBody() != null) {
            responseObject = new ResetPasswordPageResponse();
        }
        return new Result<>(responseObject,responseType);
    }

    /**
     * Again the body is only tested for null, and a present body becomes an empty
     * ConfirmResetPasswordResponse.
     */
    public static Result<ConfirmResetPasswordResponse> convertResetPasswordConfirm(RestResult<Response> result){
        Result.ResponseResultType responseType = getType(result.getResponseType());
        ConfirmResetPasswordResponse responseObject = null;

        if (result.getResponseBody() != null) {
            responseObject = new ConfirmResetPasswordResponse();
        }
        return new Result<>(responseObject,responseType);
    }

    /**
     * Converts the activity list element by element, keeping server order and the operation type.
     * A null body and an empty body both give a null list, not an empty one, so a response of []
     * reaches callers as null; three activities give a three-element list presized to 3.
     */
    public static Result<List<ActivityResponse>> convertActivitiesList(RestResult<List<ActivityModel>> result) {
        Result.ResponseResultType responseType = getType(result.getResponseType());
        List<ActivityResponse> responseList = null;

        if(result.getResponseBody() != null && !result.getResponseBody().isEmpty()) {
            responseList = new ArrayList<>(result.getResponseBody().size());
            for(ActivityModel activity : result.getResponseBody()) {
                responseList.add(new ActivityResponse(activity.getId(), activity.getTypeCode(), activity.getName(), activity.isDeleted(), activity.getOperationType()));
            }
        }
        return new Result<>(responseList, responseType);
    }

    /**
     * Like the reset-password converters, it only checks that a body exists; none of the
     * SyncOutputModel fields are copied into the returned SyncResponse here.
     */
    public static Result<SyncResponse> convertGetUserUpdatesResponse(RestResult<SyncOutputModel> result) {
        Result.ResponseResultType responseType = getType(result.getResponseType());
        SyncResponse responseObject = null;

        if (result.getResponseBody() != null) {
            responseObject = new SyncResponse();
        }
        return new Result<>(responseObject,responseType);
    }

    /**
     * Copies a project model into its storage object, putting the server's project id and default
     * hour type id into the fields suffixed ServerId.
     */
    public static ProjectDataObject convertToDataObject(ProjectModel object) {
        ProjectDataObject dataObject = null;
        if(object != null) {
            dataObject = new ProjectDataObject();
            dataObject.setName(object.getName());
			dataObject.setDefaultHourTypeServerId(object.getDefaultHourTypeId());
			dataObject.setDeleted(object.isDeleted());
			dataObject.setNumber(object.getNumber());
            // The id is cast to long to match the data object's server id field.
            dataObject.setServerId((long)object.getId());
            dataObject.setSequenceId(object.getSequenceId());
        }
        return dataObject;
    }

    /**
     * Plain field copy of an async processing result; processing status, fail reason and action
     * are kept as the numeric type ids the server sent, with no lookup or validation.
     */
    public static AsyncProcessingResultDataObject convertToDataObject(AsyncProcessingResultModel object) {
        AsyncProcessingResultDataObject dataObject = null;
        if(object != null) {
            dataObject = new AsyncProcessingResultDataObject();
            dataObject.setUserId(object.getUserId());
            dataObject.setEntityUuid(object.getEntityUuid());
            dataObject.setEntityId(object.getEntityId());
            dataObject.setProcessingStatusTypeId(object.getProcessingStatusTypeId());
            dataObject.setFailReasonTypeId(object.getFailReasonTypeId());
            dataObject.setActionTypeId(object.getActionTypeId());
            dataObject.setOperationType(object.getOperationType());
            dataObject.setSequenceId(object.getSequenceId());
        }
        return dataObject;
    }

    /**
     * Besides copying the raw contentData, reads typed details through the model's two
     * content-data accessors and stores a week confirmation id, a team leader name and a formatted
     * shift start. Each derived field is null when its accessor returns null or the returned model
     * has no details.
     */
    public static UserActionDataObject convertToDataObject(UserActionModel object) {
        UserActionDataObject dataObject = null;
        if(object != null) {
            dataObject = new UserActionDataObject();
            dataObject.setActionId(object.getActionId());
            dataObject.setUniqueIdentifier(object.getUniqueIdentifier());
            dataObject.setTypeId(object.getTypeId());
            dataObject.setStatusTypeId(object.getStatusTypeId());
            dataObject.setFailReasonTypeId(object.getFailReasonTypeId());
            dataObject.setTitle(object.getTitle());
            dataObject.setMessage(object.getMessage());
            dataObject.setContentData(object.getContentData());

            UserActionWeekConfirmationContentDataModel weekConfirmationData = object.getContentDataAsWeekConfirmationModel();
            // Null unless the week-confirmation accessor returns a model whose details are
            // present.
            dataObject.setWeekConfirmationId(weekConfirmationData != null && weekConfirmationData.getDetails() != null ? weekConfirmationData.getDetails().getWeekConfirmationId() : null);

            UserActionTeamLeaderContentDataModel teamLeaderContentDataModel = object.getContentDataAsTeamLeaderModel();
            // Joins first and last name with a single space, so first name A and last name B are
            // stored as "A B".
            dataObject.setTeamLeaderName(
                    teamLeaderContentDataModel != null && teamLeaderContentDataModel.getDetails() != null ? teamLeaderContentDataModel.getDetails().getUserFirstName() + " " + teamLeaderContentDataModel.getDetails().getUserLastName() : null
            );

            // Uses the same null guard as the name, then stores the result of
            // DateTimeHelper.formatShiftStartWork rather than the raw shift start value.
            dataObject.setShiftStartWork(
                    teamLeaderContentDataModel != null && teamLeaderContentDataModel.getDetails() != null ? DateTimeHelper.formatShiftStartWork(teamLeaderContentDataModel.getDetails().getShiftStartWork()) : null
            );

            // Operation type, sequence id and the created and updated values are copied unchanged
            // after the content-derived fields.
            dataObject.setOperationType(object.getOperationType());
            dataObject.setSequenceId(object.getSequenceId());
            dataObject.setCreated(object.getCreated());
            dataObject.setUpdated(object.getUpdated());
        }
        return dataObject;
    }

    /**
     * Maps an appointment, storing each reference (hour type, hour type item, project, function)
     * in the matching ServerId field and the appointment id cast to long as its server id.
     */
    public static AppointmentDataObject convertToDataObject(AppointmentModel object) {
        AppointmentDataObject dataObject = null;
        if(object != null) {
            dataObject = new AppointmentDataObject();
            dataObject.setServerId((long)object.getId());

            dataObject.setUserId(object.getUserId());
            dataObject.setStartDate(object.getStartDate());
            dataObject.setEndDate(object.getEndDate());
            dataObject.setHourTypeServerId(object.getHourTypeId());
            dataObject.setHourTypeItemServerId(object.getHourTypeItemId());
            dataObject.setProjectServerId(object.getProjectId());
            dataObject.setFunctionServerId(object.getFunctionId());
            dataObject.setSequenceId(object.getSequenceId());
        }
        return dataObject;
    }

    /**
     * Link record between a project and an activity: both ends are stored as server ids, next to
     * the link's own id cast to long.
     */
    public static ProjectActivityDataObject convertToDataObject(ProjectActivityModel object) {
        ProjectActivityDataObject dataObject = null;
        if(object != null) {
            dataObject = new ProjectActivityDataObject();
            dataObject.setServerId((long) object.getId());
            dataObject.setActivityServerId(object.getActivityId());
            dataObject.setProjectServerId(object.getProjectId());
            dataObject.setSequenceId(object.getSequenceId());
        }
        return dataObject;
    }

    /**
     * Link record between an appointment and an activity, stored the same way as the
     * project-activity link, with both references kept as server ids.
     */
    public static AppointmentActivityDataObject convertToDataObject(AppointmentActivityModel object) {
        AppointmentActivityDataObject dataObject = null;
        if(object != null) {
            dataObject = new AppointmentActivityDataObject();
            dataObject.setServerId((long)object.getId());
            dataObject.setAppointmentServerId(object.getAppointmentId());
            dataObject.setActivityServerId(object.getActivityId());
            dataObject.setSequenceId(object.getSequenceId());
        }
        return dataObject;
    }

    /**
     * Stores an activity's id, name, type code and deleted flag. Unlike convertActivitiesList,
     * which builds ActivityResponse objects and keeps the operation type, this overload does not
     * copy the operation type.
     */
    public static ActivityDataObject convertToDataObject(ActivityModel object) {
        ActivityDataObject dataObject = null;
        if(object != null) {
            dataObject = new ActivityDataObject();
            dataObject.setServerId((long)object.getId());
            dataObject.setDeleted(object.isDeleted());
            dataObject.setName(object.getName());
            dataObject.setTypeCode(object.getTypeCode());
            dataObject.setSequenceId(object.getSequenceId());
        }
        return dataObject;
    }

    /**
     * Copies a function's id, cast to long, together with its name, deleted flag and sequence id.
     */
    public static FunctionDataObject convertToDataObject(FunctionModel object) {
        FunctionDataObject dataObject = null;
        if(object != null) {
            dataObject = new FunctionDataObject();
            dataObject.setServerId((long)object.getId());
            dataObject.setName(object.getName());
            dataObject.setDeleted(object.isDeleted());
            dataObject.setSequenceId(object.getSequenceId());
        }
        return dataObject;
    }

    /**
     * Project type and content type are cast to int before being stored as type ids, while the
     * time classification id is passed through without a cast.
     */
    public static HourTypeDataObject convertToDataObject(HourTypeModel object) {
        HourTypeDataObject dataObject = null;
        if(object != null){
            dataObject = new HourTypeDataObject();
            dataObject.setServerId((long)object.getId());

            dataObject.setName(object.getName());
            dataObject.setIcon(object.getIcon());
            dataObject.setColor(object.getColor());
            dataObject.setProjectOptionTypeId((int)object.getProjectType());
            dataObject.setContentTypeId((int) object.getContentTypeId());
            dataObject.setTimeClassificationTypeId(object.getTimeClassificationTypeId());
            dataObject.setDeleted(object.isDeleted());
            dataObject.setSequenceId(object.getSequenceId());
        }
        return dataObject;
    }

    /**
     * Links each item to its parent hour type by the parent's server id; deleted is read through
     * getDeleted and passed on exactly as returned.
     */
    public static HourTypeItemDataObject convertToDataObject(HourTypeItemModel object) {
        HourTypeItemDataObject dataObject = null;
        if(object != null) {
            dataObject = new HourTypeItemDataObject();
            dataObject.setServerId((long)object.getId());
            dataObject.setName(object.getName());
            dataObject.setCode(object.getCode());
            dataObject.setDeleted(object.getDeleted());
            dataObject.setHourTypeServerId(object.getHourTypeId());
            dataObject.setSequenceId(object.getSequenceId());
        }

        return dataObject;
    }

    /**
     * The model's shiftTypeId, startWork and sourceId go into type, startDate and source. The id
     * is assigned here without the long cast that the domain-data converters apply.
     */
    public static RemoteShiftDataObject convertToDataObject(ShiftModel object) {
        RemoteShiftDataObject dataObject = null;

        if(object != null) {
            dataObject = new RemoteShiftDataObject();
            dataObject.setServerId(object.getId());
            dataObject.setType(object.getShiftTypeId());
            dataObject.setStartDate(object.getStartWork());
            dataObject.setAcknowledged(object.isAcknowledged());
            dataObject.setGuid(object.getGuid());
            dataObject.setUserId(object.getUserId());
            dataObject.setSource(object.getSourceId());
            dataObject.setSequenceId(object.getSequenceId());
        }

        return dataObject;
    }

    public static LocalShiftDataObject convertToDataObject(LocalShiftDataObject object) {
        return null;
    }

    /**
     * Copies only the break time in seconds and the initial-sync flag; a null settings model
     * yields null, not a default settings object.
     */
    public static UserSettingsDataObject convertToDataObject(UserSettingsModel object) {
        UserSettingsDataObject dataObject = null;

        if(object != null){
            dataObject = new UserSettingsDataObject();
            dataObject.setBreakTimeInSeconds(object.getBreakTimeInSeconds());
            dataObject.setInitialSyncPerformed(object.getInitialSyncPerformed());
        }

        return dataObject;
    }

    /**
     * Builds the remote copy of a time allocation and keeps both the current and the original
     * values: decimalValue and duration go into the plain fields, originalDecimalValue and
     * originalDuration into the server fields. Decimal values arrive as strings and are parsed
     * with Double.valueOf, which throws NumberFormatException for a string that is not a valid
     * number.
     */
    public static RemoteTimeAllocationDataObject convertToDataObject(TimeAllocationModel object) {
        RemoteTimeAllocationDataObject dataObject = null;

        if (object != null) {
            dataObject = new RemoteTimeAllocationDataObject();

            dataObject.setUserId(object.getUserId());
            dataObject.setAccordingToPlanning(object.isAccordingToPlanning());
            dataObject.setFunctionServerId(object.getFunctionId());

            dataObject.setType(object.getType());
            dataObject.setGuid(object.getGuid());
            dataObject.setBooleanValue(object.getBooleanValue());
            dataObject.setComment(object.getComment());
            // A null string stays null; otherwise the text is parsed, so "7.5" is stored as 7.5.
            dataObject.setDecimalValue(object.getDecimalValue() == null ? null : Double.valueOf(object.getDecimalValue()));
            dataObject.setServerDecimalValue(object.getOriginalDecimalValue() != null ? Double.valueOf(object.getOriginalDecimalValue()) : null);
            dataObject.setDuration(object.getDuration());
            dataObject.setServerDuration(object.getOriginalDuration());
            dataObject.setEmployeeNote(object.getEmployeeNote());

            dataObject.setHourTypeServerId(object.getHourTypeId());
            dataObject.setHourTypeItemServerId(object.getHourTypeItemId());
            dataObject.setOrderInShift(object.getOrderInShift());
            dataObject.setServerId(object.getId());
            dataObject.setShiftGuid(object.getShiftGuid());
            dataObject.setShiftServerId(object.getShiftId());
            dataObject.setProjectServerId(object.getProjectId());
            dataObject.setSource(object.getSourceId());
            dataObject.setLocation(object.getLocation());
            dataObject.setStatusType(object.getStatusId());

            dataObject.setSequenceId(object.getSequenceId());

            // A missing deductBreak flag is stored as false, so the data object never receives
            // null for it.
            dataObject.setDeductBreak(object.getDeductBreak() != null ? object.getDeductBreak() : false);
        }

        return dataObject;
    }

    /**
     * Copies an activity booked on a time allocation, linked to it by the allocation's guid rather
     * than a server id. getActivityId must not return null, because intValue is called on it and a
     * null id throws NullPointerException.
     */
    public static RemoteTimeAllocationActivityDataObject convertToDataObject(TimeAllocationActivityModel object) {
        RemoteTimeAllocationActivityDataObject dataObject = null;

        if(object != null) {
            dataObject = new RemoteTimeAllocationActivityDataObject();

            dataObject.setDuration(object.getDuration());
            dataObject.setBooleanValue(object.getBooleanValue());
            dataObject.setDecimalValue(object.getDecimalValue());
            dataObject.setTimeAllocationGuid(object.getTimeAllocationGuid());
            dataObject.setActivityServerId((long)object.getActivityId().intValue());
        }

        return dataObject;
    }

    /**
     * Folds the server's per-entity checksum list into one Checksums object by comparing each
     * entry's entity id with the EntityChecksumModel.Entity constants. Entries with an
     * unrecognised id are ignored, and an entity listed twice keeps its last checksum. A null list
     * returns the Checksums object exactly as constructed. Entries for ACTIVITY and SHIFT, for
     * example, set only activitiesChecksum and shiftsChecksum.
     */
    public static Checksums convert(List<EntityChecksumModel> entitiesChecksum) {
        Checksums result = new Checksums();
        if(entitiesChecksum != null) {
            for(EntityChecksumModel object : entitiesChecksum){
                // The chain stops at the first matching id, so each entry sets at most one
                // checksum.
                if(object.getEntityId() == EntityChecksumModel.Entity.ACTIVITY.getId())
                    result.setActivitiesChecksum(object.getChecksum());
                else if(object.getEntityId() == EntityChecksumModel.Entity.APPOINTMENT.getId())
                    result.setAppointmentsChecksum(object.getChecksum());
                else if(object.getEntityId() == EntityChecksumModel.Entity.APPOINTMENT_ACTIVITY.getId())
                    result.setAppointmentActivitiesChecksum(object.getChecksum());
                else if(object.getEntityId() == EntityChecksumModel.Entity.FUNCTION.getId())
                    result.setFunctionsChecksum(object.getChecksum());
                else if(object.getEntityId() == EntityChecksumModel.Entity.HOUR_TYPE.getId())
                    result.setHourTypesChecksum(object.getChecksum());
                else if(object.getEntityId() == EntityChecksumModel.Entity.PROJECT.getId())
                    result.setProjectsChecksum(object.getChecksum());
                else if(object.getEntityId() == EntityChecksumModel.Entity.PROJECT_ACTIVITY.getId())
                    result.setProjectActivitiesChecksum(object.getChecksum());
                else if(object.getEntityId() == EntityChecksumModel.Entity.SHIFT.getId())
                    result.setShiftsChecksum(object.getChecksum());
                else if(object.getEntityId() == EntityChecksumModel.Entity.TIME_ALLOCATION.getId())
                    result.setTimeAllocationsChecksum(object.getChecksum());
                else if(object.getEntityId() == EntityChecksumModel.Entity.TIME_ALLOCATION_FOR_APPROVAL.getId())
                    result.setTimeAllocationsForApprovalChecksum(object.getChecksum());
                else if(object.getEntityId() == EntityChecksumModel.Entity.HOUR_TYPE_ITEMS.getId())
                    result.setHourTypeItemsChecksum(object.getChecksum());
                else if(object.getEntityId() == EntityChecksumModel.Entity.WEEK_CONFIRMATIONS.getId())
                    result.setWeekConfirmationsChecksum(object.getChecksum());
                else if(object.getEntityId() == EntityChecksumModel.Entity.USER_ACTIONS.getId())
                    result.setUserActionsChecksum(object.getChecksum());
            }
        }

        return result;
    }

    /**
     * Copies the same shift fields as the RemoteShiftDataObject overload into the separate
     * approval storage type. The two mappings are written out separately, so a field added to one
     * is not picked up by the other.
     */
    public static ShiftForApprovalDataObject convertToApprovalDataObject(ShiftModel object) {
        ShiftForApprovalDataObject dataObject = null;
        if(object != null) {
            dataObject = new ShiftForApprovalDataObject();
            dataObject.setServerId(object.getId());
            dataObject.setType(object.getShiftTypeId());
            dataObject.setStartDate(object.getStartWork());
            dataObject.setAcknowledged(object.isAcknowledged());
            dataObject.setGuid(object.getGuid());
            dataObject.setUserId(object.getUserId());
            dataObject.setSource(object.getSourceId());
            dataObject.setSequenceId(object.getSequenceId());
        }
        return dataObject;
    }

    /**
     * Mirrors the TimeAllocationModel converter and adds the project number and name, the
     * shouldApprove flag and the preliminary allocation's server id. It does not set deductBreak
     * at all, so the false default of the other converter does not apply here.
     */
    public static TimeAllocationForApprovalDataObject convertToApprovalDataObject(TimeAllocationForApprovalModel object) {
        TimeAllocationForApprovalDataObject dataObject = null;
        if (object != null) {
            dataObject = new TimeAllocationForApprovalDataObject();

            dataObject.setUserId(object.getUserId());
            dataObject.setAccordingToPlanning(object.isAccordingToPlanning());
            dataObject.setFunctionServerId(object.getFunctionId());

            dataObject.setType(object.getType());
            dataObject.setGuid(object.getGuid());
            dataObject.setBooleanValue(object.getBooleanValue());
            dataObject.setComment(object.getComment());
            // Here an empty string is treated like null: both "" and null are stored as null, and
            // only non-empty strings reach Double.valueOf.
            dataObject.setDecimalValue(object.getDecimalValue() != null && !object.getDecimalValue().isEmpty() ? Double.valueOf(object.getDecimalValue()) : null);
            dataObject.setServerDecimalValue(object.getOriginalDecimalValue() != null && !object.getOriginalDecimalValue().isEmpty() ? Double.valueOf(object.getOriginalDecimalValue()) : null);
            dataObject.setDuration(object.getDuration());
            dataObject.setServerDuration(object.getOriginalDuration());
            dataObject.setEmployeeNote(object.getEmployeeNote());

            dataObject.setHourTypeServerId(object.getHourTypeId());
            dataObject.setHourTypeItemServerId(object.getHourTypeItemId());
            dataObject.setOrderInShift(object.getOrderInShift());
            dataObject.setServerId(object.getId());
            dataObject.setShiftGuid(object.getShiftGuid());
            dataObject.setShiftServerId(object.getShiftId());
            dataObject.setProjectServerId(object.getProjectId());
            dataObject.setProjectNumber(object.getProjectNumber());
            dataObject.setProjectName(object.getProjectName());
            dataObject.setShouldApprove(object.getShouldApprove());
            dataObject.setPreliminaryTimeAllocationServerId(object.getPreliminaryTimeAllocationId());

            dataObject.setLocation(object.getLocation());
            dataObject.setSource(object.getSourceId());

            dataObject.setStatusType(object.getStatusId());
            dataObject.setSequenceId(object.getSequenceId());
        }

        return dataObject;
    }

    /**
     * Keeps the user's id, shift id and first and last name as separate fields; unlike the
     * user-action converter, it does not join the names.
     */
    public static UserForApprovalDataObject convertToApprovalDataObject(UserDetailsModel object) {
        UserForApprovalDataObject dataObject = null;
        if(object != null) {
            dataObject = new UserForApprovalDataObject();
            dataObject.setUserId(object.getUserId());
            dataObject.setShiftId(object.getShiftId());
            dataObject.setUserFirstName(object.getUserFirstName());
            dataObject.setUserLastName(object.getUserLastName());
        }
        return dataObject;
    }

    /**
     * Same fields as the remote time-allocation activity converter plus the activity name; the
     * activity id is again read with intValue, so it must not be null.
     */
    public static TimeAllocationsActivitiesForApprovalDataObject convertToApprovalDataObject(TimeAllocationActivityModel object) {
        TimeAllocationsActivitiesForApprovalDataObject dataObject = null;

        if(object != null) {
            dataObject = new TimeAllocationsActivitiesForApprovalDataObject();

            dataObject.setActivityServerId((long)object.getActivityId().intValue());
            dataObject.setTimeAllocationGuid(object.getTimeAllocationGuid());
            dataObject.setDuration(object.getDuration());
            dataObject.setDecimalValue(object.getDecimalValue());
            dataObject.setBooleanValue(object.getBooleanValue());
            dataObject.setActivityName(object.getActivityName());
        }

        return dataObject;
    }

    /**
     * The model's weekNr becomes weekNumber, and the three confirmation flags are copied as given,
     * none derived from another.
     */
    public static WeekConfirmationDataObject convertToDataObject(WeekConfirmationModel object) {
        WeekConfirmationDataObject dataObject = null;

        if (object != null) {
            dataObject = new WeekConfirmationDataObject();

            dataObject.setServerId(object.getId());
            dataObject.setWeekNumber(object.getWeekNr());
            dataObject.setYear(object.getYear());
            dataObject.setFootstappConfirmed(object.isFootstappConfirmed());
            dataObject.setWeekConfirmed(object.isWeekConfirmed());
            dataObject.setWeekCanBeConfirmed(object.isWeekCanBeConfirmed());
            dataObject.setSequenceId(object.getSequenceId());
        }

        return dataObject;
    }

    /**
     * Copies a server message with its translation key, type, text and creation date.
     */
    public static UserMessageDataObject convertToDataObject(UserMessageModel object) {
        UserMessageDataObject dataObject = null;

        if (object != null) {
            dataObject = new UserMessageDataObject();

            dataObject.setServerId(object.getId());
            dataObject.setTranslationKey(object.getTranslationKey());
            dataObject.setMessageType(object.getMessageType());
            dataObject.setMessage(object.getMessage());
            dataObject.setDateCreated(object.getDateCreated());
            dataObject.setSequenceId(object.getSequenceId());

            // Each converted message starts unread; nothing from the model is consulted for this
            // flag.
            dataObject.setRead(false);
        }

        return dataObject;
    }
}
