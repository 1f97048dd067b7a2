/*
 * Reads and writes time-allocation-for-approval rows through a lazily created singleton that wraps
 * the matching greenDAO DAO, with the same getInstance contract as the shift adapter. Most queries
 * combine a handful of columns: shiftGuid scopes rows to one shift, shouldApprove selects rows for
 * review, and accordingToPlanning narrows those to the quick-approval set. getList and
 * getAllForShift sort by orderInShift. The checksum query sorts by serverId so that it returns
 * rows in a stable order.
 */
package com.lorrovik.footstapp.dataaccess.approval;

import android.content.Context;

import com.lorrovik.footstapp.dataaccess.Common;
import com.lorrovik.footstapp.dataaccess.DaoSession;

import java.util.List;

public class ApprovalTimeAllocationsAdapter {
    private static ApprovalTimeAllocationsAdapter mInstance;
    private TimeAllocationForApprovalDataObjectDao mDao;

    private ApprovalTimeAllocationsAdapter(TimeAllocationForApprovalDataObjectDao dao) {
        mDao = dao;
    }

    public static ApprovalTimeAllocationsAdapter getInstance(Context context) {
        if (mInstance == null) {
            DaoSession session = Common.getDaoSession(context);
            TimeAllocationForApprovalDataObjectDao dao = session.getTimeAllocationForApprovalDataObjectDao();
            mInstance = new ApprovalTimeAllocationsAdapter(dao);
        }
        return mInstance;
    }
    /**
     * Only rows with shouldApprove stored as true are included, because NULL or false does not
     * equal true in SQL. The ascending serverId order gives the same sequence for the same data,
     * for example ids 7, 3 and 12 always come back as 3, 7, 12.
     */
    public List<TimeAllocationForApprovalDataObject> getAllOrderedByIdForChecksum() {
        return mDao.queryBuilder()
                .where(TimeAllocationForApprovalDataObjectDao.Properties.ShouldApprove.eq(true))
                .orderAsc(TimeAllocationForApprovalDataObjectDao.Properties.ServerId).list();
    }
    /**
     * Returns null when no row matches. unique() throws if two rows share this GUID.
     */
    public TimeAllocationForApprovalDataObject getObject(String guid) {
        return mDao.queryBuilder().where(
                TimeAllocationForApprovalDataObjectDao.Properties.Guid.eq(guid)).unique();
    }
    /**
     * Rows with a NULL orderInShift sort first, because SQLite orders NULL before any value in
     * ascending order.
     */
    public List<TimeAllocationForApprovalDataObject> getList() {
        return mDao.queryBuilder()
                .orderAsc(TimeAllocationForApprovalDataObjectDao.Properties.OrderInShift)
                .list();
    }
    public List<TimeAllocationForApprovalDataObject> getAllForShift(String shiftGuid) {
        return mDao.queryBuilder()
                .where(TimeAllocationForApprovalDataObjectDao.Properties.ShiftGuid.eq(shiftGuid))
                .orderAsc(TimeAllocationForApprovalDataObjectDao.Properties.OrderInShift)
                .list();
    }
    /**
     * Both conditions must hold. A row needing approval that is not according to planning is left
     * out here, but it is still returned by getAllForReview.
     */
    public List<TimeAllocationForApprovalDataObject> getAllForQuickApproval() {
        return mDao.queryBuilder()
                .where(TimeAllocationForApprovalDataObjectDao.Properties.ShouldApprove.eq(true),
                        TimeAllocationForApprovalDataObjectDao.Properties.AccordingToPlanning.eq(true))
                .list();
    }
    /**
     * This does the same as the overload above, restricted to the given shifts. Results come back
     * unordered.
     */
    public List<TimeAllocationForApprovalDataObject> getAllForQuickApproval(List<String> shiftGuids) {
        return mDao.queryBuilder()
                .where(TimeAllocationForApprovalDataObjectDao.Properties.ShouldApprove.eq(true),
                        TimeAllocationForApprovalDataObjectDao.Properties.AccordingToPlanning.eq(true),
                        TimeAllocationForApprovalDataObjectDao.Properties.ShiftGuid.in(shiftGuids))
                .list();
    }
    public List<TimeAllocationForApprovalDataObject> getAllForReview() {
        return mDao.queryBuilder()
                .where(TimeAllocationForApprovalDataObjectDao.Properties.ShouldApprove.eq(true))
                .list();
    }
    public List<TimeAllocationForApprovalDataObject> getAllForReview(String shiftGuid) {
        return mDao.queryBuilder()
                .where(TimeAllocationForApprovalDataObjectDao.Properties.ShouldApprove.eq(true),
                        TimeAllocationForApprovalDataObjectDao.Properties.ShiftGuid.eq(shiftGuid))
                .list();
    }
    /**
     * Counts in SQL rather than loading rows, so checking a large shift stays cheap.
     */
    public boolean hasAtLeastOneTaToApprove(String shiftGuid) {
        return mDao.queryBuilder()
                .where(TimeAllocationForApprovalDataObjectDao.Properties.ShouldApprove.eq(true),
                        TimeAllocationForApprovalDataObjectDao.Properties.ShiftGuid.eq(shiftGuid))
                .count() > 0;
    }

    /**
     * Replaces any row that has the same primary key, otherwise inserts one. Returns the row ID.
     */
    public long insertOrUpdateObject(TimeAllocationForApprovalDataObject dataObject)
    {
        return mDao.insertOrReplace(dataObject);
    }
    public void insertOrUpdateList(List<TimeAllocationForApprovalDataObject> list)
    {
        mDao.insertOrReplaceInTx(list);
    }
    public void deleteObject(Long serverId) {
        mDao.deleteByKey(serverId);
    }
    public void deleteListByGuids(List<Long> serverId) {
        mDao.deleteByKeyInTx(serverId);
    }
    public void deleteList(List<TimeAllocationForApprovalDataObject> timeAllocations){
        mDao.deleteInTx(timeAllocations);
    }
    /**
     * Loads the shift's rows with getAllForShift and then deletes them in one transaction. The
     * empty check skips opening a transaction when there is nothing to delete.
     */
    public void deleteAllForShift(String shiftGuid)
    {
        List<TimeAllocationForApprovalDataObject> dataObjects = getAllForShift(shiftGuid);
        if(!dataObjects.isEmpty())
            mDao.deleteInTx(dataObjects);
    }
    public void deleteAll() {
        mDao.deleteAll();
    }
}
