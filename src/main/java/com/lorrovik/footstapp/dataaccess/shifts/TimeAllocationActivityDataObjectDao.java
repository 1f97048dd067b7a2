/*
 * Maps TimeAllocationActivityDataObject entities to rows of one SQLite table through greenDAO's
 * AbstractDao, with no primary key (the key type is Void). createTable and dropTable manage the
 * table. bindValues writes an entity's eleven fields into a statement, and the two readEntity
 * methods read them back from a cursor. All three depend on one shared column order: Property
 * ordinal N is column N in createTable, bind index N+1, and cursor position offset+N. A null field
 * is stored as SQL NULL and read back as null.
 */
package com.lorrovik.footstapp.dataaccess.shifts;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.lorrovik.footstapp.dataaccess.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class TimeAllocationActivityDataObjectDao extends AbstractDao<TimeAllocationActivityDataObject, Void>
{
    public static final String TABLENAME = "TIME_ALLOCATION_ACTIVITY_DATA_OBJECT";

    /**
     * Column descriptors used in query conditions. The first argument is the ordinal, which must
     * match the column order in createTable, and false marks each column as not being the primary
     * key.
     */
    public static class Properties
    {
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        public final static Property ServerId = new Property(1, Long.class, "serverId", false, "SERVER_ID");
        public final static Property TimeAllocationId = new Property(2, Integer.class, "timeAllocationId", false, "TIME_ALLOCATION_ID");
        public final static Property ActivityId = new Property(3, Integer.class, "activityId", false, "ACTIVITY_ID");
        public final static Property Duration = new Property(4, Integer.class, "duration", false, "DURATION");
        /**
         * Stored as an INTEGER column holding 1 or 0, because SQLite has no boolean type.
         */
        public final static Property BooleanValue = new Property(5, Boolean.class, "booleanValue", false, "BOOLEAN_VALUE");
        public final static Property DecimalValue = new Property(6, Double.class, "decimalValue", false, "DECIMAL_VALUE");
        public final static Property TimeAllocationGuid = new Property(7, String.class, "timeAllocationGuid", false, "TIME_ALLOCATION_GUID");
        public final static Property OperationType = new Property(8, Integer.class, "operationType", false, "OPERATION_TYPE");
        public final static Property SequenceId = new Property(9, String.class, "sequenceId", false, "SEQUENCE_ID");
        public final static Property UserId = new Property(10, Integer.class, "userId", false, "USER_ID");
    };

    public TimeAllocationActivityDataObjectDao(DaoConfig config)
    {
        super(config);
    }

    public TimeAllocationActivityDataObjectDao(DaoConfig config, DaoSession daoSession)
    {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists)
    {
        // With ifNotExists true the prefix "IF NOT EXISTS " is added, so running this against a
        // database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is declared PRIMARY KEY, so ID is an ordinary nullable column and several rows
        // may hold the same value.
        db.execSQL("CREATE TABLE " + constraint + "'TIME_ALLOCATION_ACTIVITY_DATA_OBJECT' (" + //
                "'ID' INTEGER," + // 0: id
                "'SERVER_ID' INTEGER," + // 1: serverId
                "'TIME_ALLOCATION_ID' INTEGER," + // 2: timeAllocationId
                "'ACTIVITY_ID' INTEGER," + // 3: activityId
                "'DURATION' INTEGER," + // 4: duration
                "'BOOLEAN_VALUE' INTEGER," + // 5: booleanValue
                "'DECIMAL_VALUE' REAL," + // 6: decimalValue
                "'TIME_ALLOCATION_GUID' TEXT," + // 7: timeAllocationGuid
                "'OPERATION_TYPE' INTEGER," + // 8: operationType
                "'SEQUENCE_ID' TEXT," + // 9: sequenceId
                "'USER_ID' INTEGER);"); // 10: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists)
    {
        // With ifExists true, dropping a table that is absent does nothing instead of raising an
        // SQL error.
        String sql = "DROP TABLE " + (ifExists? "IF EXISTS ": "") + "'TIME_ALLOCATION_ACTIVITY_DATA_OBJECT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override    
    protected void bindValues(SQLiteStatement stmt, TimeAllocationActivityDataObject entity)
    {
        // Bindings stay on a statement until cleared, so this reset matters when the statement is
        // reused. Without it, a null field would not be bound and would keep the previous entity's
        // value instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null)
        {
            // Statement bind indices are 1-based, so each index is the Property ordinal plus one;
            // for example, id has ordinal 0 and index 1.
            stmt.bindLong(1, id);
        }
 
        Long serverId = entity.getServerId();
        if (serverId != null)
        {
            stmt.bindLong(2, serverId);
        }
 
        Integer timeAllocationId = entity.getTimeAllocationId();
        if (timeAllocationId != null)
        {
            stmt.bindLong(3, timeAllocationId);
        }
 
        Integer activityId = entity.getActivityId();
        if (activityId != null)
        {
            stmt.bindLong(4, activityId);
        }
 
        Integer duration = entity.getDuration();
        if (duration != null)
        {
            stmt.bindLong(5, duration);
        }
 
        Boolean booleanValue = entity.getBooleanValue();
        if (booleanValue != null)
        {
            // true is bound as 1 and false as 0.
            stmt.bindLong(6, booleanValue? 1L: 0L);
        }
 
        Double decimalValue = entity.getDecimalValue();
        if (decimalValue != null)
        {
            stmt.bindDouble(7, decimalValue);
        }
 
        String timeAllocationGuid = entity.getTimeAllocationGuid();
        if (timeAllocationGuid != null)
        {
            stmt.bindString(8, timeAllocationGuid);
        }
 
        Integer operationType = entity.getOperationType();
        if (operationType != null)
        {
            stmt.bindLong(9, operationType);
        }
 
        String sequenceId = entity.getSequenceId();
        if (sequenceId != null)
        {
            stmt.bindString(10, sequenceId);
        }
 
        Integer userId = entity.getUserId();
        if (userId != null)
        {
            // userId has ordinal 10, so it binds at index 11, which is the last column.
            stmt.bindLong(11, userId);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset)
    {
        // The entity has no key, so null is returned whatever the row holds.
        return null;    
    }

    /** @inheritdoc */
    @Override
    public TimeAllocationActivityDataObject readEntity(Cursor cursor, int offset)
    {
        // offset is the cursor position of this entity's first column, and each field is read at
        // offset plus its ordinal. With offset 0, duration comes from column 4 and userId from
        // column 10.
        TimeAllocationActivityDataObject entity = new TimeAllocationActivityDataObject( //
            cursor.isNull(offset + 0)? null: cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1)? null: cursor.getLong(offset + 1), // serverId
            cursor.isNull(offset + 2)? null: cursor.getInt(offset + 2), // timeAllocationId
            cursor.isNull(offset + 3)? null: cursor.getInt(offset + 3), // activityId
            cursor.isNull(offset + 4)? null: cursor.getInt(offset + 4), // duration
            cursor.isNull(offset + 5)? null: cursor.getShort(offset + 5) != 0, // booleanValue
            cursor.isNull(offset + 6)? null: cursor.getDouble(offset + 6), // decimalValue
            cursor.isNull(offset + 7)? null: cursor.getString(offset + 7), // timeAllocationGuid
            cursor.isNull(offset + 8)? null: cursor.getInt(offset + 8), // operationType
            cursor.isNull(offset + 9)? null: cursor.getString(offset + 9), // sequenceId
            cursor.isNull(offset + 10)? null: cursor.getInt(offset + 10) // userId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TimeAllocationActivityDataObject entity, int offset)
    {
        // Overwrites every field of the existing entity. A NULL column sets the field to null
        // rather than leaving its old value.
        entity.setId(cursor.isNull(offset + 0)? null: cursor.getLong(offset + 0));
        entity.setServerId(cursor.isNull(offset + 1)? null: cursor.getLong(offset + 1));
        entity.setTimeAllocationId(cursor.isNull(offset + 2)? null: cursor.getInt(offset + 2));
        entity.setActivityId(cursor.isNull(offset + 3)? null: cursor.getInt(offset + 3));
        entity.setDuration(cursor.isNull(offset + 4)? null: cursor.getInt(offset + 4));
        // Any nonzero stored value reads as true: 1 gives true and 0 gives false.
        entity.setBooleanValue(cursor.isNull(offset + 5)? null: cursor.getShort(offset + 5) != 0);
        entity.setDecimalValue(cursor.isNull(offset + 6)? null: cursor.getDouble(offset + 6));
        entity.setTimeAllocationGuid(cursor.isNull(offset + 7)? null: cursor.getString(offset + 7));
        entity.setOperationType(cursor.isNull(offset + 8)? null: cursor.getInt(offset + 8));
        entity.setSequenceId(cursor.isNull(offset + 9)? null: cursor.getString(offset + 9));
        entity.setUserId(cursor.isNull(offset + 10)? null: cursor.getInt(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(TimeAllocationActivityDataObject entity, long rowId)
    {
        // There is no key field to receive the SQLite row id from the insert, so that id is
        // discarded and the entity's id field is left as it was.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(TimeAllocationActivityDataObject entity)
    {
        // Always null, because the entity type has no key.
        return null;
    }

    /** @inheritdoc */    
    @Override
    protected boolean isEntityUpdateable()
    {
        // Tells AbstractDao that entities of this type may be updated.
        return true;
    }
    
}
