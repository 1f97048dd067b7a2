/*
 * Gives one shared access point to the approval-user table. getInstance builds it once from the
 * DaoSession, and later calls reuse that DAO. Callers look up or delete rows by the userId and
 * shiftId pair, or replace a batch in one transaction.
 */
package com.lorrovik.footstapp.dataaccess.approval;

import android.content.Context;

import com.lorrovik.footstapp.dataaccess.Common;
import com.lorrovik.footstapp.dataaccess.DaoSession;

import java.util.List;

/**
 * Process-wide singleton over the DAO of the users whose shifts await approval.
 */
public class UsersForApprovalAdapter {
    private static UsersForApprovalAdapter mInstance;
    private UserForApprovalDataObjectDao mDao;

    private UsersForApprovalAdapter(UserForApprovalDataObjectDao dao) {
        mDao = dao;
    }

    /**
     * The context is used only on the first call; later calls return the cached instance whatever
     * context they pass.
     */
    public static UsersForApprovalAdapter getInstance(Context context) {
        if (mInstance == null) {
            DaoSession session = Common.getDaoSession(context);
            UserForApprovalDataObjectDao dao = session.getUserForApprovalDataObjectDao();
            mInstance = new UsersForApprovalAdapter(dao);
        }
        return mInstance;
    }

    /**
     * Null when either id is null (as NULL matches no row in SQL) or no row has both ids.
     */
    public UserForApprovalDataObject getObject(Long userId, Long shiftId) {
        if (userId == null || shiftId == null) {
            return null;
        }
        // limit(1) stops unique() from throwing when several rows share both ids; the first row is
        // returned.
        return mDao.queryBuilder().where(UserForApprovalDataObjectDao.Properties.UserId.eq(userId),
                UserForApprovalDataObjectDao.Properties.ShiftId.eq(shiftId)).limit(1).unique();
    }

    public void insertOrUpdateList(List<UserForApprovalDataObject> list) {
        // Runs INSERT OR REPLACE in one transaction: an entity whose id matches a row overwrites
        // it, and a null id inserts a new row.
        mDao.insertOrReplaceInTx(list);
    }

    public void deleteUser(long userId, long shiftId) {
        // Collects every row with both ids, not just the first as getObject does.
        List<UserForApprovalDataObject> dataObjects = mDao.queryBuilder().where(
                UserForApprovalDataObjectDao.Properties.UserId.eq(userId),
                UserForApprovalDataObjectDao.Properties.ShiftId.eq(shiftId)).list();
        // Skips the delete transaction when nothing matched.
        if (!dataObjects.isEmpty())
            mDao.deleteInTx(dataObjects);
    }

    public void deleteAll() {
        mDao.deleteAll();
    }
}
