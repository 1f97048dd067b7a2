/*
 * Converts FunctionDataObject entities to and from rows of a four-column SQLite table keyed by
 * SERVER_ID, and FunctionsAdapter uses it for its queries, counts, inserts and deletes. One column
 * order is shared by the Properties ordinals, the CREATE TABLE text, the bind indexes and the
 * cursor offsets: serverId, name, deleted, sequenceId. These must change together. Nulls travel as
 * SQL NULL in both directions.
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
 * DAO for table "FUNCTION_DATA_OBJECT".
 */
public class FunctionDataObjectDao extends AbstractDao<FunctionDataObject, Long> {

    public static final String TABLENAME = "FUNCTION_DATA_OBJECT";

    /**
     * Properties of entity Function_data_object.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Primary-key property. FunctionsAdapter's getAllOrderedById sorts by it, and its delete
         * removes rows by this key.
         */
        public final static Property ServerId = new Property(0, Long.class, "serverId", true, "SERVER_ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        /**
         * FunctionsAdapter filters with Deleted.eq(false), which matches rows storing 0 and leaves
         * out rows whose DELETED is NULL.
         */
        public final static Property Deleted = new Property(2, Boolean.class, "deleted", false, "DELETED");
        public final static Property SequenceId = new Property(3, String.class, "sequenceId", false, "SEQUENCE_ID");
    }
    ;

    public FunctionDataObjectDao(DaoConfig config) {
        super(config);
    }
    
    public FunctionDataObjectDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes SERVER_ID the rowid, so an insert without a serverId gets one
        // assigned by SQLite.
        db.execSQL("CREATE TABLE " + constraint + "'FUNCTION_DATA_OBJECT' (" + //
                "'SERVER_ID' INTEGER PRIMARY KEY ," + // 0: serverId
                "'NAME' TEXT," + // 1: name
                "'DELETED' INTEGER," + // 2: deleted
                "'SEQUENCE_ID' TEXT);"); // 3: sequenceId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Passing ifExists true avoids an error when the table is already gone.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'FUNCTION_DATA_OBJECT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, FunctionDataObject entity) {
        // Resetting bindings makes each null field below go in as NULL instead of a value left
        // from an earlier bind.
        stmt.clearBindings();
 
        Long serverId = entity.getServerId();
        if (serverId != null) {
            stmt.bindLong(1, serverId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Boolean deleted = entity.getDeleted();
        if (deleted != null) {
            // Bind index 3 is one higher than the Deleted ordinal 2, as every bind index here is
            // one above its ordinal.
            stmt.bindLong(3, deleted ? 1l: 0l);
        }
 
        String sequenceId = entity.getSequenceId();
        if (sequenceId != null) {
            stmt.bindString(4, sequenceId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FunctionDataObject readEntity(Cursor cursor, int offset) {
        // A NULL column gives a null field. DELETED becomes true for any nonzero value, so 1 maps
        // to true and 0 to false.
        FunctionDataObject entity = new FunctionDataObject( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // serverId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // deleted
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // sequenceId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FunctionDataObject entity, int offset) {
        // Refills the passed-in entity in place from the same offsets used by the constructing
        // readEntity.
        entity.setServerId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeleted(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setSequenceId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(FunctionDataObject entity, long rowId) {
        // Copies the SQLite row ID back into serverId, so after an insert the caller's object
        // holds the key it was stored under.
        entity.setServerId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FunctionDataObject entity) {
        // Null input gives a null key instead of throwing.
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
