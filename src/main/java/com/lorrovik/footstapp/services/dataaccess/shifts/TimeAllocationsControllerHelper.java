/*
 * Converts time-allocation records between three shapes: remote data objects, local stored data
 * objects and the TimeAllocation domain object. Remote lists are copied field by field into local
 * data objects so they can be stored. Local or remote records become domain objects through the
 * two convert overloads, which choose the value column by hour type, and getDataObject maps a
 * domain object back to a local record. All methods are static and share no state, and each
 * mapping that carries the deduct-break flag turns a null flag into false.
 */
package com.lorrovik.footstapp.services.dataaccess.shifts;

import com.lorrovik.footstapp.dataaccess.local.LocalTimeAllocationActivityDataObject;
import com.lorrovik.footstapp.dataaccess.local.LocalTimeAllocationDataObject;
import com.lorrovik.footstapp.dataaccess.shifts.RemoteTimeAllocationActivityDataObject;
import com.lorrovik.footstapp.dataaccess.shifts.RemoteTimeAllocationDataObject;
import com.lorrovik.footstapp.domainmodel.TimeAllocationStatusType;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocation;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationHourType;
import com.lorrovik.footstapp.services.TimeAllocationType;

import java.util.ArrayList;
import java.util.List;

public class TimeAllocationsControllerHelper
{
    /**
     * Builds the domain object from a stored local record. The type decides which stored column
     * becomes the value: boolean value, decimal value or duration. If the type passes none of
     * isBoolean, isDecimal or isTime, the value is left unset. This overload also copies the
     * server-side decimal and duration totals, which the remote overload does not.
     */
    public static TimeAllocation convert(LocalTimeAllocationDataObject dbObject, TimeAllocationHourType.Type type)
    {
        TimeAllocation object = TimeAllocation.getObject(
                type, dbObject.getGuid(), dbObject.getServerId(), dbObject.getShiftServerId(), dbObject.getShiftGuid());
        object.setStatusType(TimeAllocationStatusType.getEnumItem(dbObject.getStatusType()));
        object.setOrderInShift(dbObject.getOrderInShift());
        object.setNote(dbObject.getEmployeeNote());
        object.setServerId(dbObject.getServerId());
        // Unboxing a null Boolean would throw, so a missing flag is stored as false.
        object.setDeductBreak(dbObject.getDeductBreak()!=null ? dbObject.getDeductBreak() : false);
        object.setRejectComment(dbObject.getComment());
        // The checks run in the order boolean, decimal, time, and only the first match sets the
        // value.
        if(TimeAllocationHourType.isBoolean(type)) object.setValue(dbObject.getBooleanValue());
        else if(TimeAllocationHourType.isDecimal(type)) object.setValue(dbObject.getDecimalValue());
        else if(TimeAllocationHourType.isTime(type)) object.setValue(dbObject.getDuration());

        object.setServerDecimalValue(dbObject.getServerDecimalValue());
        object.setServerTimeValuesTotalSec(dbObject.getServerDuration());
        object.setLocation(dbObject.getLocation());
        return object;
    }

    /**
     * Copies each remote record into a new local record, keeping the input order. The list is
     * presized to the input count, and an empty input gives an empty list. A null deduct-break
     * flag becomes false in the constructor call.
     */
    public static List<LocalTimeAllocationDataObject> convertToLocalDataObject(List<RemoteTimeAllocationDataObject> remoteTimeAllocationDataObjects) {
        ArrayList<LocalTimeAllocationDataObject> list = new ArrayList<>(remoteTimeAllocationDataObjects.size());
        for(RemoteTimeAllocationDataObject dao: remoteTimeAllocationDataObjects)
        {
            list.add(new LocalTimeAllocationDataObject(
                    dao.getGuid(),
                    dao.getServerId(),
                    dao.getType(),
                    dao.getStatusType(),
                    dao.getSource(),
                    dao.getProjectServerId(),
                    dao.getShiftServerId(),
                    dao.getShiftGuid(),
                    dao.getComment(),
                    dao.getEmployeeNote(),
                    dao.getHourTypeServerId(),
                    dao.getFunctionServerId(),
                    dao.getBooleanValue(),
                    dao.getDecimalValue(),
                    dao.getServerDecimalValue(),
                    dao.getAccordingToPlanning(),
                    dao.getLocation(),
                    dao.getDuration(),
                    dao.getServerDuration(),
                    dao.getOrderInShift(),
                    dao.getUserId(),
                    dao.getShouldApprove(),
                    dao.getDeductBreak()!=null ? dao.getDeductBreak() : false,
                    dao.getHourTypeItemServerId()));
        }
        return list;
    }

