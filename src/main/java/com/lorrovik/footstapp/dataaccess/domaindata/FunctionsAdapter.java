package com.lorrovik.footstapp.dataaccess.domaindata;

import android.content.Context;

import com.lorrovik.footstapp.dataaccess.Common;
import com.lorrovik.footstapp.dataaccess.DaoSession;

import java.util.List;

/**
 * Adapter over the function table's DAO. One instance is kept after the first getInstance call.
 */
public class FunctionsAdapter {

    private static FunctionsAdapter mInstance;

    /** Keeps track of the object data access object */
    private FunctionDataObjectDao mDao;

    /**
     * Method used to create the singleton
     * @return The functions adapter singleton
     */
    public static FunctionsAdapter getInstance(Context context) {
        // Later calls ignore their Context and return the adapter built from the first one.
        if (mInstance == null) {
            DaoSession daoSession = Common.getDaoSession(context);
            FunctionDataObjectDao daoObjects = daoSession.getFunctionDataObjectDao();
            mInstance = new FunctionsAdapter(daoObjects);
        }

        return mInstance;
    }

    /**
     * Constructs the data access object for the database
     * @param daoObjects data access object used to
     *                    control the database
     */
    private FunctionsAdapter(FunctionDataObjectDao daoObjects) {
        mDao = daoObjects;
    }

    /**
     * Method that returns a single object stored into the database.
     * @param serverId the server object ID to retrieve
     * @return an object data object
     */
    public FunctionDataObject getDataObject(int serverId) {
        // SERVER_ID is the key, so at most one row matches. unique() returns null when none does.
        return mDao.queryBuilder().where(FunctionDataObjectDao.Properties.ServerId.eq(serverId)).unique();
    }

    /**
     * Method that returns all the objects stored into the database.
     * @return a list of object DataObjects
     */
    public List<FunctionDataObject> getDataObjectsList() {
        return mDao.queryBuilder().list();
    }

    /**
     * Method that returns all the objects stored into the database, ordered by their id value
     * @return A list of data objects
     */
    public List<FunctionDataObject> getAllOrderedById() {
        return mDao.queryBuilder().orderAsc(FunctionDataObjectDao.Properties.ServerId).list();
    }

    /**
     * Retrieve all object except those marked as deleted ordered by name
     * @return A List of Object
     */
    public List<FunctionDataObject> getDataObjectsListExcludeDeleted() {
        // Rows with a NULL DELETED are excluded too, since NULL never equals 0.
        return mDao.queryBuilder().where(FunctionDataObjectDao.Properties.Deleted.eq(false))
                .orderAsc(FunctionDataObjectDao.Properties.Name)
                .list();
    }

    /** Returns the number of functions
     *
     * @return the number of stored functions
     */
    public long getFunctionCount() {
        // Counts every row, including those marked deleted.
        return mDao.queryBuilder().count();
    }

    /**
     * Retrieves a filtered object list
     * @param searchQuery the search term
     * @return a list of non-deleted objects matching the search query
     */
    public List<FunctionDataObject> findObjects(String searchQuery) {
        // Matches the term anywhere in the name. SQLite's LIKE ignores ASCII case, so "sales"
        // matches "Sales".
        return mDao.queryBuilder().where(FunctionDataObjectDao.Properties.Name.like("%" + searchQuery +"%"),
                FunctionDataObjectDao.Properties.Deleted.eq(false))
                .orderAsc(FunctionDataObjectDao.Properties.Name)
                .list();
    }

    /**
     * Method that inserts a list of server object on the database
     * @param list the list to be inserted
     */
    public void insertList(List<FunctionDataObject> list) {
        // One transaction: if any row fails, none of the list is kept.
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
        // Ids without a stored row are skipped without error.
        mDao.deleteByKeyInTx(ids);
    }

}
