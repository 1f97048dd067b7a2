/*
 * Wraps the greenDAO DAO for RemoteTimeAllocationDataObject in a lazily created singleton that
 * offers shift-scoped queries, bulk writes and deletes. Reads combine QueryBuilder conditions on
 * ShiftGuid, Type, Guid and StatusType, and most of them sort by OrderInShift. Writes and deletes
 * go straight to the DAO, and the list variants each run in a single transaction. getInstance must
 * be called before any other method, and every caller then shares the one DAO held in mDao.
 */
package com.lorrovik.footstapp.dataaccess.shifts;

import android.content.Context;

import com.lorrovik.footstapp.dataaccess.Common;
import com.lorrovik.footstapp.dataaccess.DaoSession;

import java.util.List;

public class TimeAllocationsAdapter
{
    /**
     * The shared instance, which stays null until the first getInstance call creates it.
     */
    private static TimeAllocationsAdapter mInstance;

    private RemoteTimeAllocationDataObjectDao mDao;

    private TimeAllocationsAdapter(RemoteTimeAllocationDataObjectDao dao)
    {
        mDao = dao;
    }

    /**
     * The context is used only on the first call to obtain the DaoSession. Later calls return the
     * existing instance whatever context they pass.
     */
    public static TimeAllocationsAdapter getInstance(Context context)
    {
        if (mInstance == null)
        {
            DaoSession session = Common.getDaoSession(context);
            RemoteTimeAllocationDataObjectDao dao = session.getRemoteTimeAllocationDataObjectDao();
            mInstance = new TimeAllocationsAdapter(dao);
        }
        return mInstance;
    }

    public RemoteTimeAllocationDataObject getDataObject(String guid)
    {
        // unique returns null when no row matches and throws when more than one row has this guid.
        return mDao.queryBuilder().where(RemoteTimeAllocationDataObjectDao.Properties.Guid.eq(guid)).unique();
    }

    public RemoteTimeAllocationDataObject getDataObject(String shiftGuid, int type)
    {
        // Conditions passed to where are combined with AND. limit(1) with no ordering means that,
        // when several rows match, which one comes back is not defined.
        List<RemoteTimeAllocationDataObject> dataObjects = mDao.queryBuilder()
                                                               .where(RemoteTimeAllocationDataObjectDao.Properties.ShiftGuid.eq(shiftGuid),
                                                                      RemoteTimeAllocationDataObjectDao.Properties.Type.eq(type))
                                                               .limit(1)
                                                               .list();
        // An empty result gives null rather than an exception.
        return (dataObjects != null && !dataObjects.isEmpty()) ? dataObjects.get(0) : null;
    }

    public List<RemoteTimeAllocationDataObject> getAllOrderedById()
    {
        return mDao.queryBuilder().orderAsc(RemoteTimeAllocationDataObjectDao.Properties.ServerId).list();
    }

    /**
     * Returns rows from every shift, with no filter, sorted ascending by OrderInShift.
     */
    public List<RemoteTimeAllocationDataObject> getDataObjectsList()
    {
        return mDao.queryBuilder().orderAsc(RemoteTimeAllocationDataObjectDao.Properties.OrderInShift).list();
    }

    public List<RemoteTimeAllocationDataObject> getTAsForShift(String shiftGuid)
    {
        return mDao.queryBuilder().where(RemoteTimeAllocationDataObjectDao.Properties.ShiftGuid.eq(shiftGuid))
                   .orderAsc(RemoteTimeAllocationDataObjectDao.Properties.OrderInShift).list();
    }

    public List<RemoteTimeAllocationDataObject> getTAsForShift(String shiftGuid, int type)
    {
        return mDao.queryBuilder()
                   .where(RemoteTimeAllocationDataObjectDao.Properties.ShiftGuid.eq(shiftGuid),
                          RemoteTimeAllocationDataObjectDao.Properties.Type.eq(type))
                   .orderAsc(RemoteTimeAllocationDataObjectDao.Properties.OrderInShift).list();
    }

    /**
     * Keeps rows of this shift and type whose Guid is not in excludeGUIDs. For example, type 2
     * with one excluded guid returns every other type-2 row of the shift.
     */
    public List<RemoteTimeAllocationDataObject> getTAsForShift(String shiftGuid, int type, List<String> excludeGUIDs)
    {
        return mDao.queryBuilder()
                   .where(RemoteTimeAllocationDataObjectDao.Properties.ShiftGuid.eq(shiftGuid),
                          RemoteTimeAllocationDataObjectDao.Properties.Type.eq(type),
                          RemoteTimeAllocationDataObjectDao.Properties.Guid.notIn(excludeGUIDs))
                   .orderAsc(RemoteTimeAllocationDataObjectDao.Properties.OrderInShift).list();
    }

    public List<RemoteTimeAllocationDataObject> getTAsForShifts(List<String> remoteShiftGuids)
    {
        // Returns rows belonging to any of the listed shifts, in no particular order.
        return mDao.queryBuilder().where(RemoteTimeAllocationDataObjectDao.Properties.ShiftGuid.in(remoteShiftGuids)).list();
    }

    public boolean any(String shiftGuid, int typeId, int statusTypeId)
    {
        // True when at least one row matches all three values. count avoids loading the entities
        // themselves.
        return mDao.queryBuilder()
                   .where(RemoteTimeAllocationDataObjectDao.Properties.ShiftGuid.eq(shiftGuid),
                          RemoteTimeAllocationDataObjectDao.Properties.Type.eq(typeId),
                          RemoteTimeAllocationDataObjectDao.Properties.StatusType.eq(statusTypeId))
                   .count() > 0;
    }

    public long insertDataObject(RemoteTimeAllocationDataObject dataObject)
    {
        return mDao.insert(dataObject);
    }

    public void insertOrUpdateList(List<RemoteTimeAllocationDataObject> list)
    {
        // Runs in one transaction. A row that conflicts on the table's key is replaced rather than
        // causing the insert to fail.
        mDao.insertOrReplaceInTx(list);
    }

    public void updateDataObject(RemoteTimeAllocationDataObject dataObject)
    {
        mDao.update(dataObject);
    }

    public void delete(Long serverId)
    {
        // Removes the row whose DAO key equals the given value.
        mDao.deleteByKey(serverId);
    }

    public void deleteAll()
    {
        mDao.deleteAll();
    }

    public void delete(List<Long> serverId)
    {
        // Deletes every listed key inside one transaction.
        mDao.deleteByKeyInTx(serverId);
    }

    public void deleteAllForShift(String shiftGuid)
    {
        // Loads the shift's rows first, then deletes them by key in one transaction. A shift with
        // no rows gives an empty list, so nothing is deleted.
        List<RemoteTimeAllocationDataObject> tas = getTAsForShift(shiftGuid);
        mDao.deleteInTx(tas);
    }
}
