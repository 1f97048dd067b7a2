/*
 * Maintains a cached table of per-day calendar markers: a shift status, a shift waiting to be
 * accepted, and appointments. The markers are derived from local shifts, remote shifts,
 * appointments and week confirmations. computeStatuses rebuilds the whole table, while
 * computeStatusForUpdatedDays and computeStatusForDayAsync refresh only chosen days. Each refresh
 * path ends by posting a DayStatusesUpdatedEvent on the default EventBus, so listeners can reload
 * through retrieveStatuses. Rows are keyed by the start of a day in the device time zone, while
 * the queries against shifts and appointments use the matching UTC bounds.
 */
package com.lorrovik.footstapp.services.dataaccess;

import android.content.Context;

import com.lorrovik.footstapp.dataaccess.AbstractShiftDataObject;
import com.lorrovik.footstapp.dataaccess.appointment.AppointmentDataObject;
import com.lorrovik.footstapp.dataaccess.appointment.AppointmentsAdapter;
import com.lorrovik.footstapp.dataaccess.domaindata.WeekConfirmationAdapter;
import com.lorrovik.footstapp.dataaccess.domaindata.WeekConfirmationDataObject;
import com.lorrovik.footstapp.dataaccess.local.LocalDayStatusAdapter;
import com.lorrovik.footstapp.dataaccess.local.LocalDayStatusDataObject;
import com.lorrovik.footstapp.dataaccess.local.LocalShiftsAdapter;
import com.lorrovik.footstapp.dataaccess.shifts.ShiftsAdapter;
import com.lorrovik.footstapp.domainmodel.calendar.DayEventStatus;
import com.lorrovik.footstapp.domainmodel.calendar.DayStatus;
import com.lorrovik.footstapp.services.dataaccess.shifts.ShiftStatusController;
import com.lorrovik.footstapp.services.dataaccess.shifts.ShiftsController;
import com.lorrovik.footstapp.services.events.DayStatusesUpdatedEvent;
import com.lorrovik.footstapp.services.utils.DateTimeHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

public class LocalDayStatusController {
    /**
     * Lazily created singleton, bound to the adapter obtained from the first Context passed to
     * getInstance.
     */
    private static LocalDayStatusController mInstance;
    private LocalDayStatusAdapter mDatabaseAdapter;

    private LocalDayStatusController(LocalDayStatusAdapter adapter) {
        mDatabaseAdapter = adapter;
    }

