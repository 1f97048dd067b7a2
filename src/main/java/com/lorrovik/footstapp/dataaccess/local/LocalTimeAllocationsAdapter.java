/*
 * Keeps one process-wide instance that wraps the time allocation DAO and offers the reads and
 * writes used on locally stored allocations. Rows are found by their own GUID or grouped by
 * SHIFT_GUID, often narrowed further by TYPE or STATUS_TYPE. Shift lists are sorted by
 * ORDER_IN_SHIFT only where a method asks for it. Writes go straight to the DAO, and the list and
 * varargs forms run inside one transaction.
 */
package com.lorrovik.footstapp.dataaccess.local;

import android.content.Context;

import com.lorrovik.footstapp.dataaccess.Common;
import com.lorrovik.footstapp.dataaccess.DaoSession;
import com.lorrovik.footstapp.dataaccess.local.LocalTimeAllocationDataObjectDao.Properties;

import java.util.List;

public class LocalTimeAllocationsAdapter {
    /**
     * This instance is created on the first getInstance call and shared by every later caller.
     */
    private static LocalTimeAllocationsAdapter mInstance;
    private LocalTimeAllocationDataObjectDao mDao;

    private LocalTimeAllocationsAdapter(LocalTimeAllocationDataObjectDao dao) {
        mDao = dao;
    }

    /**
     * The first call builds the instance from the DaoSession that Common returns for the context.
     * Later calls return that same instance and ignore the context they are given.
     */
    public static LocalTimeAllocationsAdapter getInstance(Context context) {
        if (mInstance == null) {
            DaoSession daoSession = Common.getDaoSession(context);
            LocalTimeAllocationDataObjectDao dao = daoSession.getLocalTimeAllocationDataObjectDao();
            mInstance = new LocalTimeAllocationsAdapter(dao);
        }
        return mInstance;
    }

    public LocalTimeAllocationDataObject getDataObject(String clientLocalId) {
        // GUID is the primary key, so unique() sees at most one row and returns null when none
        // matches.
        return mDao.queryBuilder().where(Properties.Guid.eq(clientLocalId)).unique();
    }

    public LocalTimeAllocationDataObject getDataObject(String shiftClientLocalId, int type) {
        // The query has no ORDER BY, so when several rows share the shift and type, SQLite decides
        // which one comes back. The method returns null when no row matches.
        List<LocalTimeAllocationDataObject> results = mDao.queryBuilder()
                .where(Properties.ShiftGuid.eq(shiftClientLocalId), Properties.Type.eq(type))
                .limit(1).list();
        if (results != null && !results.isEmpty()) {
            return results.get(0);
        } else {
            return null;
        }
    }

    public boolean exists(String taClientLocalId) {
        return mDao.queryBuilder().where(Properties.Guid.eq(taClientLocalId)).count() > 0;
    }

    public List<LocalTimeAllocationDataObject> getDataObjectsList() {
        // Returns every stored allocation, across all shifts. Rows with a NULL ORDER_IN_SHIFT come
        // first, because SQLite sorts NULL below any number in ascending order.
        return mDao.queryBuilder().orderAsc(Properties.OrderInShift).list();
    }

    public List<LocalTimeAllocationDataObject> getTAsForShift(String shiftClientLocalId, int type) {
        return mDao.queryBuilder()
                .where(Properties.ShiftGuid.eq(shiftClientLocalId), Properties.Type.eq(type))
                .orderAsc(Properties.OrderInShift)
                .list();
    }

    public List<LocalTimeAllocationDataObject> getSystemTAsForShift(String shiftClientLocalId, int regularType) {
        // notEq becomes SQL <>, which is never true for a NULL TYPE. Rows with a NULL TYPE are
        // therefore left out along with the regular type. The result has no set order.
        return mDao.queryBuilder()
                .where(Properties.ShiftGuid.eq(shiftClientLocalId), Properties.Type.notEq(regularType))
                .list();
    }


    public List<LocalTimeAllocationDataObject> getAllTAsForShift(String shiftLocalId) {
        return mDao.queryBuilder().where(Properties.ShiftGuid.eq(shiftLocalId))
                .orderAsc(Properties.OrderInShift)
                .list();
    }

    public List<LocalTimeAllocationDataObject> getAllTAsForShifts(List<String> shiftLocalIds) {
        // Matches SHIFT_GUID against every id in the list with SQL IN, and the result has no set
        // order.
        return mDao.queryBuilder().where(Properties.ShiftGuid.in(shiftLocalIds))
                .list();
    }

    public void insertDataObject(LocalTimeAllocationDataObject obj) {
        mDao.insert(obj);
    }

    public int getBreakTimeForLocalShift(int type, Long serverShiftId, String localShiftId) {

        List<LocalTimeAllocationDataObject> list = mDao.queryBuilder().where
                (Properties.Type.eq(type), Properties.ShiftGuid.eq(localShiftId)
                ).list();

        // Returns the duration of the first matching row only, or 0 when no row matches.
        return list.isEmpty() ? 0 : list.get(0).getDuration();
    }



    public void insertOrUpdateList(List<LocalTimeAllocationDataObject> list) {
        // In one transaction, a row whose GUID already exists is replaced in every column, and any
        // other row is inserted.
        mDao.insertOrReplaceInTx(list, true);
    }

    public void updateDataObject(LocalTimeAllocationDataObject obj) {
        // Writes every column of obj to the row that has the same GUID.
        mDao.update(obj);
    }

    public void updateDataObjectDeductBreak(String localShiftId) {
        // Each row of the shift gets deductBreak set to false and is written back with its own
        // update rather than inside one shared transaction.
        List<LocalTimeAllocationDataObject> list = mDao.queryBuilder().where
                (Properties.ShiftGuid.eq(localShiftId)
                ).list();

        for (LocalTimeAllocationDataObject object : list) {
            object.setDeductBreak(false);
            mDao.update(object);
        }
    }

    public void update(LocalTimeAllocationDataObject... objects) {
        // All given objects are updated in one transaction, matched by GUID.
        mDao.updateInTx(objects);
    }

    public void updateList(List<LocalTimeAllocationDataObject> objects) {
        mDao.updateInTx(objects);
    }

    public void delete(String taClientLocalId) {
        mDao.deleteByKey(taClientLocalId);
    }

    public void deleteAll() {
        mDao.deleteAll();
    }

    public boolean any(String localShiftId, int regularType) {
        // True when at least one row of the shift has the given TYPE; it counts rows rather than
        // loading them.
        return mDao.queryBuilder()
                .where(Properties.ShiftGuid.eq(localShiftId), Properties.Type.eq(regularType))
                .count() > 0;
    }

    public boolean anyWithStatus(String localShiftId, int statusType){
        // True when at least one row of the shift has the given STATUS_TYPE.
        return mDao.queryBuilder().where(Properties.ShiftGuid.eq(localShiftId),
                Properties.StatusType.eq(statusType)).count() > 0;
    }

    public void delete(List<String> localGuids) {
        // Deletes the rows whose GUIDs are listed, all in one transaction.
        mDao.deleteByKeyInTx(localGuids);
    }

    public void deleteByShiftGuids(List<String> shiftGuids) {
        // Works in two steps: it loads the shift's rows as entities, then deletes them through the
        // entity-based delete. The load and the delete do not share a transaction.
        List<LocalTimeAllocationDataObject> objects = getAllTAsForShifts(shiftGuids);
        delete(objects);
    }

    public void delete(Iterable<LocalTimeAllocationDataObject> objects) {
        mDao.deleteInTx(objects);
    }
}
