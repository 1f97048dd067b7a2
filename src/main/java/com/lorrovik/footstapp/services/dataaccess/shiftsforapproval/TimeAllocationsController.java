package com.lorrovik.footstapp.services.dataaccess.shiftsforapproval;

import android.content.Context;

/**
 * Manages Time Allocations (Work, break, travels)
 */
class TimeAllocationsController {
    private static TimeAllocationsController mInstance;

    private final Context mContext;

    /**
     * Private constructor
     *
     * @param context The context to initialize the instance with
     */
    private TimeAllocationsController(Context context) {
        mContext = context;
    }


    /**
     * Gets the instance of the current {@link TimeAllocationsController}
     *
     * @param context The context to initialize the instance with
     * @return The instance of the {@link TimeAllocationsController}
     */
    public static TimeAllocationsController getInstance(Context context) {
        // The first context passed is kept for the lifetime of the process. Later contexts are
        // ignored.
        if (mInstance == null) {
            mInstance = new TimeAllocationsController(context);
        }

        return mInstance;
    }
}
