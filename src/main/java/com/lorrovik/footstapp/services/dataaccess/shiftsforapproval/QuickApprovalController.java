/*
 * Builds the rows for the quick-approval list. getList groups every time allocation returned for
 * quick approval under its shift GUID and loads each shift. It drops shifts that already carry a
 * processing status and turns the rest into QuickApprovalModel rows, sorted, with day name, date,
 * start time, employee name and summed durations. retrieveListForQuickApproval instead fills two
 * caller-supplied lists with raw shift and allocation objects for a given set of GUIDs. The single
 * instance keeps the Context it was first created with and uses it for every adapter lookup.
 */
package com.lorrovik.footstapp.services.dataaccess.shiftsforapproval;

import android.content.Context;

import com.lorrovik.footstapp.dataaccess.approval.ApprovalShiftsAdapter;
import com.lorrovik.footstapp.dataaccess.approval.ApprovalTimeAllocationsAdapter;
import com.lorrovik.footstapp.dataaccess.approval.ShiftForApprovalDataObject;
import com.lorrovik.footstapp.dataaccess.approval.TimeAllocationForApprovalDataObject;
import com.lorrovik.footstapp.dataaccess.approval.UserForApprovalDataObject;
import com.lorrovik.footstapp.dataaccess.approval.UsersForApprovalAdapter;
import com.lorrovik.footstapp.domainmodel.approval.QuickApprovalModel;
import com.lorrovik.footstapp.services.utils.DateTimeHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

class QuickApprovalController {

    /**
     * Placeholder shown in any text field whose source value is null or whose formatting returned
     * null.
     */
    private static final String DEFAULT_VALUE_FOR_MISSING_FIELD = "-";

    private static final String FULL_DATE_TEMPLATE = "dd MMM yyyy";
    private static final String DAY_NAME_TEMPLATE = "EEEE";

    /**
     * Created lazily and never reset, so the Context passed on the first getInstance call is the
     * one used from then on.
     */
    private static QuickApprovalController mInstance;

    private final Context mContext;

    private QuickApprovalController(Context context){
        mContext = context;
    }

