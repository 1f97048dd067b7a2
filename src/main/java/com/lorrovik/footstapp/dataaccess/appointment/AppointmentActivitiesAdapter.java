/*
 * Gives the app one shared access point to the appointment-to-activity link rows kept through
 * greenDAO. getInstance builds the single instance on its first call from the context's DaoSession
 * and returns that same instance afterwards, so all reads and writes below share one DAO. Reads
 * look rows up by server key or by owning appointment. Writes insert, upsert in one transaction,
 * or delete by key.
 */
package com.lorrovik.footstapp.dataaccess.appointment;

import android.content.Context;

import com.lorrovik.footstapp.dataaccess.Common;
import com.lorrovik.footstapp.dataaccess.DaoSession;

import java.util.List;

public class AppointmentActivitiesAdapter {
	private AppointmentActivityDataObjectDao mDao;

    private static AppointmentActivitiesAdapter mInstance;

    // constructor
    private AppointmentActivitiesAdapter(AppointmentActivityDataObjectDao appointmentActivitiesDao) {
        mDao = appointmentActivitiesDao;
    }

    /**
     * The context is used only on the first call; later calls return the cached instance whatever
     * context they pass.
     */
    public static AppointmentActivitiesAdapter getInstance(Context context) {
        if (mInstance == null) {
            DaoSession session = Common.getDaoSession(context);
            mInstance = new AppointmentActivitiesAdapter(session.getAppointmentActivityDataObjectDao());
        }

        return mInstance;
    }
    
    // ############### Manage data ##############
    // #### getter ####
    public AppointmentActivityDataObject getDataObject(long serverId) {
        return mDao.queryBuilder().where(AppointmentActivityDataObjectDao.Properties.ServerId.eq(serverId)).unique();
    }

    public List<AppointmentActivityDataObject> getDataObjectsList() {
        return mDao.queryBuilder().list();
    }
    
    public List<AppointmentActivityDataObject> getAllOrderedById() {
        return mDao.queryBuilder().orderAsc(AppointmentActivityDataObjectDao.Properties.ServerId).list();
    }
    
    public List<AppointmentActivityDataObject> getList(int appointmentServerId)
    {
    	return mDao.queryBuilder().where(AppointmentActivityDataObjectDao.Properties.AppointmentServerId.eq(appointmentServerId)).list();
    }
    
    // #### setter ####
    public void insertObject(AppointmentActivityDataObject dataObject) {
    	// A plain insert, so a row whose key or activity/appointment pair already exists makes it
    	// fail.
    	mDao.insert(dataObject);
    }

    public void insertList(List<AppointmentActivityDataObject> list) {
    	// Rows whose key or activity/appointment pair already exists are replaced, all in one
    	// transaction.
    	mDao.insertOrReplaceInTx(list);
    }

    public void deleteAll() {
    	mDao.deleteAll();
    }

    public void delete(List<Long> serverIds) {
    	mDao.deleteByKeyInTx(serverIds);
    }
}
