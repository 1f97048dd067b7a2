/*
 * Maps LocalDayStatusDataObject to and from its SQLite table for the greenDAO AbstractDao base,
 * which drives the hooks here: bindValues fills insert and update statements, readKey and the two
 * readEntity methods turn cursor rows back into objects, and updateKeyAfterInsert and getKey keep
 * the entity's id in step with the row. Column order is shared by the Properties ordinals, the
 * CREATE TABLE list and the cursor offsets, so a column added or moved must change all three
 * together.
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
 * DAO for table "LOCAL_DAY_STATUS_DATA_OBJECT".
 */
public class LocalDayStatusDataObjectDao extends AbstractDao<LocalDayStatusDataObject, Long> {

    public static final String TABLENAME = "LOCAL_DAY_STATUS_DATA_OBJECT";

    /**
     * Properties of entity LocalDayStatusDataObject.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key and maps to column _id; statement bind positions are the
         * ordinal plus one, so Id binds at 1 and HasShiftToAccept at 5.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Day = new Property(1, java.util.Date.class, "day", false, "DAY");
        public final static Property Status = new Property(2, Integer.class, "status", false, "STATUS");
        public final static Property HasPlanning = new Property(3, Boolean.class, "hasPlanning", false, "HAS_PLANNING");
        public final static Property HasShiftToAccept = new Property(4, Boolean.class, "hasShiftToAccept", false, "HAS_SHIFT_TO_ACCEPT");
    };


    public LocalDayStatusDataObjectDao(DaoConfig config) {
        super(config);
    }

    public LocalDayStatusDataObjectDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id uses AUTOINCREMENT, so SQLite never hands the id of a deleted row to a new one.
        db.execSQL("CREATE TABLE " + constraint + "'LOCAL_DAY_STATUS_DATA_OBJECT' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'DAY' INTEGER," + // 1: day
                "'STATUS' INTEGER," + // 2: status
                "'HAS_PLANNING' INTEGER," + // 3: hasPlanning
                "'HAS_SHIFT_TO_ACCEPT' INTEGER);"); // 4: hasShiftToAccept
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'LOCAL_DAY_STATUS_DATA_OBJECT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, LocalDayStatusDataObject entity) {
        // The compiled statement is reused across entities, so earlier values are cleared first; a
        // null field below is then simply left unbound and is written as SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        java.util.Date day = entity.getDay();
        if (day != null) {
            // Dates are stored as epoch milliseconds in an INTEGER column and rebuilt with new
            // Date(long) when read.
            stmt.bindLong(2, day.getTime());
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(3, status);
        }
 
        Boolean hasPlanning = entity.getHasPlanning();
        if (hasPlanning != null) {
            // Booleans go in as 1 or 0; readEntity turns any non-zero value back into true.
            stmt.bindLong(4, hasPlanning ? 1L: 0L);
        }
 
        Boolean hasShiftToAccept = entity.getHasShiftToAccept();
        if (hasShiftToAccept != null) {
            stmt.bindLong(5, hasShiftToAccept ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets this row's columns start later in the cursor, so _id is read at offset +
        // 0, and a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LocalDayStatusDataObject readEntity(Cursor cursor, int offset) {
        LocalDayStatusDataObject entity = new LocalDayStatusDataObject( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)), // day
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // status
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // hasPlanning
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0 // hasShiftToAccept
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LocalDayStatusDataObject entity, int offset) {
        // Refills an existing object in place with the same null checks as the constructor path,
        // so a NULL column clears the matching field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDay(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        entity.setStatus(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setHasPlanning(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setHasShiftToAccept(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(LocalDayStatusDataObject entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY it is the SQLite row id, so the rowId returned by
        // the insert is the new id, for example 42, and is written back into the entity.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(LocalDayStatusDataObject entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