    /**
     * Later calls return the existing instance and ignore their context argument.
     */
    public static QuickApprovalController getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new QuickApprovalController(context);
        }
        return mInstance;
    }
    // region Build QuickApprovalModel for the shift

    private QuickApprovalModel buildModel(ShiftForApprovalDataObject shift, List<TimeAllocationForApprovalDataObject> timeAllocations) {
        // The user lookup needs both the shift's user id and its server id; if either is null the
        // user is null and the name shows as the placeholder.
        UserForApprovalDataObject user = getUser(shift.getUserId(), shift.getServerId());
        Calendar startDate = DateTimeHelper.convertFromUtc(shift.getStartDate());

        // A null list counts as zero for both totals. Planning duration is the part of the total
        // that comes from allocations flagged as according to planning: allocations of 3600
        // (planned) and 1800 (unplanned) give 5400 total and 3600 planning.
        int taDuration = timeAllocations == null ? 0 : getTaDuration(timeAllocations);
        int planningDuration = timeAllocations == null ? 0 : getTaPlanningDuration(timeAllocations);

        QuickApprovalModel result = new QuickApprovalModel();
        result.setShiftGuid(shift.getGuid());
        result.setDayOfWeek(getDayOfWeek(startDate));
        result.setStartDateString(getDateFormatted(startDate));
        result.setStartDate(startDate);
        result.setStartTime(DateTimeHelper.getFormattedStartAtHHmmTime(startDate));
        result.setEmployeeName(getEmployeeName(user));
        result.setDuration(DateTimeHelper.getFormattedHHmmDuration(taDuration));
        result.setPlanningDuration(DateTimeHelper.getFormattedHHmmDuration(planningDuration));

        return result;
    }

    private int getTaDuration(List<TimeAllocationForApprovalDataObject> timeAllocations) {
        int result = 0;
        for (TimeAllocationForApprovalDataObject timeAllocation : timeAllocations) {
            if (timeAllocation.getDuration() != null) {
                result += timeAllocation.getDuration();
            }
        }
        return result;
    }

    private int getTaPlanningDuration(List<TimeAllocationForApprovalDataObject> timeAllocations) {
        int result = 0;
        for (TimeAllocationForApprovalDataObject timeAllocation : timeAllocations) {
            if (timeAllocation.getAccordingToPlanning() && timeAllocation.getDuration() != null) {
                result += timeAllocation.getDuration();
            }
        }
        return result;
    }

    private UserForApprovalDataObject getUser(Integer userId, Long shiftId) {
        // The Integer user id is unboxed and widened to long only after the null check, so a null
        // id never reaches the cast.
        return userId == null || shiftId == null ? null : UsersForApprovalAdapter.getInstance(mContext).getObject((long)userId, shiftId);
    }

    // endregion
    //region ViewModel properties and fields formatting methods
    private String getDayOfWeek(Calendar startDate) {
        if (startDate == null){
            return DEFAULT_VALUE_FOR_MISSING_FIELD;
        }
        String dayOfWeek = DateTimeHelper.toString(startDate.getTime(), DAY_NAME_TEMPLATE, TimeZone.getDefault());
        // A null result from the formatter falls back to the placeholder, so the field is never
        // left null.
        return dayOfWeek == null ? DEFAULT_VALUE_FOR_MISSING_FIELD : dayOfWeek;
    }

    private String getDateFormatted(Calendar startDate) {
        if (startDate == null){
            return DEFAULT_VALUE_FOR_MISSING_FIELD;
        }
        String date = DateTimeHelper.toString(startDate.getTime(), FULL_DATE_TEMPLATE, TimeZone.getDefault());
        return date == null ? DEFAULT_VALUE_FOR_MISSING_FIELD : date;
    }

    private int getStartHours(Calendar startDate) {
        if (startDate == null){
            return 0;
        }
        return startDate.get(Calendar.HOUR_OF_DAY);
    }

    private int getStartMinutes(Calendar startDate) {
        if (startDate == null){
            return 0;
        }
        return startDate.get(Calendar.MINUTE);
    }

    private String getEmployeeName(UserForApprovalDataObject user) {
        // Each missing name part is replaced on its own, so a user with only a first name shows
        // that name, a space and "-", while a missing user shows just "-".
        return user == null ? DEFAULT_VALUE_FOR_MISSING_FIELD : String.format("%s %s",
                user.getUserFirstName() == null ? DEFAULT_VALUE_FOR_MISSING_FIELD : user.getUserFirstName(),
                user.getUserLastName() == null ? DEFAULT_VALUE_FOR_MISSING_FIELD : user.getUserLastName());
    }
    // endregion

    private boolean hasAtLeastOneTa(String shiftGuid, List<TimeAllocationForApprovalDataObject> timeAllocations) {

        // This is a linear scan per shift, so retrieveListForQuickApproval makes shifts ×
        // allocations comparisons.
        for(TimeAllocationForApprovalDataObject timeAllocation : timeAllocations)
        {
            if(timeAllocation.getShiftGuid().equals(shiftGuid))
                return true;
        }

        return false;
    }

    public List<QuickApprovalModel> getList() {
        List<QuickApprovalModel> result = new ArrayList<>();

        // Maps each shift GUID to all of its allocations, so each shift is loaded and built only
        // once.
        HashMap<String, List<TimeAllocationForApprovalDataObject>> shiftsMap = new HashMap<>();

        List<TimeAllocationForApprovalDataObject> timeAllocations = ApprovalTimeAllocationsAdapter.getInstance(mContext).getAllForQuickApproval();
        for(TimeAllocationForApprovalDataObject timeAllocation : timeAllocations) {
            List<TimeAllocationForApprovalDataObject> existingTasInMap = shiftsMap.get(timeAllocation.getShiftGuid());

            if (existingTasInMap == null) {
                existingTasInMap = new ArrayList<>();
                shiftsMap.put(timeAllocation.getShiftGuid(), existingTasInMap);
            }
            existingTasInMap.add(timeAllocation);
        }

        // HashMap key order is unspecified, so the only row order is the one set by the final
        // sort, which uses QuickApprovalModel's natural ordering.
        for (String shiftGuid : shiftsMap.keySet()) {

            ShiftForApprovalDataObject dataObject = ApprovalShiftsAdapter.getInstance(mContext).getObject(shiftGuid);
            // A non-null processing status marks a shift as already handled, so it is left out of
            // the quick-approval list; shifts the adapter cannot find are dropped as well.
            if(dataObject != null && dataObject.getProcessingStatusTypeId() != null) {
                continue;
            }

            if(dataObject != null) {
                QuickApprovalModel model = buildModel(dataObject, shiftsMap.get(dataObject.getGuid()));
                result.add(model);
            }
        }
        Collections.sort(result);
        return result;
    }


    /**
     * Appends to the two caller-owned lists instead of returning new ones, and keeps whatever they
     * already hold. A shift is added only when it has no processing status and at least one of the
     * loaded allocations belongs to it.
     */
    public void retrieveListForQuickApproval(List<String> shiftGuids, List<ShiftForApprovalDataObject> shiftsForApprovalDataObjectList,
                                                                         List<TimeAllocationForApprovalDataObject> timeAllocationForApprovalDataObjectList) {

        List<TimeAllocationForApprovalDataObject> timeAllocations = ApprovalTimeAllocationsAdapter.getInstance(mContext).getAllForQuickApproval(shiftGuids);

        List<ShiftForApprovalDataObject> shifts = ApprovalShiftsAdapter.getInstance(mContext).getList(shiftGuids);

        for(ShiftForApprovalDataObject shift : shifts)
        {
            if(shift.getProcessingStatusTypeId() != null) {
                continue;
            }
            if(hasAtLeastOneTa(shift.getGuid(), timeAllocations)) {
                shiftsForApprovalDataObjectList.add(shift);
            }
        }

        // Every allocation loaded for the given GUIDs is appended, including those whose shift was
        // skipped above.
        timeAllocationForApprovalDataObjectList.addAll(timeAllocations);
    }

}
