/*
 * Maps WeekConfirmationDataObject onto an SQLite table through greenDAO's AbstractDao. createTable
 * and dropTable issue the schema SQL. bindValues converts an entity into statement parameters for
 * insert and update, and readKey and both readEntity methods rebuild entities from cursor rows.
 * Every one of these relies on a single column layout, in which a property's ordinal equals its
 * cursor offset and is one less than its bind index. The key is serverId, which
 * updateKeyAfterInsert sets from the SQLite rowid after an insert.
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
 * DAO for table "WEEK_CONFIRMATION_DATA_OBJECT".
*/
public class WeekConfirmationDataObjectDao extends AbstractDao<WeekConfirmationDataObject, Long> {

    /**
     * The table name is also written literally in createTable and dropTable, so a rename has to
     * change all three.
     */
    public static final String TABLENAME = "WEEK_CONFIRMATION_DATA_OBJECT";

    /**
     * Properties of entity WeekConfirmationDataObject.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set; each ordinal must match the column's position
         * in createTable, bindValues and readEntity.
         */
        public final static Property ServerId = new Property(0, Long.class, "serverId", true, "SERVER_ID");
        public final static Property WeekNumber = new Property(1, Integer.class, "weekNumber", false, "WEEK_NUMBER");
        /**
         * YEAR and WEEK_NUMBER are the pair WeekConfirmationAdapter searches by; no index or
         * constraint is declared on them here.
         */
        public final static Property Year = new Property(2, Integer.class, "year", false, "YEAR");
        /**
         * The flags at ordinals 3 to 5 are Boolean properties held in INTEGER columns.
         */
        public final static Property FootstappConfirmed = new Property(3, Boolean.class, "footstappConfirmed", false, "FOOTSTAPP_CONFIRMED");
        public final static Property WeekConfirmed = new Property(4, Boolean.class, "weekConfirmed", false, "WEEK_CONFIRMED");
        public final static Property WeekCanBeConfirmed = new Property(5, Boolean.class, "weekCanBeConfirmed", false, "WEEK_CAN_BE_CONFIRMED");
        public final static Property SequenceId = new Property(6, String.class, "sequenceId", false, "SEQUENCE_ID");
        public final static Property ProcessingStatusTypeId = new Property(7, Integer.class, "processingStatusTypeId", false, "PROCESSING_STATUS_TYPE_ID");
    }


    public WeekConfirmationDataObjectDao(DaoConfig config) {
        super(config);
    }
    
    public WeekConfirmationDataObjectDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left alone instead of raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes SERVER_ID an alias of the SQLite rowid, so inserting a null
        // key stores the next free rowid.
        db.execSQL("CREATE TABLE " + constraint + "'WEEK_CONFIRMATION_DATA_OBJECT' (" +
                "'SERVER_ID' INTEGER PRIMARY KEY ," + // 0: serverId
                "'WEEK_NUMBER' INTEGER," + // 1: weekNumber
                "'YEAR' INTEGER," + // 2: year
                "'FOOTSTAPP_CONFIRMED' INTEGER," + // 3: footstappConfirmed
                "'WEEK_CONFIRMED' INTEGER," + // 4: weekConfirmed
                "'WEEK_CAN_BE_CONFIRMED' INTEGER," + // 5: weekCanBeConfirmed
                "'SEQUENCE_ID' TEXT," + // 6: sequenceId
                "'PROCESSING_STATUS_TYPE_ID' INTEGER);"); // 7: processingStatusTypeId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'WEEK_CONFIRMATION_DATA_OBJECT'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, WeekConfirmationDataObject entity) {
        // Bindings are cleared first because the statement may be reused; otherwise a null field
        // would keep the previous entity's value instead of binding NULL.
        stmt.clearBindings();
 
        Long serverId = entity.getServerId();
        if (serverId != null) {
            // Bind indexes start at one, one past the ordinal: serverId has ordinal 0 and binds at
            // 1, processingStatusTypeId has ordinal 7 and binds at 8.
            stmt.bindLong(1, serverId);
        }
 
        Integer weekNumber = entity.getWeekNumber();
        if (weekNumber != null) {
            stmt.bindLong(2, weekNumber);
        }
 
        Integer year = entity.getYear();
        if (year != null) {
            stmt.bindLong(3, year);
        }
 
        Boolean footstappConfirmed = entity.getFootstappConfirmed();
        if (footstappConfirmed != null) {
            // true is written as 1 and false as 0; null leaves the parameter NULL, as for the
            // other two flags.
            stmt.bindLong(4, footstappConfirmed ? 1l: 0l);
        }
 
        Boolean weekConfirmed = entity.getWeekConfirmed();
        if (weekConfirmed != null) {
            stmt.bindLong(5, weekConfirmed ? 1l: 0l);
        }
 
        Boolean weekCanBeConfirmed = entity.getWeekCanBeConfirmed();
        if (weekCanBeConfirmed != null) {
            stmt.bindLong(6, weekCanBeConfirmed ? 1l: 0l);
        }
 
        String sequenceId = entity.getSequenceId();
        if (sequenceId != null) {
            // The only TEXT column, so it is the only field bound with bindString.
            stmt.bindString(7, sequenceId);
        }
 
        Integer processingStatusTypeId = entity.getProcessingStatusTypeId();
        if (processingStatusTypeId != null) {
            stmt.bindLong(8, processingStatusTypeId);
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
    public WeekConfirmationDataObject readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first, because getInt or getShort would turn NULL into
        // 0 and make a missing flag look like false.
        WeekConfirmationDataObject entity = new WeekConfirmationDataObject( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // serverId
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // weekNumber
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // year
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // footstappConfirmed
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // weekConfirmed
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // weekCanBeConfirmed
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // sequenceId
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7) // processingStatusTypeId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WeekConfirmationDataObject entity, int offset) {
        // Refills an existing object in place; every field is overwritten, with null wherever the
        // column is NULL.
        entity.setServerId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWeekNumber(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setYear(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        // Any nonzero stored value reads as true: 1 gives true, 0 gives false, NULL gives null.
        entity.setFootstappConfirmed(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setWeekConfirmed(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setWeekCanBeConfirmed(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setSequenceId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setProcessingStatusTypeId(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(WeekConfirmationDataObject entity, long rowId) {
        // The base class passes the rowid of the new row; because SERVER_ID aliases the rowid, an
        // insert with serverId 7 returns 7, and a null serverId takes the assigned value.
        entity.setServerId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(WeekConfirmationDataObject entity) {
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
