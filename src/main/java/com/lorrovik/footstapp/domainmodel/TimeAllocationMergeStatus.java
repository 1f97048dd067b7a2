/*
 * Four selection states for merging time allocations, with fixed ids 1 to 4 returned by getId.
 */
package com.lorrovik.footstapp.domainmodel;

public enum TimeAllocationMergeStatus {

    TIME_ALLOCATION_SELECTION_PRIMARY(1),
    TIME_ALLOCATION_SELECTION_TO_MERGE(2),
    TIME_ALLOCATION_NOT_SELECTED(3),
    TIME_ALLOCATION_NONE(4);

    private int id;

    TimeAllocationMergeStatus(int id){
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
