/*
 * Maps ProjectDataObject to the PROJECT_DATA_OBJECT table for the greenDAO AbstractDao base, with
 * the server id as primary key. bindValues writes the six fields into statement positions 1 to 6,
 * readKey and both readEntity methods rebuild objects from cursor columns at a given offset, and
 * updateKeyAfterInsert and getKey keep serverId equal to the row key. Properties ordinals, the
 * CREATE TABLE columns and the cursor offsets are matched only by position, so they must change
 * together.
 */
package com.lorrovik.footstapp.dataaccess.project;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.lorrovik.footstapp.dataaccess.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "PROJECT_DATA_OBJECT".
 */
public class ProjectDataObjectDao extends AbstractDao<ProjectDataObject, Long> {

    public static final String TABLENAME = "PROJECT_DATA_OBJECT";

    /**
     * Properties of entity ProjectDataObject.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * ServerId, ordinal 0, is the primary key; Number is a String mapped to a TEXT column, so
         * a value such as 007 keeps its leading zeros.
         */
        public final static Property ServerId = new Property(0, Long.class, "serverId", true, "SERVER_ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Number = new Property(2, String.class, "number", false, "NUMBER");
        public final static Property DefaultHourTypeServerId = new Property(3, Integer.class, "defaultHourTypeServerId", false, "DEFAULT_HOUR_TYPE_SERVER_ID");
        public final static Property Deleted = new Property(4, Boolean.class, "deleted", false, "DELETED");
        public final static Property SequenceId = new Property(5, String.class, "sequenceId", false, "SEQUENCE_ID");
    };


    public ProjectDataObjectDao(DaoConfig config) {
        super(config);
    }

    public ProjectDataObjectDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SERVER_ID is an INTEGER PRIMARY KEY without AUTOINCREMENT, so it is the SQLite row id: a
        // project inserted with a null serverId gets one more than the largest id present, for
        // example 8 when the highest is 7.
        db.execSQL("CREATE TABLE " + constraint + "'PROJECT_DATA_OBJECT' (" + //
                "'SERVER_ID' INTEGER PRIMARY KEY ," + // 0: serverId
                "'NAME' TEXT," + // 1: name
                "'NUMBER' TEXT," + // 2: number
                "'DEFAULT_HOUR_TYPE_SERVER_ID' INTEGER," + // 3: defaultHourTypeServerId
                "'DELETED' INTEGER," + // 4: deleted
                "'SEQUENCE_ID' TEXT);"); // 5: sequenceId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PROJECT_DATA_OBJECT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ProjectDataObject entity) {
        // Clears what the previous entity bound on this reused statement, so a null field left
        // unbound below is stored as NULL instead of an old value.
        stmt.clearBindings();
 
        Long serverId = entity.getServerId();
        if (serverId != null) {
            stmt.bindLong(1, serverId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String number = entity.getNumber();
        if (number != null) {
            stmt.bindString(3, number);
        }
 
        Integer defaultHourTypeServerId = entity.getDefaultHourTypeServerId();
        if (defaultHourTypeServerId != null) {
            stmt.bindLong(4, defaultHourTypeServerId);
        }
 
        Boolean deleted = entity.getDeleted();
        if (deleted != null) {
            // deleted is stored as 1 or 0 and read back as true for any non-zero value, while a
            // NULL stays null rather than becoming false.
            stmt.bindLong(5, deleted ? 1L: 0L);
        }
 
        String sequenceId = entity.getSequenceId();
        if (sequenceId != null) {
            stmt.bindString(6, sequenceId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at offset + 0 as a long, returning null when the column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ProjectDataObject readEntity(Cursor cursor, int offset) {
        // Creates the object through its six-argument constructor, whose argument order must match
        // the column offsets 0 to 5.
        ProjectDataObject entity = new ProjectDataObject( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // serverId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // number
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // defaultHourTypeServerId
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // deleted
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // sequenceId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ProjectDataObject entity, int offset) {
        // Refills an existing object in place, setting each field to null where its column is
        // NULL.
        entity.setServerId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNumber(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDefaultHourTypeServerId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setDeleted(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setSequenceId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ProjectDataObject entity, long rowId) {
        // The returned rowId equals SERVER_ID because that column is the row id, so an id chosen
        // by SQLite for a null serverId is written back into the entity.
        entity.setServerId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ProjectDataObject entity) {
        // Returns null when given a null entity.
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