    public static LocalDayStatusController getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new LocalDayStatusController(LocalDayStatusAdapter.getInstance(context));
        }
        return mInstance;
    }

    /**
     * Recomputes one day's row. The argument must be the start of a day in the device time zone.
     * The day end is derived in the same zone, and both bounds are then converted to UTC for the
     * status, shift-acceptance and appointment queries.
     */
    private void computeStatusForDay(Context context, Long startOfDayMillisDeviceTimezone) {
        final Long endOfDayMillisDeviceTimezone = DateTimeHelper.getEndOfDayInTimezone(startOfDayMillisDeviceTimezone, TimeZone.getDefault());
        final Long startOfDayMillisUTC = DateTimeHelper.convertToUtc(new Date(startOfDayMillisDeviceTimezone)).getTime();
        final Long endOfDayMillisUTC = DateTimeHelper.convertToUtc(new Date(endOfDayMillisDeviceTimezone)).getTime();

        DayEventStatus dayEventStatus = ShiftStatusController.getStatusForDay(context, startOfDayMillisUTC, endOfDayMillisUTC, startOfDayMillisDeviceTimezone);
        boolean hasShiftToAccept = ShiftStatusController.hasShiftToAcceptOnDay(context, startOfDayMillisUTC, endOfDayMillisUTC);
        boolean hasAppointments = AppointmentsAdapter.getInstance(context).hasAppointmentsForDay(startOfDayMillisUTC, endOfDayMillisUTC);

        Date date = new Date(startOfDayMillisDeviceTimezone);
        // The old row is removed first, so a day whose shifts and appointments are gone ends up
        // with no row at all rather than a stale one.
        mDatabaseAdapter.delete(date);

        // A row is stored only when at least one marker applies, so retrieveStatuses returns no
        // entry for plain days.
        if (dayEventStatus != DayEventStatus.NONE || hasShiftToAccept || hasAppointments) {
            LocalDayStatusDataObject localDayStatus = new LocalDayStatusDataObject(null, date, dayEventStatus.getId(), hasAppointments, hasShiftToAccept);
            mDatabaseAdapter.insertOrUpdateDataObject(localDayStatus);
        }
    }

    /**
     * Returns the stored rows keyed by device-time-zone start of day: the stored Date is read as
     * UTC millis and mapped back to the local day start. If two rows map to the same day, the
     * later one in the list replaces the earlier one in the map.
     */
    public HashMap<Long, DayStatus> retrieveStatuses() {
        List<LocalDayStatusDataObject> list = mDatabaseAdapter.getDataObjectsList();
        HashMap<Long, DayStatus> statuses = new HashMap<>(list.size());
        for(LocalDayStatusDataObject object : list) {
            long millisUTC = object.getDay().getTime();
            long millisDeviceTimezone = DateTimeHelper.getStartOfDayInDeviceTimezoneFromUtc(millisUTC);
            statuses.put(millisDeviceTimezone, LocalDayStatusControllerHelper.convertToDayStatus(object));
        }
        return statuses;
    }

    /**
     * Full rebuild, run on the caller's thread. It gathers the days touched by every source,
     * empties the table, then recomputes each distinct day.
     */
    public void computeStatuses(Context context) {
        List<? extends AbstractShiftDataObject> allLocal =
                LocalShiftsAdapter.getInstance(context).getAll();
        List<String> localGuids =  ShiftsController.getInstance(context).getGuidsFromDataObject(allLocal);
        List<Long> localServerIds = ShiftsController.getInstance(context).getServerIdsFromDataObject(allLocal);
        // The local shifts' guids and server ids are handed to the remote shift query, which
        // filters its result by those keys.
        List<? extends AbstractShiftDataObject> allRemote =  ShiftsAdapter.getInstance(context).getAllExceptGuidAndServerId(localGuids, localServerIds);
        List<AppointmentDataObject> appointments =  AppointmentsAdapter.getInstance(context).getDataObjectsList();
        List<WeekConfirmationDataObject> weekConfirmations = WeekConfirmationAdapter.getInstance(context).getDataObjectsList();

        List<Long> daysUpdated = new ArrayList<>((allLocal.size() + allRemote.size()));
        daysUpdated.addAll(DateTimeHelper.getUpdatedDaysFromShifts(allLocal));
        daysUpdated.addAll(DateTimeHelper.getUpdatedDaysFromShifts(allRemote));
        daysUpdated.addAll(DateTimeHelper.getUpdatedDaysFromAppointments(appointments));
        daysUpdated.addAll(DateTimeHelper.getUpdatedDaysFromWeekConfirmations(weekConfirmations));

        // Clearing everything before recomputing drops rows for days that no source references any
        // more, which per-day recomputation alone would never visit.
        mDatabaseAdapter.deleteAll();
        computeStatusForUpdatedDays(context, LocalDayStatusControllerHelper.getDistinctInDeviceTimezone(daysUpdated));
    }

    /**
     * Runs on a new thread. The Calendar is first snapped to its day start in the default zone, so
     * any time within the day targets the same row. The event is posted from that background
     * thread after the write.
     */
    public void computeStatusForDayAsync(final Context context, final Calendar day) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Calendar startOfToday = DateTimeHelper.getStartOfDayInTimezone(day, TimeZone.getDefault());
                computeStatusForDay(context, startOfToday.getTimeInMillis());
                EventBus.getDefault().post(new DayStatusesUpdatedEvent());
            }
        }).start();
    }

    /**
     * Recomputes each given day in turn on the caller's thread, then posts a single event
     * afterwards, even when the set is empty.
     */
    public void computeStatusForUpdatedDays(Context context, Set<Long> startOfDaysUpdatedInDeviceTimezone) {
        for (Long date : startOfDaysUpdatedInDeviceTimezone)
            computeStatusForDay(context, date);
        EventBus.getDefault().post(new DayStatusesUpdatedEvent());
    }
}
