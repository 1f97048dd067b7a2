/*
 * Wraps the greenDAO access object for project rows in a process-wide instance. It offers lookup
 * by server id, full lists, lists filtered to non-deleted projects, and bulk insert-or-replace and
 * delete. The first getInstance call takes the DAO from the shared session, and later calls return
 * the same instance and ignore their context.
 */
package com.lorrovik.footstapp.dataaccess.project;

import android.content.Context;
import android.util.Log;

import com.lorrovik.footstapp.dataaccess.Common;
import com.lorrovik.footstapp.dataaccess.DaoSession;

import java.util.List;

public class ProjectsAdapter {

    private ProjectDataObjectDao mDao;
    private static ProjectsAdapter mInstance;

    private ProjectsAdapter(ProjectDataObjectDao dao) {
        mDao = dao;
    }

    public static ProjectsAdapter getInstance(Context context) {
        if (mInstance == null) {
            DaoSession mDaoSession = Common.getDaoSession(context);
            ProjectDataObjectDao dao = mDaoSession.getProjectDataObjectDao();
            mInstance = new ProjectsAdapter(dao);
        }
        return mInstance;
    }

    public ProjectDataObject getDataObjectByServerId(int serverId) {
        return mDao.queryBuilder().where(ProjectDataObjectDao.Properties.ServerId.eq(serverId))
                .unique();
    }

    public List<ProjectDataObject> getDataObjectsList() {
        return mDao.queryBuilder().list();
    }

    public List<ProjectDataObject> getAllOrderedById() {
        return mDao.queryBuilder().orderAsc(ProjectDataObjectDao.Properties.ServerId).list();
    }

    /**
     * Both conditions must hold, not deleted and a default hour type equal to the argument, and
     * the results are sorted by name.
     */
    public List<ProjectDataObject> getDataObjectsListSkipDeleted(int hourTypeIdForFiltering) {
        Log.d("Test", "test");

        return mDao.queryBuilder()
                .where(ProjectDataObjectDao.Properties.Deleted.eq(false),
                        ProjectDataObjectDao.Properties.DefaultHourTypeServerId.eq(hourTypeIdForFiltering))
                .orderAsc(ProjectDataObjectDao.Properties.Name).list();
    }

    /**
     * Keeps only projects whose server id is in the given list and that are not deleted, sorted by
     * name; ids with no row are skipped.
     */
    public List<ProjectDataObject> getDataObjectsList(List<Integer> serverIds) {
        return mDao.queryBuilder().where(
                ProjectDataObjectDao.Properties.ServerId.in(serverIds),
                ProjectDataObjectDao.Properties.Deleted.eq(false)
        ).orderAsc(ProjectDataObjectDao.Properties.Name)
                .list();
    }

    public void insertOrUpdate(ProjectDataObject dataObject) {
        mDao.insertOrReplace(dataObject);
    }

    public void insertList(List<ProjectDataObject> list) {
        mDao.insertOrReplaceInTx(list);
    }

    public void deleteAll() {
        mDao.deleteAll();
    }

    /**
     * Removes the rows with these keys in one transaction.
     */
    public void delete(Iterable<Long> ids) {
        mDao.deleteByKeyInTx(ids);
    }
}
