/*
 * Holds the response of the approval listing: shifts, approval-specific time allocations, their
 * activities and the related users. It is filled only by JSON deserialization, since it has no
 * setters or constructor taking values. Getters return the deserialized lists directly, and a list
 * is null when its key is absent.
 */
package com.lorrovik.footstapp.rest.shifts;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShiftsApprovalModel {

    @SerializedName("Shifts")
    protected List<ShiftModel> mShifts;

    @SerializedName("TimeAllocations")
    protected List<TimeAllocationForApprovalModel> mTimeAllocations;

    @SerializedName("TimeAllocationActivities")
    protected List<TimeAllocationActivityModel> mTimeAllocationActivities;

    @SerializedName("Users")
    private List<UserDetailsModel> mUsers;

    public List<ShiftModel> getShifts() {
        return mShifts;
    }

    public List<TimeAllocationForApprovalModel> getTimeAllocations() {
        return mTimeAllocations;
    }

    public List<TimeAllocationActivityModel> getTimeAllocationActivities() {
        return mTimeAllocationActivities;
    }

    public List<UserDetailsModel> getUsers() {
        return mUsers;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
