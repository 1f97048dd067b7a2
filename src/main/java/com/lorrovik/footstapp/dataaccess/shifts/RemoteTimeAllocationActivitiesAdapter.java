/*
 * Reads, totals, replaces and deletes the activity rows stored for a time allocation, selecting
 * them by their TIME_ALLOCATION_GUID string through one shared
 * RemoteTimeAllocationActivityDataObjectDao. A single static instance is created on the first
 * getInstance call and reused afterwards. insertBatch first deletes all stored rows for each
 * distinct guid in the incoming list, then inserts the list in one transaction. Each batch
 * therefore replaces the whole activity set of every allocation it mentions.
 */
package com.lorrovik.footstapp.dataaccess.shifts;

import android.content.Context;

import com.lorrovik.footstapp.dataaccess.Common;
import com.lorrovik.footstapp.dataaccess.DaoSession;
import com.lorrovik.footstapp.dataaccess.domaindata.ActivitiesAdapter;

import de.greenrobot.dao.query.DeleteQuery;

import java.util.ArrayList;
import java.util.List;

public class RemoteTimeAllocationActivitiesAdapter {
    /**
     * Set lazily by getInstance and never reset, so later calls ignore their context argument.
     */
    private static RemoteTimeAllocationActivitiesAdapter mInstance;
    private RemoteTimeAllocationActivityDataObjectDao mDao;

    public static RemoteTimeAllocationActivitiesAdapter getInstance(Context context) {
        if (mInstance == null) {
            // The DAO comes from the DaoSession obtained through Common. The Context is used only
            // here, on first creation.
            DaoSession session = Common.getDaoSession(context);
            RemoteTimeAllocationActivityDataObjectDao dao = session.getRemoteTimeAllocationActivityDataObjectDao();
            mInstance = new RemoteTimeAllocationActivitiesAdapter(dao);
        }

        return mInstance;
    }

    private RemoteTimeAllocationActivitiesAdapter(RemoteTimeAllocationActivityDataObjectDao dao) {
        mDao = dao;
    }

    public void insertBatch(List<RemoteTimeAllocationActivityDataObject> list) {

        // This must run before the insert. The activity table has no key or unique constraint, so
        // inserting again would add duplicate rows next to the old ones. Example: items for guids
        // A, A and B delete all stored A and B rows, then three rows are inserted.
        deleteExistingActivitiesForTimeAllocation(list);

        mDao.insertInTx(list);
    }

    public List<RemoteTimeAllocationActivityDataObject> getAllActivitiesForTimeAllocation(String timeAllocationGuid) {
        // Rows come back in whatever order SQLite returns them, since no orderBy is set.
        return mDao.queryBuilder()
                .where(RemoteTimeAllocationActivityDataObjectDao.Properties.TimeAllocationGuid.eq(timeAllocationGuid))
                .list();
    }

    // Returns all the activities for a time allocation and returns the sum of their duration OR null if no activities found
    public Integer getActivitiesTotalTime(String timeAllocationGuid) {
        List<RemoteTimeAllocationActivityDataObject> list = mDao.queryBuilder()
                .where(RemoteTimeAllocationActivityDataObjectDao.Properties.TimeAllocationGuid.eq(timeAllocationGuid))
                .list();

        if (list == null || list.isEmpty()) {
            return null;
        }

        int result = 0;
        for (RemoteTimeAllocationActivityDataObject ta : list) {
            // A null duration counts as 0. Example: durations 30, null and 15 give 45. A guid
            // whose rows all have null durations gives 0, not null.
            result += ta.getDuration() == null ? 0 : ta.getDuration();
        }

        return result;
    }

    // Returns the name of the first activity of a time allocation, or null if it has none
    public String getActivityName(String timeAllocationGuid, long projectServerId, Context context) {
        List<RemoteTimeAllocationActivityDataObject> list = mDao.queryBuilder()
                .where(RemoteTimeAllocationActivityDataObjectDao.Properties.TimeAllocationGuid.eq(timeAllocationGuid))
                .list();

        String activityName = null;
        if (list != null & !list.isEmpty()) {
            // Takes whichever row the query returns first, since no ordering is applied. Its
            // server id is narrowed to int for the ActivitiesAdapter lookup.
            long activityServerId = list.get(0).getActivityServerId();
            activityName = ActivitiesAdapter.getInstance(context).getActivityName((int) activityServerId);
        }
        return activityName;
    }


    public void deleteActivitiesByAllocationGuid(String timeAllocationGuid) {
        DeleteQuery<RemoteTimeAllocationActivityDataObject> deleteQuery = mDao.queryBuilder()
                .where(RemoteTimeAllocationActivityDataObjectDao.Properties.TimeAllocationGuid.eq(timeAllocationGuid))
                .buildDelete();

        // Runs one SQL DELETE for all rows with this guid. A guid with no rows deletes nothing.
        deleteQuery.executeDeleteWithoutDetachingEntities();
    }

    public void deleteExistingActivitiesForTimeAllocation(List<RemoteTimeAllocationActivityDataObject> list) {
        // Builds the list of distinct guids in first-seen order, so each allocation is deleted
        // once even if it appears many times. An empty list deletes nothing.
        List<String> timeAlocationsGuidList = new ArrayList<>();
        for (RemoteTimeAllocationActivityDataObject object : list) {
            if (!timeAlocationsGuidList.contains(object.getTimeAllocationGuid())) {
                timeAlocationsGuidList.add(object.getTimeAllocationGuid());
            }
        }

        for (String guid : timeAlocationsGuidList) {
            deleteActivitiesByAllocationGuid(guid);
        }
    }
}
