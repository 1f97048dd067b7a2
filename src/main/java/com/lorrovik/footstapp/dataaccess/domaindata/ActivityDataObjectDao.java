/*
 * Maps ActivityDataObject entities to rows of a five-column SQLite table keyed by SERVER_ID, and
 * ActivitiesAdapter reaches it through the base DAO's queryBuilder, insert and delete calls. The
 * Properties ordinals, the column order in createTable, the 1-based bind indexes in bindValues and
 * the 0-based cursor offsets in both readEntity methods follow one sequence. Adding or moving a
 * column means changing all of them together. Null fields are written as SQL NULL and read back as
 * null, and deleted is kept as 0 or 1.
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
 * DAO for table "ACTIVITY_DATA_OBJECT".
 */
public class ActivityDataObjectDao extends AbstractDao<ActivityDataObject, Long> {

    public static final String TABLENAME = "ACTIVITY_DATA_OBJECT";

    /**
     * Properties of entity Activity_data_object.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the true flag marks the primary key. ActivitiesAdapter's where and
         * orderAsc calls are built from these constants.
         */
        public final static Property ServerId = new Property(0, Long.class, "serverId", true, "SERVER_ID");
        public final static Property TypeCode = new Property(1, String.class, "typeCode", false, "TYPE_CODE");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        /**
         * A Deleted.eq(false) filter, as in ActivitiesAdapter, matches only rows holding 0 and
         * leaves out rows whose DELETED is NULL.
         */
        public final static Property Deleted = new Property(3, Boolean.class, "deleted", false, "DELETED");
        public final static Property SequenceId = new Property(4, String.class, "sequenceId", false, "SEQUENCE_ID");
    }
    ;

    public ActivityDataObjectDao(DaoConfig config) {
        super(config);
    }
    
    public ActivityDataObjectDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left alone instead of making the statement
        // fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SERVER_ID declared INTEGER PRIMARY KEY becomes SQLite's rowid alias, which is what lets
        // updateKeyAfterInsert copy the insert row ID into the entity.
        db.execSQL("CREATE TABLE " + constraint + "'ACTIVITY_DATA_OBJECT' (" + //
                "'SERVER_ID' INTEGER PRIMARY KEY ," + // 0: serverId
                "'TYPE_CODE' TEXT," + // 1: typeCode
                "'NAME' TEXT," + // 2: name
                "'DELETED' INTEGER," + // 3: deleted
                "'SEQUENCE_ID' TEXT);"); // 4: sequenceId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ACTIVITY_DATA_OBJECT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ActivityDataObject entity) {
        // Clearing first makes every parameter skipped below a NULL, so a reused statement never
        // carries a value from the previous entity. For example, an object with a null name stores
        // NULL in NAME.
        stmt.clearBindings();
 
        Long serverId = entity.getServerId();
        if (serverId != null) {
            stmt.bindLong(1, serverId);
        }
 
        String typeCode = entity.getTypeCode();
        if (typeCode != null) {
            stmt.bindString(2, typeCode);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        Boolean deleted = entity.getDeleted();
        if (deleted != null) {
            // True is stored as 1 and false as 0.
            stmt.bindLong(4, deleted ? 1l: 0l);
        }
 
        String sequenceId = entity.getSequenceId();
        if (sequenceId != null) {
            stmt.bindString(5, sequenceId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ActivityDataObject readEntity(Cursor cursor, int offset) {
        // Columns are read from offset onward, so with offset 5 serverId comes from column 5 and
        // sequenceId from column 9. Any nonzero DELETED value reads as true.
        ActivityDataObject entity = new ActivityDataObject( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // serverId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // typeCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // deleted
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // sequenceId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ActivityDataObject entity, int offset) {
        // Overwrites every field of the given entity, setting null where the column is NULL,
        // rather than building a new object.
        entity.setServerId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTypeCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDeleted(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setSequenceId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ActivityDataObject entity, long rowId) {
        // When serverId was null on insert, SQLite assigns the row ID, for example 7, and it is
        // written back here so the entity carries its new key.
        entity.setServerId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ActivityDataObject entity) {
        // A null entity yields a null key rather than an exception.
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
