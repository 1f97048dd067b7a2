/*
 * Maps LocalTimeAllocationActivityDataObject to a five-column SQLite table for greenDAO. It
 * creates and drops the table, binds an entity's fields into write statements, and builds entities
 * back from cursor rows. The key type is Void and every key method returns null, so greenDAO has
 * no key to identify a row by, and callers select rows with queries on the Properties columns.
 * Properties, createTable, bindValues and both readEntity methods share one column order, and a
 * change to it must be made in all of them.
 */
package com.lorrovik.footstapp.dataaccess.local;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.lorrovik.footstapp.dataaccess.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "LOCAL_TIME_ALLOCATION_ACTIVITY_DATA_OBJECT".
 */
public class LocalTimeAllocationActivityDataObjectDao extends AbstractDao<LocalTimeAllocationActivityDataObject, Void> {

    public static final String TABLENAME = "LOCAL_TIME_ALLOCATION_ACTIVITY_DATA_OBJECT";

    /**
     * Properties of entity LocalTimeAllocationActivityDataObject.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column position, which matches the cursor offset used in
         * readEntity, and false marks the column as not being the primary key.
         */
        public final static Property ActivityServerId = new Property(0, Long.class, "activityServerId", false, "ACTIVITY_SERVER_ID");
        public final static Property TimeAllocationGuid = new Property(1, String.class, "timeAllocationGuid", false, "TIME_ALLOCATION_GUID");
        public final static Property Duration = new Property(2, Integer.class, "duration", false, "DURATION");
        public final static Property DecimalValue = new Property(3, Double.class, "decimalValue", false, "DECIMAL_VALUE");
        public final static Property BooleanValue = new Property(4, Boolean.class, "booleanValue", false, "BOOLEAN_VALUE");
    };


    public LocalTimeAllocationActivityDataObjectDao(DaoConfig config) {
        super(config);
    }
    
    public LocalTimeAllocationActivityDataObjectDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is declared as key, so SQLite's hidden rowid is the only row identity.
        db.execSQL("CREATE TABLE " + constraint + "'LOCAL_TIME_ALLOCATION_ACTIVITY_DATA_OBJECT' (" + //
                "'ACTIVITY_SERVER_ID' INTEGER," + // 0: activityServerId
                "'TIME_ALLOCATION_GUID' TEXT," + // 1: timeAllocationGuid
                "'DURATION' INTEGER," + // 2: duration
                "'DECIMAL_VALUE' REAL," + // 3: decimalValue
                "'BOOLEAN_VALUE' INTEGER);"); // 4: booleanValue
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'LOCAL_TIME_ALLOCATION_ACTIVITY_DATA_OBJECT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, LocalTimeAllocationActivityDataObject entity) {
        // Clears the parameters left from the previous entity: a null field is skipped below, and
        // its parameter must read as NULL, not as an earlier value.
        stmt.clearBindings();
 
        Long activityServerId = entity.getActivityServerId();
        if (activityServerId != null) {
            // Statement parameters count from 1, while Properties ordinals and cursor offsets
            // count from 0.
            stmt.bindLong(1, activityServerId);
        }
 
        String timeAllocationGuid = entity.getTimeAllocationGuid();
        if (timeAllocationGuid != null) {
            stmt.bindString(2, timeAllocationGuid);
        }
 
        Integer duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(3, duration);
        }
 
        Double decimalValue = entity.getDecimalValue();
        if (decimalValue != null) {
            stmt.bindDouble(4, decimalValue);
        }
 
        Boolean booleanValue = entity.getBooleanValue();
        if (booleanValue != null) {
            // Booleans are stored as 1 or 0 in an INTEGER column.
            stmt.bindLong(5, booleanValue ? 1l: 0l);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public LocalTimeAllocationActivityDataObject readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; each column is checked
        // for NULL first, so a missing value comes back as null rather than 0.
        LocalTimeAllocationActivityDataObject entity = new LocalTimeAllocationActivityDataObject( //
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
    public void readEntity(Cursor cursor, LocalTimeAllocationActivityDataObject entity, int offset) {
        // Fills an existing entity in place, using the same column mapping as the constructor call
        // above.
        entity.setActivityServerId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTimeAllocationGuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDuration(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setDecimalValue(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
        entity.setBooleanValue(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(LocalTimeAllocationActivityDataObject entity, long rowId) {
        // The SQLite row id of an insert is discarded, since the entity has no field to keep it
        // in.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(LocalTimeAllocationActivityDataObject entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
