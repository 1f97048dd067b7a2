/*
 * Lets the user pick an item of one hour type, either from a base list of that type's items or
 * from text search results, then posts the choice on the EventBus and closes the host activity.
 * The hour type id comes from the fragment arguments and scopes every request to
 * HourTypeItemController; it is also used to look up the icon bitmap that both adapters draw.
 * Items arrive asynchronously through this fragment's callback interfaces and are applied on the
 * UI thread via FragmentHelper.callOnUiThread. mCurrentSearchQuery decides whether search results
 * are still wanted. An initial sync, or an incremental sync that updates hour types, reloads the
 * base list.
 */
package com.lorrovik.footstapp.modules.dayview.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationHourTypeItem;
import com.lorrovik.footstapp.events.InitialSyncPerformedEvent;
import com.lorrovik.footstapp.events.SyncPerformedEvent;
import com.lorrovik.footstapp.events.TaHourTypeItemSelectedEvent;
import com.lorrovik.footstapp.modules.dayview.adapters.LookupHourTypeItemsAdapter;
import com.lorrovik.footstapp.services.callbacks.DataRetrievedCallback;
import com.lorrovik.footstapp.services.callbacks.SearchDataRetrievedCallback;
import com.lorrovik.footstapp.services.dataaccess.HourTypeController;
import com.lorrovik.footstapp.services.dataaccess.HourTypeItemController;
import com.lorrovik.footstapp.utils.AccountHelper;
import com.lorrovik.footstapp.utils.FragmentHelper;

import java.util.List;
import java.util.concurrent.Callable;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@EFragment(R.layout.fragment_lookup_hour_type_item)
public class LookupHourTypeItemFragment extends Fragment implements DataRetrievedCallback<List<TimeAllocationHourTypeItem>>, SearchDataRetrievedCallback<List<TimeAllocationHourTypeItem>> {

    private static final String TAG = "LookupHTItemFragment";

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
     */
    private String mCurrentSearchQuery;
    /**
     * It is -1 when the HOUR_TYPE_ID_FOR_FILTERING argument is missing, and that value is still
     * passed unchanged to the icon lookup and to every item request.
     */
    private int mHourTypeIdForFiltering;
    private LookupHourTypeItemsAdapter mBaseViewAdapter;
    private LookupHourTypeItemsAdapter mSearchResultsAdapter;

    @AfterViews
    void init() {
        // Registering here lets sync events trigger reloads until onDestroy unregisters.
        EventBus.getDefault().register(this);

        // Read first, because the icon lookup, requestItems and every search all depend on it.
        mHourTypeIdForFiltering = getArguments().getInt("HOUR_TYPE_ID_FOR_FILTERING", -1);

        // Looked up synchronously once here; the sync-triggered reloads refetch items but not this
        // bitmap.
        Bitmap hourTypeIconBitmap = HourTypeController.getInstance(getActivity()).getHourTypeIconBitmap(mHourTypeIdForFiltering);

        // Both adapters receive the same bitmap, so rows in both lists show the same hour type
        // icon.
        mSearchResultsAdapter = new LookupHourTypeItemsAdapter(getActivity(), hourTypeIconBitmap);
        mSearchResultsListView.setAdapter(mSearchResultsAdapter);
        mSearchResultsListView.setEmptyView(mEmptyView);

        mSearchResultsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is taken from the adapter's current list by position.
                TimeAllocationHourTypeItem selectedItem = (TimeAllocationHourTypeItem) mSearchResultsAdapter.getItem(position);
                onItemSelected(selectedItem);
            }
        });

        mBaseViewAdapter = new LookupHourTypeItemsAdapter(getActivity(), hourTypeIconBitmap);
        mBaseListView.setAdapter(mBaseViewAdapter);
        mBaseListView.setEmptyView(mBaseListEmptyView);
        mBaseListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TimeAllocationHourTypeItem selectedItem = (TimeAllocationHourTypeItem) mBaseViewAdapter.getItem(position);
                onItemSelected(selectedItem);
            }
        });

        // Both adapters must already exist here, because the results callback writes straight into
        // them.
        requestItems();
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops sync events from reaching a fragment that is
        // being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void onItemSelected(TimeAllocationHourTypeItem selectedItem) {
        // The event is posted before finishing, so subscribers receive the selected item even
        // though this fragment goes away with the host activity.
        EventBus.getDefault().post(new TaHourTypeItemSelectedEvent(selectedItem));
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
     * starts an asynchronous search limited to the filtering hour type. Exceptions are only
     * logged, and the views stay in the loading state.
     */
    public void notifySearchRequested(String searchText) {
        try {
            mCurrentSearchQuery = searchText;
            mBaseView.setVisibility(View.GONE);
            mSearchView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
            mSearchResultsAdapter.replaceList(null);
            HourTypeItemController.getInstance(getActivity()).searchItems(searchText, mHourTypeIdForFiltering, this);
        } catch (Exception ex) {
            Log.e(TAG, "notifySearchRequested", ex);
        }
    }

    /**
     * For example, searching "ab" and then "abc" means the "ab" results are dropped here, and the
     * spinner stays until the "abc" results arrive.
     */
    private void replaceSearchResults(final String query, final List<TimeAllocationHourTypeItem> result) {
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
    public void onDataRetrieved(final List<TimeAllocationHourTypeItem> result) {
        FragmentHelper.callOnUiThread(this, new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                mBaseViewAdapter.replaceList(result);
                return null;
            }
        });
    }

    @Override
    public void onSearchResultsRetrieved(String searchQuery, List<TimeAllocationHourTypeItem> results, boolean isDifferenceResult) {
        // isAdded drops results that arrive after detach. isDifferenceResult is ignored, so the
        // whole list is replaced.
        if (isAdded() && searchQuery.equals(mCurrentSearchQuery))
            replaceSearchResults(searchQuery, results);
    }

    @Override
    public void onUnauthorized(Context context) {
        // Hands the failure to AccountHelper with the context that the controller supplied.
        AccountHelper.notifyUnauthorized(context);
    }

    @Subscribe
    public void onEvent(SyncPerformedEvent event) {
        // Only an hour type update triggers a reload; other incremental changes leave the list as
        // it is.
        if (event.getIncrementalSyncResponse().isUpdatedHourTypes()) {
            requestItems();
        }
    }

    @Subscribe
    public void onEvent(InitialSyncPerformedEvent event) {
        requestItems();
    }

    private void requestItems() {
        // Called from init and from both sync handlers; the results arrive later in
        // onDataRetrieved.
        HourTypeItemController.getInstance(getActivity()).getItems(mHourTypeIdForFiltering, this);
    }
}
