/*
 * Maps RemoteShiftDataObject entities to rows of the REMOTE_SHIFT_DATA_OBJECT SQLite table for
 * greenDAO. The Properties ordinals, the column order in createTable, the bind indexes in
 * bindValues (ordinal plus one) and the cursor offsets in both readEntity methods all follow one
 * eight-column order, so adding or moving a field means changing all of them together. SERVER_ID
 * is the Long key: readKey and getKey expose it, and updateKeyAfterInsert copies the SQLite row id
 * back into the entity after an insert.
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
 * DAO for table "REMOTE_SHIFT_DATA_OBJECT".
 */
public class RemoteShiftDataObjectDao extends AbstractDao<RemoteShiftDataObject, Long> {

    /**
     * The SQL in createTable and dropTable spells the table name as a literal instead of using
     * this constant, so a rename has to touch each of these places.
     */
    public static final String TABLENAME = "REMOTE_SHIFT_DATA_OBJECT";

    /**
     * Properties of entity RemoteShiftDataObject.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only property flagged as primary key (fourth argument true). Its column is INTEGER
         * PRIMARY KEY, which SQLite treats as the row id.
         */
        public final static Property ServerId = new Property(0, Long.class, "serverId", true, "SERVER_ID");
        public final static Property Guid = new Property(1, String.class, "guid", false, "GUID");
        /**
         * Held as java.util.Date but stored as an INTEGER of epoch milliseconds (see bindValues
         * and readEntity).
         */
        public final static Property StartDate = new Property(2, java.util.Date.class, "startDate", false, "START_DATE");
        public final static Property Type = new Property(3, Integer.class, "type", false, "TYPE");
        /**
         * Stored as INTEGER 1 or 0, or as NULL when unset.
         */
        public final static Property Acknowledged = new Property(4, Boolean.class, "acknowledged", false, "ACKNOWLEDGED");
        public final static Property UserId = new Property(5, Integer.class, "userId", false, "USER_ID");
        public final static Property Source = new Property(6, Integer.class, "source", false, "SOURCE");
        public final static Property SequenceId = new Property(7, String.class, "sequenceId", false, "SEQUENCE_ID");
    }


    public RemoteShiftDataObjectDao(DaoConfig config) {
        super(config);
    }
    
    public RemoteShiftDataObjectDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS. Calling it on an
        // existing schema then does nothing, instead of raising an SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'REMOTE_SHIFT_DATA_OBJECT' (" + //
                "'SERVER_ID' INTEGER PRIMARY KEY ," + // 0: serverId
                "'GUID' TEXT," + // 1: guid
                "'START_DATE' INTEGER," + // 2: startDate
                "'TYPE' INTEGER," + // 3: type
                "'ACKNOWLEDGED' INTEGER," + // 4: acknowledged
                "'USER_ID' INTEGER," + // 5: userId
                "'SOURCE' INTEGER," + // 6: source
                "'SEQUENCE_ID' TEXT);"); // 7: sequenceId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw an
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'REMOTE_SHIFT_DATA_OBJECT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, RemoteShiftDataObject entity) {
        // The statement object is reused across entities. Clearing it first makes every null field
        // below bind as SQL NULL, instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long serverId = entity.getServerId();
        if (serverId != null) {
            // When serverId is null nothing is bound. An insert then gets NULL here, and SQLite
            // picks a fresh row id for the INTEGER PRIMARY KEY.
            stmt.bindLong(1, serverId);
        }
 
        String guid = entity.getGuid();
        if (guid != null) {
            stmt.bindString(2, guid);
        }
 
        java.util.Date startDate = entity.getStartDate();
        if (startDate != null) {
            // Example: a Date 1500 ms after the epoch is stored as 1500, and readEntity rebuilds
            // it with new Date(1500).
            stmt.bindLong(3, startDate.getTime());
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(4, type);
        }
 
        Boolean acknowledged = entity.getAcknowledged();
        if (acknowledged != null) {
            // true becomes 1 and false becomes 0. readEntity turns any non-zero value back into
            // true.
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
 
        String sequenceId = entity.getSequenceId();
        if (sequenceId != null) {
            stmt.bindString(8, sequenceId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, SERVER_ID. A NULL there yields a
        // null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RemoteShiftDataObject readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, and column offset+i holds the
        // property with ordinal i. Each NULL column becomes a null field rather than 0 or false.
        RemoteShiftDataObject entity = new RemoteShiftDataObject( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // serverId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // guid
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // startDate
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // acknowledged
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // userId
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // source
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // sequenceId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RemoteShiftDataObject entity, int offset) {
        // Uses the same mapping as the other readEntity, but fills an existing entity. Every field
        // is overwritten, including with null where the row holds NULL.
        entity.setServerId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStartDate(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setAcknowledged(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setUserId(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setSource(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setSequenceId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(RemoteShiftDataObject entity, long rowId) {
        // SERVER_ID is INTEGER PRIMARY KEY, so it is the SQLite row id and the id returned by the
        // insert is the key. Writing it into the entity lets later key-based updates and deletes
        // find the row.
        entity.setServerId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RemoteShiftDataObject entity) {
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
    
}
