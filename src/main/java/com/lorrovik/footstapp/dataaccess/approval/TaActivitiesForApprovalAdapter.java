/*
 * Stores and removes the activity rows attached to time allocations awaiting approval. The rows
 * are found by their TimeAllocationGuid column, and access goes through a singleton created once
 * from the shared DaoSession. Bulk inserts and the full clear go straight to the DAO. Per-shift
 * removal takes the allocation list the caller already holds and looks up each allocation's
 * activities in turn.
 */
package com.lorrovik.footstapp.dataaccess.approval;

import android.content.Context;
import android.util.Log;

import com.lorrovik.footstapp.dataaccess.Common;
import com.lorrovik.footstapp.dataaccess.DaoSession;

import java.util.List;

public class TaActivitiesForApprovalAdapter {
    private static TaActivitiesForApprovalAdapter mInstance;
    private TimeAllocationsActivitiesForApprovalDataObjectDao mDao;

    private TaActivitiesForApprovalAdapter(TimeAllocationsActivitiesForApprovalDataObjectDao dao) {
        mDao = dao;
    }
    /**
     * The first call fixes the DAO, and later calls ignore the Context.
     */
    public static TaActivitiesForApprovalAdapter getInstance(Context context)
    {
        if (mInstance == null) {
            DaoSession session = Common.getDaoSession(context);
            TimeAllocationsActivitiesForApprovalDataObjectDao dao = session.getTimeAllocationsActivitiesForApprovalDataObjectDao();
            mInstance = new TaActivitiesForApprovalAdapter(dao);
        }
        return mInstance;
    }

    public List<TimeAllocationsActivitiesForApprovalDataObject> getAllActivitiesForTimeAllocation(String timeAllocationGuid) {
        List<TimeAllocationsActivitiesForApprovalDataObject> list = null;
        // Any exception during the query is logged at debug level and swallowed, so the method
        // returns null rather than an empty list. Callers must handle a null result.
        try {
            list = mDao.queryBuilder().
                    where(TimeAllocationsActivitiesForApprovalDataObjectDao.Properties.TimeAllocationGuid.eq(timeAllocationGuid)).list();
        }
        catch (Exception e)
        {
            Log.d("SQL Exception", e.getMessage());
        }
        return list;
    }

    /**
     * A null or empty list does nothing. Each allocation costs one query, and each activity found
     * is deleted with its own statement, outside any transaction, so a failure partway leaves the
     * earlier deletions in place.
     */
    public void deleteAllForShift(List<TimeAllocationForApprovalDataObject> allocationsList) {
        if (allocationsList != null && !allocationsList.isEmpty()) {
            for(TimeAllocationForApprovalDataObject ta : allocationsList)
            {
                List<TimeAllocationsActivitiesForApprovalDataObject> activitiesList = mDao.queryBuilder().
                        where(TimeAllocationsActivitiesForApprovalDataObjectDao.Properties.TimeAllocationGuid.eq(ta.getGuid())).list();
                if(activitiesList != null && !activitiesList.isEmpty())
                    for (TimeAllocationsActivitiesForApprovalDataObject dataObject : activitiesList) {
                        mDao.delete(dataObject);
                    }
            }
        }
    }
    public void deleteAll()
    {
        mDao.deleteAll();
    }

    /**
     * Every row is inserted or replaced in one transaction, so the batch is written as a whole.
     */
    public void insertList(List<TimeAllocationsActivitiesForApprovalDataObject> list)
    {
        mDao.insertOrReplaceInTx(list);
    }
}
