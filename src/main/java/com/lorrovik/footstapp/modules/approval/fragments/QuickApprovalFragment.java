/*
 * Shows the shifts that can be quick-approved and approves them all in one request. Loading shows
 * a spinner and asks ShiftsController for the list, with this fragment as callback.
 * onDataRetrieved then fills the adapter on the UI thread and invalidates the menu, so the approve
 * item is enabled only when the list is non-empty. Approving first asks for confirmation, then
 * sends every listed shift GUID to ShiftsServiceController; the ApproveShiftCallback methods close
 * the progress dialog and react to the outcome. EventBus subscriptions, held from init until
 * onDestroyView, reload the list after syncs and shift status updates.
 */
package com.lorrovik.footstapp.modules.approval.fragments;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.domainmodel.approval.QuickApprovalModel;
import com.lorrovik.footstapp.domainmodel.sync.IncrementalSyncResponse;
import com.lorrovik.footstapp.events.InitialSyncPerformedEvent;
import com.lorrovik.footstapp.events.ShiftApprovedEvent;
import com.lorrovik.footstapp.events.SyncPerformedEvent;
import com.lorrovik.footstapp.events.SyncRequiredEvent;
import com.lorrovik.footstapp.modules.approval.adapters.QuickApprovalAdapter;
import com.lorrovik.footstapp.modules.sync.SyncHelper;
import com.lorrovik.footstapp.services.callbacks.ApproveShiftCallback;
import com.lorrovik.footstapp.services.callbacks.DataRetrievedCallback;
import com.lorrovik.footstapp.services.dataaccess.shiftsforapproval.ShiftsController;
import com.lorrovik.footstapp.services.events.ApprovalShiftStatusUpdatedEvent;
import com.lorrovik.footstapp.services.rest.ShiftsServiceController;
import com.lorrovik.footstapp.services.rest.resultCodes.ApproveOperationResultCode;
import com.lorrovik.footstapp.utils.AccountHelper;
import com.lorrovik.footstapp.utils.DialogHelper;
import com.lorrovik.footstapp.utils.FragmentHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.OptionsMenuItem;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EFragment(R.layout.fragment_quick_approval)
public class QuickApprovalFragment extends Fragment implements DataRetrievedCallback<List<QuickApprovalModel>>, ApproveShiftCallback {

    // The item ApprovalFragment inflates; inflating the menu here too showed a second Approve.
    @OptionsMenuItem(R.id.action_approve)
    protected MenuItem mActionApprove;

    @ViewById(R.id.listViewQuickApproval)
    protected ListView mListViewQuickApproval;

    @ViewById(R.id.progressBarQuickApproval)
    protected ProgressBarCircularIndeterminate mProgressBar;

    @ViewById(R.id.textViewQuickApprovalEmptyList)
    protected TextView mTextViewEmptyList;

    /**
     * At most one blocking dialog exists at a time. showProgressDialog dismisses the current one
     * before replacing it, and dismissProgressDialog nulls the field, so a repeated dismiss is a
     * no-op.
     */
    private MaterialDialog mProgressDialog;

    private QuickApprovalAdapter mAdapter;

