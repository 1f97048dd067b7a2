/*
 * Gives the rest of the app one shared gateway to the shift-for-approval table, backed by the
 * greenDAO DAO defined alongside it. getInstance has to be called first: on its first call it
 * takes the DAO from the DaoSession that Common returns, and each later call returns that same
 * instance without using the Context it is given. Every other method is a single query, upsert or
 * delete passed straight through to that DAO.
 */
package com.lorrovik.footstapp.dataaccess.approval;

import android.content.Context;

import com.lorrovik.footstapp.dataaccess.Common;
import com.lorrovik.footstapp.dataaccess.DaoSession;

import java.util.List;

public class ApprovalShiftsAdapter {
    private static ApprovalShiftsAdapter mInstance;
    private ShiftForApprovalDataObjectDao mDao;

    private ApprovalShiftsAdapter(ShiftForApprovalDataObjectDao shiftsDao) {
        mDao = shiftsDao;
    }

    /**
     * The check-then-create step is not synchronized. The Context is only read while mInstance is
     * still null.
     */
    public static ApprovalShiftsAdapter getInstance(Context context) {
        if (mInstance == null) {
            DaoSession session = Common.getDaoSession(context);
            ShiftForApprovalDataObjectDao shiftsDao = session.getShiftForApprovalDataObjectDao();
            mInstance = new ApprovalShiftsAdapter(shiftsDao);
        }
        return mInstance;
    }

    /**
     * Returns null when no row has this GUID. greenDAO's unique() throws when more than one row
     * matches, so GUIDs are expected to be unique in this table.
     */
    public ShiftForApprovalDataObject getObject(String guid) {
        return mDao.queryBuilder().where(
                ShiftForApprovalDataObjectDao.Properties.Guid.eq(guid)).unique();
    }

    public List<ShiftForApprovalDataObject> getList() {
        return mDao.queryBuilder()
                .list();
    }
    public List<ShiftForApprovalDataObject> getList(List<String> guids)
    {
        return mDao.queryBuilder().where(ShiftForApprovalDataObjectDao.Properties.Guid.in(guids)).list();
    }
    public List<ShiftForApprovalDataObject> getAllOrderedById() {
        return mDao.queryBuilder().orderAsc(ShiftForApprovalDataObjectDao.Properties.ServerId).list();
    }

    /**
     * Inserts the row, or replaces an existing row with the same SERVER_ID key, and returns the
     * resulting row ID.
     */
    public long insertOrUpdateObject(ShiftForApprovalDataObject dataObject)
    {
        return mDao.insertOrReplace(dataObject);
    }

    public void insertOrUpdateList(List<ShiftForApprovalDataObject> list)
    {
        mDao.insertOrReplaceInTx(list);
    }

    public void deleteObject(Long serverID) {
        mDao.deleteByKey(serverID);
    }

    /**
     * Deletes the rows whose SERVER_ID key values are given, all in one transaction.
     */
    public void deleteListByGuids(List<Long> serverIDs) {
        mDao.deleteByKeyInTx(serverIDs);
    }

    public void deleteList(List<ShiftForApprovalDataObject> shifts){
        mDao.deleteInTx(shifts);
    }

    public void deleteAll() {
        mDao.deleteAll();
    }
}
