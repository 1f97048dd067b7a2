/*
 * Maps LocalShiftDataObject to the LOCAL_SHIFT_DATA_OBJECT table for the greenDAO AbstractDao
 * base, with the text guid as key instead of a numeric row id. bindValues writes the nine fields
 * into positions 1 to 9 of a statement, readKey and both readEntity methods read them back from a
 * cursor at a given offset, and getKey and updateKeyAfterInsert both answer with the guid. The
 * Properties ordinals, the CREATE TABLE column list and the cursor offsets must stay in the same
 * order, since each is matched to the others only by position.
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
 * DAO for table "LOCAL_SHIFT_DATA_OBJECT".
 */
public class LocalShiftDataObjectDao extends AbstractDao<LocalShiftDataObject, String> {

    public static final String TABLENAME = "LOCAL_SHIFT_DATA_OBJECT";

    /**
     * Properties of entity LocalShiftDataObject.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Guid is ordinal 0 and the primary key, and since its column is TEXT the key type of this
         * DAO is String; the other eight properties follow at ordinals 1 to 8.
         */
        public final static Property Guid = new Property(0, String.class, "guid", true, "GUID");
        public final static Property ServerId = new Property(1, Long.class, "serverId", false, "SERVER_ID");
        public final static Property StartDate = new Property(2, java.util.Date.class, "startDate", false, "START_DATE");
        public final static Property Type = new Property(3, Integer.class, "type", false, "TYPE");
        public final static Property Acknowledged = new Property(4, Boolean.class, "acknowledged", false, "ACKNOWLEDGED");
        public final static Property UserId = new Property(5, Integer.class, "userId", false, "USER_ID");
        public final static Property Source = new Property(6, Integer.class, "source", false, "SOURCE");
        public final static Property ProcessingStatus = new Property(7, Integer.class, "processingStatus", false, "PROCESSING_STATUS");
        public final static Property FailReasonTypeId = new Property(8, Integer.class, "failReasonTypeId", false, "FAIL_REASON_TYPE_ID");
    };


    public LocalShiftDataObjectDao(DaoConfig config) {
        super(config);
    }

    public LocalShiftDataObjectDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // GUID is TEXT PRIMARY KEY NOT NULL, so unlike an INTEGER key it is not the SQLite row id,
        // and a row with no guid is rejected on insert.
        db.execSQL("CREATE TABLE " + constraint + "'LOCAL_SHIFT_DATA_OBJECT' (" + //
                "'GUID' TEXT PRIMARY KEY NOT NULL ," + // 0: guid
                "'SERVER_ID' INTEGER," + // 1: serverId
                "'START_DATE' INTEGER," + // 2: startDate
                "'TYPE' INTEGER," + // 3: type
                "'ACKNOWLEDGED' INTEGER," + // 4: acknowledged
                "'USER_ID' INTEGER," + // 5: userId
                "'SOURCE' INTEGER," + // 6: source
                "'PROCESSING_STATUS' INTEGER," + // 7: processingStatus
                "'FAIL_REASON_TYPE_ID' INTEGER);"); // 8: failReasonTypeId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'LOCAL_SHIFT_DATA_OBJECT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, LocalShiftDataObject entity) {
        // Clears values left from the previous entity on this reused statement; any null field
        // below then stays unbound and is stored as NULL, except GUID, where NULL breaks the NOT
        // NULL rule.
        stmt.clearBindings();
 
        String guid = entity.getGuid();
        if (guid != null) {
            stmt.bindString(1, guid);
        }
 
        Long serverId = entity.getServerId();
        if (serverId != null) {
            stmt.bindLong(2, serverId);
        }
 
        java.util.Date startDate = entity.getStartDate();
        if (startDate != null) {
            // startDate goes in as epoch milliseconds, for example a Date of 1000 ms stores 1000,
            // and comes back through new Date(long).
            stmt.bindLong(3, startDate.getTime());
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(4, type);
        }
 
        Boolean acknowledged = entity.getAcknowledged();
        if (acknowledged != null) {
            // acknowledged is stored as 1 or 0 and read back as true for any non-zero value.
            stmt.bindLong(5, acknowledged ? 1L: 0L);
        }
 
        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(6, userId);
        }
 
        Integer source = entity.getSource();
        if (source != null) {
            stmt.bindLong(7, source);
        }
 
        Integer processingStatus = entity.getProcessingStatus();
        if (processingStatus != null) {
            stmt.bindLong(8, processingStatus);
        }
 
        Integer failReasonTypeId = entity.getFailReasonTypeId();
        if (failReasonTypeId != null) {
            stmt.bindLong(9, failReasonTypeId);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the guid from the first of this row's columns, starting at offset, and returns
        // null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LocalShiftDataObject readEntity(Cursor cursor, int offset) {
        // Builds a new object through the nine-argument constructor, so the argument order must
        // match the column offsets 0 to 8 exactly.
        LocalShiftDataObject entity = new LocalShiftDataObject( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // guid
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // serverId
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // startDate
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // acknowledged
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // userId
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // source
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // processingStatus
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8) // failReasonTypeId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LocalShiftDataObject entity, int offset) {
        // Overwrites every field of an existing object, including the guid, so a NULL column sets
        // the matching field to null.
        entity.setGuid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setServerId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setStartDate(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setAcknowledged(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setUserId(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setSource(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setProcessingStatus(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setFailReasonTypeId(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(LocalShiftDataObject entity, long rowId) {
        // The row id from the insert is ignored because the key is the guid the caller already
        // set, and that guid is returned as the key.
        return entity.getGuid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(LocalShiftDataObject entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getGuid();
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
