/*
 * Maps UserActionDataObject to the USER_ACTION_DATA_OBJECT table for the greenDAO AbstractDao
 * base, with actionId as the numeric primary key. bindValues writes fifteen fields into statement
 * positions 1 to 15, readKey and both readEntity methods read them back from cursor columns
 * starting at a given offset, and updateKeyAfterInsert and getKey keep actionId equal to the row
 * key. The Properties ordinals, the CREATE TABLE columns and the cursor offsets line up only by
 * position, so they must change together.
 */
package com.lorrovik.footstapp.dataaccess.user_action;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.lorrovik.footstapp.dataaccess.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "USER_ACTION_DATA_OBJECT".
 */
public class UserActionDataObjectDao extends AbstractDao<UserActionDataObject, Long> {

    public static final String TABLENAME = "USER_ACTION_DATA_OBJECT";

    /**
     * Properties of entity UserActionDataObject.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * ActionId is ordinal 0 and the primary key; each statement bind position is the ordinal
         * plus one, so Updated at ordinal 14 binds at 15.
         */
        public final static Property ActionId = new Property(0, Long.class, "actionId", true, "ACTION_ID");
        public final static Property UniqueIdentifier = new Property(1, String.class, "uniqueIdentifier", false, "UNIQUE_IDENTIFIER");
        public final static Property TypeId = new Property(2, Integer.class, "typeId", false, "TYPE_ID");
        public final static Property StatusTypeId = new Property(3, Integer.class, "statusTypeId", false, "STATUS_TYPE_ID");
        public final static Property FailReasonTypeId = new Property(4, Integer.class, "failReasonTypeId", false, "FAIL_REASON_TYPE_ID");
        public final static Property Title = new Property(5, String.class, "title", false, "TITLE");
        public final static Property Message = new Property(6, String.class, "message", false, "MESSAGE");
        public final static Property ContentData = new Property(7, String.class, "contentData", false, "CONTENT_DATA");
        /**
         * WeekConfirmationId is a Long and is read with getLong, while the other id columns apart
         * from the key are Integer and read with getInt.
         */
        public final static Property WeekConfirmationId = new Property(8, Long.class, "weekConfirmationId", false, "WEEK_CONFIRMATION_ID");
        public final static Property TeamLeaderName = new Property(9, String.class, "teamLeaderName", false, "TEAM_LEADER_NAME");
        /**
         * ShiftStartWork is held as a String in a TEXT column rather than as a Date, so it is
         * stored exactly as given and never converted.
         */
        public final static Property ShiftStartWork = new Property(10, String.class, "shiftStartWork", false, "SHIFT_START_WORK");
        public final static Property OperationType = new Property(11, Integer.class, "operationType", false, "OPERATION_TYPE");
        public final static Property SequenceId = new Property(12, String.class, "sequenceId", false, "SEQUENCE_ID");
        /**
         * Created and Updated are Dates stored as epoch milliseconds in INTEGER columns.
         */
        public final static Property Created = new Property(13, java.util.Date.class, "created", false, "CREATED");
        public final static Property Updated = new Property(14, java.util.Date.class, "updated", false, "UPDATED");
    };


    public UserActionDataObjectDao(DaoConfig config) {
        super(config);
    }

    public UserActionDataObjectDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Adds IF NOT EXISTS only when ifNotExists is true, so creating over an existing table
        // then does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ACTION_ID is an INTEGER PRIMARY KEY without AUTOINCREMENT, which makes it the SQLite row
        // id; a null actionId on insert lets SQLite pick one more than the current largest id.
        db.execSQL("CREATE TABLE " + constraint + "'USER_ACTION_DATA_OBJECT' (" + //
                "'ACTION_ID' INTEGER PRIMARY KEY ," + // 0: actionId
                "'UNIQUE_IDENTIFIER' TEXT," + // 1: uniqueIdentifier
                "'TYPE_ID' INTEGER," + // 2: typeId
                "'STATUS_TYPE_ID' INTEGER," + // 3: statusTypeId
                "'FAIL_REASON_TYPE_ID' INTEGER," + // 4: failReasonTypeId
                "'TITLE' TEXT," + // 5: title
                "'MESSAGE' TEXT," + // 6: message
                "'CONTENT_DATA' TEXT," + // 7: contentData
                "'WEEK_CONFIRMATION_ID' INTEGER," + // 8: weekConfirmationId
                "'TEAM_LEADER_NAME' TEXT," + // 9: teamLeaderName
                "'SHIFT_START_WORK' TEXT," + // 10: shiftStartWork
                "'OPERATION_TYPE' INTEGER," + // 11: operationType
                "'SEQUENCE_ID' TEXT," + // 12: sequenceId
                "'CREATED' INTEGER," + // 13: created
                "'UPDATED' INTEGER);"); // 14: updated
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, SQLite raises an error when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'USER_ACTION_DATA_OBJECT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, UserActionDataObject entity) {
        // The statement is reused, so bindings from the previous entity are cleared first; each
        // null field below is then left unbound and stored as NULL.
        stmt.clearBindings();
 
        Long actionId = entity.getActionId();
        if (actionId != null) {
            stmt.bindLong(1, actionId);
        }
 
        String uniqueIdentifier = entity.getUniqueIdentifier();
        if (uniqueIdentifier != null) {
            stmt.bindString(2, uniqueIdentifier);
        }
 
        Integer typeId = entity.getTypeId();
        if (typeId != null) {
            // The integer codes at positions 3 to 5 and 12 are bound with bindLong, which widens
            // each Integer without loss.
            stmt.bindLong(3, typeId);
        }
 
        Integer statusTypeId = entity.getStatusTypeId();
        if (statusTypeId != null) {
            stmt.bindLong(4, statusTypeId);
        }
 
        Integer failReasonTypeId = entity.getFailReasonTypeId();
        if (failReasonTypeId != null) {
            stmt.bindLong(5, failReasonTypeId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(7, message);
        }
 
        String contentData = entity.getContentData();
        if (contentData != null) {
            stmt.bindString(8, contentData);
        }
 
        Long weekConfirmationId = entity.getWeekConfirmationId();
        if (weekConfirmationId != null) {
            stmt.bindLong(9, weekConfirmationId);
        }
 
        String teamLeaderName = entity.getTeamLeaderName();
        if (teamLeaderName != null) {
            stmt.bindString(10, teamLeaderName);
        }
 
        String shiftStartWork = entity.getShiftStartWork();
        if (shiftStartWork != null) {
            stmt.bindString(11, shiftStartWork);
        }
 
        Integer operationType = entity.getOperationType();
        if (operationType != null) {
            stmt.bindLong(12, operationType);
        }
 
        String sequenceId = entity.getSequenceId();
        if (sequenceId != null) {
            stmt.bindString(13, sequenceId);
        }
 
        java.util.Date created = entity.getCreated();
        if (created != null) {
            // A Date becomes its getTime value, for example a Date of 1500 ms since the epoch
            // stores 1500, and readEntity turns it back with new Date(1500).
            stmt.bindLong(14, created.getTime());
        }
 
        java.util.Date updated = entity.getUpdated();
        if (updated != null) {
            // updated follows the same millisecond rule at position 15, the last column.
            stmt.bindLong(15, updated.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns the actionId from the column at offset + 0, or null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserActionDataObject readEntity(Cursor cursor, int offset) {
        // Builds a new object through the fifteen-argument constructor, whose parameter order must
        // match the column offsets 0 to 14.
        UserActionDataObject entity = new UserActionDataObject( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // actionId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uniqueIdentifier
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // typeId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // statusTypeId
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // failReasonTypeId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // title
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // message
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // contentData
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // weekConfirmationId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // teamLeaderName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // shiftStartWork
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // operationType
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // sequenceId
            cursor.isNull(offset + 13) ? null : new java.util.Date(cursor.getLong(offset + 13)), // created
            cursor.isNull(offset + 14) ? null : new java.util.Date(cursor.getLong(offset + 14)) // updated
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserActionDataObject entity, int offset) {
        // Overwrites all fifteen fields of an existing object, so a NULL column clears the field
        // instead of keeping its old value.
        entity.setActionId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUniqueIdentifier(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTypeId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setStatusTypeId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setFailReasonTypeId(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMessage(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setContentData(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setWeekConfirmationId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setTeamLeaderName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setShiftStartWork(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setOperationType(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setSequenceId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCreated(cursor.isNull(offset + 13) ? null : new java.util.Date(cursor.getLong(offset + 13)));
        entity.setUpdated(cursor.isNull(offset + 14) ? null : new java.util.Date(cursor.getLong(offset + 14)));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(UserActionDataObject entity, long rowId) {
        // Since ACTION_ID is the row id, the rowId from the insert is the new actionId, for
        // example 12, and is copied into the entity and returned as its key.
        entity.setActionId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UserActionDataObject entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getActionId();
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
