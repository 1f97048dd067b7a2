/*
 * Maps UserSettingsDataObject entities to rows of the USER_SETTINGS_DATA_OBJECT SQLite table
 * through greenDAO's AbstractDao, keyed by a Long id. The static createTable and dropTable create
 * and remove the table. bindValues writes an entity into the base class's prepared statement, and
 * the two readEntity methods build or refill an entity from a cursor row that starts at a given
 * column offset. Column order must match across Properties, the CREATE TABLE statement, the bind
 * indexes and the cursor offsets: 0 is the id, 1 the break time, 2 the sync flag.
 */
package com.lorrovik.footstapp.dataaccess.usersettings;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.lorrovik.footstapp.dataaccess.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "USER_SETTINGS_DATA_OBJECT".
 */
public class UserSettingsDataObjectDao extends AbstractDao<UserSettingsDataObject, Long> {

    public static final String TABLENAME = "USER_SETTINGS_DATA_OBJECT";

    /**
     * Properties of entity UserSettingsDataObject.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's ordinal is its column position. Only Id is flagged as the primary key,
         * and it maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BreakTimeInSeconds = new Property(1, Integer.class, "BreakTimeInSeconds", false, "BREAK_TIME_IN_SECONDS");
        public final static Property InitialSyncPerformed = new Property(2, Boolean.class, "InitialSyncPerformed", false, "INITIAL_SYNC_PERFORMED");
    };


    public UserSettingsDataObjectDao(DaoConfig config) {
        super(config);
    }

    public UserSettingsDataObjectDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes a no-op on a database that already has the
        // table instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SQLite has no boolean column type, so the sync flag is stored as an INTEGER (0 or 1).
        // Because "_id" is INTEGER PRIMARY KEY, SQLite assigns the row id when a null id is
        // inserted.
        db.execSQL("CREATE TABLE " + constraint + "'USER_SETTINGS_DATA_OBJECT' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'BREAK_TIME_IN_SECONDS' INTEGER," + // 1: BreakTimeInSeconds
                "'INITIAL_SYNC_PERFORMED' INTEGER);"); // 2: InitialSyncPerformed
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'USER_SETTINGS_DATA_OBJECT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, UserSettingsDataObject entity) {
        // Bindings are cleared first, so a null field leaves its parameter unbound (written as
        // NULL) rather than keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // SQLiteStatement parameters are 1-based, so column position 0 binds at index 1.
            stmt.bindLong(1, id);
        }
 
        Integer BreakTimeInSeconds = entity.getBreakTimeInSeconds();
        if (BreakTimeInSeconds != null) {
            stmt.bindLong(2, BreakTimeInSeconds);
        }
 
        Boolean InitialSyncPerformed = entity.getInitialSyncPerformed();
        if (InitialSyncPerformed != null) {
            // true is stored as 1 and false as 0.
            stmt.bindLong(3, InitialSyncPerformed ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset allows the entity's columns to start anywhere in a wider cursor row. The key
        // is the first of them, and NULL reads as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserSettingsDataObject readEntity(Cursor cursor, int offset) {
        UserSettingsDataObject entity = new UserSettingsDataObject( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // BreakTimeInSeconds
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0 // InitialSyncPerformed
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserSettingsDataObject entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBreakTimeInSeconds(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setInitialSyncPerformed(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(UserSettingsDataObject entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so later updates and deletes of the
        // same object hit that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UserSettingsDataObject entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class update existing rows in place.
        return true;
    }
    
}
