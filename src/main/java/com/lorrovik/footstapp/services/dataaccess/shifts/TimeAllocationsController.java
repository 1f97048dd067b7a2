/*
 * Singleton that turns stored and remote time-allocation records into domain TimeAllocation
 * objects and writes domain objects back through LocalTimeAllocationsAdapter. A record whose
 * hour-type server id is null or doesn't resolve through HourTypeController is dropped from lists,
 * and the single lookup returns null for it. Project, function and hour-type item are attached
 * only when their server ids are set. Every method except updateLocalOrderInShift works on the
 * caller's thread; that one reads and writes on a new thread and returns at once.
 */
package com.lorrovik.footstapp.services.dataaccess.shifts;

import android.content.Context;

import com.lorrovik.footstapp.dataaccess.local.LocalTimeAllocationDataObject;
import com.lorrovik.footstapp.dataaccess.local.LocalTimeAllocationsAdapter;
import com.lorrovik.footstapp.dataaccess.shifts.RemoteTimeAllocationDataObject;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocation;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationHourType;
import com.lorrovik.footstapp.services.TimeAllocationType;
import com.lorrovik.footstapp.services.dataaccess.FunctionsController;
import com.lorrovik.footstapp.services.dataaccess.HourTypeController;
import com.lorrovik.footstapp.services.dataaccess.HourTypeItemController;
import com.lorrovik.footstapp.services.dataaccess.ProjectsController;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class TimeAllocationsController {

    /**
     * Kept from the first getInstance call; contexts passed in later calls never replace it.
     */
    private final Context mContext;

    private static TimeAllocationsController mInstance;

    private TimeAllocationsController(Context context)
    {
        mContext = context;
    }

    /**
     * Creates the instance on the first call only and returns it on every later call.
     */
    public static TimeAllocationsController getInstance(Context context)
    {
        if (mInstance == null)
            mInstance = new TimeAllocationsController(context);

        return mInstance;
    }

    /**
     * Returns null when the hour-type id is null or unknown. The hour type's type is passed to
     * convert so that the stored value can be read in the right form.
     */
    private TimeAllocation getLocalTimeAllocation(Context context, LocalTimeAllocationDataObject dataObject)
    {
        TimeAllocation timeAllocation = null;
        TimeAllocationHourType hourType = null;
        if (dataObject.getHourTypeServerId() != null)
        {
            hourType = HourTypeController.getInstance(context).getHourType(dataObject.getHourTypeServerId());
        }
        if (hourType != null)
        {
            // The hour type is set after conversion, and the optional links are resolved one by
            // one through their own controllers.
            timeAllocation = TimeAllocationsControllerHelper.convert(dataObject, hourType.getType());

            timeAllocation.setHourType(hourType);
            if (dataObject.getProjectServerId() != null)
            {
                timeAllocation.setProject(ProjectsController.getInstance(context).getProject(context, dataObject.getProjectServerId()));
            }
            if (dataObject.getFunctionServerId() != null)
            {
                timeAllocation.setFunction(FunctionsController.getInstance(context).getFunction(dataObject.getFunctionServerId()));
            }
            if (dataObject.getHourTypeItemServerId() != null)
            {
                timeAllocation.setHourTypeItem(HourTypeItemController.getInstance(context).getItem(dataObject.getHourTypeItemServerId()));
            }
        }

        return timeAllocation;
    }

    public void insertLocalObject(TimeAllocation timeAllocation)
    {
        // The domain object is turned into a local record by the helper before the adapter inserts
        // it.
        LocalTimeAllocationDataObject dataObject = TimeAllocationsControllerHelper.getDataObject(timeAllocation);
        LocalTimeAllocationsAdapter.getInstance(mContext).insertDataObject(dataObject);
    }

    public void updateLocalObject(TimeAllocation timeAllocation)
    {
        // Same conversion as insertLocalObject; the adapter then updates the existing record.
        LocalTimeAllocationDataObject dataObject = TimeAllocationsControllerHelper.getDataObject(timeAllocation);
        LocalTimeAllocationsAdapter.getInstance(mContext).updateDataObject(dataObject);
    }

    public void updateLocalObjectDeductBreak(String shiftGuid)
    {
        // The break deduction for every allocation of the shift is done entirely by the adapter,
        // keyed by shift guid.
        LocalTimeAllocationsAdapter.getInstance(mContext).updateDataObjectDeductBreak(shiftGuid);
    }

    public List<TimeAllocation> getLocalTimeAllocationsForShift(List<LocalTimeAllocationDataObject> dataObjects)
    {
        // dataObjects must not be null; unresolved records are skipped, so the result can be
        // shorter.
        List<TimeAllocation> timeAllocations = new ArrayList<>(dataObjects.size());
        for (LocalTimeAllocationDataObject dataObject : dataObjects)
        {
            TimeAllocation timeAllocation = getLocalTimeAllocation(mContext, dataObject);
            if (timeAllocation != null)
                timeAllocations.add(timeAllocation);
        }
        return timeAllocations;
    }


    public String getRejectMessageFromSystemTAs(String shiftId)
    {
        String rejectMessage = null;

        // Looks only at the shift's system allocations of the regular allocation type.
        List<LocalTimeAllocationDataObject> systemTimeAllocations = LocalTimeAllocationsAdapter.getInstance(mContext).getSystemTAsForShift(shiftId, TimeAllocationType.REGULAR_TIME_ALLOCATION.getId());

        for (LocalTimeAllocationDataObject systemTimeAllocation : systemTimeAllocations)
        {
            // The first non-empty comment, in the order the adapter returns the records, is the
            // reject message; the result is null if none has one.
            if (systemTimeAllocation.getComment() != null && !systemTimeAllocation.getComment().isEmpty())
            {
                rejectMessage = systemTimeAllocation.getComment();
                break;
            }
        }

        return rejectMessage;
    }

    public String getNewLocalGUID(){
        // A new random UUID per call; nothing is stored.
        return UUID.randomUUID().toString();
    }

    public void updateLocalOrderInShift(final String object1Guid, final int object1NewOrder,
                                        final String object2Guid, final int object2NewOrder)
    {
        // Swaps the order of the two allocations on a background thread
        new Thread(new Runnable() {
            @Override
            public void run() {
                LocalTimeAllocationDataObject doObject1 =
                        LocalTimeAllocationsAdapter.getInstance(mContext).getDataObject(object1Guid);
                if (doObject1 == null)
                    return;
                doObject1.setOrderInShift(object1NewOrder);

                LocalTimeAllocationDataObject doObject2 =
                        LocalTimeAllocationsAdapter.getInstance(mContext).getDataObject(object2Guid);
                if (doObject2 == null)
                    return;
                doObject2.setOrderInShift(object2NewOrder);

                LocalTimeAllocationsAdapter.getInstance(mContext)
                        .update(doObject1, doObject2);
            }
        }).start();
    }

    public void deleteLocal(String localItemGuid)
    {
        LocalTimeAllocationsAdapter.getInstance(mContext).delete(localItemGuid);
    }

    public TimeAllocation getLocalObject(String localItemGuid)
    {
        // Null when no record has this guid or its hour type doesn't resolve.
        TimeAllocation timeAllocation = null;

        LocalTimeAllocationDataObject dataObject = LocalTimeAllocationsAdapter.getInstance(mContext).getDataObject(localItemGuid);
        if (dataObject != null)
        {
            timeAllocation = getLocalTimeAllocation(mContext, dataObject);
        }

        return timeAllocation;
    }

    public List<TimeAllocation> getRemoteTimeAllocationsForShift(List<RemoteTimeAllocationDataObject> remoteTADataObjects)
    {
        // Resolves each remote record just as getLocalTimeAllocation does for local ones; records
        // without a resolvable hour type are left out.
        List<TimeAllocation> timeAllocations = new ArrayList<>(remoteTADataObjects.size());
        for (RemoteTimeAllocationDataObject dataObject : remoteTADataObjects)
        {
            TimeAllocationHourType hourType = null;
            if (dataObject.getHourTypeServerId() != null)
                hourType = HourTypeController.getInstance(mContext).getHourType(dataObject.getHourTypeServerId());

            if (hourType != null)
            {
                TimeAllocation timeAllocation = TimeAllocationsControllerHelper.convert(dataObject, hourType.getType());

                timeAllocation.setHourType(hourType);
                if (dataObject.getProjectServerId() != null)
                {
                    timeAllocation.setProject(ProjectsController.getInstance(mContext).getProject(mContext, dataObject.getProjectServerId()));
                }
                if (dataObject.getFunctionServerId() != null)
                {
                    timeAllocation.setFunction(FunctionsController.getInstance(mContext).getFunction(dataObject.getFunctionServerId()));
                }
                if (dataObject.getHourTypeItemServerId() != null)
                {
                    timeAllocation.setHourTypeItem(HourTypeItemController.getInstance(mContext).getItem(dataObject.getHourTypeItemServerId()));
                }
                timeAllocations.add(timeAllocation);
            }
        }
        return timeAllocations;
    }
}
