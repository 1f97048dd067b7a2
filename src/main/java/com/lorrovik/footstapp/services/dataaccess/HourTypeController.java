package com.lorrovik.footstapp.services.dataaccess;

import android.content.Context;
import android.graphics.Bitmap;

import com.lorrovik.footstapp.dataaccess.domaindata.HourTypeAdapter;
import com.lorrovik.footstapp.dataaccess.domaindata.HourTypeDataObject;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationHourType;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationHourTypeContentType;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide singleton over the hour type table.
 */
public class HourTypeController
{
    private static HourTypeController mInstance;

    private HourTypeAdapter mDatabaseAdapter;

    private HourTypeController(HourTypeAdapter adapter)
    {
        mDatabaseAdapter = adapter;
    }

    public static HourTypeController getInstance(Context context)
    {
        if (mInstance == null)
        {
            mInstance = new HourTypeController(HourTypeAdapter.getInstance(context));
        }

        return mInstance;
    }

    /**
     * This runs synchronously. Results come back ordered by name, with icons decoded.
     */
    public List<TimeAllocationHourType> getHourTypes()
    {
        ArrayList<TimeAllocationHourType> list = new ArrayList<>();
        List<HourTypeDataObject> hourTypes = mDatabaseAdapter.getDataObjectsListOrderedByName();

        for (HourTypeDataObject dataObject : hourTypes)
        { // Only add HourTypes for which we have a known content type.
            // The filter also protects the converter. A null or unknown content type would make it
            // fail on unboxing or on its switch.
            if (dataObject.getContentTypeId() != null &&
                    TimeAllocationHourTypeContentType.getItem(dataObject.getContentTypeId()) != null)
            {
                TimeAllocationHourType object = HourTypeControllerHelper.convert(dataObject, true);
                list.add(object);
            }
        }

        return list;
    }

    /**
     * The icon is neither decoded nor returned here, so icon data is only decoded through
     * getHourTypeIconBitmap. The result is null when no row comes back or its content type is
     * missing or unknown.
     */
    public TimeAllocationHourType getHourType(int serverId)
    {
        HourTypeDataObject dataObject = mDatabaseAdapter.getDataObjectCheckNotDeleted(serverId);
        TimeAllocationHourType result = (dataObject == null || dataObject.getContentTypeId() == null ||
                TimeAllocationHourTypeContentType.getItem(dataObject.getContentTypeId()) == null)
                ? null : HourTypeControllerHelper.convert(dataObject, false);
        if (result != null)
        {
             result.setIcon(null);
        }

        return result;
    }

    public Bitmap getHourTypeIconBitmap(int hourTypeServerId)
    {
        // The helper reads the row's icon without a null check, so a missing row is handled here.
        HourTypeDataObject dataObject = mDatabaseAdapter.getDataObjectCheckNotDeleted(hourTypeServerId);
        return dataObject == null ? null : HourTypeControllerHelper.getBitmap(dataObject);
    }
}