    /**
     * Copies each remote activity into a local one with five fields: activity server id, owning
     * time-allocation guid, duration, decimal value and boolean value. The order matches the
     * input, and an empty input gives an empty list.
     */
    public static List<LocalTimeAllocationActivityDataObject> convertToLocalActivitiesDataObject(List<RemoteTimeAllocationActivityDataObject> remoteTaActivities)
    {
        List<LocalTimeAllocationActivityDataObject> localTaActivities = new ArrayList<>(remoteTaActivities.size());
        for(RemoteTimeAllocationActivityDataObject remoteTaActivitiesObject: remoteTaActivities)
        {
            localTaActivities.add(new LocalTimeAllocationActivityDataObject(
                    remoteTaActivitiesObject.getActivityServerId(),
                    remoteTaActivitiesObject.getTimeAllocationGuid(),
                    remoteTaActivitiesObject.getDuration(),
                    remoteTaActivitiesObject.getDecimalValue(),
                    remoteTaActivitiesObject.getBooleanValue()));
        }

        return localTaActivities;
    }

    /**
     * Maps a domain object back to a local record, the reverse of convert. The status type and
     * hour type must be non-null because their ids are read directly. Hour type item, project and
     * function may be null and then store a null server id.
     */
    public static LocalTimeAllocationDataObject getDataObject(TimeAllocation object) {
        LocalTimeAllocationDataObject dataObject = new LocalTimeAllocationDataObject(object.getGuid());
        dataObject.setStatusType(object.getStatusType().getId());
        dataObject.setOrderInShift(object.getOrderInShift());
        // The type is fixed to a regular time allocation whatever the object is. Records of other
        // types, such as work-to-home rows, are written elsewhere.
        dataObject.setType(TimeAllocationType.REGULAR_TIME_ALLOCATION.getId());
        dataObject.setShiftServerId(object.getShiftServerId());
        dataObject.setShiftGuid(object.getShiftGuid());
        dataObject.setServerId(object.getServerId());
        dataObject.setServerDecimalValue(object.getServerDecimalValue());
        dataObject.setServerDuration(object.getServerTimeValuesTotalSec());
        dataObject.setLocation(object.getLocation());

        dataObject.setHourTypeServerId(object.getHourType().getServerId());
        dataObject.setHourTypeItemServerId(object.getHourTypeItem()==null?null:object.getHourTypeItem().getServerId());

        // The runtime class of the value picks the column: Boolean goes to boolean value, Integer
        // to duration and Double to decimal value. For example, an Integer 3600 fills only the
        // duration. A null value or any other class stores no value at all.
        if(object.getValue() instanceof Boolean) dataObject.setBooleanValue((Boolean)object.getValue());
        if(object.getValue() instanceof Integer) dataObject.setDuration((Integer)object.getValue());
        if(object.getValue() instanceof Double) dataObject.setDecimalValue((Double)object.getValue());

        dataObject.setProjectServerId(object.getProject()==null? null: object.getProject().getServerId());
        dataObject.setFunctionServerId(object.getFunction()==null? null: object.getFunction().getServerId());

        dataObject.setEmployeeNote(object.getNote());

        // Always stored as true; nothing on the domain object feeds this field.
        dataObject.setAccordingToPlanning(true);
        dataObject.setDeductBreak(object.getDeductBreak()!=null ? object.getDeductBreak() : false);

        return dataObject;
    }

    /**
     * Same mapping as the local overload, but from a remote record. It does not copy server-side
     * totals, and the server id comes only through getObject.
     */
    public static TimeAllocation convert(RemoteTimeAllocationDataObject dbObject, TimeAllocationHourType.Type type)
    {
        TimeAllocation object = TimeAllocation.getObject(
                type, dbObject.getGuid(), dbObject.getServerId(), dbObject.getShiftServerId(), dbObject.getShiftGuid());
        object.setStatusType(TimeAllocationStatusType.getEnumItem(dbObject.getStatusType()));
        object.setOrderInShift(dbObject.getOrderInShift());
        object.setNote(dbObject.getEmployeeNote());
        object.setRejectComment(dbObject.getComment());
        object.setLocation(dbObject.getLocation());
        object.setDeductBreak(dbObject.getDeductBreak()!=null ? dbObject.getDeductBreak() : false);
        if(TimeAllocationHourType.isBoolean(type)) object.setValue(dbObject.getBooleanValue());
        else if(TimeAllocationHourType.isDecimal(type)) object.setValue(dbObject.getDecimalValue());
        else if(TimeAllocationHourType.isTime(type)) object.setValue(dbObject.getDuration());
        return object;
    }
}
