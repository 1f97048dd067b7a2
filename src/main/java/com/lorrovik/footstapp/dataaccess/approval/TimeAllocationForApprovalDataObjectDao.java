/*
 * Stores TimeAllocationForApprovalDataObject entities in one 28-column SQLite table through
 * greenDAO's AbstractDao, keyed by SERVER_ID. createTable and dropTable manage the schema.
 * bindValues writes an entity into a prepared statement, and the two readEntity methods rebuild
 * one from a cursor row. The Properties ordinals, the CREATE TABLE column order, the bind indexes
 * and the cursor offsets all describe the same column sequence, so a column added or moved in one
 * place has to change in all four. After an insert, updateKeyAfterInsert copies the new row id
 * back into the entity.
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
 * DAO for table "TIME_ALLOCATION_FOR_APPROVAL_DATA_OBJECT".
 */
public class TimeAllocationForApprovalDataObjectDao extends AbstractDao<TimeAllocationForApprovalDataObject, Long> {

    /**
     * The name is also written out inside the SQL strings of createTable and dropTable, so
     * renaming the table means changing those literals too.
     */
    public static final String TABLENAME = "TIME_ALLOCATION_FOR_APPROVAL_DATA_OBJECT";

    /**
     * Properties of entity TimeAllocationForApprovalDataObject.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, field name, primary-key flag and column name.
         * ServerId is the only property with the flag set, and its ordinal 0 matches cursor offset
         * 0 and bind index 1.
         */
        public final static Property ServerId = new Property(0, Long.class, "serverId", true, "SERVER_ID");
        /**
         * Each ordinal is the column's position: GUID at ordinal 1 is read at offset + 1 and bound
         * at index 2.
         */
        public final static Property Guid = new Property(1, String.class, "guid", false, "GUID");
        /**
         * Type, StatusType and Source are plain Integer codes; the table puts no constraint on
         * their values.
         */
        public final static Property Type = new Property(2, Integer.class, "type", false, "TYPE");
        public final static Property StatusType = new Property(3, Integer.class, "statusType", false, "STATUS_TYPE");
        public final static Property Source = new Property(4, Integer.class, "source", false, "SOURCE");
        public final static Property ProjectServerId = new Property(5, Integer.class, "projectServerId", false, "PROJECT_SERVER_ID");
        public final static Property ProjectName = new Property(6, String.class, "projectName", false, "PROJECT_NAME");
        public final static Property ProjectNumber = new Property(7, String.class, "projectNumber", false, "PROJECT_NUMBER");
        /**
         * Declared Long, so it is read with getLong and bound without narrowing, while the Integer
         * properties are read with getInt.
         */
        public final static Property ShiftServerId = new Property(8, Long.class, "shiftServerId", false, "SHIFT_SERVER_ID");
        public final static Property ShiftGuid = new Property(9, String.class, "shiftGuid", false, "SHIFT_GUID");
        public final static Property Comment = new Property(10, String.class, "comment", false, "COMMENT");
        public final static Property EmployeeNote = new Property(11, String.class, "employeeNote", false, "EMPLOYEE_NOTE");
        public final static Property PreliminaryTimeAllocationServerId = new Property(12, Integer.class, "preliminaryTimeAllocationServerId", false, "PRELIMINARY_TIME_ALLOCATION_SERVER_ID");
        public final static Property HourTypeServerId = new Property(13, Integer.class, "hourTypeServerId", false, "HOUR_TYPE_SERVER_ID");
        public final static Property FunctionServerId = new Property(14, Integer.class, "functionServerId", false, "FUNCTION_SERVER_ID");
        /**
         * Boolean properties live in INTEGER columns as 1 or 0; see bindValues and readEntity.
         */
        public final static Property BooleanValue = new Property(15, Boolean.class, "booleanValue", false, "BOOLEAN_VALUE");
        /**
         * Double properties map to REAL columns, bound with bindDouble and read with getDouble.
         */
        public final static Property DecimalValue = new Property(16, Double.class, "decimalValue", false, "DECIMAL_VALUE");
        public final static Property ServerDecimalValue = new Property(17, Double.class, "serverDecimalValue", false, "SERVER_DECIMAL_VALUE");
        public final static Property AccordingToPlanning = new Property(18, Boolean.class, "accordingToPlanning", false, "ACCORDING_TO_PLANNING");
        public final static Property Duration = new Property(19, Integer.class, "duration", false, "DURATION");
        public final static Property ServerDuration = new Property(20, Integer.class, "serverDuration", false, "SERVER_DURATION");
        public final static Property OrderInShift = new Property(21, Integer.class, "orderInShift", false, "ORDER_IN_SHIFT");
        public final static Property UserId = new Property(22, Integer.class, "userId", false, "USER_ID");
        public final static Property Location = new Property(23, String.class, "location", false, "LOCATION");
        public final static Property ShouldApprove = new Property(24, Boolean.class, "shouldApprove", false, "SHOULD_APPROVE");
        public final static Property DeductBreak = new Property(25, Boolean.class, "deductBreak", false, "DEDUCT_BREAK");
        public final static Property SequenceId = new Property(26, String.class, "sequenceId", false, "SEQUENCE_ID");
        /**
         * Ordinal 27 is the last one, giving 28 columns and bind indexes 1 to 28.
         */
        public final static Property HourTypeItemServerId = new Property(27, Long.class, "hourTypeItemServerId", false, "HOUR_TYPE_ITEM_SERVER_ID");
    };


    /**
     * Builds the DAO without a DaoSession; the second constructor also passes a session to
     * AbstractDao.
     */
    public TimeAllocationForApprovalDataObjectDao(DaoConfig config) {
        super(config);
    }

    public TimeAllocationForApprovalDataObjectDao(DaoConfig config, DaoSession daoSession) {
        // The session is handed to AbstractDao; this class does not use it itself.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists; with
        // false it fails in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Identifiers are single-quoted, which SQLite accepts as names here. SERVER_ID as INTEGER
        // PRIMARY KEY is SQLite's alias for the rowid, so a row inserted with no SERVER_ID gets
        // one assigned.
        db.execSQL("CREATE TABLE " + constraint + "'TIME_ALLOCATION_FOR_APPROVAL_DATA_OBJECT' (" + //
                "'SERVER_ID' INTEGER PRIMARY KEY ," + // 0: serverId
                "'GUID' TEXT," + // 1: guid
                "'TYPE' INTEGER," + // 2: type
                "'STATUS_TYPE' INTEGER," + // 3: statusType
                "'SOURCE' INTEGER," + // 4: source
                "'PROJECT_SERVER_ID' INTEGER," + // 5: projectServerId
                "'PROJECT_NAME' TEXT," + // 6: projectName
                "'PROJECT_NUMBER' TEXT," + // 7: projectNumber
                "'SHIFT_SERVER_ID' INTEGER," + // 8: shiftServerId
                "'SHIFT_GUID' TEXT," + // 9: shiftGuid
                "'COMMENT' TEXT," + // 10: comment
                "'EMPLOYEE_NOTE' TEXT," + // 11: employeeNote
                "'PRELIMINARY_TIME_ALLOCATION_SERVER_ID' INTEGER," + // 12: preliminaryTimeAllocationServerId
                "'HOUR_TYPE_SERVER_ID' INTEGER," + // 13: hourTypeServerId
                "'FUNCTION_SERVER_ID' INTEGER," + // 14: functionServerId
                "'BOOLEAN_VALUE' INTEGER," + // 15: booleanValue
                "'DECIMAL_VALUE' REAL," + // 16: decimalValue
                "'SERVER_DECIMAL_VALUE' REAL," + // 17: serverDecimalValue
                "'ACCORDING_TO_PLANNING' INTEGER," + // 18: accordingToPlanning
                "'DURATION' INTEGER," + // 19: duration
                "'SERVER_DURATION' INTEGER," + // 20: serverDuration
                "'ORDER_IN_SHIFT' INTEGER," + // 21: orderInShift
                "'USER_ID' INTEGER," + // 22: userId
                "'LOCATION' TEXT," + // 23: location
                "'SHOULD_APPROVE' INTEGER," + // 24: shouldApprove
                "'DEDUCT_BREAK' INTEGER," + // 25: deductBreak
                "'SEQUENCE_ID' TEXT," + // 26: sequenceId
                "'HOUR_TYPE_ITEM_SERVER_ID' INTEGER);"); // 27: hourTypeItemServerId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table fails; with true it does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TIME_ALLOCATION_FOR_APPROVAL_DATA_OBJECT'";
        // execSQL runs the statement directly, and any SQL error reaches the caller as an
        // exception.
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TimeAllocationForApprovalDataObject entity) {
        // Clearing first leaves every parameter skipped below as NULL, instead of a value left
        // from an earlier binding on the same statement.
        stmt.clearBindings();
 
        // Bind indexes are 1-based, one above the property ordinal: serverId has ordinal 0 and
        // index 1. A null serverId stays unbound and so NULL, letting SQLite assign the key.
        Long serverId = entity.getServerId();
        if (serverId != null) {
            stmt.bindLong(1, serverId);
        }
 
        String guid = entity.getGuid();
        if (guid != null) {
            // createTable puts no uniqueness constraint on GUID, so two rows may carry the same
            // guid, and a null guid is stored as NULL.
            stmt.bindString(2, guid);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            // Integer values are bound with bindLong; widening from int to long keeps the value
            // unchanged.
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
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(7, projectName);
        }
 
        String projectNumber = entity.getProjectNumber();
        if (projectNumber != null) {
            stmt.bindString(8, projectNumber);
        }
 
        Long shiftServerId = entity.getShiftServerId();
        if (shiftServerId != null) {
            // createTable declares no foreign key for SHIFT_SERVER_ID, so the value is stored
            // without being checked against any other table.
            stmt.bindLong(9, shiftServerId);
        }
 
        String shiftGuid = entity.getShiftGuid();
        if (shiftGuid != null) {
            stmt.bindString(10, shiftGuid);
        }
 
        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(11, comment);
        }
 
        String employeeNote = entity.getEmployeeNote();
        if (employeeNote != null) {
            stmt.bindString(12, employeeNote);
        }
 
        Integer preliminaryTimeAllocationServerId = entity.getPreliminaryTimeAllocationServerId();
        if (preliminaryTimeAllocationServerId != null) {
            stmt.bindLong(13, preliminaryTimeAllocationServerId);
        }
 
        Integer hourTypeServerId = entity.getHourTypeServerId();
        if (hourTypeServerId != null) {
            stmt.bindLong(14, hourTypeServerId);
        }
 
        Integer functionServerId = entity.getFunctionServerId();
        if (functionServerId != null) {
            stmt.bindLong(15, functionServerId);
        }
 
        Boolean booleanValue = entity.getBooleanValue();
        if (booleanValue != null) {
            // Booleans are stored as 1 for true and 0 for false; null stays NULL, so the column
            // keeps three states.
            stmt.bindLong(16, booleanValue ? 1L: 0L);
        }
 
        Double decimalValue = entity.getDecimalValue();
        if (decimalValue != null) {
            stmt.bindDouble(17, decimalValue);
        }
 
        Double serverDecimalValue = entity.getServerDecimalValue();
        if (serverDecimalValue != null) {
            stmt.bindDouble(18, serverDecimalValue);
        }
 
        Boolean accordingToPlanning = entity.getAccordingToPlanning();
        if (accordingToPlanning != null) {
            stmt.bindLong(19, accordingToPlanning ? 1L: 0L);
        }
 
        Integer duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(20, duration);
        }
 
        Integer serverDuration = entity.getServerDuration();
        if (serverDuration != null) {
            stmt.bindLong(21, serverDuration);
        }
 
        Integer orderInShift = entity.getOrderInShift();
        if (orderInShift != null) {
            stmt.bindLong(22, orderInShift);
        }
 
        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(23, userId);
        }
 
        String location = entity.getLocation();
        if (location != null) {
            // Strings are bound as text; an empty string is stored as is and stays distinct from
            // NULL.
            stmt.bindString(24, location);
        }
 
        Boolean shouldApprove = entity.getShouldApprove();
        if (shouldApprove != null) {
            stmt.bindLong(25, shouldApprove ? 1L: 0L);
        }
 
        Boolean deductBreak = entity.getDeductBreak();
        if (deductBreak != null) {
            stmt.bindLong(26, deductBreak ? 1L: 0L);
        }
 
        String sequenceId = entity.getSequenceId();
        if (sequenceId != null) {
            // SEQUENCE_ID is a TEXT column, so SQL compares and sorts its values as strings, not
            // as numbers.
            stmt.bindString(27, sequenceId);
        }
 
        Long hourTypeItemServerId = entity.getHourTypeItemServerId();
        if (hourTypeItemServerId != null) {
            // The last bind index, 28, matches ordinal 27 and the last column of createTable.
            stmt.bindLong(28, hourTypeItemServerId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row: with offset 5, SERVER_ID
        // is read from column 5 and GUID from column 6. A NULL key gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TimeAllocationForApprovalDataObject readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so SQL NULL becomes a Java null rather than 0,
        // false or an empty value. The constructor arguments follow ordinal order, so their
        // sequence must match Properties.
        TimeAllocationForApprovalDataObject entity = new TimeAllocationForApprovalDataObject( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // serverId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // guid
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // statusType
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // source
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // projectServerId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // projectName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // projectNumber
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // shiftServerId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // shiftGuid
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // comment
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // employeeNote
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // preliminaryTimeAllocationServerId
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // hourTypeServerId
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // functionServerId
            cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // booleanValue
            cursor.isNull(offset + 16) ? null : cursor.getDouble(offset + 16), // decimalValue
            cursor.isNull(offset + 17) ? null : cursor.getDouble(offset + 17), // serverDecimalValue
            cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0, // accordingToPlanning
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // duration
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // serverDuration
            cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // orderInShift
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // userId
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // location
            cursor.isNull(offset + 24) ? null : cursor.getShort(offset + 24) != 0, // shouldApprove
            cursor.isNull(offset + 25) ? null : cursor.getShort(offset + 25) != 0, // deductBreak
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // sequenceId
            cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27) // hourTypeItemServerId
        );
        // Each call returns a new object; the other readEntity overload refills an existing one
        // instead.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TimeAllocationForApprovalDataObject entity, int offset) {
        // Overwrites every field of the given entity, setting null for NULL columns, so nothing
        // from its previous state survives.
        entity.setServerId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setStatusType(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setSource(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setProjectServerId(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setProjectName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setProjectNumber(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setShiftServerId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setShiftGuid(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setComment(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setEmployeeNote(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPreliminaryTimeAllocationServerId(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setHourTypeServerId(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setFunctionServerId(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        // Any nonzero stored value reads as true: 1 or 2 both give true, and 0 gives false.
        entity.setBooleanValue(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        entity.setDecimalValue(cursor.isNull(offset + 16) ? null : cursor.getDouble(offset + 16));
        entity.setServerDecimalValue(cursor.isNull(offset + 17) ? null : cursor.getDouble(offset + 17));
        entity.setAccordingToPlanning(cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0);
        entity.setDuration(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setServerDuration(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setOrderInShift(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setUserId(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setLocation(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setShouldApprove(cursor.isNull(offset + 24) ? null : cursor.getShort(offset + 24) != 0);
        entity.setDeductBreak(cursor.isNull(offset + 25) ? null : cursor.getShort(offset + 25) != 0);
        entity.setSequenceId(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        // Offset + 27 is the last column, matching bind index 28 in bindValues.
        entity.setHourTypeItemServerId(cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TimeAllocationForApprovalDataObject entity, long rowId) {
        // rowId equals the SERVER_ID value because that column aliases the rowid. An entity
        // inserted with a null serverId that SQLite numbers 42 gets serverId 42 here, and 42 is
        // returned as its key.
        entity.setServerId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TimeAllocationForApprovalDataObject entity) {
        // A null entity yields a null key instead of an exception; an entity whose serverId is
        // still unset also yields null.
        if(entity != null) {
            return entity.getServerId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Tells AbstractDao that entities of this type may be modified, which covers the key
        // written back by updateKeyAfterInsert.
        return true;
    }
    
}
