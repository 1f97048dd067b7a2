package com.lorrovik.footstapp.modules.dayview.fragments;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.customviews.endlesslist.EndlessScrollListener;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationProject;
import com.lorrovik.footstapp.modules.dayview.LookupProjectActivity;
import com.lorrovik.footstapp.modules.dayview.adapters.EndlessLookupProjectsAdapter;
import com.lorrovik.footstapp.rest.UnauthorizedException;
import com.lorrovik.footstapp.services.callbacks.SearchDataRetrievedCallback;
import com.lorrovik.footstapp.services.rest.ProjectsServiceController;
import com.lorrovik.footstapp.utils.AccountHelper;
import com.lorrovik.footstapp.utils.DialogHelper;
import com.lorrovik.footstapp.utils.FragmentHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * Fragment handling rendering of the search view and its behaviour.
 */
@EFragment(R.layout.fragment_lookup_project_search)
public class LookupProjectSearchFragment extends Fragment
        implements SearchDataRetrievedCallback<List<TimeAllocationProject>> {
    private static final String TAG = "LookupProjectFragmentSearch";
    @ViewById(R.id.searchView)
    protected View mSearchView;
    @ViewById(R.id.searchViewList)
    protected ListView mSearchResultsListView;
    @ViewById(R.id.searchViewProgressBar)
    protected ProgressBarCircularIndeterminate mLoadingView;
    @ViewById(R.id.searchViewEmpty)
    protected TextView mEmptyView;
    private EndlessScrollListener mSearchResultsScrollListener;
    private EndlessLookupProjectsAdapter mSearchResultsAdapter;
    private int mHourTypeIdForFiltering;
    private volatile boolean mIsClosing;   // Flag preventing further calls to the search service.
    private volatile boolean mIsSearching; // Flag used to block race condition scenarios.
    private String mCurrentSearchQuery;    // Active search query.
    private String mLastSearchQuery;       // Most recently requested search query.
    private LookupProjectActivity mActivity;

    @AfterViews
    protected void init() {
        mIsClosing = false;
        mIsSearching = false;
        mActivity = (LookupProjectActivity) getActivity();
        mHourTypeIdForFiltering = getArguments().getInt("HOUR_TYPE_ID_FOR_FILTERING", -1);

        // Setup projects adapter.
        mSearchResultsAdapter = new EndlessLookupProjectsAdapter(getActivity());
        mSearchResultsListView.setAdapter(mSearchResultsAdapter);
        mSearchResultsListView.setEmptyView(mEmptyView);
        mSearchResultsAdapter.appendResults(new ArrayList<TimeAllocationProject>());
        mSearchResultsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TimeAllocationProject selectedProject =
                        (TimeAllocationProject) mSearchResultsAdapter.getItem(position);
                mActivity.onItemSelected(selectedProject);
            }
        });

        // Setup scroll listener to load more data as needed.
        mSearchResultsScrollListener = new EndlessScrollListener() {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // Paging runs only for a non-empty active query. hideSearchResults sets it to
                // null, which stops further pages.
                if (mCurrentSearchQuery != null && !mCurrentSearchQuery.isEmpty()) {
                    ProjectsServiceController.searchProjectsInBackground(getActivity(), mCurrentSearchQuery, mHourTypeIdForFiltering,
                            AccountHelper.getUser(getActivity()),
                            LookupProjectSearchFragment.this, page);
                }
            }
        };
        mSearchResultsListView.setOnScrollListener(mSearchResultsScrollListener);
        AdapterView.OnItemClickListener listItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final TimeAllocationProject selectedProject =
                        (TimeAllocationProject) parent.getItemAtPosition(position);
                // Rows without a project open no dialog and start no fetch.
                if (selectedProject != null) {
                    // Set only for a row with a project, blocking later searches while its data is
                    // fetched.
                    mIsClosing = true;
                    mActivity.showIndeterminateProgressDialog(R.string.lookup_project_dialog_retrieving_data_message);
                    // The project's full data is fetched by server id off the UI thread. The
                    // dialog is dismissed on the UI thread before the result is used.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                final TimeAllocationProject project =
                                        ProjectsServiceController.retrieveDataForProject(
                                                AccountHelper.getUser(getActivity()),
                                                selectedProject.getServerId(), getActivity());
                                FragmentHelper.callOnUiThread(LookupProjectSearchFragment.this, new Callable() {
                                    @Override
                                    public Object call() throws Exception {
                                        mActivity.dismissIndeterminateProgressDialog();
                                        // A null project means the fetch gave nothing, so an error
                                        // is shown and no selection happens.
                                        if (project == null) {
                                            mIsClosing = false;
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
                                FragmentHelper.callOnUiThread(LookupProjectSearchFragment.this, new Callable() {
                                    @Override
                                    public Object call() throws Exception {
                                        mActivity.dismissIndeterminateProgressDialog();
                                        return null;
                                    }
                                });
                                AccountHelper.notifyUnauthorized(getActivity().getApplicationContext());
                            }
                        }
                    }).start();
                }
            }
        };
        mSearchResultsListView.setOnItemClickListener(listItemClickListener);
    }

    //region helpers

    /**
     * Hides the search results and resets the view state.
     */
    public void hideSearchResults() {
        // Clear search flags and reset view.
        mCurrentSearchQuery = null;
        // With both queries null, later pages are not requested and late responses are ignored.
        mLastSearchQuery = null;
        mSearchResultsAdapter.clear();
        mSearchView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
        // Detaching the scroll listener stops it from asking for more pages while the results are
        // hidden.
        mSearchResultsListView.setOnScrollListener(null);
    }

    /**
     * Executes a search request posted by the activity, only if no calls are currently active, otherwise the query text
     * gets shelved in case it's meant to override any possible search call that comes at a later time.
     * @param query Text to search projects by.
     */
    public void notifySearchRequested(final String query) {
        // Runs on the UI thread so the query fields and flags are changed on one thread.
        FragmentHelper.callOnUiThread(LookupProjectSearchFragment.this, new Callable() {
            @Override
            public Object call() throws Exception {
                // The query is recorded even when the search is skipped, so the callback of the
                // running search can see that it differs and issue it.
                mLastSearchQuery = query;
                // Skip the search once a project was picked or while another search is still running.
                if (!mIsClosing && !mIsSearching) {
                    // Responses are matched against this active query.
                    mCurrentSearchQuery = mLastSearchQuery;
                    // Reset adapter to display loading view, always scroll to top, and reset scroll listener.
                    mSearchView.setVisibility(View.GONE);
                    // Scroll to the top and reset the endless listener so paging restarts from the
                    // first page for the new query.
                    mSearchResultsListView.setSelectionAfterHeaderView();
                    mLoadingView.setVisibility(View.VISIBLE);
                    mSearchResultsAdapter.clear();
                    mSearchResultsAdapter.setServerListSize(-1);
                    mSearchResultsScrollListener.reset();
                    // Page 0 is the first page; later pages are requested by onLoadMore.
                    ProjectsServiceController.searchProjectsInBackground(getActivity(), mCurrentSearchQuery,
                            mHourTypeIdForFiltering,
                            AccountHelper.getUser(getActivity()), LookupProjectSearchFragment.this, 0);
                    // Blocks further searches until onSearchResultsRetrieved clears the flag.
                    mIsSearching = true;
                }
                return null;
            }
        });
    }

    /**
     * Appends the passed items to the search results adapter and updates its paging state.
     * @param list Items to append to the adapter.
     */
    private void replaceSearchResults(final List<TimeAllocationProject> list) {
        FragmentHelper.callOnUiThread(LookupProjectSearchFragment.this, new Callable() {
            @Override
            public Object call() throws Exception {
                // A page of 30 is treated as full, meaning more may exist, so the expected total
                // grows by 30 and the loading row stays. With a count of 30 before appending, the
                // expected size becomes 60.
                if (list != null && list.size() >= ProjectsServiceController.SEARCH_PAGE_SIZE) {
                    mSearchResultsAdapter.setServerListSize(mSearchResultsAdapter.getCount() +
                            ProjectsServiceController.SEARCH_PAGE_SIZE);
                    mSearchResultsAdapter.setShowProgressIndicator(true);
                } else {
                    // A short or null page is treated as the last one, so the loading row is
                    // hidden.
                    mSearchResultsAdapter.setServerListSize(mSearchResultsAdapter.getCount() - 1);
                    mSearchResultsAdapter.setShowProgressIndicator(false);
                }
                // A null page leaves the current rows in place.
                if (list != null) {
                    mSearchResultsAdapter.appendResults(list);
                }
                mSearchView.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
                return null;
            }
        });
    }
    //endregion

    // region overrides
    @Override
    public void onSearchResultsRetrieved(final String searchQuery, final List<TimeAllocationProject> result,
                                         boolean local) {
        FragmentHelper.callOnUiThread(LookupProjectSearchFragment.this, new Callable() {
            @Override
            public Object call() throws Exception {
                // A null result shows an error but still goes through the flag reset and the query
                // check below.
                if (result == null) {
                    DialogHelper.showInfoDialog(getActivity(), R.string.lookup_project_hint,
                            R.string.lookup_project_error_unknown);
                }
                // Cleared before the checks so that the search issued again below is not blocked.
                mIsSearching = false;
                /* If the last search query that was requested is the same as the current one (which means that another
                search query has not been requested since this one began), compare the query that was requested vs the
                search query passed into the callback (which is a tag for the actual request that executed and
                retrieved data). If both match, this is the most recent call and its contents should be the ones
                displayed. If they do not match, issue a new search call since what was searched for is not what was
                requested.
                 */
                if (mLastSearchQuery != null) {
                    if (mLastSearchQuery.equals(mCurrentSearchQuery)) {
                        // A response tagged with an older query is dropped. Paging responses for
                        // the active query also arrive here and are appended.
                        if (searchQuery.equals(mCurrentSearchQuery)) {
                            replaceSearchResults(result);
                        }
                    } else {
                        // The shelved query differs from the one that ran, so search again with
                        // it.
                        notifySearchRequested(mLastSearchQuery);
                    }
                }
                return null;
            }
        });
    }

    @Override
    public void onUnauthorized(Context context) {
        // Unauthorized search responses go to the account helper with the context the search
        // service supplies.
        AccountHelper.notifyUnauthorized(context);
    }
    //endregion
}
