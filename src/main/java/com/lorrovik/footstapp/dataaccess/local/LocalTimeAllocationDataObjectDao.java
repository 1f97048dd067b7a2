/*
 * Stores LocalTimeAllocationDataObject entities in one SQLite table through greenDAO's
 * AbstractDao, keyed by the text GUID column. createTable and dropTable manage the schema.
 * bindValues copies an entity into an insert or update statement, and readKey and the two
 * readEntity methods rebuild the key and the entity from a cursor row. All of these, along with
 * the Properties list, rely on one fixed column order from 0 to 23, so a column that is added or
 * moved must be changed in every one of them at once. Boolean fields are stored as INTEGER 1 or 0,
 * and any Java null becomes SQL NULL.
 */
package com.lorrovik.footstapp.dataaccess.local;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.lorrovik.footstapp.dataaccess.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "LOCAL_TIME_ALLOCATION_DATA_OBJECT".
 */
public class LocalTimeAllocationDataObjectDao extends AbstractDao<LocalTimeAllocationDataObject, String> {

    /**
     * createTable and dropTable repeat this table name as a literal instead of using the constant,
     * so a rename has to change all three places.
     */
    public static final String TABLENAME = "LOCAL_TIME_ALLOCATION_DATA_OBJECT";

    /**
     * Properties of entity LocalTimeAllocationDataObject.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument of each Property is its column position. It must equal the cursor
         * offset that readEntity uses and be one less than the bind index that bindValues uses.
         * The fourth argument marks GUID as the only primary-key column.
         */
        public final static Property Guid = new Property(0, String.class, "guid", true, "GUID");
        public final static Property ServerId = new Property(1, Long.class, "serverId", false, "SERVER_ID");
        public final static Property Type = new Property(2, Integer.class, "type", false, "TYPE");
        public final static Property StatusType = new Property(3, Integer.class, "statusType", false, "STATUS_TYPE");
        public final static Property Source = new Property(4, Integer.class, "source", false, "SOURCE");
        public final static Property ProjectServerId = new Property(5, Integer.class, "projectServerId", false, "PROJECT_SERVER_ID");
        public final static Property ShiftServerId = new Property(6, Long.class, "shiftServerId", false, "SHIFT_SERVER_ID");
        public final static Property ShiftGuid = new Property(7, String.class, "shiftGuid", false, "SHIFT_GUID");
        public final static Property Comment = new Property(8, String.class, "comment", false, "COMMENT");
        public final static Property EmployeeNote = new Property(9, String.class, "employeeNote", false, "EMPLOYEE_NOTE");
        public final static Property HourTypeServerId = new Property(10, Integer.class, "hourTypeServerId", false, "HOUR_TYPE_SERVER_ID");
        public final static Property FunctionServerId = new Property(11, Integer.class, "functionServerId", false, "FUNCTION_SERVER_ID");
        /**
         * BOOLEAN_VALUE and the other Boolean properties sit in INTEGER columns that hold 1 or 0,
         * as bindValues writes them.
         */
        public final static Property BooleanValue = new Property(12, Boolean.class, "booleanValue", false, "BOOLEAN_VALUE");
        /**
         * Double properties map to REAL columns. DECIMAL_VALUE and SERVER_DECIMAL_VALUE are
         * separate columns, so the two values are stored independently.
         */
        public final static Property DecimalValue = new Property(13, Double.class, "decimalValue", false, "DECIMAL_VALUE");
        public final static Property ServerDecimalValue = new Property(14, Double.class, "serverDecimalValue", false, "SERVER_DECIMAL_VALUE");
        public final static Property AccordingToPlanning = new Property(15, Boolean.class, "accordingToPlanning", false, "ACCORDING_TO_PLANNING");
        public final static Property Location = new Property(16, String.class, "location", false, "LOCATION");
        public final static Property Duration = new Property(17, Integer.class, "duration", false, "DURATION");
        public final static Property ServerDuration = new Property(18, Integer.class, "serverDuration", false, "SERVER_DURATION");
        public final static Property OrderInShift = new Property(19, Integer.class, "orderInShift", false, "ORDER_IN_SHIFT");
        public final static Property UserId = new Property(20, Integer.class, "userId", false, "USER_ID");
        public final static Property ShouldApprove = new Property(21, Boolean.class, "shouldApprove", false, "SHOULD_APPROVE");
        public final static Property DeductBreak = new Property(22, Boolean.class, "deductBreak", false, "DEDUCT_BREAK");
        public final static Property HourTypeItemServerId = new Property(23, Long.class, "hourTypeItemServerId", false, "HOUR_TYPE_ITEM_SERVER_ID");
    };


    /**
     * Both constructors pass straight to AbstractDao. The DaoConfig carries the database and table
     * setup.
     */
    public LocalTimeAllocationDataObjectDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This variant also gives AbstractDao the DaoSession that owns this DAO.
     */
    public LocalTimeAllocationDataObjectDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true, the statement becomes CREATE TABLE IF NOT EXISTS and does
        // nothing if the table is already there. When it is false, a second call fails with an
        // SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // GUID is TEXT PRIMARY KEY NOT NULL, so an insert whose guid is null or repeats an
        // existing one fails. Every other column is nullable and has no default, so a value left
        // unbound is stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "'LOCAL_TIME_ALLOCATION_DATA_OBJECT' (" +
                "'GUID' TEXT PRIMARY KEY NOT NULL ," + // 0: guid
                "'SERVER_ID' INTEGER," + // 1: serverId
                "'TYPE' INTEGER," + // 2: type
                "'STATUS_TYPE' INTEGER," + // 3: statusType
                "'SOURCE' INTEGER," + // 4: source
                "'PROJECT_SERVER_ID' INTEGER," + // 5: projectServerId
                "'SHIFT_SERVER_ID' INTEGER," + // 6: shiftServerId
                "'SHIFT_GUID' TEXT," + // 7: shiftGuid
                "'COMMENT' TEXT," + // 8: comment
                "'EMPLOYEE_NOTE' TEXT," + // 9: employeeNote
                "'HOUR_TYPE_SERVER_ID' INTEGER," + // 10: hourTypeServerId
                "'FUNCTION_SERVER_ID' INTEGER," + // 11: functionServerId
                "'BOOLEAN_VALUE' INTEGER," + // 12: booleanValue
                "'DECIMAL_VALUE' REAL," + // 13: decimalValue
                "'SERVER_DECIMAL_VALUE' REAL," + // 14: serverDecimalValue
                "'ACCORDING_TO_PLANNING' INTEGER," + // 15: accordingToPlanning
                "'LOCATION' TEXT," + // 16: location
                "'DURATION' INTEGER," + // 17: duration
                "'SERVER_DURATION' INTEGER," + // 18: serverDuration
                "'ORDER_IN_SHIFT' INTEGER," + // 19: orderInShift
                "'USER_ID' INTEGER," + // 20: userId
                "'SHOULD_APPROVE' INTEGER," + // 21: shouldApprove
                "'DEDUCT_BREAK' INTEGER," + // 22: deductBreak
                "'HOUR_TYPE_ITEM_SERVER_ID' INTEGER);"); // 23: hourTypeItemServerId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // When ifExists is false, dropping a table that does not exist raises an SQLite error.
        // Either way, all stored allocations are lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'LOCAL_TIME_ALLOCATION_DATA_OBJECT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, LocalTimeAllocationDataObject entity) {
        // The statement is reused from one entity to the next, so its bindings must be cleared
        // first. Otherwise a field that is skipped below because it is null would keep the
        // previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        // Bind indexes start at 1 and equal the column position plus one. For example, guid at
        // column 0 binds to index 1, and hourTypeItemServerId at column 23 binds to index 24.
        String guid = entity.getGuid();
        if (guid != null) {
            stmt.bindString(1, guid);
        }
 
        Long serverId = entity.getServerId();
        if (serverId != null) {
            stmt.bindLong(2, serverId);
        }
 
        // Integer fields are widened to long for bindLong, and SQLite keeps the value unchanged in
        // the INTEGER column.
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(3, type);
        }
 
        Integer statusType = entity.getStatusType();
        if (statusType != null) {
            stmt.bindLong(4, statusType);
        }
 
        Integer source = entity.getSource();
        if (source != null) {
            stmt.bindLong(5, source);
        }
 
        Integer projectServerId = entity.getProjectServerId();
        if (projectServerId != null) {
            stmt.bindLong(6, projectServerId);
        }
 
        Long shiftServerId = entity.getShiftServerId();
        if (shiftServerId != null) {
            stmt.bindLong(7, shiftServerId);
        }
 
        String shiftGuid = entity.getShiftGuid();
        if (shiftGuid != null) {
            stmt.bindString(8, shiftGuid);
        }
 
        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(9, comment);
        }
 
        String employeeNote = entity.getEmployeeNote();
        if (employeeNote != null) {
            stmt.bindString(10, employeeNote);
        }
 
        Integer hourTypeServerId = entity.getHourTypeServerId();
        if (hourTypeServerId != null) {
            stmt.bindLong(11, hourTypeServerId);
        }
 
        Integer functionServerId = entity.getFunctionServerId();
        if (functionServerId != null) {
            stmt.bindLong(12, functionServerId);
        }
 
        Boolean booleanValue = entity.getBooleanValue();
        if (booleanValue != null) {
            // true binds 1 and false binds 0. readEntity reads any non-zero value back as true.
            stmt.bindLong(13, booleanValue ? 1l: 0l);
        }
 
        Double decimalValue = entity.getDecimalValue();
        if (decimalValue != null) {
            // Doubles are bound as REAL values. A null leaves the index unbound, which stores NULL
            // rather than 0.
            stmt.bindDouble(14, decimalValue);
        }
 
        Double serverDecimalValue = entity.getServerDecimalValue();
        if (serverDecimalValue != null) {
            stmt.bindDouble(15, serverDecimalValue);
        }
 
        Boolean accordingToPlanning = entity.getAccordingToPlanning();
        if (accordingToPlanning != null) {
            // Same rule as booleanValue: 1 for true, 0 for false, nothing bound for null.
            stmt.bindLong(16, accordingToPlanning ? 1l: 0l);
        }
 
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(17, location);
        }
 
        Integer duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(18, duration);
        }
 
        Integer serverDuration = entity.getServerDuration();
        if (serverDuration != null) {
            stmt.bindLong(19, serverDuration);
        }
 
        Integer orderInShift = entity.getOrderInShift();
        if (orderInShift != null) {
            stmt.bindLong(20, orderInShift);
        }
 
        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(21, userId);
        }
 
        Boolean shouldApprove = entity.getShouldApprove();
        if (shouldApprove != null) {
            stmt.bindLong(22, shouldApprove ? 1l: 0l);
        }
 
        Boolean deductBreak = entity.getDeductBreak();
        if (deductBreak != null) {
            stmt.bindLong(23, deductBreak ? 1l: 0l);
        }
 
        Long hourTypeItemServerId = entity.getHourTypeItemServerId();
        if (hourTypeItemServerId != null) {
            // This is the last bind index, 24, matching the 24th column in createTable. A new
            // column would need index 25 and a matching read at offset + 24.
            stmt.bindLong(24, hourTypeItemServerId);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the GUID in the first column of the row, at offset + 0. The offset lets the
        // same reader work when this entity's columns start later in a wider query row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LocalTimeAllocationDataObject readEntity(Cursor cursor, int offset) {
        // Each argument reads column offset + n for property position n and yields null when the
        // column is SQL NULL, so the argument order must match the constructor's parameter order
        // exactly. For example, a BOOLEAN_VALUE of 1 reads as true, 0 as false, and NULL as null,
        // which keeps all three states distinct.
        LocalTimeAllocationDataObject entity = new LocalTimeAllocationDataObject(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // guid
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // serverId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // statusType
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // source
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // projectServerId
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // shiftServerId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // shiftGuid
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // comment
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // employeeNote
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // hourTypeServerId
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // functionServerId
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // booleanValue
            cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13), // decimalValue
            cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14), // serverDecimalValue
            cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // accordingToPlanning
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // location
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // duration
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // serverDuration
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // orderInShift
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // userId
            cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0, // shouldApprove
            cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0, // deductBreak
            cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23) // hourTypeItemServerId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LocalTimeAllocationDataObject entity, int offset) {
        // These are the same column reads as in the constructing readEntity, but written into an
        // existing instance so AbstractDao can refresh an object it already holds. Every field is
        // overwritten, and a NULL column sets the field to null.
        entity.setGuid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setServerId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setStatusType(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setSource(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setProjectServerId(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setShiftServerId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setShiftGuid(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setComment(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setEmployeeNote(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setHourTypeServerId(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setFunctionServerId(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setBooleanValue(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setDecimalValue(cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13));
        entity.setServerDecimalValue(cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14));
        entity.setAccordingToPlanning(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        entity.setLocation(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setDuration(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setServerDuration(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setOrderInShift(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setUserId(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setShouldApprove(cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0);
        entity.setDeductBreak(cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0);
        entity.setHourTypeItemServerId(cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(LocalTimeAllocationDataObject entity, long rowId) {
        // rowId is ignored because the key is the guid the caller set before the insert, not the
        // SQLite row id. The guid therefore has to be filled in before insert, since the NOT NULL
        // key would otherwise reject the row.
        return entity.getGuid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(LocalTimeAllocationDataObject entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getGuid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Tells AbstractDao that entities of this type may be changed after they are loaded; here
        // the answer is always yes.
        return true;
    }
    
}
