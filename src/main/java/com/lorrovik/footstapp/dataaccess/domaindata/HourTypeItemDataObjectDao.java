/*
 * Provides the greenDAO mapping for HourTypeItemDataObject in table HOUR_TYPE_ITEM_DATA_OBJECT,
 * keyed by serverId. createTable and dropTable hold the DDL. bindValues turns an entity into a
 * statement, readEntity and readKey turn a cursor row into an entity, and updateKeyAfterInsert
 * writes the key back. The Properties ordinals, the CREATE TABLE columns, the bind indexes
 * (ordinal plus one) and the cursor offsets share one six-column order.
 */
package com.lorrovik.footstapp.dataaccess.domaindata;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.lorrovik.footstapp.dataaccess.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "HOUR_TYPE_ITEM_DATA_OBJECT".
 */
public class HourTypeItemDataObjectDao extends AbstractDao<HourTypeItemDataObject, Long> {

    public static final String TABLENAME = "HOUR_TYPE_ITEM_DATA_OBJECT";

    /**
     * Properties of entity HourTypeItemDataObject.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property ServerId = new Property(0, Long.class, "serverId", true, "SERVER_ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Code = new Property(2, String.class, "code", false, "CODE");
        /**
         * A plain INTEGER column; the CREATE TABLE declares no foreign key or index on it.
         */
        public final static Property HourTypeServerId = new Property(3, Long.class, "hourTypeServerId", false, "HOUR_TYPE_SERVER_ID");
        public final static Property SequenceId = new Property(4, String.class, "sequenceId", false, "SEQUENCE_ID");
        public final static Property Deleted = new Property(5, Boolean.class, "deleted", false, "DELETED");
    };


    public HourTypeItemDataObjectDao(DaoConfig config) {
        super(config);
    }

    public HourTypeItemDataObjectDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, calling this on an existing table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SERVER_ID INTEGER PRIMARY KEY is the row id, so a bound serverId is used as given and a
        // NULL one is filled by SQLite.
        db.execSQL("CREATE TABLE " + constraint + "'HOUR_TYPE_ITEM_DATA_OBJECT' (" + //
                "'SERVER_ID' INTEGER PRIMARY KEY ," + // 0: serverId
                "'NAME' TEXT," + // 1: name
                "'CODE' TEXT," + // 2: code
                "'HOUR_TYPE_SERVER_ID' INTEGER," + // 3: hourTypeServerId
                "'SEQUENCE_ID' TEXT," + // 4: sequenceId
                "'DELETED' INTEGER);"); // 5: deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'HOUR_TYPE_ITEM_DATA_OBJECT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, HourTypeItemDataObject entity) {
        // Clearing the reused statement's bindings makes skipped null fields insert as NULL rather
        // than keep the last entity's values.
        stmt.clearBindings();
 
        Long serverId = entity.getServerId();
        if (serverId != null) {
            // The bind index is ordinal + 1: serverId at ordinal 0 binds at 1, and deleted at
            // ordinal 5 binds at 6.
            stmt.bindLong(1, serverId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }
 
        Long hourTypeServerId = entity.getHourTypeServerId();
        if (hourTypeServerId != null) {
            stmt.bindLong(4, hourTypeServerId);
        }
 
        String sequenceId = entity.getSequenceId();
        if (sequenceId != null) {
            stmt.bindString(5, sequenceId);
        }
 
        Boolean deleted = entity.getDeleted();
        if (deleted != null) {
            // Stores true as 1 and false as 0. DELETED is the last column here, after SEQUENCE_ID,
            // unlike in HOUR_TYPE_DATA_OBJECT, so its index is 6.
            stmt.bindLong(6, deleted ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block; NULL gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HourTypeItemDataObject readEntity(Cursor cursor, int offset) {
        // Reads six columns from offset. With offset 0, deleted is column 5, read through getShort
        // so any non-zero value becomes true.
        HourTypeItemDataObject entity = new HourTypeItemDataObject( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // serverId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // code
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // hourTypeServerId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sequenceId
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0 // deleted
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HourTypeItemDataObject entity, int offset) {
        // Overwrites an existing instance in place with the same mapping, including serverId.
        entity.setServerId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHourTypeServerId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setSequenceId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDeleted(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(HourTypeItemDataObject entity, long rowId) {
        // rowId is the SERVER_ID of the inserted row, since that column is the row id.
        entity.setServerId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(HourTypeItemDataObject entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getServerId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true lets greenDAO set the key on the entity after insert through updateKeyAfterInsert.
        return true;
    }
    
}
