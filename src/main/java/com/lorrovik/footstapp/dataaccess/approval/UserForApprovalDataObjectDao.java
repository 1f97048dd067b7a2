/*
 * Provides the greenDAO mapping between UserForApprovalDataObject and its SQLite table, keyed by
 * the auto-increment _id. createTable and dropTable build the DDL. bindValues and the readEntity
 * pair convert between entity and row, and updateKeyAfterInsert with getKey keep the entity's id
 * equal to the row id. The Properties ordinals, the CREATE TABLE order, the bind indexes (ordinal
 * plus one) and the cursor offsets all describe the same five columns in the same order.
 */
package com.lorrovik.footstapp.dataaccess.approval;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.lorrovik.footstapp.dataaccess.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "USER_FOR_APPROVAL_DATA_OBJECT".
 */
public class UserForApprovalDataObjectDao extends AbstractDao<UserForApprovalDataObject, Long> {

    public static final String TABLENAME = "USER_FOR_APPROVAL_DATA_OBJECT";

    /**
     * Properties of entity UserForApprovalDataObject.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * UsersForApprovalAdapter uses this with ShiftId to find rows. No unique constraint is
         * declared on the pair, so the table can hold several rows with the same two ids.
         */
        public final static Property UserId = new Property(1, Long.class, "userId", false, "USER_ID");
        public final static Property ShiftId = new Property(2, Long.class, "shiftId", false, "SHIFT_ID");
        public final static Property UserFirstName = new Property(3, String.class, "userFirstName", false, "USER_FIRST_NAME");
        public final static Property UserLastName = new Property(4, String.class, "userLastName", false, "USER_LAST_NAME");
    };


    public UserForApprovalDataObjectDao(DaoConfig config) {
        super(config);
    }

    public UserForApprovalDataObjectDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, a second call on an existing table does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT gives a NULL _id a fresh value, and ids of deleted rows are never handed
        // out again.
        db.execSQL("CREATE TABLE " + constraint + "'USER_FOR_APPROVAL_DATA_OBJECT' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'USER_ID' INTEGER," + // 1: userId
                "'SHIFT_ID' INTEGER," + // 2: shiftId
                "'USER_FIRST_NAME' TEXT," + // 3: userFirstName
                "'USER_LAST_NAME' TEXT);"); // 4: userLastName
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'USER_FOR_APPROVAL_DATA_OBJECT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, UserForApprovalDataObject entity) {
        // The statement is reused, so the last entity's bindings are cleared; nulls skipped below
        // then insert as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // One-based index: column ordinal n binds at n + 1.
            stmt.bindLong(1, id);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }
 
        Long shiftId = entity.getShiftId();
        if (shiftId != null) {
            stmt.bindLong(3, shiftId);
        }
 
        String userFirstName = entity.getUserFirstName();
        if (userFirstName != null) {
            stmt.bindString(4, userFirstName);
        }
 
        String userLastName = entity.getUserLastName();
        if (userLastName != null) {
            stmt.bindString(5, userLastName);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block in the cursor; NULL gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserForApprovalDataObject readEntity(Cursor cursor, int offset) {
        // Columns start at offset. With offset 0, userLastName is column 4; with offset 5, it is
        // column 9.
        UserForApprovalDataObject entity = new UserForApprovalDataObject( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // shiftId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userFirstName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // userLastName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserForApprovalDataObject entity, int offset) {
        // Uses the same mapping as the constructor form, but overwrites an existing instance,
        // including its id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setShiftId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setUserFirstName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserLastName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(UserForApprovalDataObject entity, long rowId) {
        // The row id is the new _id. It is copied onto the entity so later updates and deletes
        // find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UserForApprovalDataObject entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true lets greenDAO write the key back after inserts through updateKeyAfterInsert.
        return true;
    }
    
}
