/*
 * Maps RemoteTimeAllocationActivityDataObject entities to the
 * REMOTE_TIME_ALLOCATION_ACTIVITY_DATA_OBJECT table for greenDAO. The table has no primary key
 * column: the key type is Void, and readKey and getKey return null. Rows can therefore be found or
 * removed only by column values, as RemoteTimeAllocationActivitiesAdapter does with
 * TIME_ALLOCATION_GUID. The Properties ordinals, the createTable column order, the bind indexes
 * (ordinal plus one) and the readEntity offsets follow one five-column order and must change
 * together.
 */
package com.lorrovik.footstapp.dataaccess.shifts;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.lorrovik.footstapp.dataaccess.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "REMOTE_TIME_ALLOCATION_ACTIVITY_DATA_OBJECT".
 */
public class RemoteTimeAllocationActivityDataObjectDao extends AbstractDao<RemoteTimeAllocationActivityDataObject, Void> {

    public static final String TABLENAME = "REMOTE_TIME_ALLOCATION_ACTIVITY_DATA_OBJECT";

    /**
     * Properties of entity RemoteTimeAllocationActivityDataObject.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * No property is flagged as primary key (every fourth argument is false), so the same
         * ACTIVITY_SERVER_ID may appear in many rows.
         */
        public final static Property ActivityServerId = new Property(0, Long.class, "activityServerId", false, "ACTIVITY_SERVER_ID");
        public final static Property TimeAllocationGuid = new Property(1, String.class, "timeAllocationGuid", false, "TIME_ALLOCATION_GUID");
        public final static Property Duration = new Property(2, Integer.class, "duration", false, "DURATION");
        /**
         * Stored as REAL through bindDouble and read back with getDouble.
         */
        public final static Property DecimalValue = new Property(3, Double.class, "decimalValue", false, "DECIMAL_VALUE");
        /**
         * Stored as INTEGER 1 or 0, or as NULL when unset.
         */
        public final static Property BooleanValue = new Property(4, Boolean.class, "booleanValue", false, "BOOLEAN_VALUE");
    }


    public RemoteTimeAllocationActivityDataObjectDao(DaoConfig config) {
        super(config);
    }
    
    public RemoteTimeAllocationActivityDataObjectDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // There is no PRIMARY KEY or UNIQUE constraint, so inserting the same values twice stores
        // two rows.
        db.execSQL("CREATE TABLE " + constraint + "'REMOTE_TIME_ALLOCATION_ACTIVITY_DATA_OBJECT' (" + //
                "'ACTIVITY_SERVER_ID' INTEGER," + // 0: activityServerId
                "'TIME_ALLOCATION_GUID' TEXT," + // 1: timeAllocationGuid
                "'DURATION' INTEGER," + // 2: duration
                "'DECIMAL_VALUE' REAL," + // 3: decimalValue
                "'BOOLEAN_VALUE' INTEGER);"); // 4: booleanValue
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw an
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'REMOTE_TIME_ALLOCATION_ACTIVITY_DATA_OBJECT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, RemoteTimeAllocationActivityDataObject entity) {
        // The statement is reused across entities. Clearing it first binds each null field below
        // as SQL NULL, instead of carrying over the previous entity's value.
        stmt.clearBindings();
 
        Long activityServerId = entity.getActivityServerId();
        if (activityServerId != null) {
            stmt.bindLong(1, activityServerId);
        }
 
        String timeAllocationGuid = entity.getTimeAllocationGuid();
        if (timeAllocationGuid != null) {
            stmt.bindString(2, timeAllocationGuid);
        }
 
        Integer duration = entity.getDuration();
        if (duration != null) {
            // The Integer duration is widened to long for binding, and readEntity narrows it back
            // with getInt.
            stmt.bindLong(3, duration);
        }
 
        Double decimalValue = entity.getDecimalValue();
        if (decimalValue != null) {
            stmt.bindDouble(4, decimalValue);
        }
 
        Boolean booleanValue = entity.getBooleanValue();
        if (booleanValue != null) {
            // true binds 1 and false binds 0. A null value leaves the slot as NULL.
            stmt.bindLong(5, booleanValue ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No column serves as the key, so the result is null for every row and offset is not read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public RemoteTimeAllocationActivityDataObject readEntity(Cursor cursor, int offset) {
        // Column offset+i holds the property with ordinal i. NULL columns become null fields
        // rather than 0 or false.
        RemoteTimeAllocationActivityDataObject entity = new RemoteTimeAllocationActivityDataObject( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // activityServerId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // timeAllocationGuid
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // duration
            cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3), // decimalValue
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0 // booleanValue
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RemoteTimeAllocationActivityDataObject entity, int offset) {
        // Overwrites every field of the given entity, including with null where the row holds
        // NULL.
        entity.setActivityServerId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTimeAllocationGuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDuration(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setDecimalValue(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
        entity.setBooleanValue(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(RemoteTimeAllocationActivityDataObject entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(RemoteTimeAllocationActivityDataObject entity) {
        // Null for every entity, including a null one, since no key exists.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
