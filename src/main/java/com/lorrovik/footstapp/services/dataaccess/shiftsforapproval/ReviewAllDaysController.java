/*
 * Produces the data for the review screens of shifts awaiting approval. getList groups all review
 * time allocations by shift GUID and loads each shift. For each one it builds a ReviewModel with
 * formatted start date, employee name, total and emergency durations, and work, travel and break
 * figures, then sorts the rows. getDetails rebuilds that summary for one shift from all its
 * allocations. It adds a detail model for each regular allocation, holding the hour type, a typed
 * value, the activities and the project or non-project fields. retrieveListForApproval copies one
 * shift and its review allocations into caller-supplied lists, using the Context held by the
 * single instance for every lookup.
 */
package com.lorrovik.footstapp.services.dataaccess.shiftsforapproval;

import android.content.Context;

import com.lorrovik.footstapp.dataaccess.approval.ApprovalShiftsAdapter;
import com.lorrovik.footstapp.dataaccess.approval.ApprovalTimeAllocationsAdapter;
import com.lorrovik.footstapp.dataaccess.approval.ShiftForApprovalDataObject;
import com.lorrovik.footstapp.dataaccess.approval.TaActivitiesForApprovalAdapter;
import com.lorrovik.footstapp.dataaccess.approval.TimeAllocationForApprovalDataObject;
import com.lorrovik.footstapp.dataaccess.approval.TimeAllocationsActivitiesForApprovalDataObject;
import com.lorrovik.footstapp.dataaccess.approval.UserForApprovalDataObject;
import com.lorrovik.footstapp.dataaccess.approval.UsersForApprovalAdapter;
import com.lorrovik.footstapp.domainmodel.approval.ReviewDetailsModel;
import com.lorrovik.footstapp.domainmodel.approval.ReviewDetailsTaActivityModel;
import com.lorrovik.footstapp.domainmodel.approval.ReviewDetailsTaModel;
import com.lorrovik.footstapp.domainmodel.approval.ReviewModel;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationHourType;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationHourTypeItem;
import com.lorrovik.footstapp.services.R;
import com.lorrovik.footstapp.services.TimeAllocationType;
import com.lorrovik.footstapp.services.dataaccess.HourTypeController;
import com.lorrovik.footstapp.services.dataaccess.HourTypeItemController;
import com.lorrovik.footstapp.services.utils.DateTimeHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

class ReviewAllDaysController {

    private static final String DEFAULT_VALUE_FOR_MISSING_FIELD = "-";
    private static final String DEFAULT_VALUE_FOR_MISSING_ACTIVITY = "No activity";

    private static final String FULL_DATE_TEMPLATE = "dd MMM yyyy";
    private static final String DAY_NAME_TEMPLATE = "EEEE";
    private static final String DURATION_TEMPLATE = "%02d:%02d";

    /**
     * Created lazily; the Context from the first getInstance call is kept, and later context
     * arguments are ignored.
     */
    private static ReviewAllDaysController mInstance;

    private final Context mContext;

    private ReviewAllDaysController(Context context){
        mContext = context;
    }

