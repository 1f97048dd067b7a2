/*
 * Maps ShiftForApprovalDataObject to the SHIFT_FOR_APPROVAL_DATA_OBJECT SQLite table for
 * greenDAO's AbstractDao, which calls these overrides when it writes and reads rows. Column
 * positions are fixed and must agree in four places: the ordinals in Properties, the column order
 * in createTable, the 1-based bind indices in bindValues, and the 0-based cursor offsets in both
 * readEntity methods. Dates are stored as epoch milliseconds and Booleans as 1 or 0. A Java null
 * becomes SQL NULL in either direction. After an insert, updateKeyAfterInsert copies SQLite's row
 * ID into serverId.
 */
package com.lorrovik.footstapp.dataaccess.approval;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.lorrovik.footstapp.dataaccess.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/**
 * DAO for table "SHIFT_FOR_APPROVAL_DATA_OBJECT".
*/
public class ShiftForApprovalDataObjectDao extends AbstractDao<ShiftForApprovalDataObject, Long> {

    public static final String TABLENAME = "SHIFT_FOR_APPROVAL_DATA_OBJECT";

    /**
     * Properties of entity ShiftForApprovalDataObject.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first constructor argument is the column position, and it must match the order in
         * createTable. The true flag marks SERVER_ID as the primary key, which is the Long key
         * type used by deleteByKey.
         */
        public final static Property ServerId = new Property(0, Long.class, "serverId", true, "SERVER_ID");
        public final static Property Guid = new Property(1, String.class, "guid", false, "GUID");
        public final static Property StartDate = new Property(2, java.util.Date.class, "startDate", false, "START_DATE");
        public final static Property Type = new Property(3, Integer.class, "type", false, "TYPE");
        public final static Property Acknowledged = new Property(4, Boolean.class, "acknowledged", false, "ACKNOWLEDGED");
        public final static Property UserId = new Property(5, Integer.class, "userId", false, "USER_ID");
        public final static Property Source = new Property(6, Integer.class, "source", false, "SOURCE");
        public final static Property SequenceId = new Property(7, String.class, "sequenceId", false, "SEQUENCE_ID");
        public final static Property ProcessingStatusTypeId = new Property(8, Integer.class, "processingStatusTypeId", false, "PROCESSING_STATUS_TYPE_ID");
    };


    public ShiftForApprovalDataObjectDao(DaoConfig config) {
        super(config);
    }
    
    public ShiftForApprovalDataObjectDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Passing true lets this run on every database open without failing when the table already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because SERVER_ID is declared INTEGER PRIMARY KEY, it is SQLite's rowid. Inserting a row
        // with a null serverId therefore lets SQLite assign the next key.
        db.execSQL("CREATE TABLE " + constraint + "'SHIFT_FOR_APPROVAL_DATA_OBJECT' (" +
                "'SERVER_ID' INTEGER PRIMARY KEY ," + // 0: serverId
                "'GUID' TEXT," + // 1: guid
                "'START_DATE' INTEGER," + // 2: startDate
                "'TYPE' INTEGER," + // 3: type
                "'ACKNOWLEDGED' INTEGER," + // 4: acknowledged
                "'USER_ID' INTEGER," + // 5: userId
                "'SOURCE' INTEGER," + // 6: source
                "'SEQUENCE_ID' TEXT," + // 7: sequenceId
                "'PROCESSING_STATUS_TYPE_ID' INTEGER);"); // 8: processingStatusTypeId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SHIFT_FOR_APPROVAL_DATA_OBJECT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ShiftForApprovalDataObject entity) {
        // greenDAO reuses compiled statements. Clearing the bindings makes any field skipped below
        // bind as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long serverId = entity.getServerId();
        if (serverId != null) {
            // Bind indices are 1-based, so column position 0 (serverId) binds at index 1. Every
            // later field is shifted by one in the same way.
            stmt.bindLong(1, serverId);
        }
 
        String guid = entity.getGuid();
        if (guid != null) {
            stmt.bindString(2, guid);
        }
 
        java.util.Date startDate = entity.getStartDate();
        if (startDate != null) {
            // Stored as milliseconds since the epoch. readEntity rebuilds the Date from this same
            // long.
            stmt.bindLong(3, startDate.getTime());
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(4, type);
        }
 
        Boolean acknowledged = entity.getAcknowledged();
        if (acknowledged != null) {
            // Stores true as 1 and false as 0. A null Boolean leaves the column NULL.
            stmt.bindLong(5, acknowledged ? 1l: 0l);
        }
 
        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(6, userId);
        }
 
        Integer source = entity.getSource();
        if (source != null) {
            stmt.bindLong(7, source);
        }
 
        String sequenceId = entity.getSequenceId();
        if (sequenceId != null) {
            stmt.bindString(8, sequenceId);
        }
 
        Integer processingStatusTypeId = entity.getProcessingStatusTypeId();
        if (processingStatusTypeId != null) {
            stmt.bindLong(9, processingStatusTypeId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from the first column of the row. offset is where this entity's columns
        // start in the cursor, which is 0 unless the query also selects other columns first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ShiftForApprovalDataObject readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so SQL NULLs become null fields rather than 0
        // or false.
        ShiftForApprovalDataObject entity = new ShiftForApprovalDataObject(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // serverId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // guid
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // startDate
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // acknowledged
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // userId
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // source
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // sequenceId
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8) // processingStatusTypeId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ShiftForApprovalDataObject entity, int offset) {
        // This fills an existing entity in place, using the same offsets and conversions as the
        // constructor-based readEntity above.
        entity.setServerId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStartDate(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setAcknowledged(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setUserId(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setSource(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setSequenceId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setProcessingStatusTypeId(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ShiftForApprovalDataObject entity, long rowId) {
        // SQLite's rowid equals SERVER_ID here, so the entity now carries the key that was
        // actually stored.
        entity.setServerId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ShiftForApprovalDataObject entity) {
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
        // Returning true allows rows to be updated in place through greenDAO's update methods.
        return true;
    }
    
}
