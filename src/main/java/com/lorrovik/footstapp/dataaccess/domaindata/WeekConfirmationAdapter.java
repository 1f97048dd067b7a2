/*
 * Gives the app one shared access point to stored week confirmations on top of the greenDAO
 * WeekConfirmationDataObjectDao. getInstance builds the single adapter from the DaoSession on
 * first use and reuses it, so all methods work on that DAO. Lookups go by server id or by year and
 * week number. Lists come in key order, or as unconfirmed weeks newest first with a matching
 * count. Writes cover inserts, batch upserts and deletes by key or of all rows.
 */
package com.lorrovik.footstapp.dataaccess.domaindata;

import android.content.Context;

import com.lorrovik.footstapp.dataaccess.Common;
import com.lorrovik.footstapp.dataaccess.DaoSession;

import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class WeekConfirmationAdapter
{
    /**
     * Created by the first getInstance call and kept; any context passed later is ignored.
     */
    private static WeekConfirmationAdapter mInstance;
    private WeekConfirmationDataObjectDao mDao;

    private WeekConfirmationAdapter(WeekConfirmationDataObjectDao dao)
    {
        mDao = dao;
    }


    public static WeekConfirmationAdapter getInstance(Context context)
    {
        if (mInstance == null)
        {
            DaoSession daoSession = Common.getDaoSession(context);
            WeekConfirmationDataObjectDao dao = daoSession.getWeekConfirmationDataObjectDao();
            mInstance = new WeekConfirmationAdapter(dao);
        }

        return mInstance;
    }

    public WeekConfirmationDataObject getDataObject(Long id)
    {
        // ServerId is the primary key, so unique() returns the single match or null.
        Query<WeekConfirmationDataObject> query = mDao.queryBuilder().where(WeekConfirmationDataObjectDao.Properties.ServerId.eq(id)).build();
        return (WeekConfirmationDataObject) query.unique();
    }

    public WeekConfirmationDataObject getDataObject(int year, int week)
    {
        // The table puts no unique constraint on year and week; unique() returns null when no row
        // matches and throws a greenDAO exception when two stored rows share the pair.
        return mDao.queryBuilder()
                .where(WeekConfirmationDataObjectDao.Properties.Year.eq(year), WeekConfirmationDataObjectDao.Properties.WeekNumber.eq(week))
                .build()
                .unique();
    }

    public List<WeekConfirmationDataObject> getDataObjectsList()
    {
        // There is no ORDER BY, so the order is whatever SQLite returns.
        return mDao.queryBuilder().list();
    }

    public List<WeekConfirmationDataObject> getAllOrderedById() {

        Query<WeekConfirmationDataObject> query = mDao.queryBuilder()
                .orderAsc(WeekConfirmationDataObjectDao.Properties.ServerId)
                .build();

        return query.list();
    }

    public List<WeekConfirmationDataObject> getAllUnconfirmedOrderedByYearAndWeekDesc() {

        // Sorted by year, then by week within a year, both descending: week 2 of 2015 comes before
        // week 52 of 2014. A row whose WEEK_CONFIRMED is NULL does not equal false and is left
        // out.
        Query<WeekConfirmationDataObject> query = mDao.queryBuilder()
                .where(WeekConfirmationDataObjectDao.Properties.WeekConfirmed.eq(false))
                .orderDesc(WeekConfirmationDataObjectDao.Properties.Year,
                        WeekConfirmationDataObjectDao.Properties.WeekNumber)
                .build();

        return query.list();
    }

    public long getUnconfirmedCount()
    {
        // Uses the same filter as getAllUnconfirmedOrderedByYearAndWeekDesc, so the count equals
        // that list's size.
        QueryBuilder<WeekConfirmationDataObject> unconfirmedQueryBuilder = mDao.queryBuilder();
        unconfirmedQueryBuilder.where(WeekConfirmationDataObjectDao.Properties.WeekConfirmed.eq(false));
        return unconfirmedQueryBuilder.buildCount().count();
    }

    public long insertObject(WeekConfirmationDataObject dataObject) {
        // Fails if the server id is already stored; a null id gets a new rowid that is written
        // back into the object.
        return mDao.insert(dataObject);
    }

    public void insertList(List<WeekConfirmationDataObject> list) {
        // Insert-or-replace in one transaction, so rows whose server ids are already stored are
        // overwritten.
        mDao.insertOrReplaceInTx(list);
    }

    public void deleteAll() { mDao.deleteAll(); }

    public void delete(Iterable<Long> list) {
        // Server ids are deleted in one shared transaction.
        mDao.deleteByKeyInTx(list);
    }

    public void deleteDataObject(Long id) {
        // An id with no matching row deletes nothing.
        mDao.deleteByKey(id);
    }

}
