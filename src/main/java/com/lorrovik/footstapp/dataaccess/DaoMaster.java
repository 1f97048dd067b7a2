/*
 * Defines the database schema for greenDAO: it lists every DAO whose table belongs in the
 * database, creates or drops those tables, and builds sessions over them. OpenHelper hands
 * SCHEMA_VERSION to SQLiteOpenHelper, which calls onCreate for a database with no version yet and
 * onUpgrade for one stored at a lower version. The constructor registers each DAO class so that
 * daoConfigMap holds a configuration for every table, and newSession passes that map and the open
 * database to a DaoSession. Common drives this by building a DaoMaster on the writable database
 * from its own helper and calling newSession once.
 */
package com.lorrovik.footstapp.dataaccess;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.lorrovik.footstapp.dataaccess.appointment.AppointmentActivityDataObjectDao;
import com.lorrovik.footstapp.dataaccess.appointment.AppointmentDataObjectDao;
import com.lorrovik.footstapp.dataaccess.approval.ShiftForApprovalDataObjectDao;
import com.lorrovik.footstapp.dataaccess.approval.TimeAllocationForApprovalDataObjectDao;
import com.lorrovik.footstapp.dataaccess.approval.TimeAllocationsActivitiesForApprovalDataObjectDao;
import com.lorrovik.footstapp.dataaccess.approval.UserForApprovalDataObjectDao;
import com.lorrovik.footstapp.dataaccess.async_processing_result.AsyncProcessingResultDataObjectDao;
import com.lorrovik.footstapp.dataaccess.domaindata.ActivityDataObjectDao;
import com.lorrovik.footstapp.dataaccess.domaindata.FunctionDataObjectDao;
import com.lorrovik.footstapp.dataaccess.domaindata.HourTypeDataObjectDao;
import com.lorrovik.footstapp.dataaccess.domaindata.HourTypeItemDataObjectDao;
import com.lorrovik.footstapp.dataaccess.domaindata.UserMessageDataObjectDao;
import com.lorrovik.footstapp.dataaccess.domaindata.WeekConfirmationDataObjectDao;
import com.lorrovik.footstapp.dataaccess.local.LocalDayStatusDataObjectDao;
import com.lorrovik.footstapp.dataaccess.local.LocalShiftDataObjectDao;
import com.lorrovik.footstapp.dataaccess.local.LocalTimeAllocationActivityDataObjectDao;
import com.lorrovik.footstapp.dataaccess.local.LocalTimeAllocationDataObjectDao;
import com.lorrovik.footstapp.dataaccess.project.ProjectActivityDataObjectDao;
import com.lorrovik.footstapp.dataaccess.project.ProjectDataObjectDao;
import com.lorrovik.footstapp.dataaccess.shifts.RemoteShiftDataObjectDao;
import com.lorrovik.footstapp.dataaccess.shifts.RemoteTimeAllocationActivityDataObjectDao;
import com.lorrovik.footstapp.dataaccess.shifts.RemoteTimeAllocationDataObjectDao;
import com.lorrovik.footstapp.dataaccess.shifts.TimeAllocationActivityDataObjectDao;
import com.lorrovik.footstapp.dataaccess.user_action.UserActionDataObjectDao;
import com.lorrovik.footstapp.dataaccess.usersettings.UserSettingsDataObjectDao;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 10): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Given to both SQLiteOpenHelper and AbstractDaoMaster; raising it makes SQLiteOpenHelper call
     * onUpgrade on an existing database, for example onUpgrade(db, 9, 10) for a database stored at
     * version 9.
     */
    public static final int SCHEMA_VERSION = 10;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // The same 25 DAOs appear here, in dropAllTables and in the constructor, so a new entity
        // needs an entry in all three places or its table or its DAO will be missing.
        ProjectDataObjectDao.createTable(db, ifNotExists);
        ActivityDataObjectDao.createTable(db, ifNotExists);
        FunctionDataObjectDao.createTable(db, ifNotExists);
        HourTypeDataObjectDao.createTable(db, ifNotExists);
        HourTypeItemDataObjectDao.createTable(db, ifNotExists);
        WeekConfirmationDataObjectDao.createTable(db, ifNotExists);
        UserMessageDataObjectDao.createTable(db, ifNotExists);
        RemoteShiftDataObjectDao.createTable(db, ifNotExists);
        RemoteTimeAllocationDataObjectDao.createTable(db, ifNotExists);
        RemoteTimeAllocationActivityDataObjectDao.createTable(db, ifNotExists);
        AppointmentDataObjectDao.createTable(db, ifNotExists);
        LocalDayStatusDataObjectDao.createTable(db, ifNotExists);
        LocalShiftDataObjectDao.createTable(db, ifNotExists);
        LocalTimeAllocationDataObjectDao.createTable(db, ifNotExists);
        LocalTimeAllocationActivityDataObjectDao.createTable(db, ifNotExists);
        ProjectActivityDataObjectDao.createTable(db, ifNotExists);
        AppointmentActivityDataObjectDao.createTable(db, ifNotExists);
        UserSettingsDataObjectDao.createTable(db, ifNotExists);
        UserForApprovalDataObjectDao.createTable(db, ifNotExists);
        ShiftForApprovalDataObjectDao.createTable(db, ifNotExists);
        TimeAllocationForApprovalDataObjectDao.createTable(db, ifNotExists);
        TimeAllocationsActivitiesForApprovalDataObjectDao.createTable(db, ifNotExists);
        AsyncProcessingResultDataObjectDao.createTable(db, ifNotExists);
        UserActionDataObjectDao.createTable(db, ifNotExists);
        TimeAllocationActivityDataObjectDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // Callers that upgrade pass ifExists true, so a table absent from an older schema does not
        // stop the rest from being dropped.
        ProjectDataObjectDao.dropTable(db, ifExists);
        ActivityDataObjectDao.dropTable(db, ifExists);
        FunctionDataObjectDao.dropTable(db, ifExists);
        HourTypeDataObjectDao.dropTable(db, ifExists);
        HourTypeItemDataObjectDao.dropTable(db, ifExists);
        WeekConfirmationDataObjectDao.dropTable(db, ifExists);
        UserMessageDataObjectDao.dropTable(db, ifExists);
        RemoteShiftDataObjectDao.dropTable(db, ifExists);
        RemoteTimeAllocationDataObjectDao.dropTable(db, ifExists);
        RemoteTimeAllocationActivityDataObjectDao.dropTable(db, ifExists);
        AppointmentDataObjectDao.dropTable(db, ifExists);
        LocalDayStatusDataObjectDao.dropTable(db, ifExists);
        LocalShiftDataObjectDao.dropTable(db, ifExists);
        LocalTimeAllocationDataObjectDao.dropTable(db, ifExists);
        LocalTimeAllocationActivityDataObjectDao.dropTable(db, ifExists);
        ProjectActivityDataObjectDao.dropTable(db, ifExists);
        AppointmentActivityDataObjectDao.dropTable(db, ifExists);
        UserSettingsDataObjectDao.dropTable(db, ifExists);
        UserForApprovalDataObjectDao.dropTable(db, ifExists);
        ShiftForApprovalDataObjectDao.dropTable(db, ifExists);
        TimeAllocationForApprovalDataObjectDao.dropTable(db, ifExists);
        TimeAllocationsActivitiesForApprovalDataObjectDao.dropTable(db, ifExists);
        AsyncProcessingResultDataObjectDao.dropTable(db, ifExists);
        UserActionDataObjectDao.dropTable(db, ifExists);
        TimeAllocationActivityDataObjectDao.dropTable(db, ifExists);
    }
    
    /**
     * Left abstract because SQLiteOpenHelper requires an onUpgrade implementation, and each
     * subclass chooses its own upgrade policy: DevOpenHelper wipes everything, while the helper in
     * Common tries a migration first.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // The version handed to the platform is SCHEMA_VERSION, so every helper built on this
            // class compares the stored version against it when the database is first opened.
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false here because onCreate runs only for a database with no version
            // yet, which has none of these tables.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // The drop has to come before onCreate, because onCreate creates the tables without
            // the IF NOT EXISTS guard and would clash with tables still present.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        // The base class keeps db and the schema version; each registerDaoClass call adds a
        // DaoConfig for that DAO to daoConfigMap, which the newSession methods pass on to each
        // session they build.
        super(db, SCHEMA_VERSION);
        registerDaoClass(ProjectDataObjectDao.class);
        registerDaoClass(ActivityDataObjectDao.class);
        registerDaoClass(FunctionDataObjectDao.class);
        registerDaoClass(HourTypeDataObjectDao.class);
        registerDaoClass(HourTypeItemDataObjectDao.class);
        registerDaoClass(WeekConfirmationDataObjectDao.class);
        registerDaoClass(UserMessageDataObjectDao.class);
        registerDaoClass(RemoteShiftDataObjectDao.class);
        registerDaoClass(RemoteTimeAllocationDataObjectDao.class);
        registerDaoClass(RemoteTimeAllocationActivityDataObjectDao.class);
        registerDaoClass(AppointmentDataObjectDao.class);
        registerDaoClass(LocalDayStatusDataObjectDao.class);
        registerDaoClass(LocalShiftDataObjectDao.class);
        registerDaoClass(LocalTimeAllocationDataObjectDao.class);
        registerDaoClass(LocalTimeAllocationActivityDataObjectDao.class);
        registerDaoClass(ProjectActivityDataObjectDao.class);
        registerDaoClass(AppointmentActivityDataObjectDao.class);
        registerDaoClass(UserSettingsDataObjectDao.class);
        registerDaoClass(UserForApprovalDataObjectDao.class);
        registerDaoClass(ShiftForApprovalDataObjectDao.class);
        registerDaoClass(TimeAllocationForApprovalDataObjectDao.class);
        registerDaoClass(TimeAllocationsActivitiesForApprovalDataObjectDao.class);
        registerDaoClass(AsyncProcessingResultDataObjectDao.class);
        registerDaoClass(UserActionDataObjectDao.class);
        registerDaoClass(TimeAllocationActivityDataObjectDao.class);
    }
    
    public DaoSession newSession() {
        // Uses the Session identity scope, under which greenDAO caches loaded entities by key so
        // that repeated loads of a row within this session return the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the identity scope, for example IdentityScopeType.None to skip
        // that entity cache, while sharing the same database and DAO configurations.
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
