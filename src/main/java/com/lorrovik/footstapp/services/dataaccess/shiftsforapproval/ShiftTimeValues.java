/*
 * Totals a shift's work, break and travel figures from its time allocations and turns them into
 * display strings. A caller runs computeDurations once with the shift's allocations, and it sums
 * each allocation by type. For work time, travel time and travel distance it also sums how far the
 * local value differs from the server's value. It stores the formatted results in the fields that
 * the getters read.
 */
package com.lorrovik.footstapp.services.dataaccess.shiftsforapproval;

import com.lorrovik.footstapp.dataaccess.approval.TimeAllocationForApprovalDataObject;
import com.lorrovik.footstapp.services.TimeAllocationType;
import com.lorrovik.footstapp.services.utils.DateTimeHelper;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.List;

/**
 * Holds the formatted durations and distances of a shift
 */
class ShiftTimeValues {

    /**
     * Every field stays null until computeDurations has run, and each call replaces all seven.
     */
    private String mWorkTime;
    private String mTravelDuration;
    private String mTravelDistance;
    private String mBreakDuration;
    private String mAddedWorkTime;
    private String mAddedTravelDistance;
    private String mAddedTravelDuration;

    /**
     * Computes a shift's duration and travel distance based on the allocations it consists of
     *
     * @param timeAllocations The time allocations of the shift
     */
    void computeDurations(List<TimeAllocationForApprovalDataObject> timeAllocations) {
        // Durations are summed as plain ints, and a missing duration counts as zero.
        int workTime = 0;
        int addedWorkTime = 0;
        // Distances use DECIMAL32, which keeps seven significant digits, so a double 0.1 becomes
        // 0.1000000 before stripTrailingZeros trims it.
        BigDecimal travelDistance = new BigDecimal(0.f, MathContext.DECIMAL32);
        BigDecimal addedTravelDistance = new BigDecimal(0.f, MathContext.DECIMAL32);
        int travelTime = 0;
        int addedTravelTime = 0;
        int breakTime = 0;

        //  Iterate the allocations
        for (TimeAllocationForApprovalDataObject ta : timeAllocations) {
            //  Get the duration
            int taDuration = ta.getDuration() == null ? 0 : ta.getDuration();
            //  Get the distance
            BigDecimal taDistance = new BigDecimal(ta.getDecimalValue() == null ? 0.0 : ta.getDecimalValue().doubleValue(), MathContext.DECIMAL32);
            // Get the server's distance
            BigDecimal taServerDecimalValue = new BigDecimal(ta.getServerDecimalValue() == null ? 0.0 : ta.getServerDecimalValue().doubleValue(), MathContext.DECIMAL32);
            //  Get the type
            TimeAllocationType type = TimeAllocationType.getEnumItem(ta.getType());

            //  Compute
            switch (type) {
                case REGULAR_TIME_ALLOCATION:
                    workTime += taDuration;
                    // The added value is the local duration minus the server duration; for example
                    // 90 local and 60 server add 30, and a null server duration counts the whole
                    // 90.
                    addedWorkTime += taDuration - (ta.getServerDuration() == null ? 0 : ta.getServerDuration().intValue());
                    break;
                // Breaks have no added counterpart.
                case BREAK:
                    breakTime += taDuration;
                    break;
                // Both travel-time directions go into one shared total.
                case H2W_TIME:
                case W2H_TIME:
                    travelTime += taDuration;
                    addedTravelTime += taDuration - (ta.getServerDuration() == null ? 0 : ta.getServerDuration().intValue());
                    break;
                case W2H_DISTANCE:
                case H2W_DISTANCE:
                    travelDistance = travelDistance.add(taDistance);
                    // Same rule as for time: a local 2.5 with a server value of 2 adds 0.5.
                    addedTravelDistance = addedTravelDistance.add(taDistance).subtract(taServerDecimalValue);
                    break;
                // Any other allocation type does not affect the totals.
                default:
                    break;
            }
        }

        //  Parse the total work time
        mWorkTime = DateTimeHelper.getFormattedHHmmDuration(workTime);
        //  Parse the total travel distance
        mTravelDistance = String.format(" %skm", travelDistance.stripTrailingZeros().toPlainString());
        //  Parse the total travel time
        mTravelDuration = DateTimeHelper.getFormattedHHmmDuration(travelTime);
        //  Parse the total break time
        mBreakDuration = DateTimeHelper.getFormattedHHmmDuration(breakTime);
        //  Parse additional values
        mAddedWorkTime = DateTimeHelper.getFormattedHHmmDuration(addedWorkTime);
        // The string has a leading space and no rounding: added distances of 1.5 and 2.25 give "
        // 3.75km", and a negative difference shows with its minus sign.
        mAddedTravelDistance = String.format(" %skm", addedTravelDistance.stripTrailingZeros().toPlainString());
        mAddedTravelDuration = DateTimeHelper.getFormattedHHmmDuration(addedTravelTime);

    }

    String getWorkTime() {
        return mWorkTime;
    }

    String getTravelDuration() {
        return mTravelDuration;
    }

    String getTravelDistance() {
        return mTravelDistance;
    }

    String getBreakDuration() {
        return mBreakDuration;
    }

    String getAddedWorkTime() {
        return mAddedWorkTime;
    }

    String getAddedTravelDistance() {
        return mAddedTravelDistance;
    }

    String getAddedTravelDuration() {
        return mAddedTravelDuration;
    }

}
