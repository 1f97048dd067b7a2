/*
 * Lists shifts awaiting review and opens the detail screen for the tapped one. init registers on
 * EventBus, attaches an empty adapter and requests the list from ShiftsController; onDataRetrieved
 * fills the adapter on the UI thread. The list reloads when a shift is approved or rejected, after
 * an initial sync, and after an incremental sync that changed data. The bus registration ends in
 * onDestroyView.
 */
package com.lorrovik.footstapp.modules.approval.fragments;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.domainmodel.approval.ReviewModel;
import com.lorrovik.footstapp.events.InitialSyncPerformedEvent;
import com.lorrovik.footstapp.events.ShiftApprovedEvent;
import com.lorrovik.footstapp.events.ShiftRejectedEvent;
import com.lorrovik.footstapp.events.SyncPerformedEvent;
import com.lorrovik.footstapp.modules.approval.adapters.ReviewApprovalAdapter;
import com.lorrovik.footstapp.services.callbacks.DataRetrievedCallback;
import com.lorrovik.footstapp.services.dataaccess.shiftsforapproval.ShiftsController;
import com.lorrovik.footstapp.utils.ActivitiesHelper;
import com.lorrovik.footstapp.utils.FragmentHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EFragment(R.layout.fragment_review_approval)
public class ReviewApprovalFragment extends Fragment implements DataRetrievedCallback<List<ReviewModel>> {

    @ViewById(R.id.listViewReviewApproval)
    protected ListView mListViewReviewApproval;

    @ViewById(R.id.progressBarReviewApproval)
    protected ProgressBarCircularIndeterminate mProgressBar;

    @ViewById(R.id.textViewReviewApprovalEmptyList)
    protected TextView mTextViewEmptyList;

    private ReviewApprovalAdapter mAdapter;

    @AfterViews
    protected void init() {
        // Registers before the first load, and skips registering again because EventBus rejects a
        // second registration of the same subscriber.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mAdapter = new ReviewApprovalAdapter(getActivity(), R.layout.approval_content_review, new ArrayList<>());
        mListViewReviewApproval.setEmptyView(mTextViewEmptyList);
        mListViewReviewApproval.setAdapter(mAdapter);

        retrieveReviewApprovalList();
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view is torn down, pairing with the registration in init.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @ItemClick(R.id.listViewReviewApproval)
    public void reviewAllDayItemClick(ReviewModel item) {
        // Only the shift GUID is passed on; the detail screen looks up the rest itself.
        ActivitiesHelper.startReviewDetailsActivity(getActivity(), item.getShiftGuid());
    }

    private void retrieveReviewApprovalList() {
        showProgressBar();
        ShiftsController.getInstance(getActivity()).getListForReview(this);
    }

    @Override
    public void onDataRetrieved(final List<ReviewModel> result) {
        FragmentHelper.callOnUiThread(this, new Callable() {
            @Override
            public Object call() throws Exception {
                // The adapter is filled before the null check, so the data is kept even when
                // mProgressBar is null; in that case the spinner state is left alone.
                mAdapter.setList(result);

                if(mProgressBar != null) {
                    hideProgressBar();
                    mAdapter.setList(result);
                }

                return null;
            }
        });
    }

    /**
     * With no thread mode, the handler runs on the posting thread. QuickApprovalFragment posts
     * ShiftApprovedEvent from its UI-thread callback, so showProgressBar runs on the main thread
     * in that case.
     */
    @Subscribe
    public void onEvent(ShiftApprovedEvent event) {
        retrieveReviewApprovalList();
    }

    @Subscribe
    public void onEvent(ShiftRejectedEvent event) {
        retrieveReviewApprovalList();
    }

    private void showProgressBar() {
        mProgressBar.setVisibility(View.VISIBLE);
        mListViewReviewApproval.setVisibility(View.GONE);
        mTextViewEmptyList.setVisibility(View.GONE);
    }

    private void hideProgressBar() {
        mProgressBar.setVisibility(View.GONE);
        mListViewReviewApproval.setVisibility(View.VISIBLE);
        mTextViewEmptyList.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SyncPerformedEvent event) {
        // Reloads only when the incremental sync reports changed data.
        if(event.getIncrementalSyncResponse().isAnythingUpdated()) {
            retrieveReviewApprovalList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(InitialSyncPerformedEvent event) {
        // An initial sync always triggers a reload, regardless of content.
        retrieveReviewApprovalList();
    }
}
