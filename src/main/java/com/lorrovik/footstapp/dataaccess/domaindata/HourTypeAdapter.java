package com.lorrovik.footstapp.dataaccess.domaindata;

import android.content.Context;

import com.lorrovik.footstapp.dataaccess.Common;
import com.lorrovik.footstapp.dataaccess.DaoSession;

import java.util.List;

/**
 * Adapter over the hour type table's DAO. A single instance lives for the process.
 */
public class HourTypeAdapter {

    private static HourTypeAdapter mInstance;

    /** Keeps track of the object data access object */
    private HourTypeDataObjectDao mDao;

    /**
     * Method used to create the singleton
     * @return The hour type adapter singleton
     */
    public static HourTypeAdapter getInstance(Context context) {
        // The first caller's Context opens the session. Later Contexts are ignored.
        if (mInstance == null) {
            DaoSession daoSession = Common.getDaoSession(context);
            HourTypeDataObjectDao daoObjects = daoSession.getHourTypeDataObjectDao();
            mInstance = new HourTypeAdapter(daoObjects);
        }

        return mInstance;
    }

    /**
     * Constructs the data access object for the database
     * @param hourTypeDao data access object used to
     *                    control the database
     */
    private HourTypeAdapter(HourTypeDataObjectDao hourTypeDao) {
        mDao = hourTypeDao;
    }

    /**
     * Method that returns a single object stored into the database.
     * @param serverId the server object ID to retrieve
     * @return an object data object
     */
    public HourTypeDataObject getDataObject(int serverId) {
        // At most one row can match the key. unique() gives null when none does.
        return mDao.queryBuilder().where(HourTypeDataObjectDao.Properties.ServerId.eq(serverId)).unique();
    }

    /**
     * Method that returns a single object stored into the database, if it is not marked as deleted.
     * @param serverId the server object ID to retrieve
     * @return an object data object
     */
    public HourTypeDataObject getDataObjectCheckNotDeleted(int serverId) {
        // Returns null both when the id is absent and when its row is marked deleted or has a NULL
        // DELETED.
        return mDao.queryBuilder().where(HourTypeDataObjectDao.Properties.ServerId.eq(serverId),
                HourTypeDataObjectDao.Properties.Deleted.eq(false)).unique();
    }

    /**
     * Method that returns all the objects stored into the database.
     * @return a list of object DataObjects
     */
    public List<HourTypeDataObject> getDataObjectsList() {
        return mDao.queryBuilder().list();
    }

    /**
     * Method that returns all the objects stored into the database, ordered by their id value
     * @return A list of data objects
     */
    public List<HourTypeDataObject> getAllOrderedById() {
        return mDao.queryBuilder().orderAsc(HourTypeDataObjectDao.Properties.ServerId).list();
    }

    /**
     * Retrieve all object except those marked as deleted ordered by name
     * @return A List of Object
     */
    public List<HourTypeDataObject> getDataObjectsListOrderedByName() {
        // Despite the name, rows marked deleted or with a NULL flag are also dropped.
        return mDao.queryBuilder().where(HourTypeDataObjectDao.Properties.Deleted.eq(false))
                                  .orderAsc(HourTypeDataObjectDao.Properties.Name)
                                  .list();
    }

    /**
     * Method that inserts a single server object on the database
     * @param dataObject a single server object
     * @return the object generated database ID
     */
    public long insertObject(HourTypeDataObject dataObject) {
        // Plain insert, unlike insertList: an existing SERVER_ID is not replaced and the insert
        // fails.
        return mDao.insert(dataObject);
    }

    /**
     * Method that inserts a list of server object on the database
     * @param list the list to be inserted
     */
    public void insertList(List<HourTypeDataObject> list) {
        // Writes the list in one transaction, replacing rows with matching SERVER_IDs.
        mDao.insertOrReplaceInTx(list);
    }

    public void deleteAll() {
        // Removes every row, whether marked deleted or not.
        mDao.deleteAll();
    }

    /**
     * Method that erases a list of object IDs
     * @param ids the IDs of the objects to erase
     */
    public void delete(Iterable<Long> ids) {
        mDao.deleteByKeyInTx(ids);
    }

}
