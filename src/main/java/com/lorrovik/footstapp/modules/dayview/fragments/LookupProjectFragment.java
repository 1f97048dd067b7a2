/*
 * Shows the projects for one hour type inside LookupProjectActivity and turns a tap on a row into
 * a selected project. init registers on the event bus, reads the filter id, wires the adapter and
 * click listener, then asks ProjectsController for local projects. Results return through
 * onDataRetrieved, which updates views on the UI thread. The shared flag mProjectsAreLocal is set
 * before each request. It decides whether an empty result falls back to the top-ten request, and
 * whether a click selects the row directly or first fetches full project data from the server.
 * Sync events rerun the local request.
 */
package com.lorrovik.footstapp.modules.dayview.fragments;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationProject;
import com.lorrovik.footstapp.events.InitialSyncPerformedEvent;
import com.lorrovik.footstapp.events.SyncPerformedEvent;
import com.lorrovik.footstapp.modules.dayview.LookupProjectActivity;
import com.lorrovik.footstapp.modules.dayview.adapters.LookupProjectsAdapter;
import com.lorrovik.footstapp.rest.UnauthorizedException;
import com.lorrovik.footstapp.services.callbacks.DataRetrievedCallback;
import com.lorrovik.footstapp.services.dataaccess.ProjectsController;
import com.lorrovik.footstapp.services.rest.ProjectsServiceController;
import com.lorrovik.footstapp.utils.AccountHelper;
import com.lorrovik.footstapp.utils.DialogHelper;
import com.lorrovik.footstapp.utils.FragmentHelper;

import java.util.List;
import java.util.concurrent.Callable;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Fragment responsible for displaying the base view of projects, filtered by the hour type passed, loading them from
 * the local data source or falling back to the top ten projects when none are available locally.
 */
@EFragment(R.layout.fragment_lookup_project)
public class LookupProjectFragment extends Fragment implements DataRetrievedCallback<List<TimeAllocationProject>> {
    private static final String TAG = LookupProjectFragment.class.getSimpleName();
    @ViewById(R.id.baseView)
    protected View mBaseView;
    @ViewById(R.id.baseList)
    protected ListView mBaseListView;
    @ViewById(R.id.baseViewEmpty)
    protected TextView mBaseListEmptyView;
    @ViewById(R.id.loadingProgressBar)
    protected ProgressBarCircularIndeterminate mLoadingView;
    private LookupProjectsAdapter mLookupProjectsBaseViewAdapter;
    /**
     * Read once in init, defaulting to -1 when the argument is absent, and passed unchanged to
     * both controller queries.
     */
    private int mHourTypeIdForFiltering;
    /**
     * Tracks the source of the latest request; both request helpers set it before calling the
     * controller, so the callback and the click handler read it consistently.
     */
    private boolean mProjectsAreLocal;
    private LookupProjectActivity mActivity;

