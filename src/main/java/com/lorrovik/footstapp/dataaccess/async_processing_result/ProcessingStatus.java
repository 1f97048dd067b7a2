/*
 * Processing states, each holding a numeric id and a separate ranking priority.
 */
package com.lorrovik.footstapp.dataaccess.async_processing_result;

public enum ProcessingStatus {

    NONE(0, 0),
    PROCESSING(1, 2),
    PROCESSING_OK(2, 3),
    PROCESSING_FAILED(3, 1);

    private int id;
    private int mPriority;

    ProcessingStatus(int id, int priority) {
        this.id = id;
        this.mPriority = priority;
    }

    public int getId() {
        return id;
    }

    /**
     * Scans all values; an unknown id such as 7 yields NONE, never null.
     */
    public static ProcessingStatus locate(int id) {

        for(ProcessingStatus status : values()) {

            if(status.id == id)
                return status;
        }

        return NONE;
    }

    /**
     * Compares priority, not id: PROCESSING_FAILED (1) ranks below PROCESSING (2) and
     * PROCESSING_OK (3), and equal states give false.
     */
    public boolean hasHigherPriority(ProcessingStatus status2) {

        return mPriority > status2.mPriority;
    }
}
