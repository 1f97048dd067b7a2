/*
 * Wraps a greenDAO DAO for per-day status rows behind one shared instance; rows are found by exact
 * day, listed, upserted and deleted. getInstance must run before any other call, because it builds
 * the DAO from the session.
 */
package com.lorrovik.footstapp.dataaccess.local;

import android.content.Context;

import com.lorrovik.footstapp.dataaccess.Common;
import com.lorrovik.footstapp.dataaccess.DaoSession;

import java.util.Date;
import java.util.List;

public class LocalDayStatusAdapter {
    //Fields

    private LocalDayStatusDataObjectDao mDao;
    private static LocalDayStatusAdapter mInstance;


    //Methods
    private LocalDayStatusAdapter(LocalDayStatusDataObjectDao dao) {
        mDao = dao;
    }

    /**
     * The context is used only on the first call, and later calls return the existing instance
     * whatever context they pass.
     */
    public static LocalDayStatusAdapter getInstance(Context c) {
        if (mInstance == null) {
            DaoSession session = Common.getDaoSession(c);
            LocalDayStatusDataObjectDao dao = session.getLocalDayStatusDataObjectDao();

            mInstance = new LocalDayStatusAdapter(dao);
        }

        return mInstance;
    }

    /**
     * Matches the stored day exactly, so a Date with another time of day finds nothing; unique()
     * returns null for no match and throws when several rows share the day.
     */
    public LocalDayStatusDataObject getDataObject(Date date) {
        return mDao.queryBuilder().where(LocalDayStatusDataObjectDao.Properties.Day.eq(date)).unique();
    }

    public List<LocalDayStatusDataObject> getDataObjectsList() {
        return mDao.loadAll();
    }

    public long insertOrUpdateDataObject(LocalDayStatusDataObject dataObject) {
        return mDao.insertOrReplace(dataObject);
    }

    public void delete(Date date) {
        LocalDayStatusDataObject existingDataObject = getDataObject(date);
        if(existingDataObject != null) {
            mDao.delete(existingDataObject);
        }
    }

    public void deleteAll() {
        mDao.deleteAll();
    }
}
