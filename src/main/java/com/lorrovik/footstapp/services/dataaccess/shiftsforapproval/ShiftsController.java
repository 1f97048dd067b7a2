package com.lorrovik.footstapp.services.dataaccess.shiftsforapproval;

import android.content.Context;

import com.lorrovik.footstapp.dataaccess.approval.ShiftForApprovalDataObject;
import com.lorrovik.footstapp.dataaccess.approval.TimeAllocationForApprovalDataObject;
import com.lorrovik.footstapp.domainmodel.approval.QuickApprovalModel;
import com.lorrovik.footstapp.domainmodel.approval.ReviewDetailsModel;
import com.lorrovik.footstapp.domainmodel.approval.ReviewModel;
import com.lorrovik.footstapp.services.callbacks.DataRetrievedCallback;

import java.util.List;

/**
 * Manages Shifts in approval (For quick and review)
 */
public class ShiftsController {

    public static final String TAG = "ShiftsController";
    private static ShiftsController mInstance;

    private final Context mContext;

    /**
     * Private constructor
     *
     * @param context The context to initialize the instance with
     */
    private ShiftsController(Context context) {
        mContext = context;
    }


    /**
     * Gets the instance of the current {@link ShiftsController}
     *
     * @param context The context to initialize the instance with
     * @return The instance of the {@link ShiftsController}
     */
    public static ShiftsController getInstance(Context context) {
        // The first context passed is the one kept. Later calls return the same instance and
        // ignore their context argument.
        if (mInstance == null) {
            mInstance = new ShiftsController(context);
        }

        return mInstance;
    }


    /**
     * Gets the list of shifts possible to quick approve
     *
     * @param callback The callback with a {@link List<QuickApprovalModel>}
     */
    public void getListForQuickApproval(final DataRetrievedCallback<List<QuickApprovalModel>> callback) {
        // The lookup runs on a new background thread, and the callback is invoked on that thread,
        // not on the caller's. Callers that touch UI must switch threads themselves.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //  Get valid shifts
                List<QuickApprovalModel> result = QuickApprovalController.getInstance(mContext).getList();

                callback.onDataRetrieved(result);
            }
        }).start();

    }

    /**
     * Gets the list of shifts possible to review
     *
     * @param callback The callback with a {@link List<ReviewModel>}
     */
    public void getListForReview(final DataRetrievedCallback<List<ReviewModel>> callback) {
        // Same threading as getListForQuickApproval: the callback fires on the worker thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //  Get valid shifts
                List<ReviewModel> result = ReviewAllDaysController.getInstance(mContext).getList();

                callback.onDataRetrieved(result);
            }
        }).start();
    }

    /**
     * Gets the count of shifts for review
     *
     * @return The count
     */
    public int getShiftsForReviewCount() {
        // Unlike the callback-based methods, this count runs synchronously on the calling thread,
        // so it must not be called where blocking matters. A null list counts as 0.
        List<ReviewModel> result = ReviewAllDaysController.getInstance(mContext).getList();
        return result == null ? 0 : result.size();
    }

    /**
     * Gets the details of a shift for review
     *
     * @param shiftGuid The id of the shift to get review details for
     * @param callback  The callback with the {@link ReviewDetailsModel}
     */
    public void getDetailsForReview(final String shiftGuid, final DataRetrievedCallback<ReviewDetailsModel> callback) {
        // The shift id is passed through unchanged. The callback receives whatever getDetails
        // returns and fires on the worker thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //  Get the shift details
                ReviewDetailsModel result = ReviewAllDaysController.getInstance(mContext).getDetails(shiftGuid);

                callback.onDataRetrieved(result);
            }
        }).start();
    }

    /**
     * Retrieves a list of shifts for quick approval
     *
     * @param approvalDatesGuidList                     The list of shift IDs
     * @param shiftsForApprovalDataObjectList           The list of shifts for approval pending to approve
     * @param timeAllocationForApprovalDataObjectList   The list of time allocations for approval
     */
    public void retrieveListForQuickApproval(List<String> approvalDatesGuidList,
                                             List<ShiftForApprovalDataObject> shiftsForApprovalDataObjectList,
                                             List<TimeAllocationForApprovalDataObject> timeAllocationForApprovalDataObjectList) {

        // Runs synchronously on the caller's thread and only delegates. The three lists are handed
        // over as passed.
        QuickApprovalController.getInstance(mContext)
                .retrieveListForQuickApproval(approvalDatesGuidList, shiftsForApprovalDataObjectList, timeAllocationForApprovalDataObjectList);
    }

    /**
     * Retrieves a list of shifts for approval
     *
     * @param approvalDateGuid           The shift ID
     * @param shiftsForApprovalDataObjectList   The list of shifts for approval pending to approve
     * @param timeAllocationForApprovalDataObjectList  The list of time allocations for approval
     */
    public void retrieveListForApproval(String approvalDateGuid,
                                        List<ShiftForApprovalDataObject> shiftsForApprovalDataObjectList,
                                        List<TimeAllocationForApprovalDataObject> timeAllocationForApprovalDataObjectList) {

        // Same as retrieveListForQuickApproval, but for a single shift id through the review
        // controller.
        ReviewAllDaysController.getInstance(mContext)
                .retrieveListForApproval(approvalDateGuid, shiftsForApprovalDataObjectList, timeAllocationForApprovalDataObjectList);
    }
}
