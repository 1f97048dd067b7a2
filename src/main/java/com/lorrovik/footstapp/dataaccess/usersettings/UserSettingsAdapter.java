/*
 * Lazily creates one shared wrapper around the generated settings DAO for reading, saving and
 * clearing stored user settings; the first getInstance call fetches the DAO from the session and
 * later calls reuse it.
 */
package com.lorrovik.footstapp.dataaccess.usersettings;

import android.content.Context;

import com.lorrovik.footstapp.dataaccess.Common;
import com.lorrovik.footstapp.dataaccess.DaoSession;

public class UserSettingsAdapter {
    public static final long mDefaultId = 0L;
    private static UserSettingsAdapter mInstance;

    private UserSettingsAdapter(UserSettingsDataObjectDao dao) {
        mDao = dao;
    }

    public static UserSettingsAdapter getInstance(Context context) {
        if (mInstance == null) {
            DaoSession daoSession = Common.getDaoSession(context);
            UserSettingsDataObjectDao dao = daoSession.getUserSettingsDataObjectDao();
            mInstance = new UserSettingsAdapter(dao);
        }
        return mInstance;
    }

    private UserSettingsDataObjectDao mDao;

    public UserSettingsDataObject getDataObject() {
        // Reads with no filter, so it expects at most one row: it returns null when the table is
        // empty and throws when there are several rows.
        return mDao.queryBuilder().unique();
    }

    public void insertOrUpdate(UserSettingsDataObject dataObject){
        mDao.insertOrReplace(dataObject);
    }

    public void deleteAll(){
        mDao.deleteAll();
    }
}
