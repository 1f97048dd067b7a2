/*
 * Gives the rest of the app one shared access point to stored RemoteShiftDataObject rows by
 * wrapping the RemoteShiftDataObjectDao taken from the DaoSession. getInstance builds the adapter
 * on its first call, and every other method forwards to that DAO's query builder or to its insert,
 * update and delete calls. Where a query passes several conditions to where, greenDAO joins them
 * with AND.
 */
package com.lorrovik.footstapp.dataaccess.shifts;

import android.content.Context;

import com.lorrovik.footstapp.dataaccess.Common;
import com.lorrovik.footstapp.dataaccess.DaoSession;

import java.util.Date;
import java.util.List;

public class ShiftsAdapter {
    private RemoteShiftDataObjectDao mDao;
    /**
     * Static, so once set the same adapter and DAO are shared by every caller for the rest of the
     * process.
     */
    private static ShiftsAdapter mInstance;

    private ShiftsAdapter(RemoteShiftDataObjectDao shiftsDao) {
        mDao = shiftsDao;
    }

    /**
     * Only the first call's context decides which DaoSession is used. Later calls ignore c and
     * return the stored adapter.
     */
    public static ShiftsAdapter getInstance(Context c) {
        if (mInstance == null) {
            DaoSession daoSession = Common.getDaoSession(c);
            RemoteShiftDataObjectDao shiftsDao = daoSession.getRemoteShiftDataObjectDao();
            mInstance = new ShiftsAdapter(shiftsDao);
        }
        return mInstance;
    }

    /**
     * unique returns null when no row matches. Since ServerId is the key, at most one row can
     * match.
     */
    public RemoteShiftDataObject getDataObject(Long serverId) {
        return mDao.queryBuilder()
                .where(RemoteShiftDataObjectDao.Properties.ServerId.eq(serverId)).unique();
    }

    public List<RemoteShiftDataObject> getAll() {
        return mDao.queryBuilder().list();
    }

    public List<RemoteShiftDataObject> getAllOrderedById() {
        return mDao.queryBuilder().orderAsc(RemoteShiftDataObjectDao.Properties.ServerId)
                .list();
    }

    public List<RemoteShiftDataObject> getList(List<Long> serverId) {
        return mDao.queryBuilder()
                .where(RemoteShiftDataObjectDao.Properties.ServerId.in(serverId))
                .list();
    }

    /**
     * SQL BETWEEN includes both ends, so a shift starting exactly at dayEnd is returned unless its
     * guid is in guids.
     */
    public List<RemoteShiftDataObject> retrieveList(Date startCalendar, Date dayEnd, List<String> guids){
        return mDao.queryBuilder().where(RemoteShiftDataObjectDao.Properties.StartDate.between(startCalendar, dayEnd),
                RemoteShiftDataObjectDao.Properties.Guid.notIn(guids)).list();
    }

    /**
     * A row comes back only if its start lies in the range and neither its server id nor its guid
     * appears in the given lists.
     */
    public List<RemoteShiftDataObject> retrieveList(Long startOfDayMillisUTC, Long endOfDayMillisUTC,
                                                    List<Long> idsAlreadyInDB, List<String> guidsAlreadyInDB){
        return mDao.queryBuilder().where(
                RemoteShiftDataObjectDao.Properties.StartDate.between(startOfDayMillisUTC, endOfDayMillisUTC),
                RemoteShiftDataObjectDao.Properties.ServerId.notIn(idsAlreadyInDB),
                RemoteShiftDataObjectDao.Properties.Guid.notIn(guidsAlreadyInDB)).list();
    }

    public List<RemoteShiftDataObject> getAllExceptGuidAndServerId(List<String> guids, List<Long> serverIds) {
        return mDao.queryBuilder().where(RemoteShiftDataObjectDao.Properties.Guid.notIn(guids),
                RemoteShiftDataObjectDao.Properties.ServerId.notIn(serverIds)).list();
    }

    /**
     * Both conditions test Guid. For example, wanted {a, b, c} with exclude {b} returns the rows
     * for a and c.
     */
    public List<RemoteShiftDataObject> getAllWithGuidsExcept(List<String> wantedGuids, List<String> guidsToExclude) {
        return mDao.queryBuilder().where(RemoteShiftDataObjectDao.Properties.Guid.in(wantedGuids),
                RemoteShiftDataObjectDao.Properties.Guid.notIn(guidsToExclude)).list();
    }

    public List<RemoteShiftDataObject> getAllWithServerIdsExcept(List<Long> wantedServerIds, List<Long> serverIdsToExclude) {
        return mDao.queryBuilder().where(RemoteShiftDataObjectDao.Properties.ServerId.in(wantedServerIds),
                RemoteShiftDataObjectDao.Properties.ServerId.notIn(serverIdsToExclude)).list();
    }

    public long insertDataObject(RemoteShiftDataObject dataObject) {
        return mDao.insert(dataObject);
    }

    /**
     * Runs in one transaction, and a row with the same key as an incoming object is replaced
     * instead of causing a conflict.
     */
    public void insertOrUpdateList(List<RemoteShiftDataObject> dataObjects) {
        mDao.insertOrReplaceInTx(dataObjects);
    }

    public void updateDataObject(RemoteShiftDataObject dataObject) {
        mDao.update(dataObject);
    }

    public void deleteList(){

    }

    /**
     * Deletes by primary key, which is the server id.
     */
    public void delete(Long id) {
        mDao.deleteByKey(id);
    }

    public void deleteAll(){
        mDao.deleteAll();
    }

    /**
     * Deletes every listed key inside a single transaction.
     */
    public void delete(List<Long> serverIds) {
        mDao.deleteByKeyInTx(serverIds);
    }
}
