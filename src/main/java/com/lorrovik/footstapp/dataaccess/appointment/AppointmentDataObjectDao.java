/*
 * Maps AppointmentDataObject to and from its SQLite table for greenDAO. createTable and dropTable
 * manage the schema, bindValues fills insert and update statements, readKey and the two readEntity
 * methods build objects from cursor rows, and updateKeyAfterInsert stores the row id SQLite
 * assigns. The Properties ordinals, the createTable column order, the cursor offsets and the
 * one-based bind indexes must stay in step, so adding a column means changing all four together.
 * Dates cross the boundary as epoch milliseconds in INTEGER columns.
 */
package com.lorrovik.footstapp.dataaccess.appointment;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.lorrovik.footstapp.dataaccess.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

public class AppointmentDataObjectDao extends AbstractDao<AppointmentDataObject, Long> {

    public static final String TABLENAME = "APPOINTMENT_DATA_OBJECT";

    public AppointmentDataObjectDao(DaoConfig config) {
        super(config);
    }
    
    public AppointmentDataObjectDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Unlike the activity link table, no index is created here; ifNotExists only guards the
        // CREATE TABLE.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        
        // SERVER_ID as INTEGER PRIMARY KEY is SQLite's row id, so a row inserted without a key is
        // given one.
        db.execSQL("CREATE TABLE " + constraint + "'APPOINTMENT_DATA_OBJECT' (" + //
                "'SERVER_ID' INTEGER PRIMARY KEY ," + // 0: serverId
                "'HOUR_TYPE_SERVER_ID' INTEGER," + // 1: hourTypeServerId
                "'PROJECT_SERVER_ID' INTEGER," + // 2: projectServerId
                "'FUNCTION_SERVER_ID' INTEGER," + // 3: functionServerId
                "'USER_ID' INTEGER," + // 4: userId
                "'START_DATE' INTEGER," + // 5: startDate
                "'END_DATE' INTEGER," + // 6: endDate
                "'SEQUENCE_ID' TEXT," + // 7: sequenceId
                "'HOUR_TYPE_ITEM_SERVER_ID' INTEGER);"); // 8: hourTypeItemServerId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'APPOINTMENT_DATA_OBJECT'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, AppointmentDataObject entity) {
        // Clearing first means each null field below ends up as SQL NULL on a reused statement,
        // instead of a value bound for an earlier entity.
        stmt.clearBindings();
        
        Long serverId = entity.getServerId();
        if (serverId != null) {
            stmt.bindLong(1, serverId);
        }
 
        Integer hourTypeServerId = entity.getHourTypeServerId();
        if (hourTypeServerId != null) {
            stmt.bindLong(2, hourTypeServerId);
        }
        
        Integer projectServerId = entity.getProjectServerId();
        if (projectServerId != null) {
            stmt.bindLong(3, projectServerId);
        }
        
        Integer functionServerId = entity.getFunctionServerId();
        if (functionServerId != null) {
            stmt.bindLong(4, functionServerId);
        }
        
        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(5, userId);
        }
                
        Date startDate = entity.getStartDate();
        if (startDate != null) {
            // Dates are stored as milliseconds since the epoch, e.g. a Date one second after the
            // epoch binds as 1000; no time zone is stored.
            stmt.bindLong(6, startDate.getTime());
        }        

        Date endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindLong(7, endDate.getTime());
        }        

        String sequenceId = entity.getSequenceId();
        if (sequenceId != null) {
            // sequenceId is the only text column, so it is the only field bound with bindString.
            stmt.bindString(8, sequenceId);
        }
 
        Long hourTypeItemServerId = entity.getHourTypeItemServerId();
        if (hourTypeItemServerId != null) {
            // hourTypeItemServerId is read back with getLong, unlike the Integer foreign ids, so
            // values beyond the int range survive a round trip.
            stmt.bindLong(9, hourTypeItemServerId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor; the key is always the first
        // of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    @Override
    public AppointmentDataObject readEntity(Cursor cursor, int offset) {
        // A NULL start or end column gives a null Date instead of a Date at the epoch, because
        // isNull is checked before getLong.
        AppointmentDataObject entity = new AppointmentDataObject( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // serverId
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // hourTypeServerId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // projectServerId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // functionServerId
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // userId
            cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5)), // startDate
            cursor.isNull(offset + 6) ? null : new Date(cursor.getLong(offset + 6)), // endDate
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // sequenceId
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8) // hourTypeItemServerId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AppointmentDataObject entity, int offset) {
        // Overwrites every field of an existing object from the cursor, setting fields whose
        // column is NULL back to null.
        entity.setServerId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHourTypeServerId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setProjectServerId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setFunctionServerId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setUserId(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setStartDate(cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5)));
        entity.setEndDate(cursor.isNull(offset + 6) ? null : new Date(cursor.getLong(offset + 6)));
        entity.setSequenceId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setHourTypeItemServerId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
     }
    
    @Override
    protected Long updateKeyAfterInsert(AppointmentDataObject entity, long rowId) {
        // The returned row id becomes serverId; e.g. an appointment inserted with a null key that
        // SQLite stores as row 7 reads back serverId 7.
        entity.setServerId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AppointmentDataObject entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getServerId();
        } else {
            return null;
        }
    } 

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Properties of entity AppointmentDataObject.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property ServerId = new Property(0, Long.class, "serverId", true, "SERVER_ID");
        public final static Property HourTypeServerId = new Property(1, Integer.class, "hourTypeServerId", false, "HOUR_TYPE_SERVER_ID");
        public final static Property ProjectServerId = new Property(2, Integer.class, "projectServerId", false, "PROJECT_SERVER_ID");
        public final static Property FunctionServerId = new Property(3, Integer.class, "functionServerId", false, "FUNCTION_SERVER_ID");
        public final static Property UserId = new Property(4, Integer.class, "userId", false, "USER_ID");
        /**
         * StartDate and EndDate are typed Date, yet the columns hold milliseconds;
         * AppointmentsAdapter passes Long milliseconds directly to their comparisons.
         */
        public final static Property StartDate = new Property(5, Date.class, "startDate", false, "START_DATE");
        public final static Property EndDate = new Property(6, Date.class, "endDate", false, "END_DATE");
        public final static Property SequenceId = new Property(7, String.class, "sequenceId", false, "SEQUENCE_ID");
        public final static Property HourTypeItemServerId = new Property(8, Long.class, "hourTypeItemServerId", false, "HOUR_TYPE_ITEM_SERVER_ID");
    };

}
