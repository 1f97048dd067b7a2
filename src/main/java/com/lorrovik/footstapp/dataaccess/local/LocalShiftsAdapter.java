/*
 * Wraps a greenDAO DAO for locally stored shift rows behind one shared instance, which is built on
 * the first getInstance call. Rows are read by guid, by a guid list with an optional processing
 * status, or by a start-date range, and are written singly or in transactions. Deletes go through
 * the guid, which the key-based calls use as the row key.
 */
package com.lorrovik.footstapp.dataaccess.local;

import android.content.Context;

import com.lorrovik.footstapp.dataaccess.Common;
import com.lorrovik.footstapp.dataaccess.DaoSession;
import com.lorrovik.footstapp.dataaccess.shifts.RemoteShiftDataObject;

import java.util.List;

public class LocalShiftsAdapter {
    //Fields
    private LocalShiftDataObjectDao mDao;

    private static LocalShiftsAdapter mInstance;

    //Methods
    private LocalShiftsAdapter(LocalShiftDataObjectDao dao) {
        mDao = dao;
    }

    /**
     * Only the first call's context is used to reach the session.
     */
    public static LocalShiftsAdapter getInstance(Context c) {
        if (mInstance == null) {
            DaoSession session = Common.getDaoSession(c);
            LocalShiftDataObjectDao dao = session.getLocalShiftDataObjectDao();

            mInstance = new LocalShiftsAdapter(dao);
        }

        return mInstance;
    }

    public LocalShiftDataObject getDataObject(String guid) {
        return mDao.queryBuilder().where(LocalShiftDataObjectDao.Properties.Guid.eq(guid)).unique();
    }

    public List<LocalShiftDataObject> getAll() {
        return mDao.queryBuilder().list();
    }

    public List<LocalShiftDataObject> getList(List<String> guids) {
        return mDao.queryBuilder().where(LocalShiftDataObjectDao.Properties.Guid.in(guids)).list();
    }

    public List<LocalShiftDataObject> getList(List<String> guids, int processingStatusId) {
        return mDao.queryBuilder().where(LocalShiftDataObjectDao.Properties.Guid.in(guids),
                LocalShiftDataObjectDao.Properties.ProcessingStatus.eq(processingStatusId)).list();
    }

    /**
     * BETWEEN includes both ends, so a shift that starts exactly at minDate or maxDate is
     * returned.
     */
    public List<LocalShiftDataObject> retrieveList(Long minDate, Long maxDate) {
        return mDao.queryBuilder().where(
                LocalShiftDataObjectDao.Properties.StartDate.between(minDate, maxDate)).list();
    }

    public boolean exists(String guid) {
        return mDao.queryBuilder().where(LocalShiftDataObjectDao.Properties.Guid.eq(guid)).count() > 0;
    }

    /**
     * Counts matching rows instead of loading them, since only whether one exists is needed.
     */
    public boolean exists(Long serverId) {
        return mDao.queryBuilder().where(LocalShiftDataObjectDao.Properties.ServerId.eq(serverId)).count() > 0;
    }

    public void insertDataObject(LocalShiftDataObject dataObject) {
        mDao.insertOrReplace(dataObject);
    }

    public void insertOrUpdateList(List<LocalShiftDataObject> list) {
        // Each element replaces any row with the same key, and the whole list is written inside
        // one transaction.
        mDao.insertOrReplaceInTx(list);
    }

    /**
     * Removes each local row whose key equals a remote shift's guid, one delete per element; a
     * guid with no local row deletes nothing and raises no error.
     */
    public void deleteDuplicate(List<RemoteShiftDataObject> list) {
        for(RemoteShiftDataObject rShift : list) {
            mDao.deleteByKey(rShift.getGuid());
        }
    }

    public void updateDataObject(LocalShiftDataObject dataObject) {
        mDao.update(dataObject);
    }

    public void updateList(List<LocalShiftDataObject> list) {
        mDao.updateInTx(list);
    }

    public void delete(String guid) {
        mDao.deleteByKey(guid);
    }

    public void deleteAll() {
        mDao.deleteAll();
    }

    public void delete(List<String> guids) {
        // Deletes every listed guid inside one transaction.
        mDao.deleteByKeyInTx(guids);
    }
}