    @AfterViews
    protected void init() {
        // Starts with an empty list so the empty view applies until the first result arrives.
        mAdapter = new QuickApprovalAdapter(getActivity(), R.layout.approval_content_quick, new ArrayList<>(0));
        mListViewQuickApproval.setEmptyView(mTextViewEmptyList);
        mListViewQuickApproval.setAdapter(mAdapter);
        retrieveQuickApprovalList();
        // EventBus throws if a subscriber registers twice, so the check avoids that if init runs
        // again while still registered.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
    private void retrieveQuickApprovalList() {
        showProgressBar();
        // The result comes back through onDataRetrieved, which hops to the UI thread before
        // touching views.
        ShiftsController.getInstance(getActivity()).getListForQuickApproval(this);
    }

    @Override
    public void onDataRetrieved(final List<QuickApprovalModel> result) {
        FragmentHelper.callOnUiThread(this, new Callable() {
            @Override
            public Object call() throws Exception {
                hideProgressBar();
                mAdapter.setList(result);
                // Re-runs onPrepareOptionsMenu, so the approve item's enabled state follows the
                // new list size; for example, 0 items leaves it disabled.
                getActivity().invalidateOptionsMenu();
                return null;
            }
        });
    }

    @OptionsItem(R.id.action_approve)
    protected void quickApprove() {
        DialogHelper.showConfirmationDialog(getActivity(), R.string.approval_title_quick_approve_shift,
                R.string.approval_message_quick_approval_shifts, R.string.approval_positive_message, R.string.approval_negative_message,
                new Callable() {
            @Override
            public Object call() throws Exception {
                // This dialog stays up until one of the ApproveShiftCallback methods dismisses it.
                showProgressDialog(R.string.approval_approve_text_waiting);
                ShiftsServiceController.quickApproveShifts(getActivity(),
                        AccountHelper.getUser(getActivity()),
                        AccountHelper.getSerializationDateFormat(getActivity()),
                        mAdapter.getQuickApprovalGuids(),
                        QuickApprovalFragment.this);
                return null;
            }
        });

    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // mAdapter is null if the menu is prepared before init has run, in which case the item
        // stays disabled.
        mActionApprove.setEnabled(mAdapter != null && mAdapter.getCount() > 0);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onShiftsApproved() {
        FragmentHelper.callOnUiThread(this, new Callable() {
            @Override
            public Object call() throws Exception {
                dismissProgressDialog();
                DialogHelper.showInfoDialog(getActivity(), R.string.approval_quick_title, R.string.approval_message_quick_shift_approved);
                // Reloads this list and posts ShiftApprovedEvent, which ReviewApprovalFragment
                // subscribes to, so both tabs refresh.
                retrieveQuickApprovalList();
                EventBus.getDefault().post(new ShiftApprovedEvent(false));
                return null;
            }
        });
    }

    @Override
    public void onShiftApproveFailed(final ApproveOperationResultCode errorCode) {
        FragmentHelper.callOnUiThread(this, new Callable() {
            @Override
            public Object call() throws Exception {
                dismissProgressDialog();
                // Only these two codes get feedback. Any other code just closes the dialog.
                if(errorCode == ApproveOperationResultCode.UNKNOWN) {
                    DialogHelper.showInfoDialog(getActivity(), R.string.approval_quick_title, errorCode.getMessageResId());
                } else if(errorCode == ApproveOperationResultCode.APPROVE_SHIFT_TEAM_LEADER_STATUS_CHANGED) {
                    // Instead of an info dialog, a new blocking progress dialog shows the code's
                    // message. It stays open until another callback dismisses it.
                    showProgressDialog(errorCode.getMessageResId());
                }
                return null;
            }
        });
    }

    @Override
    public void onApproveForceSyncPerformed(final IncrementalSyncResponse incrementalSyncResponse) {
        FragmentHelper.callOnUiThread(this, new Callable() {
            @Override
            public Object call() throws Exception {
                dismissProgressDialog();

                // The confirmation appears only for a non-null response with a valid checksum. The
                // result is still handed to SyncHelper on the next line in every case, including
                // null.
                if(incrementalSyncResponse != null && incrementalSyncResponse.isChecksumValid()) {
                    DialogHelper.showInfoDialog(getActivity(),
                            R.string.approval_title_shift_forcesync_performed,
                            R.string.approval_message_shift_forcesync_performed);
                }

                SyncHelper.handleIncrementalSyncResult(getActivity(), incrementalSyncResponse);
                return null;
            }
        });
    }

    @Override
    public void onApproveForceSyncFailed() {
        FragmentHelper.callOnUiThread(this, new Callable() {
            @Override
            public Object call() throws Exception {
                // Asks for a sync through the bus instead of handling the failure here, then
                // closes the dialog.
                EventBus.getDefault().post(new SyncRequiredEvent());
                dismissProgressDialog();
                return null;
            }
        });
    }

    /**
     * Hides the list and its empty view together, so neither flashes under the spinner while
     * loading.
     */
    private void showProgressBar() {
        mProgressBar.setVisibility(View.VISIBLE);
        mListViewQuickApproval.setVisibility(View.GONE);
        mTextViewEmptyList.setVisibility(View.GONE);
    }

    /**
     * Makes both views visible again. onDataRetrieved calls this before setList refills the
     * adapter.
     */
    private void hideProgressBar() {
        mProgressBar.setVisibility(View.GONE);
        mListViewQuickApproval.setVisibility(View.VISIBLE);
        mTextViewEmptyList.setVisibility(View.VISIBLE);
    }

    private void showProgressDialog(int messageResId) {
        dismissProgressDialog();
        mProgressDialog = DialogHelper.getIndeterminateProgressDialog(getActivity(), false, messageResId);
        mProgressDialog.show();
    }

    private void dismissProgressDialog() {
        if(mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    @Override
    public void onUnauthorized(Context context) {
        AccountHelper.notifyUnauthorized(context);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SyncPerformedEvent event) {
        // Reloads only when the incremental sync changed something, which avoids a spinner flash
        // on no-op syncs.
        if(event.getIncrementalSyncResponse().isAnythingUpdated()) {
            retrieveQuickApprovalList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(InitialSyncPerformedEvent event) {
        retrieveQuickApprovalList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ApprovalShiftStatusUpdatedEvent event) {
        retrieveQuickApprovalList();
    }
}
