/*
 * Provides the greenDAO mapping between HourTypeDataObject and table HOUR_TYPE_DATA_OBJECT, keyed
 * by serverId rather than a local _id. createTable and dropTable issue the DDL. bindValues turns
 * an entity into statement arguments, the readEntity pair and readKey rebuild it from a cursor
 * row, and updateKeyAfterInsert and getKey tie serverId to the SQLite row id. The Properties
 * ordinals, the CREATE TABLE list, the bind indexes (ordinal plus one) and the cursor offsets keep
 * one nine-column order.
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
 * DAO for table "HOUR_TYPE_DATA_OBJECT".
 */
public class HourTypeDataObjectDao extends AbstractDao<HourTypeDataObject, Long> {

    public static final String TABLENAME = "HOUR_TYPE_DATA_OBJECT";

    /**
     * Properties of entity HourTypeDataObject.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * serverId is the primary key, stored in column SERVER_ID, so rows are identified by that
         * value.
         */
        public final static Property ServerId = new Property(0, Long.class, "serverId", true, "SERVER_ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Icon = new Property(2, String.class, "icon", false, "ICON");
        public final static Property Color = new Property(3, String.class, "color", false, "COLOR");
        public final static Property ProjectOptionTypeId = new Property(4, Integer.class, "projectOptionTypeId", false, "PROJECT_OPTION_TYPE_ID");
        public final static Property ContentTypeId = new Property(5, Integer.class, "contentTypeId", false, "CONTENT_TYPE_ID");
        public final static Property TimeClassificationTypeId = new Property(6, Integer.class, "timeClassificationTypeId", false, "TIME_CLASSIFICATION_TYPE_ID");
        public final static Property Deleted = new Property(7, Boolean.class, "deleted", false, "DELETED");
        public final static Property SequenceId = new Property(8, String.class, "sequenceId", false, "SEQUENCE_ID");
    };


    public HourTypeDataObjectDao(DaoConfig config) {
        super(config);
    }

    public HourTypeDataObjectDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so repeating it
        // on an existing table does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SERVER_ID is INTEGER PRIMARY KEY without AUTOINCREMENT, so it is the row id. A bound
        // serverId becomes the row id as is, and a NULL one gets a value chosen by SQLite, which
        // may be the id of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "'HOUR_TYPE_DATA_OBJECT' (" + //
                "'SERVER_ID' INTEGER PRIMARY KEY ," + // 0: serverId
                "'NAME' TEXT," + // 1: name
                "'ICON' TEXT," + // 2: icon
                "'COLOR' TEXT," + // 3: color
                "'PROJECT_OPTION_TYPE_ID' INTEGER," + // 4: projectOptionTypeId
                "'CONTENT_TYPE_ID' INTEGER," + // 5: contentTypeId
                "'TIME_CLASSIFICATION_TYPE_ID' INTEGER," + // 6: timeClassificationTypeId
                "'DELETED' INTEGER," + // 7: deleted
                "'SEQUENCE_ID' TEXT);"); // 8: sequenceId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'HOUR_TYPE_DATA_OBJECT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, HourTypeDataObject entity) {
        // The statement is reused, so clearing it first makes every null field below insert as
        // NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        Long serverId = entity.getServerId();
        if (serverId != null) {
            // Binding serverId 42 here gives the row the row id 42, and updateKeyAfterInsert
            // writes 42 back.
            stmt.bindLong(1, serverId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(3, icon);
        }
 
        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(4, color);
        }
 
        Integer projectOptionTypeId = entity.getProjectOptionTypeId();
        if (projectOptionTypeId != null) {
            // Integer fields bind through bindLong, widening the int, and readEntity narrows them
            // back with getInt.
            stmt.bindLong(5, projectOptionTypeId);
        }
 
        Integer contentTypeId = entity.getContentTypeId();
        if (contentTypeId != null) {
            stmt.bindLong(6, contentTypeId);
        }
 
        Integer timeClassificationTypeId = entity.getTimeClassificationTypeId();
        if (timeClassificationTypeId != null) {
            stmt.bindLong(7, timeClassificationTypeId);
        }
 
        Boolean deleted = entity.getDeleted();
        if (deleted != null) {
            // true binds 1 and false binds 0; readEntity treats any non-zero value as true.
            stmt.bindLong(8, deleted ? 1L: 0L);
        }
 
        String sequenceId = entity.getSequenceId();
        if (sequenceId != null) {
            stmt.bindString(9, sequenceId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column offset + 0; NULL gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HourTypeDataObject readEntity(Cursor cursor, int offset) {
        // Reads nine columns starting at offset. With offset 2, serverId is column 2 and
        // sequenceId is column 10. Each isNull check maps SQL NULL to Java null.
        HourTypeDataObject entity = new HourTypeDataObject( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // serverId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // icon
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // color
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // projectOptionTypeId
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // contentTypeId
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // timeClassificationTypeId
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // deleted
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // sequenceId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HourTypeDataObject entity, int offset) {
        // Refreshes an existing instance with the same mapping, overwriting serverId too.
        entity.setServerId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIcon(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setColor(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setProjectOptionTypeId(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setContentTypeId(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setTimeClassificationTypeId(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setDeleted(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setSequenceId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(HourTypeDataObject entity, long rowId) {
        // Because SERVER_ID is the row id, rowId equals the bound serverId, or the SQLite-chosen
        // value when serverId was null.
        entity.setServerId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(HourTypeDataObject entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getServerId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true lets greenDAO modify the entity, for example to set its key after insert through
        // updateKeyAfterInsert.
        return true;
    }
    
}
