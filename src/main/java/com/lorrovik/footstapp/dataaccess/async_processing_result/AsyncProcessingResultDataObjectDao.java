/*
 * Maps AsyncProcessingResultDataObject to an SQLite table for greenDAO. The static createTable and
 * dropTable manage the schema, bindValues copies an entity's fields into an insert or update
 * statement, and the two readEntity overloads rebuild entities from cursor rows. The table has no
 * primary key, so the key type is Void and the key hooks return null. Four things must stay
 * aligned: the ordinal in Properties, the SQL column order, the 1-based bind positions and the
 * cursor offsets.
 */
package com.lorrovik.footstapp.dataaccess.async_processing_result;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.lorrovik.footstapp.dataaccess.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "ASYNC_PROCESSING_RESULT_DATA_OBJECT".
*/
public class AsyncProcessingResultDataObjectDao extends AbstractDao<AsyncProcessingResultDataObject, Void> {

    /**
     * Must match the table name written into the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "ASYNC_PROCESSING_RESULT_DATA_OBJECT";

    /**
     * Properties of entity AsyncProcessingResultDataObject.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column ordinal, false marks the column as not a primary key,
         * and the last argument is the SQL name; UserId.eq(5) therefore becomes a condition on
         * USER_ID.
         */
        public final static Property UserId = new Property(0, Long.class, "userId", false, "USER_ID");
        public final static Property EntityUuid = new Property(1, String.class, "entityUuid", false, "ENTITY_UUID");
        public final static Property EntityId = new Property(2, Integer.class, "entityId", false, "ENTITY_ID");
        public final static Property ProcessingStatusTypeId = new Property(3, Integer.class, "processingStatusTypeId", false, "PROCESSING_STATUS_TYPE_ID");
        public final static Property FailReasonTypeId = new Property(4, Integer.class, "failReasonTypeId", false, "FAIL_REASON_TYPE_ID");
        public final static Property ActionTypeId = new Property(5, Integer.class, "actionTypeId", false, "ACTION_TYPE_ID");
        public final static Property OperationType = new Property(6, Integer.class, "operationType", false, "OPERATION_TYPE");
        public final static Property SequenceId = new Property(7, String.class, "sequenceId", false, "SEQUENCE_ID");
    };

    public AsyncProcessingResultDataObjectDao(DaoConfig config) {
        super(config);
    }
    
    public AsyncProcessingResultDataObjectDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, running this on an existing table does nothing; with false,
        // SQLite raises an error because the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column carries PRIMARY KEY, NOT NULL or UNIQUE, so any field may be null and
        // duplicate rows are allowed.
        db.execSQL("CREATE TABLE " + constraint + "'ASYNC_PROCESSING_RESULT_DATA_OBJECT' (" + //
                "'USER_ID' INTEGER," + // 0: userId
                "'ENTITY_UUID' TEXT," + // 1: entityUuid
                "'ENTITY_ID' INTEGER," + // 2: entityId
                "'PROCESSING_STATUS_TYPE_ID' INTEGER," + // 3: processingStatusTypeId
                "'FAIL_REASON_TYPE_ID' INTEGER," + // 4: failReasonTypeId
                "'ACTION_TYPE_ID' INTEGER," + // 5: actionTypeId
                "'OPERATION_TYPE' INTEGER," + // 6: operationType
                "'SEQUENCE_ID' TEXT);"); // 7: sequenceId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes SQLite raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ASYNC_PROCESSING_RESULT_DATA_OBJECT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, AsyncProcessingResultDataObject entity) {
        // The statement is reused across entities and null fields are skipped rather than bound.
        // Without clearing, a null sequenceId would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        Long userId = entity.getUserId();
        if (userId != null) {
            // Bind positions are the property ordinal plus one: userId, ordinal 0, binds at
            // position 1.
            stmt.bindLong(1, userId);
        }
 
        String entityUuid = entity.getEntityUuid();
        if (entityUuid != null) {
            stmt.bindString(2, entityUuid);
        }
 
        Integer entityId = entity.getEntityId();
        if (entityId != null) {
            // The Integer is unboxed and widened to long, since SQLite stores all integers through
            // bindLong.
            stmt.bindLong(3, entityId);
        }
 
        Integer processingStatusTypeId = entity.getProcessingStatusTypeId();
        if (processingStatusTypeId != null) {
            stmt.bindLong(4, processingStatusTypeId);
        }
 
        Integer failReasonTypeId = entity.getFailReasonTypeId();
        if (failReasonTypeId != null) {
            stmt.bindLong(5, failReasonTypeId);
        }
 
        Integer actionTypeId = entity.getActionTypeId();
        if (actionTypeId != null) {
            stmt.bindLong(6, actionTypeId);
        }
 
        Integer operationType = entity.getOperationType();
        if (operationType != null) {
            stmt.bindLong(7, operationType);
        }
 
        String sequenceId = entity.getSequenceId();
        if (sequenceId != null) {
            // sequenceId, ordinal 7, is the last position, 8.
            stmt.bindString(8, sequenceId);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so nothing is read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public AsyncProcessingResultDataObject readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column. Each column is checked with
        // isNull first because getInt and getLong return 0 for NULL; a NULL FAIL_REASON_TYPE_ID
        // therefore yields null, not 0.
        AsyncProcessingResultDataObject entity = new AsyncProcessingResultDataObject( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // entityUuid
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // entityId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // processingStatusTypeId
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // failReasonTypeId
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // actionTypeId
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // operationType
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // sequenceId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AsyncProcessingResultDataObject entity, int offset) {
        // Uses the same mapping as the constructor form but overwrites an existing entity in
        // place, setting each field, null columns included.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEntityUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEntityId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setProcessingStatusTypeId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setFailReasonTypeId(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setActionTypeId(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setOperationType(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setSequenceId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(AsyncProcessingResultDataObject entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(AsyncProcessingResultDataObject entity) {
        // The entity has no key field to return.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
