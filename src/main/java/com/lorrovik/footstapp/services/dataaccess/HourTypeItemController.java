/*
 * Reads hour-type items from the local store and converts each row to a
 * TimeAllocationHourTypeItem. Searching and listing by hour type each start a new thread and
 * answer through the callback on that thread, and do nothing when the callback is null. getItem is
 * the synchronous lookup that AppointmentsController uses for each row's item.
 * addItemIfOnlyOneAvailable picks the item automatically when the allocation's hour type has
 * exactly one.
 */
package com.lorrovik.footstapp.services.dataaccess;

import android.content.Context;
import android.util.Log;

import com.lorrovik.footstapp.dataaccess.domaindata.HourTypeItemAdapter;
import com.lorrovik.footstapp.dataaccess.domaindata.HourTypeItemDataObject;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocation;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationHourTypeItem;
import com.lorrovik.footstapp.services.callbacks.DataRetrievedCallback;
import com.lorrovik.footstapp.services.callbacks.SearchDataRetrievedCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class HourTypeItemController
{
    private static final String TAG = "HourTypeItemController";
    /**
     * Created by the first getInstance call and reused after that, with the adapter it was first
     * given.
     */
    private static HourTypeItemController mInstance;

    private HourTypeItemAdapter mDatabaseAdapter;

    private HourTypeItemController(HourTypeItemAdapter adapter)
    {
        mDatabaseAdapter = adapter;
    }

    public static HourTypeItemController getInstance(Context context)
    {
        if (mInstance == null)
        {
            mInstance = new HourTypeItemController(HourTypeItemAdapter.getInstance(context));
        }

        return mInstance;
    }

    /**
     * The query and the hour-type id both go to the adapter unchanged, and the query is returned
     * with the results followed by a fixed true.
     */
    public void searchItems(final String query,
                            final Integer hourTypeServerId,
                            final SearchDataRetrievedCallback callback)
    {
        if (callback != null)
        {
            new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    List<HourTypeItemDataObject> dbObjects = mDatabaseAdapter.findObjects(query, hourTypeServerId);
                    List<TimeAllocationHourTypeItem> result = new ArrayList<>(dbObjects.size());
                    for (HourTypeItemDataObject dataObject : dbObjects)
                    {
                        TimeAllocationHourTypeItem object = HourTypeItemControllerHelper.convert(dataObject);
                        result.add(object);
                    }
                    callback.onSearchResultsRetrieved(query, result, true);
                }
            }).start();
        }
    }

    /**
     * Only items the adapter returns for the given hour-type id are converted and passed on, in
     * the adapter's order.
     */
    public void getItems(final int hourTypeIdForFiltering,
                         final DataRetrievedCallback callback)
    {
        if (callback != null)
        {
            new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    List<HourTypeItemDataObject> dbObjects = mDatabaseAdapter.getDataObjectsListFor(hourTypeIdForFiltering);
                    List<TimeAllocationHourTypeItem> result = new ArrayList<>(dbObjects.size());
                    for (HourTypeItemDataObject dataObject : dbObjects)
                    {
                        TimeAllocationHourTypeItem object = HourTypeItemControllerHelper.convert(dataObject);
                        result.add(object);
                    }
                    callback.onDataRetrieved(result);
                }
            }).start();
        }
    }

    /**
     * Takes a Long id, unlike FunctionsController.getFunction, which takes an int. It returns null
     * when the adapter finds no row.
     */
    public TimeAllocationHourTypeItem getItem(Long hourTypeItemServerId)
    {
        HourTypeItemDataObject dataObject = mDatabaseAdapter.getDataObject(hourTypeItemServerId);
        return HourTypeItemControllerHelper.convert(dataObject);
    }

    /**
     * The allocation must already have an hour type, since its server id selects the candidate
     * items. Only when exactly one item exists is it set and the callable run, both on the worker
     * thread. Exceptions from the callable are logged and not rethrown.
     */
    public void addItemIfOnlyOneAvailable(final TimeAllocation timeAllocation, final Callable callable)
    {
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                List<HourTypeItemDataObject> dbObjects = mDatabaseAdapter.getDataObjectsListFor(timeAllocation.getHourType().getServerId());
                if (dbObjects.size() == 1)
                {
                    timeAllocation.setHourTypeItem(HourTypeItemControllerHelper.convert(dbObjects.get(0)));
                    try
                    {
                        callable.call();
                    }
                    catch (Exception e)
                    {
                        Log.e(TAG, "addItemIfOnlyOneAvailable", e);
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }
}
