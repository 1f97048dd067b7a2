/*
 * Reads work functions from the local store and converts each row to a TimeAllocationFunction.
 * Listing, counting and searching each start a new thread and answer through the callback on that
 * thread, and do nothing when the callback is null. getFunction is the one synchronous lookup, and
 * AppointmentsController uses it while building entries. addFunctionIfOnlyOneAvailable fills in
 * the function when exactly one non-deleted one exists.
 */
package com.lorrovik.footstapp.services.dataaccess;

import android.content.Context;
import android.util.Log;

import com.lorrovik.footstapp.dataaccess.domaindata.FunctionDataObject;
import com.lorrovik.footstapp.dataaccess.domaindata.FunctionsAdapter;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocation;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationFunction;
import com.lorrovik.footstapp.services.callbacks.DataRetrievedCallback;
import com.lorrovik.footstapp.services.callbacks.FunctionCountCallback;
import com.lorrovik.footstapp.services.callbacks.SearchDataRetrievedCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class FunctionsController
{
    private static final String TAG = "FunctionsController";
    /**
     * Created by the first getInstance call and reused after that.
     */
    private static FunctionsController mInstance;

    private FunctionsAdapter mDatabaseAdapter;

    private FunctionsController(FunctionsAdapter adapter)
    {
        mDatabaseAdapter = adapter;
    }

    public static FunctionsController getInstance(Context context)
    {
        if (mInstance == null)
        {
            mInstance = new FunctionsController(FunctionsAdapter.getInstance(context));
        }

        return mInstance;
    }

    /**
     * The list leaves out rows the adapter treats as deleted; the order is whatever the adapter
     * returns.
     */
    public void getFunctions(final DataRetrievedCallback callback)
    {
        if (callback != null)
        {
            new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    List<FunctionDataObject> dbObjects = mDatabaseAdapter.getDataObjectsListExcludeDeleted();
                    List<TimeAllocationFunction> result = new ArrayList<>(dbObjects.size());
                    for (FunctionDataObject dataObject : dbObjects)
                    {
                        TimeAllocationFunction object = FunctionsControllerHelper.convert(dataObject);
                        result.add(object);
                    }
                    callback.onDataRetrieved(result);
                }
            }).start();
        }
    }

    /**
     * The adapter's Long count is passed to the callback as an int through intValue.
     */
    public void getFunctionCount(final FunctionCountCallback callback)
    {
        if (callback != null)
        {
            new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    Long functionCount = mDatabaseAdapter.getFunctionCount();
                    callback.onDataCountRetrieved(functionCount.intValue());
                }
            }).start();
        }
    }

    /**
     * The query string is passed back together with the results, followed by a fixed true.
     */
    public void searchFunctions(final String query, final SearchDataRetrievedCallback callback)
    {
        if (callback != null)
        {
            new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    List<FunctionDataObject> dbObjects = mDatabaseAdapter.findObjects(query);
                    List<TimeAllocationFunction> result = new ArrayList<>(dbObjects.size());
                    for (FunctionDataObject dataObject : dbObjects)
                    {
                        TimeAllocationFunction object = FunctionsControllerHelper.convert(dataObject);
                        result.add(object);
                    }
                    callback.onSearchResultsRetrieved(query, result, true);
                }
            }).start();
        }
    }

    /**
     * Runs on the calling thread; it returns null when the adapter finds no row, because the
     * helper maps null to null.
     */
    public TimeAllocationFunction getFunction(int serverId)
    {
        FunctionDataObject dataObject = mDatabaseAdapter.getDataObject(serverId);
        return FunctionsControllerHelper.convert(dataObject);
    }

    /**
     * The function is set and the callable run only when exactly one non-deleted function exists;
     * with zero or several, nothing changes and the callable is not run. Both happen on the worker
     * thread. Exceptions from the callable are logged and not rethrown.
     */
    public void addFunctionIfOnlyOneAvailable(final TimeAllocation timeAllocation, final Callable callable)
    {
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                List<FunctionDataObject> dbObjects = mDatabaseAdapter.getDataObjectsListExcludeDeleted();
                if (dbObjects.size() == 1)
                {
                    timeAllocation.setFunction(FunctionsControllerHelper.convert(dbObjects.get(0)));
                    try
                    {
                        callable.call();
                    }
                    catch (Exception e)
                    {
                        Log.e(TAG, "addFunctionIfOnlyOneAvailable", e);
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }
}
