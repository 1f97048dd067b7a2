/*
 * Wraps the greenDAO access object for project-activity rows in a process-wide instance. It offers
 * queries by the row's server id or by the owning project's server id, plus bulk insert-or-replace
 * and delete. The first getInstance call fetches the DAO from the shared session, and every later
 * call returns that same instance and ignores its context.
 */
package com.lorrovik.footstapp.dataaccess.project;

import android.content.Context;

import com.lorrovik.footstapp.dataaccess.Common;
import com.lorrovik.footstapp.dataaccess.DaoSession;

import java.util.List;

public class ProjectActivitiesAdapter {

    private ProjectActivityDataObjectDao mDao;
    private static ProjectActivitiesAdapter mInstance;

    private ProjectActivitiesAdapter(ProjectActivityDataObjectDao dao) {
        mDao = dao;
    }

    public static ProjectActivitiesAdapter getInstance(Context context) {
        if (mInstance == null) {
            DaoSession mDaoSession = Common.getDaoSession(context);
            ProjectActivityDataObjectDao dao = mDaoSession.getProjectActivityDataObjectDao();
            mInstance = new ProjectActivitiesAdapter(dao);
        }
        return mInstance;
    }

    /**
     * ServerId is the primary key, so unique() returns the one matching row or null when none
     * exists.
     */
    public ProjectActivityDataObject getDataObject(long serverId) {
        return mDao.queryBuilder().where(ProjectActivityDataObjectDao.Properties.ServerId.eq(serverId))
                .unique();
    }

    /**
     * Takes a project server id, not an activity row id: counts rows whose ProjectServerId matches
     * and reports true for any count above zero.
     */
    public boolean hasActivities(long serverId) {
        return mDao.queryBuilder().where(ProjectActivityDataObjectDao.Properties.ProjectServerId.eq(serverId))
                .count() > 0;
    }

    public List<ProjectActivityDataObject> getProjectActivities(long projectServerId) {
        return mDao.queryBuilder().where(ProjectActivityDataObjectDao.Properties.ProjectServerId.eq(projectServerId)).list();
    }

    public List<ProjectActivityDataObject> getDataObjectsList() {
        return mDao.queryBuilder().list();
    }

    public List<ProjectActivityDataObject> getAllOrderedById() {
        return mDao.queryBuilder().orderAsc(ProjectActivityDataObjectDao.Properties.ServerId).list();
    }

    public void insertOrUpdate(ProjectActivityDataObject dataObject) {
        mDao.insertOrReplace(dataObject);
    }

    /**
     * Writes the whole list in one transaction, replacing any row that shares a key.
     */
    public void insertList(List<ProjectActivityDataObject> list) {
        mDao.insertOrReplaceInTx(list);
    }

    public void deleteAll() {
        mDao.deleteAll();
    }

    public void delete(List<Long> ids) {
        mDao.deleteByKeyInTx(ids);
    }
}
