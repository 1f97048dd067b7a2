/*
 * Stores the work-to-home travel of a shift as two local time-allocation rows, both keyed by the
 * shift guid: one of type W2H_TIME holding a duration, and one of type W2H_DISTANCE holding a
 * decimal distance. insertOrUpdateLocalWorkToHome does the writing on a new background thread. For
 * each row it either inserts a new OPEN row with this app as source, or updates the existing row
 * and saves the updates together. The two getters rebuild a ShiftW2H from such a pair of local or
 * remote rows.
 */
package com.lorrovik.footstapp.services.dataaccess.shifts;

import android.content.Context;

import com.lorrovik.footstapp.dataaccess.local.LocalTimeAllocationDataObject;
import com.lorrovik.footstapp.dataaccess.local.LocalTimeAllocationsAdapter;
import com.lorrovik.footstapp.dataaccess.shifts.RemoteTimeAllocationDataObject;
import com.lorrovik.footstapp.domainmodel.TimeAllocationStatusType;
import com.lorrovik.footstapp.domainmodel.dayview.ShiftW2H;
import com.lorrovik.footstapp.services.SourceType;
import com.lorrovik.footstapp.services.TimeAllocationType;

import java.util.ArrayList;
import java.util.List;

class W2HController
{
    private final Context mContext;

    /**
     * Lazily created single instance; the Context passed on the first getInstance call is the one
     * kept for every later call.
     */
    private static W2HController mInstance = null;

    private W2HController(Context context)
    {
        mContext = context;
    }

    public static W2HController getInstance(Context context)
    {
        if ( mInstance == null )
            mInstance = new W2HController(context);
        return mInstance;
    }

    /**
     * Inserts the new duration row at once, not through the batch in
     * insertOrUpdateLocalWorkToHome. It copies both shift keys so the row can be found by shift
     * guid later.
     */
    private void insertLocalWorkToHomeDuration(ShiftW2H workToHome, String newGUID) {
        LocalTimeAllocationDataObject dataObject = new LocalTimeAllocationDataObject(newGUID);
        dataObject.setShiftGuid(workToHome.getShiftGuid());
        dataObject.setShiftServerId(workToHome.getShiftServerId());
        dataObject.setType(TimeAllocationType.W2H_TIME.getId());
        dataObject.setDuration(workToHome.getDuration());
        dataObject.setSource(SourceType.FOOTSTAPP.getId());
        dataObject.setStatusType(TimeAllocationStatusType.OPEN.getId());

        LocalTimeAllocationsAdapter.getInstance(mContext).insertDataObject(dataObject);
    }

    /**
     * Same as the duration insert, but the type is W2H_DISTANCE and the distance goes into the
     * decimal value.
     */
    private void insertLocalWorkToHomeDistance(ShiftW2H workToHome, String newGUID) {
        LocalTimeAllocationDataObject dataObject = new LocalTimeAllocationDataObject(newGUID);
        dataObject.setShiftGuid(workToHome.getShiftGuid());
        dataObject.setShiftServerId(workToHome.getShiftServerId());
        dataObject.setType(TimeAllocationType.W2H_DISTANCE.getId());
        dataObject.setDecimalValue(workToHome.getDistance());
        dataObject.setSource(SourceType.FOOTSTAPP.getId());
        dataObject.setStatusType(TimeAllocationStatusType.OPEN.getId());
        LocalTimeAllocationsAdapter.getInstance(mContext).insertDataObject(dataObject);
    }

    /**
     * Returns at once; the lookup and writes run later on a new thread, so callers cannot tell
     * when the rows are saved.
     */
    public void insertOrUpdateLocalWorkToHome(final ShiftW2H workToHome) {
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                // Locking on the class object serialises concurrent calls. This stops two threads
                // from both finding a row missing and inserting two rows for the same shift and
                // type.
                synchronized (W2HController.class)
                {
                // Holds only existing rows whose value changed; new rows are inserted directly and
                // never added here.
                List<LocalTimeAllocationDataObject> list = new ArrayList<>(2);

                LocalTimeAllocationsAdapter db = LocalTimeAllocationsAdapter.getInstance(mContext);
                LocalTimeAllocationDataObject w2hDuration = db.getDataObject(workToHome.getShiftGuid(), TimeAllocationType.W2H_TIME.getId());
                if (w2hDuration == null)
                {
                    // The guid for the new row comes from TimeAllocationsController.
                    insertLocalWorkToHomeDuration(workToHome, TimeAllocationsController.getInstance(mContext).getNewLocalGUID());
                }
                else
                {
                    w2hDuration.setDuration(workToHome.getDuration());
                    list.add(w2hDuration);
                }

                LocalTimeAllocationDataObject w2hDistance = db.getDataObject(workToHome.getShiftGuid(), TimeAllocationType.W2H_DISTANCE.getId());
                if (w2hDistance == null)
                {
                    insertLocalWorkToHomeDistance(workToHome, TimeAllocationsController.getInstance(mContext).getNewLocalGUID());
                }
                else
                {
                    w2hDistance.setDecimalValue(workToHome.getDistance());
                    list.add(w2hDistance);
                }

                // Skipped when both rows were newly inserted, since the list is then empty.
                if(!list.isEmpty()) db.insertOrUpdateList(list);
                }
            }
        }).start();
    }

    /**
     * Either row may be null. A missing row leaves that field at whatever ShiftW2H sets by
     * default, while a row with a null value gives 0.
     */
    public ShiftW2H getLocalShiftW2H(Long shiftServerId, String shiftGuid,
                                          LocalTimeAllocationDataObject w2hDuration,
                                          LocalTimeAllocationDataObject w2hDistance)
    {
        ShiftW2H w2h = new ShiftW2H(shiftServerId, shiftGuid);
        if(w2hDuration != null) w2h.setDuration(w2hDuration.getDuration()==null?0:w2hDuration.getDuration());
        if(w2hDistance != null) w2h.setDistance(w2hDistance.getDecimalValue()==null?0:w2hDistance.getDecimalValue());
        return w2h;
    }

    /**
     * Unlike the local version, a missing row and a null value both set the field to 0 explicitly.
     */
    public ShiftW2H getRemoteShiftW2H(Long shiftServerId,
                                           String shiftGuid,
                                           RemoteTimeAllocationDataObject w2hDuration,
                                           RemoteTimeAllocationDataObject w2hDistance) {
        ShiftW2H w2h = new ShiftW2H(shiftServerId, shiftGuid);

        if(w2hDuration == null || w2hDuration.getDuration()== null) w2h.setDuration(0);
        else w2h.setDuration(w2hDuration.getDuration());

        if(w2hDistance == null || w2hDistance.getDecimalValue()==null) w2h.setDistance(0);
        else w2h.setDistance(w2hDistance.getDecimalValue());
        return w2h;
    }
}
