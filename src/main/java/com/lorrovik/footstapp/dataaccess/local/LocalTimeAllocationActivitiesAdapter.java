/*
 * Stores and reads the activity rows attached to a time allocation, matched by the allocation's
 * guid, through a greenDAO DAO held by one shared instance. A write replaces all rows of an
 * allocation at once, and reads return the rows for one allocation or for many. Two helpers reduce
 * the rows to a duration total, or to the name of the first row's activity through
 * ActivitiesAdapter. Activity rows carry no key, so every lookup and delete goes through the
 * allocation guid.
 */
package com.lorrovik.footstapp.dataaccess.local;

import android.content.Context;

import com.lorrovik.footstapp.dataaccess.Common;
import com.lorrovik.footstapp.dataaccess.DaoSession;
import com.lorrovik.footstapp.dataaccess.domaindata.ActivitiesAdapter;

import de.greenrobot.dao.query.DeleteQuery;

import java.util.ArrayList;
import java.util.List;

public class LocalTimeAllocationActivitiesAdapter {

    private static LocalTimeAllocationActivitiesAdapter mInstance;
    private LocalTimeAllocationActivityDataObjectDao mDao;

    private LocalTimeAllocationActivitiesAdapter(LocalTimeAllocationActivityDataObjectDao dao) {
        mDao = dao;
    }

    public static LocalTimeAllocationActivitiesAdapter getInstance(Context context) {
        if (mInstance == null) {
            final DaoSession session = Common.getDaoSession(context);
            final LocalTimeAllocationActivityDataObjectDao dao = session.getLocalTimeAllocationActivityDataObjectDao();
            mInstance = new LocalTimeAllocationActivitiesAdapter(dao);
        }
        return mInstance;
    }

    public void insertOrUpdateList(List<LocalTimeAllocationActivityDataObject> list, String taGuid) {
        // Deletes first and then inserts, so the list becomes the allocation's whole set; because
        // the rows have no key, inserting without the delete would keep the old rows beside the
        // new ones.
        deleteActivitiesByAllocationGuid(taGuid);
        mDao.insertInTx(list);
    }

    public List<LocalTimeAllocationActivityDataObject> getAllActivitiesForTimeAllocation(String guid) {
        return mDao.queryBuilder().where(LocalTimeAllocationActivityDataObjectDao.Properties.TimeAllocationGuid.eq(guid)).list();
    }

    /**
     * Gets a time allocation activity duration sum.
     */
    public Integer getActivitiesTotalTime(String allocationGuid) {
        // Starts as null, so an allocation with no activities gives null rather than 0; a row with
        // a null duration adds 0, so durations 30, null and 15 give 45.
        Integer activitiesTotalDuration = null;
        List<LocalTimeAllocationActivityDataObject> activities = mDao.queryBuilder()
                .where(LocalTimeAllocationActivityDataObjectDao.Properties.TimeAllocationGuid.eq(allocationGuid)).list();
        if (activities != null && !activities.isEmpty()) {
            activitiesTotalDuration = 0;
            for (LocalTimeAllocationActivityDataObject ta : activities) {

                activitiesTotalDuration += ta.getDuration() == null ? 0 : ta.getDuration();
            }
        }
        return activitiesTotalDuration;
    }

    public String getActivityName(String allocationGuid, long projectServerId, Context context) {
        String activityName = null;
        List<LocalTimeAllocationActivityDataObject> activityList = mDao.queryBuilder().where(LocalTimeAllocationActivityDataObjectDao.Properties.TimeAllocationGuid.eq(allocationGuid)).list();

        if (activityList != null & !activityList.isEmpty()) {
            // Only the first row returned is used, and its server id is narrowed to int for the
            // name lookup.
            long activityServerId = activityList.get(0).getActivityServerId();
            activityName = ActivitiesAdapter.getInstance(context).getActivityName((int) activityServerId);
        }
        return activityName;
    }

    public List<LocalTimeAllocationActivityDataObject> getAllActivitiesForShift(List<String> allocationGuidList) {
        List<LocalTimeAllocationActivityDataObject> taActList = new ArrayList<>();
        // Runs one query per guid and appends the results in the order of the guid list.
        for (String guid : allocationGuidList) {
            taActList.addAll(mDao.queryBuilder().where(LocalTimeAllocationActivityDataObjectDao.Properties.TimeAllocationGuid.eq(guid)).list());
        }
        return taActList;
    }

    public List<LocalTimeAllocationActivityDataObject> getSelectedActivitiesForShift(List<String> allocationGuidList) {
        List<LocalTimeAllocationActivityDataObject> selectedActivityList = new ArrayList<>();
        for (String guid : allocationGuidList) {
            List<LocalTimeAllocationActivityDataObject> taActList = mDao.queryBuilder().where(LocalTimeAllocationActivityDataObjectDao.Properties.TimeAllocationGuid.eq(guid)).list();
            for (LocalTimeAllocationActivityDataObject taActDO : taActList) {
                 // A row counts as selected when any of its three value fields is set, whatever
                 // the value is, so a false flag or a zero duration still counts.
                 if (taActDO.getDuration() != null || taActDO.getBooleanValue() != null || taActDO.getDecimalValue() != null) {
                    selectedActivityList.add(taActDO);
                }
            }
        }
        return selectedActivityList;
    }



    public void deleteActivitiesByAllocationGuid(String guid) {
        final DeleteQuery<LocalTimeAllocationActivityDataObject> bd = mDao.queryBuilder().where(LocalTimeAllocationActivityDataObjectDao.Properties.TimeAllocationGuid.eq(guid)).buildDelete();
        // Removes the matching rows with a single SQL DELETE and leaves objects already loaded in
        // memory as they are.
        bd.executeDeleteWithoutDetachingEntities();
    }
}
