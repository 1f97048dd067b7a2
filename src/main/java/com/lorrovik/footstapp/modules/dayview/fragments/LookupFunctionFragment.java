/*
 * Lets the user pick a time allocation function from a base list or from search results, then
 * posts the choice on the EventBus together with the total function count. FunctionsController
 * fills both lists and the count asynchronously through this fragment's three callback interfaces,
 * and each result is applied on the UI thread via FragmentHelper.callOnUiThread.
 * mCurrentSearchQuery decides whether arriving search results are still shown:
 * notifySearchRequested sets it and hideSearchResults clears it. An initial sync, or an
 * incremental sync that updates functions, reloads both the list and the count.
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
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationFunction;
import com.lorrovik.footstapp.events.InitialSyncPerformedEvent;
import com.lorrovik.footstapp.events.SyncPerformedEvent;
import com.lorrovik.footstapp.events.TaFunctionSelectedEvent;
import com.lorrovik.footstapp.modules.dayview.adapters.LookupFunctionsAdapter;
import com.lorrovik.footstapp.services.callbacks.DataRetrievedCallback;
import com.lorrovik.footstapp.services.callbacks.FunctionCountCallback;
import com.lorrovik.footstapp.services.callbacks.SearchDataRetrievedCallback;
import com.lorrovik.footstapp.services.dataaccess.FunctionsController;
import com.lorrovik.footstapp.utils.AccountHelper;
import com.lorrovik.footstapp.utils.FragmentHelper;

import java.util.List;
import java.util.concurrent.Callable;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@EFragment(R.layout.fragment_lookup_function)
public class LookupFunctionFragment extends Fragment implements DataRetrievedCallback<List<TimeAllocationFunction>>, FunctionCountCallback<Integer>, SearchDataRetrievedCallback<List<TimeAllocationFunction>> {

    private static final String TAG = "LookupFunctionFragment";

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
     * Results for any other query are discarded.
     */
    private String mCurrentSearchQuery;
    /**
     * The total from getFunctionCount, sent with every selection. It stays 0, the int default,
     * until onDataCountRetrieved has run on the UI thread, so a tap before then posts 0.
     */
    private int mFunctionCount;
    private LookupFunctionsAdapter mLookupFunctionsBaseViewAdapter;
    private LookupFunctionsAdapter mSearchResultsAdapter;

    @AfterViews
    void init() {
        // Registering here lets sync events trigger reloads until onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Both adapters must exist before requestFunctions runs at the end of init, because the
        // callbacks write straight into them.
        mSearchResultsAdapter = new LookupFunctionsAdapter(getActivity());
        mSearchResultsListView.setAdapter(mSearchResultsAdapter);
        mSearchResultsListView.setEmptyView(mEmptyView);

        mSearchResultsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is taken from the adapter's current list by position.
                TimeAllocationFunction selectedFunction = (TimeAllocationFunction) mSearchResultsAdapter.getItem(position);
                onItemSelected(selectedFunction);
            }
        });

        mLookupFunctionsBaseViewAdapter = new LookupFunctionsAdapter(getActivity());
        mBaseListView.setAdapter(mLookupFunctionsBaseViewAdapter);
        mBaseListView.setEmptyView(mBaseListEmptyView);
        mBaseListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TimeAllocationFunction selectedFunction = (TimeAllocationFunction) mLookupFunctionsBaseViewAdapter.getItem(position);
                onItemSelected(selectedFunction);
            }
        });

        // No arguments are read; the list and search are not scoped to anything but the search
        // text.
        requestFunctions();
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops sync events from reaching a fragment that is
        // being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void onItemSelected(TimeAllocationFunction selectedFunction) {
        // The event is posted before the host activity finishes, so subscribers get the chosen
        // function and the count even though this fragment goes away with the activity.
        EventBus.getDefault().post(new TaFunctionSelectedEvent(selectedFunction, mFunctionCount));
        getActivity().finish();
    }

    /**
     * Returns to the base list. The null query makes any late search results fail both equality
     * checks.
     */
    public void hideSearchResults() {
        mCurrentSearchQuery = null;
        mBaseView.setVisibility(View.VISIBLE);
        mSearchView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
        mSearchResultsAdapter.replaceList(null);
    }

    /**
     * Hides the base and result views, shows only the spinner and clears the old results, then
     * starts an asynchronous search on the text alone. Exceptions are only logged, and the views
     * stay in the loading state.
     */
    public void notifySearchRequested(String searchText) {
        try {
            mCurrentSearchQuery = searchText;
            mBaseView.setVisibility(View.GONE);
            mSearchView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
            mSearchResultsAdapter.replaceList(null);
            FunctionsController.getInstance(getActivity()).searchFunctions(searchText, this);
        } catch (Exception ex) {
            Log.e(TAG, "notifySearchRequested", ex);
        }
    }

    /**
     * For example, searching "ab" and then "abc" means the "ab" results are dropped here, and the
     * spinner stays until the "abc" results arrive.
     */
    private void replaceSearchResults(final String query, final List<TimeAllocationFunction> result) {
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
    public void onDataRetrieved(final List<TimeAllocationFunction> result) {
        FragmentHelper.callOnUiThread(this, new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                mLookupFunctionsBaseViewAdapter.replaceList(result);
                return null;
            }
        });
    }

    @Override
    public void onDataCountRetrieved(final Integer result) {
        FragmentHelper.callOnUiThread(this, new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                mFunctionCount = result;
                return null;
            }
        });
    }

    @Override
    public void onSearchResultsRetrieved(String searchQuery, List<TimeAllocationFunction> results, boolean isDifferenceResult) {
        // isAdded drops results that arrive after detach. isDifferenceResult is ignored, so the
        // whole list is replaced.
        if (isAdded() && searchQuery.equals(mCurrentSearchQuery))
            replaceSearchResults(searchQuery, results);
    }

    @Override
    public void onUnauthorized(Context context) {
        AccountHelper.notifyUnauthorized(context);
    }

    @Subscribe
    public void onEvent(SyncPerformedEvent event) {
        // Only a function update triggers a reload; other incremental changes leave the list and
        // the count as they are.
        if (event.getIncrementalSyncResponse().isUpdatedFunctions()) {
            requestFunctions();
        }
    }

    @Subscribe
    public void onEvent(InitialSyncPerformedEvent event) {
        requestFunctions();
    }

    private void requestFunctions() {
        // The list and the count are requested separately and come back through different
        // callbacks, so one can be refreshed before the other.
        FunctionsController.getInstance(getActivity()).getFunctions(this);
        FunctionsController.getInstance(getActivity()).getFunctionCount(this);
    }
}