    public static ReviewAllDaysController getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new ReviewAllDaysController(context);
        }
        return mInstance;
    }

    // region Build ReviewModel for the shift. Used by getList method.

    private ReviewModel buildModel(ShiftForApprovalDataObject shift, List<TimeAllocationForApprovalDataObject> timeAllocations) {
        // The UTC start is converted once and reused for the date string, the day name, the start
        // time and the stored Calendar.
        Calendar startDate = DateTimeHelper.convertFromUtc(shift.getStartDate());
        String startDateFormatted = DateTimeHelper.toString(startDate.getTime(), FULL_DATE_TEMPLATE, TimeZone.getDefault());
        String startDayFormatted =  DateTimeHelper.toString(startDate.getTime(), DAY_NAME_TEMPLATE, TimeZone.getDefault());
        // Only the user id is null-guarded before it is unboxed and widened to long; the server id
        // is passed through as it is.
        UserForApprovalDataObject user = UsersForApprovalAdapter.getInstance(mContext).getObject(
                shift.getUserId() == null ? null : (long)shift.getUserId(),
                shift.getServerId()
        );
        // computeDurations runs on the allocation list before any of the work, travel and break
        // getters below are read.
        ShiftTimeValues timeValues = new ShiftTimeValues();
        timeValues.computeDurations(timeAllocations);

        ReviewModel result = new ReviewModel();

        result.setShiftGuid(shift.getGuid());
        result.setDayOfWeek(startDayFormatted);
        result.setStartDateString(startDateFormatted);
        result.setStartDate(startDate);
        result.setStartTime(DateTimeHelper.getFormattedStartAtHHmmTime(startDate));
        result.setEmployeeName(user == null ? DEFAULT_VALUE_FOR_MISSING_FIELD : String.format(
                "%s %s",
                user.getUserFirstName(), user.getUserLastName()));

        updateTasDurationAndEmergencyDuration(result, timeAllocations);

        result.setWorkTime(timeValues.getWorkTime());
        result.setAddedWorkTime(timeValues.getAddedWorkTime());
        result.setTravelTime(timeValues.getTravelDuration());
        result.setAddedTravelTime(timeValues.getAddedTravelDuration());
        result.setTravelKm(timeValues.getTravelDistance());
        result.setAddedTravelKm(timeValues.getAddedTravelDistance());
        result.setBreakTime(timeValues.getBreakDuration());
        // A shift with no processing status is stored as 0, so the model gets a plain numeric
        // status in every case.
        result.setProcessingStatusTypeId((shift.getProcessingStatusTypeId() == null ? 0 : shift.getProcessingStatusTypeId()));

        return result;
    }

    /**
     * Emergency allocations are summed separately and break allocations are ignored. Every other
     * allocation that has both a duration and a type adds to the total; allocations missing either
     * are skipped.
     */
    private void updateTasDurationAndEmergencyDuration(ReviewModel result, List<TimeAllocationForApprovalDataObject> timeAllocations) {

        int totalTaDuration = 0;
        int emergencyTaDuration = 0;
        boolean hasEmergencyTa = false;

        for (TimeAllocationForApprovalDataObject ta : timeAllocations) {
            if(ta.getDuration() == null || ta.getType() == null) {
                continue;
            }
            if(ta.getType() == TimeAllocationType.EMERGENCY.getId()) {
                emergencyTaDuration += ta.getDuration();
                hasEmergencyTa = true;
            } else if(ta.getType() == TimeAllocationType.BREAK.getId()) {
                continue;
            } else {
                totalTaDuration += ta.getDuration();
            }
        }

        // The shown duration is the larger of the two sums, not their total. Non-emergency
        // allocations of 7200 and 1800 against an emergency of 3600 give 9000; a shift with only
        // an emergency of 3600 gives 3600. The emergency duration is set, even to a zero sum, once
        // an emergency allocation with a duration has been seen, and is left unset otherwise.
        result.setDuration(DateTimeHelper.getFormattedHHmmDuration(Math.max(totalTaDuration, emergencyTaDuration)));
        if(hasEmergencyTa) {
            result.setEmergencyDuration(DateTimeHelper.getFormattedHHmmDuration(emergencyTaDuration));
        }
    }

    // endregion

    // region Build details ReviewDetailsTaModel for the timeAllocation (model has list of activities). Used by getDetails method.

    private ReviewDetailsTaModel getDetailsTaModel(TimeAllocationForApprovalDataObject timeAllocation) {
        // A null allocation yields a null model, and getDetails adds whatever this returns to its
        // list.
        if (timeAllocation == null)
            return null;

        TimeAllocationHourType hourType = getHourType(timeAllocation.getHourTypeServerId());

        ReviewDetailsTaModel result = new ReviewDetailsTaModel();
        // A null approval flag is treated as not to be approved.
        result.setShouldApprove(timeAllocation.getShouldApprove() == null ? false : timeAllocation.getShouldApprove());
        result.setHourTypeName(getHourTypeName(hourType));
        result.setValue(getTaValue(timeAllocation, hourType));
        result.setDuration(timeAllocation.getDuration() != null ? timeAllocation.getDuration() : 0);
        result.setTimeAllocationType(hourType == null ? null : hourType.getType());
        result.setLocation(timeAllocation.getLocation());


        // Only hour types classified as non-project take this branch. A missing hour type falls
        // through to the project branch and is labelled PROJECT. Both branches attach the activity
        // list in the same way.
        if(hourType != null && hourType.getTimeClassificationType() == TimeAllocationHourType.TimeClassification.NON_PROJECT) {
            TimeAllocationHourTypeItem hourTypeItem = getHourTypeItem(timeAllocation.getHourTypeItemServerId());

            result.setTimeAllocationActivities(getActivitiesList(TaActivitiesForApprovalAdapter.getInstance(
                    mContext).getAllActivitiesForTimeAllocation(timeAllocation.getGuid()), timeAllocation.getDuration()));
            result.setHourTypeItemName(getHourTypeItemName(hourTypeItem));
            result.setTimeClassification(TimeAllocationHourType.TimeClassification.NON_PROJECT);
        } else {
            result.setTimeAllocationActivities(getActivitiesList(TaActivitiesForApprovalAdapter.getInstance(
                    mContext).getAllActivitiesForTimeAllocation(timeAllocation.getGuid()), timeAllocation.getDuration()));
            result.setProjectName(getProjectName(timeAllocation.getProjectName()));
            result.setProjectNumber(getProjectNumber(timeAllocation.getProjectNumber()));
            result.setTimeClassification(TimeAllocationHourType.TimeClassification.PROJECT);
        }
        // Blank notes become null rather than the "-" placeholder.
        result.setEmployeeNote(getEmployeeNote(timeAllocation.getEmployeeNote()));

        return result;
    }

    private TimeAllocationHourType getHourType(Integer hourTypeServerId) {
        return hourTypeServerId == null ? null :
                HourTypeController.getInstance(mContext).getHourType(hourTypeServerId);
    }

    private TimeAllocationHourTypeItem getHourTypeItem(Long hourTypeItemServerId) {
        return hourTypeItemServerId == null ? null :
                HourTypeItemController.getInstance(mContext).getItem(hourTypeItemServerId);
    }

    private String getTaValue(TimeAllocationForApprovalDataObject ta, TimeAllocationHourType hourType) {

        // The checks run in the order boolean, decimal, time, and the first match decides which
        // stored value is shown. A type that matches none of them, or a missing hour type, gives
        // "-". A decimal of 1.5 shows as "1.5" through Double.toString.
        return hourType == null || hourType.getType() == null ? DEFAULT_VALUE_FOR_MISSING_FIELD :
                TimeAllocationHourType.isBoolean(hourType.getType()) ? getStringFromBooleanValue(ta.getBooleanValue()) :
                        TimeAllocationHourType.isDecimal(hourType.getType()) ? getStringFromDecimalValue(ta.getDecimalValue()) :
                                TimeAllocationHourType.isTime(hourType.getType()) ? getStringFromTimeValue(ta.getDuration()) : DEFAULT_VALUE_FOR_MISSING_FIELD;
    }

    private String getStringFromTimeValue(Integer duration) {
        return duration == null ? DEFAULT_VALUE_FOR_MISSING_FIELD : DateTimeHelper.getFormattedHHmmDuration(duration);
    }

    private String getStringFromDecimalValue(Double value) {
        return value == null ? DEFAULT_VALUE_FOR_MISSING_FIELD : value.toString();

    }

    private String getStringFromBooleanValue(Boolean value) {
        String result;

        // The texts for true and false are read from the app's string resources through the held
        // Context.
        if(value == null) {
            result = DEFAULT_VALUE_FOR_MISSING_FIELD;
        } else {
            result = value
                    ? mContext.getResources().getString(R.string.value_boolean_ta_true)
                    : mContext.getResources().getString(R.string.value_boolean_ta_false);
        }

        return result;
    }

    private String getHourTypeName(TimeAllocationHourType hourType) {
        return (hourType == null || hourType.getName() == null)
                ? DEFAULT_VALUE_FOR_MISSING_FIELD : hourType.getName();
    }

    private String getHourTypeItemName(TimeAllocationHourTypeItem hourTypeItem) {
        // Unlike the hour type name, an empty item name is also replaced by the placeholder.
        return(hourTypeItem == null || hourTypeItem.getName() == null || hourTypeItem.getName().isEmpty())
                ? DEFAULT_VALUE_FOR_MISSING_FIELD : hourTypeItem.getName();
    }

    private List<ReviewDetailsTaActivityModel> getActivitiesList(List<TimeAllocationsActivitiesForApprovalDataObject> activitiesList, Integer timeAllocationDurationSeconds) {
        List<ReviewDetailsTaActivityModel> result;

        // A null or empty activity list gives null, not an empty list, so the detail model's
        // activities can be null.
        if (activitiesList == null || activitiesList.isEmpty()) {
            result = null;
        } else {

            result = new ArrayList<ReviewDetailsTaActivityModel>(activitiesList.size());

            for (TimeAllocationsActivitiesForApprovalDataObject key : activitiesList) {

                ReviewDetailsTaActivityModel dataObject = new ReviewDetailsTaActivityModel();

                dataObject.setActivityDuration(key.getDuration());
                int activityProgress = 0;

                // Progress is the activity's share of the allocation duration in whole percent,
                // truncated by integer division: 1000 of 3600 gives 100000 / 3600 = 27. When the
                // allocation has no usable duration, an activity with a non-zero duration counts
                // as 100 and any other as 0.
                if(timeAllocationDurationSeconds != null && timeAllocationDurationSeconds != 0) {
                    activityProgress = key.getDuration() == null ? 0 : key.getDuration() * 100 / timeAllocationDurationSeconds;
                } else if (key.getDuration() != null && key.getDuration() != 0){
                    activityProgress = 100;
                }

                dataObject.setActivityProgress(activityProgress);
                dataObject.setActivityValue(key.getDecimalValue());
                dataObject.setActivityBooleanValue(key.getBooleanValue());
                dataObject.setAllocationGuid(key.getTimeAllocationGuid());
                dataObject.setServerId(key.getActivityServerId());
                dataObject.setName(key.getActivityName());

                result.add(dataObject);
            }
        }

        return result;
    }

    private String getProjectName(String projectName) {
        return (projectName == null || projectName.isEmpty())
                ? DEFAULT_VALUE_FOR_MISSING_FIELD : projectName;
    }

    private String getProjectNumber(String projectNumber) {
        return (projectNumber == null || projectNumber.isEmpty())
                ? DEFAULT_VALUE_FOR_MISSING_FIELD : projectNumber;
    }

    private String getEmployeeNote(String employeeNote) {
        // trim is used only for the emptiness test; a note that is not blank is returned
        // unchanged, surrounding whitespace included.
        return (employeeNote == null || employeeNote.trim().isEmpty())
                    ? null : employeeNote;
    }

    // endregion

    public List<ReviewModel> getList() {

        List<ReviewModel> result = new ArrayList<>();
        // Each review allocation is grouped under its shift GUID, so each shift is loaded once and
        // built from exactly its own allocations.
        HashMap<String, List<TimeAllocationForApprovalDataObject>> shiftsMap = new HashMap<>();

        List<TimeAllocationForApprovalDataObject> timeAllocations = ApprovalTimeAllocationsAdapter.getInstance(mContext).getAllForReview();

        for(TimeAllocationForApprovalDataObject timeAllocation : timeAllocations) {
            List<TimeAllocationForApprovalDataObject> existingTasInMap = shiftsMap.get(timeAllocation.getShiftGuid());

            if (existingTasInMap == null) {
                existingTasInMap = new ArrayList<>();
                shiftsMap.put(timeAllocation.getShiftGuid(), existingTasInMap);
            }
            existingTasInMap.add(timeAllocation);
        }

        // Unlike the quick-approval list, shifts that have a processing status are kept and carry
        // it in the model, while shifts the adapter cannot find are dropped. HashMap order is
        // arbitrary, so the sort by ReviewModel's natural ordering sets the row order.
        for (String shiftGuid : shiftsMap.keySet()) {
            ShiftForApprovalDataObject dataObject = ApprovalShiftsAdapter.getInstance(mContext).getObject(shiftGuid);

            if(dataObject != null) {
                ReviewModel model = buildModel(dataObject, shiftsMap.get(dataObject.getGuid()));
                result.add(model);
            }
        }

        Collections.sort(result);
        return result;
    }

    public ReviewDetailsModel getDetails(String shiftGuid) {
        // Details open only when the shift has at least one allocation to approve; in that case
        // and when the shift cannot be found, null is returned.
        if (!ApprovalTimeAllocationsAdapter.getInstance(mContext).hasAtLeastOneTaToApprove(shiftGuid)) {
            // There is no TaToApprove cant open details
            return null;
        }
        ShiftForApprovalDataObject dataObject = ApprovalShiftsAdapter.getInstance(mContext).getObject(shiftGuid);

        if(dataObject == null) {
            return null;
        }

        List<TimeAllocationForApprovalDataObject> timeAllocations = ApprovalTimeAllocationsAdapter.getInstance(mContext).getAllForShift(shiftGuid);

        ReviewDetailsModel model = new ReviewDetailsModel();
        // The summary is built from all of the shift's allocations, so emergency and break entries
        // still count in its durations even though they get no detail rows below.
        ReviewModel reviewModel = buildModel(dataObject, timeAllocations);
        model.setReviewModel(reviewModel);

        List<ReviewDetailsTaModel> taForReview = new ArrayList<ReviewDetailsTaModel>(timeAllocations.size());

        for(TimeAllocationForApprovalDataObject timeAllocation : timeAllocations) {
            // Only regular allocations get a detail row.
            if(timeAllocation.getType() == TimeAllocationType.REGULAR_TIME_ALLOCATION.getId())
                taForReview.add(getDetailsTaModel(timeAllocation));
        }

        model.setTaModels(taForReview);

        return model;
    }

    /**
     * Appends to the two caller-owned lists. The shift and all its review allocations go in
     * together, and nothing is added when there are no such allocations or the shift cannot be
     * loaded.
     */
    public void retrieveListForApproval(String shiftGuid,
                                       List<ShiftForApprovalDataObject> shiftsForApprovalDataObjectList,
                                       List<TimeAllocationForApprovalDataObject>timeAllocationForApprovalDataObjectList) {
        List<TimeAllocationForApprovalDataObject> timeAllocations = ApprovalTimeAllocationsAdapter.getInstance(mContext).getAllForReview(shiftGuid);
        if(!timeAllocations.isEmpty()) {
            ShiftForApprovalDataObject shift = ApprovalShiftsAdapter.getInstance(mContext).getObject(shiftGuid);
            if(shift != null) {
                shiftsForApprovalDataObjectList.add(shift);
                timeAllocationForApprovalDataObjectList.addAll(timeAllocations);
            }
        }
    }
}
