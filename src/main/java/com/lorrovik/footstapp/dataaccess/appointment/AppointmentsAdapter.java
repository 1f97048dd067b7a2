/*
 * Gives the app one shared access point to stored appointments, built on AppointmentDataObjectDao
 * and created once from the context's DaoSession by getInstance. Lookups go by server key, by a
 * set of keys, or by time. The two-argument day methods match only appointments whose start falls
 * in the range, while the Calendar overload also counts those that end in the day or span it.
 * Writes insert, upsert in a transaction, or delete by key.
 */
package com.lorrovik.footstapp.dataaccess.appointment;

import android.content.Context;

import com.lorrovik.footstapp.dataaccess.Common;
import com.lorrovik.footstapp.dataaccess.DaoSession;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.Calendar;
import java.util.List;

public class AppointmentsAdapter {
    private AppointmentDataObjectDao mAppointmentsDao;

    private static AppointmentsAdapter mInstance;

    // constructor
    private AppointmentsAdapter(AppointmentDataObjectDao appointmentsDao) {
    	mAppointmentsDao = appointmentsDao;
    }

    /**
     * Only the first call's context is used; later calls get the cached instance.
     */
    public static AppointmentsAdapter getInstance(Context context) {
        if (mInstance == null) {
            DaoSession session = Common.getDaoSession(context);
            mInstance = new AppointmentsAdapter(session.getAppointmentDataObjectDao());
        }

        return mInstance;
    }
    
    // ############### Manage data ##############
    // #### getter ####

    public AppointmentDataObject getAppointmentDataObjectByServerId(long serverId) {
        return mAppointmentsDao.queryBuilder()
                .where(AppointmentDataObjectDao.Properties.ServerId.eq(serverId)).unique();
    }

    public List<AppointmentDataObject> getDataObjectsList() {
        return mAppointmentsDao.queryBuilder().list();
    }

    public List<AppointmentDataObject> getDataObjectsList(List<Integer> ids) {
        // Integer ids are matched against the long key column; ids with no row are left out of the
        // result.
        return mAppointmentsDao.queryBuilder()
                .where(AppointmentDataObjectDao.Properties.ServerId.in(ids)).list();
    }
    
    public List<AppointmentDataObject> getAllOrderedById() {
        return mAppointmentsDao.queryBuilder().orderAsc(AppointmentDataObjectDao.Properties.ServerId).list();
    }
    
    public AppointmentDataObject getDataObject(Long appointmentServerId) {
        return mAppointmentsDao.queryBuilder().where(AppointmentDataObjectDao.Properties.ServerId.eq(appointmentServerId)).unique();
    }    

    /**
     * Get all appointments starting in certain period
     * */
    public List<AppointmentDataObject> getAppointmentsListForDay(Long startOfDayMillisUTC, Long endOfDayMillisUTC) {
    	// BETWEEN includes both bounds, so a start exactly at endOfDayMillisUTC matches; an
    	// appointment that started earlier and runs into the range does not.
    	QueryBuilder<AppointmentDataObject> queryBuilder = mAppointmentsDao.queryBuilder();
    	
    	//************ 1. BETWEEN ****************
    	return queryBuilder.where(AppointmentDataObjectDao.Properties.StartDate.between(startOfDayMillisUTC, endOfDayMillisUTC)
        ).list();
    }

    public boolean hasAppointmentsForDay(Long startOfDayMillisUTC, Long endOfDayMillisUTC) {
        // Uses the same start-in-range test as getAppointmentsListForDay, but counts rows instead
        // of loading them.
        QueryBuilder<AppointmentDataObject> queryBuilder = mAppointmentsDao.queryBuilder();

        //************ 1. BETWEEN ****************
        long count = queryBuilder.where(AppointmentDataObjectDao.Properties.StartDate.between(startOfDayMillisUTC, endOfDayMillisUTC)).count();
        return count > 0;
    }

    public boolean hasAppointmentsForDay(Calendar cal) {
        // The window starts at the exact instant in cal, not at midnight; only the clone is moved
        // to 23:59:59.999 in cal's time zone, so cal itself is left unchanged.
        Calendar startOfDay = cal;
        Calendar endOfDay = (Calendar) cal.clone();
        endOfDay.set(Calendar.HOUR_OF_DAY, 23);
        endOfDay.set(Calendar.MINUTE, 59);
        endOfDay.set(Calendar.SECOND, 59);
        endOfDay.set(Calendar.MILLISECOND, 999);

        QueryBuilder<AppointmentDataObject> queryBuilder = mAppointmentsDao.queryBuilder();
        long startOfDayLong = startOfDay.getTimeInMillis();
        long endOfDayLong = endOfDay.getTimeInMillis();

        // Catches appointments that start before the day and end after it, which neither BETWEEN
        // test below matches; e.g. a day from 00:00 and an appointment from 22:00 the day before
        // to 02:00 the day after.
        WhereCondition currentDayBetweenStartAndEnd = queryBuilder.and(AppointmentDataObjectDao.Properties.StartDate.lt(startOfDayLong), AppointmentDataObjectDao.Properties.EndDate.gt(endOfDayLong));

        // Any of the three matching is enough: a start inside the day, an end inside the day, or a
        // span over the whole day.
        return queryBuilder.whereOr(
                AppointmentDataObjectDao.Properties.StartDate.between(startOfDayLong, endOfDayLong)
                , AppointmentDataObjectDao.Properties.EndDate.between(startOfDayLong, endOfDayLong)
                , currentDayBetweenStartAndEnd
                ).count() != 0;
    }
    
    // #### setter ####
    public void insertObject(AppointmentDataObject object) {
    	mAppointmentsDao.insert(object);
    }

    public void insertList(List<AppointmentDataObject> list) {
    	mAppointmentsDao.insertOrReplaceInTx(list);
    }

    public void deleteAll() {
    	mAppointmentsDao.deleteAll();
    }

    public void delete(List<Long> serverIds) {
    	mAppointmentsDao.deleteByKeyInTx(serverIds);
    }
}
