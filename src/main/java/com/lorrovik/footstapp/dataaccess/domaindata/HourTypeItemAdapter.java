package com.lorrovik.footstapp.dataaccess.domaindata;

import android.content.Context;

import com.lorrovik.footstapp.dataaccess.Common;
import com.lorrovik.footstapp.dataaccess.DaoSession;

import java.util.List;

/**
 * Adapter over the hour type item table's DAO. One instance is kept once getInstance has run.
 */
public class HourTypeItemAdapter {

    private static HourTypeItemAdapter mInstance;

    /** Keeps track of the object data access object */
    private HourTypeItemDataObjectDao mDao;

    /**
     * Method used to create the singleton
     * @return The hour type item adapter singleton
     */
    public static HourTypeItemAdapter getInstance(Context context) {
        // Only the first Context is used. Later calls return the same adapter.
        if (mInstance == null) {
            DaoSession daoSession = Common.getDaoSession(context);
            HourTypeItemDataObjectDao daoObjects = daoSession.getHourTypeItemDataObjectDao();
            mInstance = new HourTypeItemAdapter(daoObjects);
        }

        return mInstance;
    }

    /**
     * Constructs the data access object for the database
     * @param hourTypeItemDao data access object used to
     *                    control the database
     */
    private HourTypeItemAdapter(HourTypeItemDataObjectDao hourTypeItemDao) {
        mDao = hourTypeItemDao;
    }

    /**
     * Method that returns a single object stored into the database.
     * @param serverId the server object ID to retrieve
     * @return an object data object
     */
    public HourTypeItemDataObject getDataObject(Long serverId) {
        // SERVER_ID is the key, so at most one row matches. unique() returns null when none does.
        return mDao.queryBuilder().where(HourTypeItemDataObjectDao.Properties.ServerId.eq(serverId)).unique();
    }

    /**
     * Method that returns all the objects stored into the database.
     * @return a list of object DataObjects
     */
    public List<HourTypeItemDataObject> getDataObjectsList() {
        return mDao.queryBuilder().list();
    }

    /**
     * Method that returns all the objects stored into the database, ordered by their id value
     * @return A list of data objects
     */
    public List<HourTypeItemDataObject> getAllOrderedById() {
        return mDao.queryBuilder().orderAsc(HourTypeItemDataObjectDao.Properties.ServerId).list();
    }

    /**
     * Retrieve all objects ordered by name
     * @return A List of Object
     */
    public List<HourTypeItemDataObject> getDataObjectsListOrderedByName() {
        // No deleted filter: rows marked deleted are included.
        return mDao.queryBuilder().orderAsc(HourTypeItemDataObjectDao.Properties.Name)
                                  .list();
    }

    /**
     * Retrieve objects belonging to a specific hour type
     * @return A list of objects
     */
    public List<HourTypeItemDataObject> getDataObjectsListFor(int hourTypeId) {
        // Returns only the items whose HOUR_TYPE_SERVER_ID equals the given id, sorted by name.
        // Rows marked deleted are kept.
        return mDao.queryBuilder().where(HourTypeItemDataObjectDao.Properties.HourTypeServerId.eq(hourTypeId))
                                  .orderAsc(HourTypeItemDataObjectDao.Properties.Name)
                                  .list();
    }

    /**
     * Retrieves a filtered object list
     * @param searchQuery the search term
     * @param hourTypeServerId the hour type the objects belong to
     * @return a list of objects of the given hour type matching the search query
     */
    public List<HourTypeItemDataObject> findObjects(String searchQuery, Integer hourTypeServerId) {
        // Matches the term anywhere in the name, ignoring ASCII case. Unlike the other findObjects
        // methods, rows marked deleted are not filtered out.
        return mDao.queryBuilder().where(HourTypeItemDataObjectDao.Properties.Name.like("%" + searchQuery +"%"),
                HourTypeItemDataObjectDao.Properties.HourTypeServerId.eq(hourTypeServerId))
                .orderAsc(HourTypeItemDataObjectDao.Properties.Name)
                .list();
    }

    /**
     * Method that inserts a single server object on the database
     * @param dataObject a single server object
     * @return the object generated database ID
     */
    public long insertObject(HourTypeItemDataObject dataObject) {
        // Plain insert: a row whose SERVER_ID already exists is not replaced and the insert fails.
        // insertList replaces instead.
        return mDao.insert(dataObject);
    }

    /**
     * Method that inserts a list of server object on the database
     * @param list the list to be inserted
     */
    public void insertList(List<HourTypeItemDataObject> list) {
        // One transaction: any failure leaves none of the list written.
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
        // Ids with no stored row are ignored.
        mDao.deleteByKeyInTx(ids);
    }

}
