/*
 * Lets the user pick a time allocation activity within one project. It shows a base list of that
 * project's activities and, while a search is active, a separate list of search results, each with
 * its own adapter. ActivitiesController fills both lists asynchronously by calling back into this
 * fragment, and the adapter updates are applied through FragmentHelper.callOnUiThread.
 * mCurrentSearchQuery is the shared state that decides whether arriving search results are still
 * wanted: notifySearchRequested sets it and hideSearchResults clears it. Sync events from the
 * EventBus reload the base list, and tapping a row in either list finishes the host activity.
 */
package com.lorrovik.footstapp.modules.dayview.fragments;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationActivity;
import com.lorrovik.footstapp.events.InitialSyncPerformedEvent;
import com.lorrovik.footstapp.events.SyncPerformedEvent;
import com.lorrovik.footstapp.modules.dayview.adapters.LookupActivitiesAdapter;
import com.lorrovik.footstapp.services.callbacks.DataRetrievedCallback;
import com.lorrovik.footstapp.services.callbacks.SearchDataRetrievedCallback;
import com.lorrovik.footstapp.services.dataaccess.ActivitiesController;
import com.lorrovik.footstapp.utils.AccountHelper;
import com.lorrovik.footstapp.utils.FragmentHelper;

import java.util.List;
import java.util.concurrent.Callable;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@EFragment(R.layout.fragment_lookup_activity)
public class LookupActivityFragment extends Fragment implements DataRetrievedCallback<List<TimeAllocationActivity>>, SearchDataRetrievedCallback<List<TimeAllocationActivity>> {

    private static final String TAG = "LookupActivityFragment";

    @ViewById(R.id.searchViewList)
    protected ListView mSearchResultsListView;
    @ViewById(R.id.searchView)
    protected View mSearchView;
    @ViewById(R.id.searchViewProgressBar)
    protected ProgressBarCircularIndeterminate mLoadingView;
    @ViewById(R.id.searchViewEmpty)
    protected TextView mEmptyView;
    @ViewById(R.id.baseView)
    protected View mBaseView;
    @ViewById(R.id.baseList)
    protected ListView mBaseListView;
    @ViewById(R.id.baseViewEmpty)
    protected TextView mBaseListEmptyView;

    /**
     * The query whose results the search list is waiting for, or null when no search is shown.
     * Results tagged with any other query are dropped, once on arrival and again on the UI thread.
     */
    private String mCurrentSearchQuery;
    /**
     * Scopes both the base list and every search to one project. It is 0 when the
     * SELECTED_PROJECT_ID argument is absent, because that is Bundle.getLong's default.
     */
    private long mSelectedProjectId;
    private LookupActivitiesAdapter mLookupActivitiesBaseViewAdapter;
    private LookupActivitiesAdapter mSearchResultsAdapter;

    @AfterViews
    void init() {
        // Registering here lets sync events trigger reloads from this point on; onDestroy undoes
        // it.
        EventBus.getDefault().register(this);
        // Both adapters must exist before requestActivities runs at the end of init, because the
        // callbacks write straight into them.
        mSearchResultsAdapter = new LookupActivitiesAdapter(getActivity());
        mSearchResultsListView.setAdapter(mSearchResultsAdapter);
        mSearchResultsListView.setEmptyView(mEmptyView);

        mSearchResultsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is taken from the adapter's current list by position, so a tap maps to
                // whatever results that adapter holds at that moment.
                TimeAllocationActivity selectedActivity = (TimeAllocationActivity) mSearchResultsAdapter.getItem(position);
                onItemSelected(selectedActivity);
            }
        });

        mLookupActivitiesBaseViewAdapter = new LookupActivitiesAdapter(getActivity());
        mBaseListView.setAdapter(mLookupActivitiesBaseViewAdapter);
        mBaseListView.setEmptyView(mBaseListEmptyView);
        mBaseListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TimeAllocationActivity selectedActivity = (TimeAllocationActivity) mLookupActivitiesBaseViewAdapter.getItem(position);
                onItemSelected(selectedActivity);
            }
        });

        // Must be read before requestActivities, which passes it to the controller.
        mSelectedProjectId = getArguments().getLong("SELECTED_PROJECT_ID");

        requestActivities();
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops sync events from reaching a fragment that is
        // being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Shared by the taps in both lists; it closes the host activity.
     */
    private void onItemSelected(TimeAllocationActivity selectedActivity) {
        getActivity().finish();
    }

    /**
     * Returns to the base list. Clearing the query makes any search still in flight fail the
     * equality checks, so its late results never reappear.
     */
    public void hideSearchResults() {
        mCurrentSearchQuery = null;
        mBaseView.setVisibility(View.VISIBLE);
        mSearchView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
        mSearchResultsAdapter.replaceList(null);
    }

    /**
     * Hides the base and result views, shows only the spinner and empties the old results, then
     * starts an asynchronous search within the selected project. If the controller throws, the
     * exception is only logged and the views stay in the loading state.
     */
    public void notifySearchRequested(String searchText) {
        try {
            mCurrentSearchQuery = searchText;
            mBaseView.setVisibility(View.GONE);
            mSearchView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
            mSearchResultsAdapter.replaceList(null);
            ActivitiesController.getInstance(getActivity()).searchActivities(getActivity(), searchText, mSelectedProjectId, this);
        } catch (Exception ex) {
            Log.e(TAG, "notifySearchRequested", ex);
        }
    }

    /**
     * This is the only path that makes the search view visible again. For example, searching "ab"
     * and then "abc" means the results for "ab" fail the check, and the spinner keeps showing
     * until the "abc" results arrive.
     */
    private void replaceSearchResults(final String query, final List<TimeAllocationActivity> result) {
        FragmentHelper.callOnUiThread(this, new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                // The query may have changed while this waited for the UI thread.
                if (!query.equals(mCurrentSearchQuery))
                    return null;
                mSearchView.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
                mSearchResultsAdapter.replaceList(result);
                return null;
            }
        });
    }

    @Override
    public void onDataRetrieved(final List<TimeAllocationActivity> result) {
        FragmentHelper.callOnUiThread(this, new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                mLookupActivitiesBaseViewAdapter.replaceList(result);
                return null;
            }
        });
    }

    @Override
    public void onSearchResultsRetrieved(String searchQuery, List<TimeAllocationActivity> results, boolean isDifferenceResult) {
        // isAdded drops results that arrive after the fragment is detached. isDifferenceResult is
        // ignored, so the whole list is always replaced.
        if (isAdded() && searchQuery.equals(mCurrentSearchQuery))
            replaceSearchResults(searchQuery, results);
    }

    @Override
    public void onUnauthorized(Context context) {
        AccountHelper.notifyUnauthorized(context);
    }

    @Subscribe
    public void onEvent(SyncPerformedEvent event) {
        // Reloads only when projects, project activities or activities changed; any other
        // incremental update leaves the base list as it is.
        if (event.getIncrementalSyncResponse().isUpdatedProjects() || event.getIncrementalSyncResponse().isUpdatedProjectActivities() || event.getIncrementalSyncResponse().isUpdatedActivities()) {
            requestActivities();
        }
    }

    @Subscribe
    public void onEvent(InitialSyncPerformedEvent event) {
        requestActivities();
    }

    /**
     * Called from init and from both sync handlers; the results arrive later in onDataRetrieved.
     */
    private void requestActivities() {
        ActivitiesController.getInstance(getActivity()).getActivities(getActivity(), mSelectedProjectId,this);
    }
}
