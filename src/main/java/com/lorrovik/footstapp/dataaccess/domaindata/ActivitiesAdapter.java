package com.lorrovik.footstapp.dataaccess.domaindata;

import android.content.Context;

import com.lorrovik.footstapp.dataaccess.Common;
import com.lorrovik.footstapp.dataaccess.DaoSession;

import java.util.List;

/**
 * Wraps the activity table's DAO with the queries the app needs. A single instance is kept for the
 * process once getInstance first runs.
 */
public class ActivitiesAdapter {

    private static ActivitiesAdapter mInstance;

    /** Keeps track of the object data access object */
    private ActivityDataObjectDao mDao;

    /**
     * Method used to create the singleton
     * @return The activities adapter singleton
     */
    public static ActivitiesAdapter getInstance(Context context) {
        // Only the first call's Context is used to open the session. Later calls return the same
        // adapter whatever Context they pass.
        if (mInstance == null) {
            DaoSession daoSession = Common.getDaoSession(context);
            ActivityDataObjectDao daoObjects = daoSession.getActivityDataObjectDao();
            mInstance = new ActivitiesAdapter(daoObjects);
        }

        return mInstance;
    }

    /**
     * Constructs the data access object for the database
     * @param daoObjects data access object used to
     *                    control the database
     */
    private ActivitiesAdapter(ActivityDataObjectDao daoObjects) {
        mDao = daoObjects;
    }

    /**
     * Method that returns a single object stored into the database.
     * @param serverId the server object ID to retrieve
     * @return an object data object
     */
    public ActivityDataObject getDataObject(int serverId) {
        // SERVER_ID is the primary key, so at most one row can match. unique() returns null when
        // none does.
        return mDao.queryBuilder().where(ActivityDataObjectDao.Properties.ServerId.eq(serverId)).unique();
    }

    /**
     * Method that returns all the objects stored into the database.
     * @return a list of object DataObjects
     */
    public List<ActivityDataObject> getDataObjectsList() {
        return mDao.queryBuilder().list();
    }

    /**
     * Method that returns all the objects stored into the database, ordered by their id value
     * @return A list of data objects
     */
    public List<ActivityDataObject> getAllOrderedById() {
        return mDao.queryBuilder().orderAsc(ActivityDataObjectDao.Properties.ServerId).list();
    }

    /**
     * Retrieve all object except those marked as deleted ordered by name
     * @return A List of Object
     */
    public List<ActivityDataObject> getDataObjectsListExcludeDeleted() {
        // Rows whose DELETED is NULL are left out as well, because NULL never equals 0.
        return mDao.queryBuilder().where(ActivityDataObjectDao.Properties.Deleted.eq(false))
                .orderAsc(ActivityDataObjectDao.Properties.Name)
                .list();
    }

    /**
     * Retrieve objects related to specific IDs
     * @return A list of objects
     */
    public List<ActivityDataObject> getDataObjectsList(List<Integer> activityServerIds) {
        // Rows marked deleted are kept here. getDataObjectsListCheckDeleted drops them.
        return mDao.queryBuilder().where(ActivityDataObjectDao.Properties.ServerId.in(activityServerIds))
                .orderAsc(ActivityDataObjectDao.Properties.Name)
                .list();
    }

    /**
     * Retrieve objects related to specific IDs, excluding those marked as deleted
     * @return A list of objects
     */
    public List<ActivityDataObject> getDataObjectsListCheckDeleted(List<Integer> activityServerIds) {
        return mDao.queryBuilder().where(ActivityDataObjectDao.Properties.ServerId.in(activityServerIds),
                ActivityDataObjectDao.Properties.Deleted.eq(false))
                .orderAsc(ActivityDataObjectDao.Properties.Name)
                .list();
    }

    /**
     * Callers must pass an id that is stored. With no matching row the list is empty and get(0)
     * throws IndexOutOfBoundsException.
     */
    public String getActivityName(Integer activityServerId) {
        List<ActivityDataObject> objects = mDao.queryBuilder().
                where(ActivityDataObjectDao.Properties.ServerId.eq(activityServerId)).
                list();

        return objects.get(0).getName();
    }

    /**
     * Retrieves a filtered object list
     * @param searchQuery the search term
     * @param activityServerIds the object ids to search among
     * @return a list of non-deleted objects matching the search query and the given ids
     */
    public List<ActivityDataObject> findObjects(String searchQuery, List<Integer> activityServerIds) {
        // The term matches anywhere in the name, and SQLite's LIKE ignores case for ASCII letters,
        // so "run" also matches "Running".
        return mDao.queryBuilder().where(ActivityDataObjectDao.Properties.Name.like("%" + searchQuery +"%"),
                ActivityDataObjectDao.Properties.ServerId.in(activityServerIds),
                ActivityDataObjectDao.Properties.Deleted.eq(false))
                .orderAsc(ActivityDataObjectDao.Properties.Name)
                .list();
    }

    /**
     * Method that inserts or replaces a single server object on the database
     * @param dataObject a single server object
     */
    public void insertOrUpdate(ActivityDataObject dataObject) {
        // Replaces the whole row with the same SERVER_ID. Fields left null on the object become
        // NULL in the table.
        mDao.insertOrReplace(dataObject);
    }

    /**
     * Method that inserts a list of server object on the database
     * @param list the list to be inserted
     */
    public void insertList(List<ActivityDataObject> list) {
        // All rows are written in one transaction, so a failure part way leaves none of the list
        // stored.
        mDao.insertOrReplaceInTx(list);
    }

    public void deleteAll() {
        mDao.deleteAll();
    }

    /**
     * Method that erases a list of object IDs
     * @param ids the IDs of the objects to erase
     */
    public void delete(Iterable<Long> ids) {
        // Ids with no stored row are passed over without error.
        mDao.deleteByKeyInTx(ids);
    }

}
