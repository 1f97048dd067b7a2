/*
 * Maps AppointmentActivityDataObject to and from its SQLite table for greenDAO. createTable and
 * dropTable manage the schema, bindValues fills insert and update statements, readKey and the
 * readEntity pair turn cursor rows back into objects, and updateKeyAfterInsert stores the row id
 * SQLite assigns. Column position is the shared contract: the Properties ordinals, the createTable
 * column order, the cursor offsets and the bind indexes (ordinal plus one) must all line up.
 */
package com.lorrovik.footstapp.dataaccess.appointment;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.lorrovik.footstapp.dataaccess.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class AppointmentActivityDataObjectDao extends AbstractDao<AppointmentActivityDataObject, Long> {

    public static final String TABLENAME = "APPOINTMENT_ACTIVITY_DATA_OBJECT";

    public AppointmentActivityDataObjectDao(DaoConfig config) {
        super(config);
    }
    
    public AppointmentActivityDataObjectDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, both the table and the index statements skip objects that already
        // exist, so setup can be repeated without error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'APPOINTMENT_ACTIVITY_DATA_OBJECT' (" + //
                "'SERVER_ID' INTEGER PRIMARY KEY ," + // 0: serverId
                "'SEQUENCE_ID' TEXT," + // 1: sequenceId
                "'ACTIVITY_SERVER_ID' INTEGER," + // 2: activityServerId
                "'APPOINTMENT_SERVER_ID' INTEGER);"); // 3: appointmentServerId
        
        // Each activity can appear at most once per appointment: a second row with the same pair
        // fails a plain insert and replaces the older row under insertOrReplace. Rows with a null
        // in either column escape this, since SQLite treats NULLs as distinct.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_APPOINTMENT_ACTIVITY_DATA_OBJECT_ACTIVITY_SERVER_ID_APPOINTMENT_SERVER_ID ON APPOINTMENT_ACTIVITY_DATA_OBJECT"
                + " (ACTIVITY_SERVER_ID,APPOINTMENT_SERVER_ID);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'APPOINTMENT_ACTIVITY_DATA_OBJECT'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, AppointmentActivityDataObject entity) {
        // Clearing first makes every null field below go in as SQL NULL on a reused statement,
        // instead of keeping a value bound for an earlier entity.
        stmt.clearBindings();
        
        Long serverId = entity.getServerId();
        if (serverId != null) {
            // Bind indexes are one-based, so serverId, column 0, binds at 1; a null key left
            // unbound lets SQLite assign the row id.
            stmt.bindLong(1, serverId);
        }
 
        String sequenceId = entity.getSequenceId();
        if (sequenceId != null) {
            stmt.bindString(2, sequenceId);
        }
 
        Integer activityServerId = entity.getActivityServerId();
        if (activityServerId != null) {
            stmt.bindLong(3, activityServerId);
        }
 
        Integer appointmentServerId = entity.getAppointmentServerId();
        if (appointmentServerId != null) {
            stmt.bindLong(4, appointmentServerId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; the key is always its first
        // column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    @Override
    public AppointmentActivityDataObject readEntity(Cursor cursor, int offset) {
    	AppointmentActivityDataObject entity = new AppointmentActivityDataObject( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // serverId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sequenceId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // activityServerId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // appointmentServerId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AppointmentActivityDataObject entity, int offset) {
        entity.setServerId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSequenceId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setActivityServerId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setAppointmentServerId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
     }
    
    @Override
    protected Long updateKeyAfterInsert(AppointmentActivityDataObject entity, long rowId) {
        // The row id SQLite returns is the INTEGER PRIMARY KEY value, so it becomes serverId; e.g.
        // an entity inserted with a null key and given row id 42 reads back 42.
        entity.setServerId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AppointmentActivityDataObject entity) {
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
     * Properties of entity AppointmentActivityDataObject.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal equals the column's cursor position; only ServerId is flagged as the
         * primary key.
         */
        public final static Property ServerId = new Property(0, Long.class, "serverId", true, "SERVER_ID");
        public final static Property SequenceId = new Property(1, String.class, "sequenceId", false, "SEQUENCE_ID");
        public final static Property ActivityServerId = new Property(2, Integer.class, "activityServerId", false, "ACTIVITY_SERVER_ID");
        public final static Property AppointmentServerId = new Property(3, Integer.class, "appointmentServerId", false, "APPOINTMENT_SERVER_ID");
    };

}
