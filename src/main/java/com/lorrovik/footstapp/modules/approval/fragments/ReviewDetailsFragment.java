/*
 * Shows one shift awaiting approval and lets a team leader approve or reject it. Once the views
 * are bound, init reads the shift GUID from the arguments, builds the list adapter, collects the
 * views tagged as controllable, asks ShiftsController for the details and registers on the
 * EventBus. The details come back through onDataRetrieved. It fills the text views and the list,
 * then locks the controls if the locally stored shift is still processing on the server. Approve
 * and reject each pass through a confirmation dialog, show a progress dialog and send the request
 * to ShiftsServiceController; every result callback hops to the UI thread, closes that dialog and
 * reports the outcome. Sync and team-leader events reload the details or close the host activity.
 */
package com.lorrovik.footstapp.modules.approval.fragments;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.dataaccess.approval.ApprovalShiftsAdapter;
import com.lorrovik.footstapp.dataaccess.approval.ShiftForApprovalDataObject;
import com.lorrovik.footstapp.dataaccess.async_processing_result.ProcessingStatus;
import com.lorrovik.footstapp.domainmodel.approval.ReviewDetailsModel;
import com.lorrovik.footstapp.domainmodel.approval.ReviewModel;
import com.lorrovik.footstapp.domainmodel.sync.IncrementalSyncResponse;
import com.lorrovik.footstapp.events.EmployeeNoteDoubleTappedEvent;
import com.lorrovik.footstapp.events.InitialSyncPerformedEvent;
import com.lorrovik.footstapp.events.IsTeamLeaderChangedEvent;
import com.lorrovik.footstapp.events.ShiftApprovedEvent;
import com.lorrovik.footstapp.events.ShiftRejectedEvent;
import com.lorrovik.footstapp.events.SyncPerformedEvent;
import com.lorrovik.footstapp.modules.approval.adapters.ReviewDetailsApprovalAdapter;
import com.lorrovik.footstapp.modules.sync.SyncHelper;
import com.lorrovik.footstapp.services.callbacks.ApproveShiftCallback;
import com.lorrovik.footstapp.services.callbacks.DataRetrievedCallback;
import com.lorrovik.footstapp.services.callbacks.RejectShiftCallback;
import com.lorrovik.footstapp.services.dataaccess.shiftsforapproval.ShiftsController;
import com.lorrovik.footstapp.services.rest.ShiftsServiceController;
import com.lorrovik.footstapp.services.rest.resultCodes.ApproveOperationResultCode;
import com.lorrovik.footstapp.services.rest.resultCodes.RejectOperationResultCode;
import com.lorrovik.footstapp.utils.AccountHelper;
import com.lorrovik.footstapp.utils.DialogHelper;
import com.lorrovik.footstapp.utils.FragmentHelper;
import com.lorrovik.footstapp.utils.ViewHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the three callback interfaces so that it can pass itself as the listener for the
 * detail load, the reject request and the approve request.
 */
