/*
 * Gives the app one shared access point to stored user actions: the first getInstance call pulls
 * the DAO from the session and keeps it, and every later call returns that same instance whatever
 * Context is passed.
 */
package com.lorrovik.footstapp.dataaccess.user_action;

import android.content.Context;

import com.lorrovik.footstapp.dataaccess.Common;
import com.lorrovik.footstapp.dataaccess.DaoSession;

import java.util.List;

public class UserActionAdapter {
    private static UserActionAdapter mInstance;

    private UserActionAdapter(UserActionDataObjectDao dao) {
        mDao = dao;
    }

    public static UserActionAdapter getInstance(Context context) {
        if (mInstance == null) {
            DaoSession daoSession = Common.getDaoSession(context);
            UserActionDataObjectDao dao = daoSession.getUserActionDataObjectDao();
            mInstance = new UserActionAdapter(dao);
        }
        return mInstance;
    }

    private UserActionDataObjectDao mDao;

    /**
     * Returns null when no row has this action id; greenDAO's unique() throws if several rows
     * match.
     */
    public UserActionDataObject getDataObject(long actionId) {
        return mDao.queryBuilder()
                .where(UserActionDataObjectDao.Properties.ActionId.eq(actionId)).unique();
    }

    public List<UserActionDataObject> getDataObjectsList() {
        return mDao.queryBuilder().list();
    }

    /**
     * Unlike getDataObjectsList, which applies no ordering, this sorts by action id ascending.
     */
    public List<UserActionDataObject> getAllOrderedById() {
        return mDao.queryBuilder().orderAsc(UserActionDataObjectDao.Properties.ActionId).list();
    }

    public void insertOrUpdateList(List<UserActionDataObject> inputList){
        // Writes the whole list in one transaction, replacing any row whose key already exists
        // instead of failing.
        mDao.insertOrReplaceInTx(inputList);
    }

    public void insertOrUpdateObject(UserActionDataObject dataObject){
        mDao.insertOrReplace(dataObject);
    }

    public void delete(List<Long> idList){
        mDao.deleteByKeyInTx(idList);
    }

    public void deleteAll(){
        mDao.deleteAll();
    }

    public void deleteDataObject(Long dataObjectId){
        mDao.deleteByKey(dataObjectId);
    }
}
