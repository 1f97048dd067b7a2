/*
 * Converts appointments between the server model, the stored database row and the planning entry
 * shown to the user. Both conversions return null for null input and copy only the fields they
 * list.
 */
package com.lorrovik.footstapp.services.dataaccess;

import com.lorrovik.footstapp.dataaccess.appointment.AppointmentDataObject;
import com.lorrovik.footstapp.domainmodel.planning.PlanningData;
import com.lorrovik.footstapp.rest.appointment.AppointmentModel;
import com.lorrovik.footstapp.services.utils.DateTimeHelper;

import java.util.Calendar;

abstract class AppointmentsControllerHelper
{
    /**
     * Ids and dates are copied unchanged. The stored start and end dates are later passed to
     * DateTimeHelper.convertFromUtc when a row is turned into a planning entry.
     */
    public static AppointmentDataObject convertToDataObject(AppointmentModel object)
    {
        AppointmentDataObject dataObject = null;
        if (object != null)
        {
            dataObject = new AppointmentDataObject();
            dataObject.setServerId(Long.valueOf(object.getId()));
            dataObject.setUserId(object.getUserId());
            dataObject.setStartDate(object.getStartDate());
            dataObject.setEndDate(object.getEndDate());
            dataObject.setHourTypeServerId(object.getHourTypeId());
            dataObject.setHourTypeItemServerId(object.getHourTypeItemId());
            dataObject.setProjectServerId(object.getProjectId());
            dataObject.setFunctionServerId(object.getFunctionId());
            dataObject.setSequenceId(object.getSequenceId());
        }

        return dataObject;
    }

    /**
     * Sets only the start time, the end time and the appointment id; AppointmentsController adds
     * the project, hour type, item, function and activity. A row with a null server id throws when
     * intValue is called.
     */
    public static PlanningData convert(AppointmentDataObject dbObject)
    {
        PlanningData data = null;
        if (dbObject != null)
        {
            Calendar startDateCal = DateTimeHelper.convertFromUtc(dbObject.getStartDate());
            Calendar endDateCal = DateTimeHelper.convertFromUtc(dbObject.getEndDate());

            data = new PlanningData();
            data.setStartTime(startDateCal.getTime());
            data.setEndTime(endDateCal.getTime());
            data.setPreliminaryAppointmentId(dbObject.getServerId().intValue());
        }

        return data;
    }
}