@SuppressWarnings("ConstantConditions")
@EFragment(R.layout.fragment_review_details)
public class ReviewDetailsFragment extends Fragment implements DataRetrievedCallback<ReviewDetailsModel>,
        RejectShiftCallback, ApproveShiftCallback {

    @ViewById(R.id.textViewDetailsBreakTime)
    protected TextView mTextViewBreakTime;
    @ViewById(R.id.textViewDetailsStartTime)
    protected TextView mTextViewStartTime;
    @ViewById(R.id.textViewDetailsDuration)
    protected TextView mTextViewDuration;
    @ViewById(R.id.textViewDetailsEmergencyDuration)
    protected TextView mTextViewEmergencyDuration;
    @ViewById(R.id.textViewDetailsTravelKm)
    protected TextView mTextViewTravelKm;
    @ViewById(R.id.textViewDetailsTravelTime)
    protected TextView mTextViewTravelTime;
    @ViewById(R.id.approvalAddedTravelKm)
    protected TextView mAddedTravelKm;
    @ViewById(R.id.approvalAddedTravelTime)
    protected TextView mAddedTravelTime;
    @ViewById(R.id.textViewDetailsWorkTime)
    protected TextView mTextViewWorkTime;
    @ViewById(R.id.approvalAddedWorkTime)
    protected TextView mAddedWorkTime;
    @ViewById(R.id.textViewDetailsEmployee)
    protected TextView mTextViewEmployee;
    @ViewById(R.id.textViewDetailsDate)
    protected TextView mTextViewDate;
    @ViewById(R.id.listViewDetailsTas)
    protected ListView mListViewDetailsTas;
    @ViewById(R.id.textViewDetailsTasEmptyList)
    protected TextView mTextViewEmptyList;
    @ViewById(R.id.progressBarReviewDetailTas)
    protected ProgressBarCircularIndeterminate mProgressBar;
    @ViewById(R.id.buttonDetailsReject)
    protected Button mButtonDetailsReject;
    @ViewById(R.id.buttonDetailsApprove)
    protected Button mButtonDetailsApprove;

    @ViewById(R.id.textViewDetailsDayName)
    protected TextView mTextViewDayName;

    /**
     * Local record of the shown shift, looked up by GUID in updateData; its processing status
     * decides whether the controls are locked, and it stays null until the first details arrive.
     */
    protected ShiftForApprovalDataObject mShiftForApprovalDataObject;
    private static final String TAG = ReviewDetailsFragment.class.getSimpleName();

    /**
     * GUID of the shown shift, read from the argument APPROVAL_SHIFT_GUID; it stays null when the
     * fragment has no arguments and is then passed as is to the detail query and the server calls.
     */
    private String mShiftGuid;

    private ReviewDetailsApprovalAdapter mAdapter;

    /**
     * The single progress dialog this fragment keeps open: showProgressDialog replaces it and
     * dismissProgressDialog sets it back to null, so at most one is shown at a time.
     */
    private MaterialDialog mProgressDialog;

    /**
     * Views in the layout that carry the controllable-state tag; collected in init and enabled or
     * disabled together by processingShiftStatus.
     */
    private List<View> mControllableStateViews;

    /**
     * Text colors of the reject button as inflated, used to restore them when the lock is cleared.
     */
    private ColorStateList mRejectButtonTextColors;

    /**
     * Runs when the views are bound, and again after each approve or reject confirmation. Every
     * run recreates the adapter with an empty list, so the list stays blank until the reload
     * started here returns.
     */
    @AfterViews
    protected void init() {

        final Bundle args = getArguments();
        // Reset because init runs more than once, so a GUID left from an earlier run is not reused
        // when the arguments are missing.
        mShiftGuid = null;

        if (args != null) {
            mShiftGuid = args.getString("APPROVAL_SHIFT_GUID");
        }

        mAdapter = new ReviewDetailsApprovalAdapter(getActivity(), R.layout.approval_content_review_details, new ArrayList<>(), mShiftGuid);
        mListViewDetailsTas.setEmptyView(mTextViewEmptyList);
        mListViewDetailsTas.setAdapter(mAdapter);

        // Searches the fragment's root view, so getView must be non-null here, which holds once
        // the views are bound.
        mControllableStateViews = ViewHelper.getViewsByTag((ViewGroup) getView(), getResources().getString(R.string.tag_controllable_state));

        retrieveDetailsTasList();

        // The guard matters because init runs again after every confirmation, and EventBus throws
        // when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in init; from here on, posted events no longer reach this
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    private void retrieveDetailsTasList() {
        // The spinner also serves as a pending-request flag: onDataRetrieved applies a result only
        // while the spinner is shown.
        showProgressBar();
        ShiftsController.getInstance(getActivity()).getDetailsForReview(mShiftGuid, this);
    }

    @Override
    public void onDataRetrieved(final ReviewDetailsModel result) {
        // The view work goes through FragmentHelper.callOnUiThread, because views may only be
        // touched on the UI thread.
        FragmentHelper.callOnUiThread(this, new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                if (result != null) {
                    // The spinner is visible only between retrieveDetailsTasList and the first
                    // result, so a second result for the same request is not applied.
                    if (mProgressBar.isShown()) {
                        hideProgressBar();
                        updateData(result.getReviewModel());
                        mAdapter.setList(result.getTaModels());
                    }
                } else {
                    // A null result closes the whole host activity instead of showing an empty
                    // screen.
                    getActivity().finish();
                }

                return null;
            }
        });
    }

    private void updateData(final ReviewModel review) {

        String startTime = review.getStartTime();
        String duration = review.getDuration();
        String workTime = review.getWorkTime();
        String travelTime = review.getTravelTime();
        String travelKm = review.getTravelKm();
        String breakTime = review.getBreakTime();
        // Left null when there is no emergency duration, which clears the view; otherwise a value
        // of 01:15 becomes the emergency label, a space and 01:15.
        String emergencyDurationText = review.getEmergencyDuration() == null ? null : String.format("%s %s", getResources().getString(R.string.approval_lbl_emergency_time), review.getEmergencyDuration());
        // Each added value is wrapped in parentheses after the added label, e.g. an added work
        // time of 0:30 shows as an opening parenthesis, the label, a space, 0:30 and a closing
        // parenthesis.
        String addedWorkTime = String.format("(" + getString(R.string.text_added) +" " + review.getAddedWorkTime() + ")");
        String addedTravelTime = String.format("(" + getString(R.string.text_added) +" " + review.getAddedTravelTime() + ")");
        String addedTravelKm = String.format("(" + getString(R.string.text_added) +" " + review.getAddedTravelKm() + ")");

        // Looks the stored shift up by the GUID carried in the review, not by mShiftGuid, and
        // applies the lock before any text is set.
        mShiftForApprovalDataObject = ApprovalShiftsAdapter.getInstance(getContext()).getObject(review.getShiftGuid());
        processingShiftStatus();

        mTextViewEmployee.setText(review.getEmployeeName());
        mTextViewDayName.setText(review.getDayOfWeek());
        mTextViewDate.setText(review.getStartDateString());
        mTextViewStartTime.setText(startTime);
        mTextViewDuration.setText(duration);
        mTextViewTravelTime.setText(travelTime);
        mTextViewTravelKm.setText(travelKm);
        mTextViewWorkTime.setText(workTime);
        mTextViewBreakTime.setText(breakTime);
        mTextViewEmergencyDuration.setText(emergencyDurationText);
        mAddedTravelTime.setText(addedTravelTime);
        mAddedWorkTime.setText(addedWorkTime);
        mAddedTravelKm.setText(addedTravelKm);
    }

    // Locks the controls while the shift is being processed on the server
    protected void processingShiftStatus() {
        // Starts by unlocking everything and restoring the reject text color, so a shift that has
        // left the processing state gets its controls back on the next refresh.
        for (View view : mControllableStateViews) {
            view.setEnabled(true);
        }
        // Captured only on the first call, while the button still has its inflated colors; a later
        // capture could pick up the gray set below.
        if (mRejectButtonTextColors == null) {
            mRejectButtonTextColors = mButtonDetailsReject.getTextColors();
        }
        mButtonDetailsReject.setTextColor(mRejectButtonTextColors);

        // Locks only when the status id equals PROCESSING or PROCESSING_OK; a missing record, a
        // null status or any other status leaves everything enabled.
        if (mShiftForApprovalDataObject != null && mShiftForApprovalDataObject.getProcessingStatusTypeId() != null && (mShiftForApprovalDataObject.getProcessingStatusTypeId() == ProcessingStatus.PROCESSING.getId() || mShiftForApprovalDataObject.getProcessingStatusTypeId() == ProcessingStatus.PROCESSING_OK.getId())) {

            mButtonDetailsReject.setEnabled(false);
            // The gray text makes the disabled reject button look disabled.
            mButtonDetailsReject.setTextColor(getContext().getResources().getColor(R.color.footstapp_gray));
            mButtonDetailsApprove.setEnabled(false);
            for (View view : mControllableStateViews) {
                view.setEnabled(false);
            }
        }
    }

    /**
     * Only the positive action of the confirmation dialog sends the approval; cancelling changes
     * nothing.
     */
    @Click(R.id.buttonDetailsApprove)
    protected void approveShift() {
        DialogHelper.showConfirmationDialog(getActivity(),
                R.string.approval_title_approve_shift,
                R.string.approval_message_approve_shift,
                R.string.approval_positive_message,
                R.string.approval_negative_message,
                new Callable<Object>() {
                    @Override
                    public Object call() throws Exception {
                        // This dialog stays open until an approve callback dismisses it or a later
                        // showProgressDialog replaces it.
                        showProgressDialog(R.string.approval_approve_text_waiting);
                        ShiftsServiceController.approveShift(getActivity(), AccountHelper.getUser(getActivity()), AccountHelper.getSerializationDateFormat(getActivity()), mShiftGuid, ReviewDetailsFragment.this);
                        // Runs right after the request is sent, reloading the details and
                        // recomputing the lock; the result callbacks arrive separately.
                        init();
                        return null;
                    }
                });
    }

    @Click(R.id.buttonDetailsReject)
    protected void rejectShift() {
        DialogHelper.getMessagePopUpDialog(getActivity(),
                R.string.approval_message_disapprove_shift,
                R.string.approval_positive_message, R.string.approval_negative_message,
                new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        // The reject reason is read from the dialog's custom view, so that layout
                        // must contain editTextRejectMessage.
                        final EditText editTextMessage = (EditText) dialog.getCustomView().findViewById(R.id.editTextRejectMessage);

                        // An empty or whitespace-only message sends nothing and shows no progress
                        // dialog; init below runs in either case.
                        if (editTextMessage != null && editTextMessage.getText().toString().trim().length() > 0) {
                            // Only the emptiness check trims, so leading and trailing spaces are
                            // sent to the server.
                            String message = editTextMessage.getText().toString();
                            showProgressDialog(R.string.approval_reject_text_waiting);
                            ShiftsServiceController.rejectShift(getActivity(), message, AccountHelper.getUser(getActivity()),
                                    AccountHelper.getSerializationDateFormat(getActivity()), mShiftGuid, ReviewDetailsFragment.this);
                        }
                        init();
                    }
                });
    }

    /**
     * Posts ShiftRejectedEvent for other subscribers, then re-evaluates the lock using the record
     * already held in mShiftForApprovalDataObject.
     */
    @Override
    public void onShiftRejected() {
        FragmentHelper.callOnUiThread(this, new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                dismissProgressDialog();
                EventBus.getDefault().post(new ShiftRejectedEvent());
                DialogHelper.showInfoDialog(getActivity(), R.string.approval_title_shift_rejected, R.string.approval_message_shift_rejected);
                processingShiftStatus();
                return null;
            }
        });
    }

    @Override
    public void onShiftRejectFailed(final RejectOperationResultCode errorCode) {
        FragmentHelper.callOnUiThread(this, new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                dismissProgressDialog();
                // Only UNKNOWN and the team-leader-status-changed code get a reaction, and any
                // other code just closes the dialog. For the status change, a new progress dialog
                // with that code's message stays open until another callback, such as
                // onRejectForceSyncPerformed, dismisses it.
                if(errorCode == RejectOperationResultCode.UNKNOWN) {
                    DialogHelper.showInfoDialog(getActivity(), R.string.approval_title_shift_rejected_failed, errorCode.getMessageResId());
                } else if(errorCode == RejectOperationResultCode.APPROVE_SHIFT_TEAM_LEADER_STATUS_CHANGED){
                    showProgressDialog(errorCode.getMessageResId());
                }

                return null;
            }
        });
    }

    @Override
    public void onRejectForceSyncPerformed(final IncrementalSyncResponse incrementalSyncResponse) {
        FragmentHelper.callOnUiThread(this, new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                dismissProgressDialog();
                // The info dialog needs a non-null response with a valid checksum, but SyncHelper
                // receives the response in every case, null included.
                if (incrementalSyncResponse != null && incrementalSyncResponse.isChecksumValid()) {
                    DialogHelper.showInfoDialog(getActivity(), R.string.approval_title_shift_forcesync_performed, R.string.approval_message_shift_forcesync_performed);
                }
                SyncHelper.handleIncrementalSyncResult(getActivity(), incrementalSyncResponse);
                return null;
            }
        });


    }

    @Override
    public void onRejectForceSyncFailed() {
        FragmentHelper.callOnUiThread(this, new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                dismissProgressDialog();
                // Hands SyncHelper a null response, the same value onRejectForceSyncPerformed
                // passes when no response arrived.
                SyncHelper.handleIncrementalSyncResult(getActivity(), null);
                return null;
            }
        });
    }

    @Override
    public void onUnauthorized(Context context) {
        // Runs on the calling thread, not through callOnUiThread, and uses the context supplied by
        // the caller.
        AccountHelper.notifyUnauthorized(context);
    }

    @Override
    public void onShiftsApproved() {
        FragmentHelper.callOnUiThread(this, new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                dismissProgressDialog();
                // Mirrors onShiftRejected: posts the approval event, reports success and
                // re-evaluates the lock from the held record.
                EventBus.getDefault().post(new ShiftApprovedEvent(true));
                DialogHelper.showInfoDialog(getActivity(), R.string.approval_title_shift_approved, R.string.approval_message_shift_approved);
                processingShiftStatus();
                return null;
            }
        });
    }

    @Override
    public void onShiftApproveFailed(final ApproveOperationResultCode errorCode) {
        FragmentHelper.callOnUiThread(this, new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                dismissProgressDialog();
                // Same split as the reject failure: UNKNOWN shows an info dialog, the status
                // change opens a progress dialog that a force-sync callback closes, and other
                // codes only close the dialog.
                if(errorCode == ApproveOperationResultCode.UNKNOWN) {
                    DialogHelper.showInfoDialog(getActivity(), R.string.approval_title_shift_approved_failed, errorCode.getMessageResId());
                } else if(errorCode == ApproveOperationResultCode.APPROVE_SHIFT_TEAM_LEADER_STATUS_CHANGED){
                    showProgressDialog(errorCode.getMessageResId());
                }
                return null;
            }
        });
    }

    @Override
    public void onApproveForceSyncPerformed(final IncrementalSyncResponse incrementalSyncResponse) {
        FragmentHelper.callOnUiThread(this, new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                dismissProgressDialog();
                // Shows the info dialog only for a non-null response with a valid checksum, while
                // SyncHelper handles the response either way.
                if (incrementalSyncResponse != null && incrementalSyncResponse.isChecksumValid()) {
                    DialogHelper.showInfoDialog(getActivity(), R.string.approval_title_shift_forcesync_performed, R.string.approval_message_shift_forcesync_performed);
                }
                SyncHelper.handleIncrementalSyncResult(getActivity(), incrementalSyncResponse);
                return null;
            }
        });


    }

    @Override
    public void onApproveForceSyncFailed() {
        FragmentHelper.callOnUiThread(this, new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                dismissProgressDialog();
                // Passes null to SyncHelper, the same value onApproveForceSyncPerformed forwards
                // when there is no response.
                SyncHelper.handleIncrementalSyncResult(getActivity(), null);
                return null;
            }
        });
    }

    private void showProgressDialog(int messageResId) {
        // Closes any open dialog first, so a replaced dialog is never left on screen without a
        // reference.
        dismissProgressDialog();
        mProgressDialog = DialogHelper.getIndeterminateProgressDialog(getActivity(), false, messageResId);
        mProgressDialog.show();
    }

    private void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    private void showProgressBar() {
        mProgressBar.setVisibility(View.VISIBLE);
        // The empty view is hidden as well, so while loading the empty-list text does not show.
        mListViewDetailsTas.setVisibility(View.GONE);
        mTextViewEmptyList.setVisibility(View.GONE);
    }

    private void hideProgressBar() {
        mProgressBar.setVisibility(View.GONE);
        mListViewDetailsTas.setVisibility(View.VISIBLE);
        // Makes both the list and its empty view visible; ListView's empty-view handling then
        // picks one of them when the adapter reports a change.
        mTextViewEmptyList.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SyncPerformedEvent event) {
        // Reloads only when the incremental sync changed something; the event must carry a
        // non-null response here.
        if(event.getIncrementalSyncResponse().isAnythingUpdated()) {
            retrieveDetailsTasList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(InitialSyncPerformedEvent event) {
            // An initial sync always reloads, with no check of what changed.
            retrieveDetailsTasList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EmployeeNoteDoubleTappedEvent event) {
        // Shows the employee note in an info dialog whose title is the employee name currently
        // displayed.
        DialogHelper.showInfoDialog(getActivity(), mTextViewEmployee.getText().toString(), event.getEmployeeNote());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IsTeamLeaderChangedEvent event) {
        // Losing team-leader rights closes the host activity; gaining them changes nothing here.
        if(!event.isTeamLeader()) {
            getActivity().finish();
        }
    }

}
