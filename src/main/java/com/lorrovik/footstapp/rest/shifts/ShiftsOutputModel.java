/*
 * Serves both as the response of the shifts fetch and as the request body for upload, approve and
 * reject. It carries shifts, time allocations and their activities under the JSON keys shown.
 */
package com.lorrovik.footstapp.rest.shifts;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShiftsOutputModel {

    @SerializedName("Shifts")
    protected List<ShiftModel> mShifts;

    @SerializedName("TimeAllocations")
    protected List<TimeAllocationModel> mTimeAllocations;

    @SerializedName("TimeAllocationActivities")
    protected List<TimeAllocationActivityModel> mTimeAllocationActivities;

    /**
     * Leaves all three lists null; Gson then sets whichever keys the JSON contains.
     */
    public ShiftsOutputModel(){}

    /**
     * Stores the given list references without copying, so later changes to those lists show up in
     * this model and in anything sent from it.
     */
    public ShiftsOutputModel(
            List<ShiftModel> shifts,
            List<TimeAllocationModel> timeAllocations,
            List<TimeAllocationActivityModel> timeAllocationActivities
    ) {
        mShifts = shifts;
        mTimeAllocations = timeAllocations;
        mTimeAllocationActivities = timeAllocationActivities;
    }

    public List<ShiftModel> getShifts() {
        return mShifts;
    }

    public List<TimeAllocationModel> getTimeAllocations() {
        return mTimeAllocations;
    }

    public List<TimeAllocationActivityModel> getTimeAllocationActivities() {
        return mTimeAllocationActivities;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
