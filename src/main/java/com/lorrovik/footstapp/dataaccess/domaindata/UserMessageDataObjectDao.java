/*
 * Maps UserMessageDataObject onto an SQLite table through greenDAO's AbstractDao. createTable and
 * dropTable issue the schema SQL. bindValues turns an entity into statement parameters for insert
 * and update, and readKey and the two readEntity methods turn cursor rows back into objects. All
 * of these share one column layout: a property's ordinal is its cursor offset and one less than
 * its bind index. The primary key is serverId, which updateKeyAfterInsert fills from the SQLite
 * rowid.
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
 * DAO for table "USER_MESSAGE_DATA_OBJECT".
*/
public class UserMessageDataObjectDao extends AbstractDao<UserMessageDataObject, Long> {

    /**
     * The table name is also written literally in createTable and dropTable, so a rename has to
     * change all three.
     */
    public static final String TABLENAME = "USER_MESSAGE_DATA_OBJECT";

    /**
     * Properties of entity UserMessageDataObject.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set; every ordinal must match the column's position
         * in createTable, bindValues and readEntity.
         */
        public final static Property ServerId = new Property(0, Long.class, "serverId", true, "SERVER_ID");
        public final static Property MessageType = new Property(1, Integer.class, "messageType", false, "MESSAGE_TYPE");
        public final static Property TranslationKey = new Property(2, String.class, "translationKey", false, "TRANSLATION_KEY");
        public final static Property Message = new Property(3, String.class, "message", false, "MESSAGE");
        public final static Property DateCreated = new Property(4, java.util.Date.class, "dateCreated", false, "DATE_CREATED");
        public final static Property SequenceId = new Property(5, String.class, "sequenceId", false, "SEQUENCE_ID");
        /**
         * Declared Boolean but stored in an INTEGER column as 0 or 1.
         */
        public final static Property Read = new Property(6, Boolean.class, "read", false, "READ");
    }


    public UserMessageDataObjectDao(DaoConfig config) {
        super(config);
    }
    
    public UserMessageDataObjectDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left alone instead of raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes SERVER_ID an alias of the SQLite rowid, so inserting a null
        // key stores the next free rowid.
        db.execSQL("CREATE TABLE " + constraint + "'USER_MESSAGE_DATA_OBJECT' (" +
                "'SERVER_ID' INTEGER PRIMARY KEY ," + // 0: serverId
                "'MESSAGE_TYPE' INTEGER," + // 1: messageType
                "'TRANSLATION_KEY' TEXT," + // 2: translationKey
                "'MESSAGE' TEXT," + // 3: message
                "'DATE_CREATED' INTEGER," + // 4: dateCreated
                "'SEQUENCE_ID' TEXT," + // 5: sequenceId
                "'READ' INTEGER);"); // 6: read
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'USER_MESSAGE_DATA_OBJECT'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, UserMessageDataObject entity) {
        // Bindings are cleared first because the statement may be reused; without this, a null
        // field would keep the previous entity's value instead of binding NULL.
        stmt.clearBindings();
 
        Long serverId = entity.getServerId();
        if (serverId != null) {
            // Bind indexes start at one, one more than the property ordinal: serverId has ordinal
            // 0 and binds at 1.
            stmt.bindLong(1, serverId);
        }
 
        Integer messageType = entity.getMessageType();
        if (messageType != null) {
            stmt.bindLong(2, messageType);
        }
 
        String translationKey = entity.getTranslationKey();
        if (translationKey != null) {
            stmt.bindString(3, translationKey);
        }
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(4, message);
        }
 
        java.util.Date dateCreated = entity.getDateCreated();
        if (dateCreated != null) {
            // The date is saved as epoch milliseconds, the same number readEntity later passes to
            // new Date.
            stmt.bindLong(5, dateCreated.getTime());
        }
 
        String sequenceId = entity.getSequenceId();
        if (sequenceId != null) {
            stmt.bindString(6, sequenceId);
        }
 
        Boolean read = entity.getRead();
        if (read != null) {
            // true is written as 1 and false as 0; a null flag leaves the parameter NULL.
            stmt.bindLong(7, read ? 1l: 0l);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, which can be past 0 when a
        // query selects other columns first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserMessageDataObject readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first, because getLong or getInt would turn NULL into
        // 0 and lose the difference between missing and zero.
        UserMessageDataObject entity = new UserMessageDataObject( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // serverId
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // messageType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // translationKey
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // message
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // dateCreated
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sequenceId
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0 // read
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserMessageDataObject entity, int offset) {
        // Refills an existing object in place; every field is overwritten, with null wherever the
        // column is NULL.
        entity.setServerId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMessageType(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setTranslationKey(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMessage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDateCreated(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
        entity.setSequenceId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // Any nonzero stored value reads as true: 1 gives true, 0 gives false, NULL gives null.
        entity.setRead(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(UserMessageDataObject entity, long rowId) {
        // The base class passes the rowid of the new row; because SERVER_ID aliases the rowid, an
        // insert with serverId 42 returns 42, and a null serverId takes the assigned value.
        entity.setServerId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UserMessageDataObject entity) {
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
        // Every column has a setter, so the base class may change entities in place, as
        // updateKeyAfterInsert does.
        return true;
    }
    
}