    @AfterViews
    protected void init() {
        // Registering only when not yet registered avoids a second registration of the same
        // subscriber if init runs again for this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mActivity = (LookupProjectActivity) getActivity();
        // The list stays hidden behind the spinner until the first result reaches onDataRetrieved.
        mLoadingView.setVisibility(View.VISIBLE);
        mBaseView.setVisibility(View.GONE);

        // getArguments() must be non-null here, so the fragment has to be created with an
        // arguments bundle.
        mHourTypeIdForFiltering = getArguments().getInt("HOUR_TYPE_ID_FOR_FILTERING", -1);

        mLookupProjectsBaseViewAdapter = new LookupProjectsAdapter(getActivity());
        mBaseListView.setAdapter(mLookupProjectsBaseViewAdapter);
        // The ListView switches to this text view whenever the adapter reports no rows.
        mBaseListView.setEmptyView(mBaseListEmptyView);
        AdapterView.OnItemClickListener listItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final TimeAllocationProject selectedProject = (TimeAllocationProject) parent.getItemAtPosition(position);
                // Local rows are selected as they are; rows from the top-ten list are first
                // fetched in full from the server.
                if (mProjectsAreLocal) {
                    mActivity.onItemSelected(selectedProject);
                } else {
                    mActivity.showIndeterminateProgressDialog(R.string.lookup_project_dialog_retrieving_data_message);
                    // The server call runs on a separate thread so the UI thread is not blocked
                    // while the dialog is shown.
                    new Thread(new Runnable() {
                           @Override
                        public void run() {
                               try {
                                   final TimeAllocationProject project =
                                           ProjectsServiceController.retrieveDataForProject(
                                                   AccountHelper.getUser(getActivity()),
                                                   selectedProject.getServerId(), getActivity());
                                   // Dialog and selection work touches views, so it is posted back
                                   // to the UI thread.
                                   FragmentHelper.callOnUiThread(LookupProjectFragment.this, new Callable() {
                                       @Override
                                       public Object call() throws Exception {
                                           mActivity.dismissIndeterminateProgressDialog();
                                           // A null result leaves the screen open with an error
                                           // dialog and selects nothing.
                                           if (project == null) {
                                               DialogHelper.showInfoDialog(getActivity(),
                                                       R.string.lookup_project_dialog_retrieving_data_error_title,
                                                       R.string.lookup_project_dialog_retrieving_data_error_message);
                                           } else {
                                               mActivity.onItemSelected(project);
                                           }
                                           return null;
                                       }
                                   });
                               } catch (UnauthorizedException e) {
                                   // On an unauthorized response the progress dialog is dismissed,
                                   // the account helper is notified and no project is selected.
                                   FragmentHelper.callOnUiThread(LookupProjectFragment.this, new Callable() {
                                       @Override
                                       public Object call() throws Exception {
                                           mActivity.dismissIndeterminateProgressDialog();
                                           return null;
                                       }
                                   });
                                   // Runs on the background thread, right after the dismissal has
                                   // been posted.
                                   AccountHelper.notifyUnauthorized(getActivity().getApplicationContext());
                               }
                           }
                    }).start();
                }
            }
        };
        mBaseListView.setOnItemClickListener(listItemClickListener);
        // Starts the first load; the list becomes visible only once onDataRetrieved runs.
        requestLocalProjects();
    }

    @Override
    public void onDestroy() {
        // Balances the registration done in init, so events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    // region overrides
    @Override
    public void onDataRetrieved(final List<TimeAllocationProject> result) {
        // The controller may call back off the UI thread, so every view change goes through
        // callOnUiThread.
        FragmentHelper.callOnUiThread(LookupProjectFragment.this, new Callable() {
            @Override
            public Object call() throws Exception {
                // Example: a local request returns an empty list while the flag is true, so the
                // top-ten request runs and clears the flag. If that list is also empty, the else
                // branch shows the empty view instead of requesting again.
                if (mProjectsAreLocal && (result == null || result.isEmpty())) {
                    requestTopTenProjects();
                } else {
                    mLookupProjectsBaseViewAdapter.replaceList(result);
                    mLoadingView.setVisibility(View.GONE);
                    mBaseView.setVisibility(View.VISIBLE);
                }
                return null;
            }
        });
    }
    // endregion

    // region events
    @Subscribe
    public void onEvent(SyncPerformedEvent event) {
        // Reloads only when the incremental sync changed projects or project activities; other
        // sync results leave the list as is.
        if (event.getIncrementalSyncResponse().isUpdatedProjects() ||
                event.getIncrementalSyncResponse().isUpdatedProjectActivities()) {
            requestLocalProjects();
        }
    }

    @Subscribe
    public void onEvent(InitialSyncPerformedEvent event) {
        // An initial sync always reloads, since the local store was just filled.
        requestLocalProjects();
    }
    // endregion

    //region helpers

    /**
     * Requests the projects from the local data store and populates the views accordingly.
     */
    private void requestLocalProjects() {
        // Set before the request, so the callback knows an empty answer may still fall back to the
        // top-ten list.
        mProjectsAreLocal = true;
        mLoadingView.setVisibility(View.VISIBLE);
        ProjectsController.getInstance(getActivity()).getProjects(
                mHourTypeIdForFiltering, getActivity(), AccountHelper.getUser(getActivity()), this);
    }

    /**
     * Requests the top ten projects and populates the views accordingly. This is only performed when no
     * projects are available locally.
     */
    private void requestTopTenProjects() {
        // Cleared before the request, so an empty top-ten answer is shown rather than starting
        // another request.
        mProjectsAreLocal = false;
        mLoadingView.setVisibility(View.VISIBLE);
        ProjectsController.getInstance(getActivity()).getTopTenProjects(
                mHourTypeIdForFiltering, getActivity(), AccountHelper.getUser(getActivity()), this);
    }

    //endregion
}
