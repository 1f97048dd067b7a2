/*
 * Maps TimeAllocationsActivitiesForApprovalDataObject to one SQLite table for greenDAO's
 * AbstractDao, keyed by the auto-increment _id. createTable and dropTable run the DDL. bindValues
 * turns an entity into statement arguments, readEntity and readKey turn a cursor row back, and
 * updateKeyAfterInsert and getKey tie the entity's id to the row id. The Properties ordinals, the
 * CREATE TABLE column list, the bind indexes (ordinal plus one) and the cursor offsets must change
 * together.
 */
package com.lorrovik.footstapp.dataaccess.approval;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.lorrovik.footstapp.dataaccess.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "TIME_ALLOCATIONS_ACTIVITIES_FOR_APPROVAL_DATA_OBJECT".
 */
public class TimeAllocationsActivitiesForApprovalDataObjectDao extends AbstractDao<TimeAllocationsActivitiesForApprovalDataObject, Long> {

    public static final String TABLENAME = "TIME_ALLOCATIONS_ACTIVITIES_FOR_APPROVAL_DATA_OBJECT";

    /**
     * Properties of entity TimeAllocationsActivitiesForApprovalDataObject.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks this property as the primary key, stored in column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ActivityServerId = new Property(1, Long.class, "activityServerId", false, "ACTIVITY_SERVER_ID");
        public final static Property TimeAllocationGuid = new Property(2, String.class, "timeAllocationGuid", false, "TIME_ALLOCATION_GUID");
        public final static Property Duration = new Property(3, Integer.class, "duration", false, "DURATION");
        public final static Property DecimalValue = new Property(4, Double.class, "decimalValue", false, "DECIMAL_VALUE");
        public final static Property BooleanValue = new Property(5, Boolean.class, "booleanValue", false, "BOOLEAN_VALUE");
        public final static Property ActivityName = new Property(6, String.class, "activityName", false, "ACTIVITY_NAME");
    };


    public TimeAllocationsActivitiesForApprovalDataObjectDao(DaoConfig config) {
        super(config);
    }

    public TimeAllocationsActivitiesForApprovalDataObjectDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // when the table already exists does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is INTEGER PRIMARY KEY AUTOINCREMENT, SQLite assigns a new id when the bound
        // id is NULL and does not reuse the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "'TIME_ALLOCATIONS_ACTIVITIES_FOR_APPROVAL_DATA_OBJECT' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'ACTIVITY_SERVER_ID' INTEGER," + // 1: activityServerId
                "'TIME_ALLOCATION_GUID' TEXT," + // 2: timeAllocationGuid
                "'DURATION' INTEGER," + // 3: duration
                "'DECIMAL_VALUE' REAL," + // 4: decimalValue
                "'BOOLEAN_VALUE' INTEGER," + // 5: booleanValue
                "'ACTIVITY_NAME' TEXT);"); // 6: activityName
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS the statement fails when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TIME_ALLOCATIONS_ACTIVITIES_FOR_APPROVAL_DATA_OBJECT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TimeAllocationsActivitiesForApprovalDataObject entity) {
        // The statement is reused, so bindings are cleared first: any field skipped below for
        // being null then inserts as NULL, not as the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are one-based, so ordinal 0 binds at 1. A null id leaves _id NULL for
            // SQLite to fill.
            stmt.bindLong(1, id);
        }
 
        Long activityServerId = entity.getActivityServerId();
        if (activityServerId != null) {
            stmt.bindLong(2, activityServerId);
        }
 
        String timeAllocationGuid = entity.getTimeAllocationGuid();
        if (timeAllocationGuid != null) {
            stmt.bindString(3, timeAllocationGuid);
        }
 
        Integer duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(4, duration);
        }
 
        Double decimalValue = entity.getDecimalValue();
        if (decimalValue != null) {
            stmt.bindDouble(5, decimalValue);
        }
 
        Boolean booleanValue = entity.getBooleanValue();
        if (booleanValue != null) {
            // true binds 1 and false binds 0; readEntity reads any non-zero value back as true.
            stmt.bindLong(6, booleanValue ? 1L: 0L);
        }
 
        String activityName = entity.getActivityName();
        if (activityName != null) {
            stmt.bindString(7, activityName);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the offset; a NULL key yields null instead of calling
        // getLong on it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TimeAllocationsActivitiesForApprovalDataObject readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row. With offset 3, id comes
        // from column 3 and activityName from column 9. Each isNull check keeps SQL NULL as Java
        // null.
        TimeAllocationsActivitiesForApprovalDataObject entity = new TimeAllocationsActivitiesForApprovalDataObject( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // activityServerId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // timeAllocationGuid
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // duration
            cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4), // decimalValue
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // booleanValue
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // activityName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TimeAllocationsActivitiesForApprovalDataObject entity, int offset) {
        // Refreshes an existing instance in place with the same column mapping as the constructor
        // form, overwriting every field including id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setActivityServerId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTimeAllocationGuid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDuration(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setDecimalValue(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
        entity.setBooleanValue(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setActivityName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TimeAllocationsActivitiesForApprovalDataObject entity, long rowId) {
        // rowId is the row id SQLite returned for the insert, which is the _id value, so the
        // entity carries its key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TimeAllocationsActivitiesForApprovalDataObject entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells greenDAO the entity may be modified, for example to receive its key
        // through updateKeyAfterInsert.
        return true;
    }
    
}
