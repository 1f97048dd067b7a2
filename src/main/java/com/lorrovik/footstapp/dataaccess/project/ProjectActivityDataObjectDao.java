/*
 * Maps ProjectActivityDataObject to the PROJECT_ACTIVITY_DATA_OBJECT table for greenDAO: it
 * creates and drops the table, binds an entity's fields into insert statements, and builds
 * entities back from cursor rows. Each Property ordinal equals the column's position, so the bind
 * index is ordinal plus one and the cursor column is offset plus ordinal, and these orders must
 * change together. SERVER_ID is the key, and when it is null on insert SQLite assigns one, which
 * is then copied back into the entity.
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
 * DAO for table PROJECT_ACTIVITY_DATA_OBJECT.
 */
public class ProjectActivityDataObjectDao extends AbstractDao<ProjectActivityDataObject, Long> {

    public static final String TABLENAME = "PROJECT_ACTIVITY_DATA_OBJECT";

    /**
     * Properties of entity ProjectActivityDataObject.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The true flag marks serverId as the primary key column.
         */
        public final static Property ServerId = new Property(0, Long.class, "serverId", true, "SERVER_ID");
        public final static Property ActivityServerId = new Property(1, Integer.class, "activityServerId", false, "ACTIVITY_SERVER_ID");
        public final static Property ProjectServerId = new Property(2, Integer.class, "projectServerId", false, "PROJECT_SERVER_ID");
        public final static Property SequenceId = new Property(3, String.class, "sequenceId", false, "SEQUENCE_ID");
    }


    public ProjectActivityDataObjectDao(DaoConfig config) {
        super(config);
    }
    
    public ProjectActivityDataObjectDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SERVER_ID is declared INTEGER PRIMARY KEY, so it becomes the row id and SQLite picks a
        // value when the insert leaves it unbound.
        db.execSQL("CREATE TABLE " + constraint + "'PROJECT_ACTIVITY_DATA_OBJECT' (" + //
                "'SERVER_ID' INTEGER PRIMARY KEY ," + // 0: serverId
                "'ACTIVITY_SERVER_ID' INTEGER," + // 1: activityServerId
                "'PROJECT_SERVER_ID' INTEGER," + // 2: projectServerId
                "'SEQUENCE_ID' TEXT);"); // 3: sequenceId
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_PROJECT_ACTIVITY_DATA_OBJECT_ACTIVITY_SERVER_ID_PROJECT_SERVER_ID ON PROJECT_ACTIVITY_DATA_OBJECT" +
                " (ACTIVITY_SERVER_ID,PROJECT_SERVER_ID);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PROJECT_ACTIVITY_DATA_OBJECT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ProjectActivityDataObject entity) {
        // Clearing first keeps values bound for the previous entity on this reused statement out
        // of the null fields, which then stay SQL NULL.
        stmt.clearBindings();
 
        Long serverId = entity.getServerId();
        // A null key is left unbound so SQLite generates one.
        if (serverId != null) {
            stmt.bindLong(1, serverId);
        }
 
        Integer activityServerId = entity.getActivityServerId();
        if (activityServerId != null) {
            stmt.bindLong(2, activityServerId);
        }
 
        Integer projectServerId = entity.getProjectServerId();
        if (projectServerId != null) {
            stmt.bindLong(3, projectServerId);
        }
 
        String sequenceId = entity.getSequenceId();
        if (sequenceId != null) {
            stmt.bindString(4, sequenceId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Checks isNull first so a NULL key reads as null rather than as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ProjectActivityDataObject readEntity(Cursor cursor, int offset) {
        // offset is the index of this entity's first column, letting the same code read rows where
        // these columns follow others.
        ProjectActivityDataObject entity = new ProjectActivityDataObject( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // serverId
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // activityServerId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // projectServerId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // sequenceId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ProjectActivityDataObject entity, int offset) {
        entity.setServerId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setActivityServerId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setProjectServerId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setSequenceId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ProjectActivityDataObject entity, long rowId) {
        // Copies SQLite's row id into serverId, which is that same column, and returns it as the
        // key.
        entity.setServerId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ProjectActivityDataObject entity) {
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
