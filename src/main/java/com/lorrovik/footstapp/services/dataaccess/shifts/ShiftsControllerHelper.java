/*
 * Static conversions and time arithmetic for shifts and their time allocations. convert builds a
 * local record from a domain Shift and stores its start time in UTC, while
 * convertToLocalDataObject copies a remote record field by field. updateTotalTimeAllocationTime,
 * updateTotalTime and updateIsOverlapping depend on call order: each reads the value the one
 * before it stored on the shift. The format methods render second counts as hour and minute
 * strings, and the computeTotalServerTime pair adds travel and emergency time to server durations
 * truncated to whole minutes.
 */
package com.lorrovik.footstapp.services.dataaccess.shifts;

import com.lorrovik.footstapp.dataaccess.AbstractShiftDataObject;
import com.lorrovik.footstapp.dataaccess.async_processing_result.ProcessingStatus;
import com.lorrovik.footstapp.dataaccess.local.LocalShiftDataObject;
import com.lorrovik.footstapp.dataaccess.local.LocalTimeAllocationDataObject;
import com.lorrovik.footstapp.dataaccess.shifts.RemoteShiftDataObject;
import com.lorrovik.footstapp.dataaccess.shifts.RemoteTimeAllocationDataObject;
import com.lorrovik.footstapp.domainmodel.dayview.Shift;
import com.lorrovik.footstapp.domainmodel.dayview.ShiftH2W;
import com.lorrovik.footstapp.domainmodel.dayview.ShiftType;
import com.lorrovik.footstapp.domainmodel.dayview.ShiftW2H;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocation;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationHourType;
import com.lorrovik.footstapp.services.SourceType;
import com.lorrovik.footstapp.services.utils.DateTimeHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

class ShiftsControllerHelper {

    public static LocalShiftDataObject convert(Shift shift)
    {
        LocalShiftDataObject dataObject = new LocalShiftDataObject();

        // The start hour and minute are set on the date's calendar so the instant carries the time
        // of day; seconds are not reset here.
        Calendar calendar = shift.getShiftStart().getDate();
        calendar.set(Calendar.HOUR_OF_DAY, shift.getShiftStart().getStartHours());
        calendar.set(Calendar.MINUTE, shift.getShiftStart().getStartMinutes());
        Date utcDate = DateTimeHelper.convertToUtc(calendar.getTime());
        dataObject.setStartDate(utcDate);

        // The shift type is stored by its numeric id, not as the enum.
        dataObject.setType(shift.getShiftStart().getType().getId());

        dataObject.setServerId(shift.getServerId());
        dataObject.setGuid(shift.getGuid());
        // A shift converted from the domain model is marked as created in this app, with no
        // processing status pending.
        dataObject.setSource(SourceType.FOOTSTAPP.getId());
        dataObject.setProcessingStatus(ProcessingStatus.NONE.getId());

        return dataObject;
    }


    public static LocalShiftDataObject convertToLocalDataObject(RemoteShiftDataObject remoteShiftDataObject)
    {
        // Values are copied one for one from the remote record; the two trailing constructor
        // arguments are left null.
        return new LocalShiftDataObject(
                remoteShiftDataObject.getGuid(),
                remoteShiftDataObject.getServerId(),
                remoteShiftDataObject.getStartDate(),
                remoteShiftDataObject.getType(),
                remoteShiftDataObject.getAcknowledged(),
                remoteShiftDataObject.getUserId(),
                remoteShiftDataObject.getSource(),
                null,
                null);
    }


    /**
     * Stores the allocation total in seconds on the shift; a null shift is ignored. Example:
     * allocations of 10800 s on an emergency shift lasting 4 h 30 min store max(10800, 16200) =
     * 16200.
     */
    public static void updateTotalTimeAllocationTime(Shift shift)
    {
        if (shift != null)
        {
            int totalDurationSec = getTotalDurationFromTAs(shift.getTimeAllocations());

            // For an emergency shift, the shift's own duration counts if it is longer than the allocations
            if (shift.getShiftStart().getType() == ShiftType.EMERGENCY)
            {
                Integer emergencyShiftDurationSec = DateTimeHelper.getSecondsFrom(
                        shift.getShiftStart().getDurationHours(),
                        shift.getShiftStart().getDurationMinutes());

                // A null emergency duration counts as 0, so the allocation total stands.
                totalDurationSec = Math.max(totalDurationSec, (emergencyShiftDurationSec == null ? 0 : emergencyShiftDurationSec));
            }

            shift.setTaTotalTimeInSec(totalDurationSec);
        }
    }

    /**
     * Sums only allocations whose hour type counts as time, each truncated to whole minutes, so
     * 125 s adds 120. A null list gives 0.
     */
    private static int getTotalDurationFromTAs(List<TimeAllocation> timeAllocations)
    {
        int totalSeconds = 0;
        if (timeAllocations == null)
            return totalSeconds;

        for (TimeAllocation timeAllocation : timeAllocations)
        {
            if (TimeAllocationHourType.isTime(timeAllocation.getHourType().getType()))
            {
                // The value is held as an Object; for time hour types it is an Integer count of
                // seconds.
                Integer timeDuration = (Integer) timeAllocation.getValue();
                timeDuration = timeDuration == null ? 0 : (timeDuration / 60) * 60;
                totalSeconds += timeDuration;
            }
        }
        return totalSeconds;
    }


    /**
     * A null travel leg counts as 0. Example: 5400 + 1800 = 7200 s gives " 2h 00min"; %2d pads
     * hours with a space, minutes are zero-padded, and leftover seconds are dropped.
     */
    public static String formatTravelTime(ShiftH2W h2w, ShiftW2H w2h)
    {
        int totalTravelTimeSec = (h2w == null ? 0 : h2w.getDuration()) + (w2h == null ? 0 : w2h.getDuration());
        int hours = totalTravelTimeSec / 3600;
        int minutes = (totalTravelTimeSec - hours * 3600) / 60;

        return String.format("%2dh %02dmin", hours, minutes);
    }


    /**
     * Only project-classified time allocations are summed, untruncated per item; seconds are
     * dropped once, at the end. Example: 3700 + 100 = 3800 s gives " 1h 03min".
     */
    public static String formatProjectHours(List<TimeAllocation> timeAllocations)
    {
        int totalSeconds = 0;

        if (timeAllocations != null)
        {
            for (TimeAllocation timeAllocation : timeAllocations)
            {
                if (timeAllocation.getHourType() != null &&
                        timeAllocation.getHourType().getTimeClassificationType() == TimeAllocationHourType.TimeClassification.PROJECT &&
                        TimeAllocationHourType.isTime(timeAllocation.getHourType().getType()))
                {
                    totalSeconds += timeAllocation.getValue() == null ? 0 : (Integer) timeAllocation.getValue();
                }
            }
        }

        int hours = totalSeconds / 3600;
        int minutes = (totalSeconds - hours * 3600) / 60;

        return String.format("%2dh %02dmin", hours, minutes);
    }


    /**
     * Same sum as formatProjectHours, but only for allocations classified as non-project.
     */
    public static String formatNonProjectHours(List<TimeAllocation> timeAllocations)
    {
        int totalSeconds = 0;

        if (timeAllocations != null)
        {
            for (TimeAllocation timeAllocation : timeAllocations)
            {
                if (timeAllocation.getHourType() != null &&
                        timeAllocation.getHourType().getTimeClassificationType() == TimeAllocationHourType.TimeClassification.NON_PROJECT &&
                        TimeAllocationHourType.isTime(timeAllocation.getHourType().getType()))
                {
                    totalSeconds += timeAllocation.getValue() == null ? 0 : (Integer) timeAllocation.getValue();
                }
            }
        }

        int hours = totalSeconds / 3600;
        int minutes = (totalSeconds - hours * 3600) / 60;

        return String.format("%2dh %02dmin", hours, minutes);
    }

    /**
     * Adds the travel legs, each truncated to whole minutes, to the allocation total stored by
     * updateTotalTimeAllocationTime, which must run first. Example: 10800 + 1800 (from 1830) + 900
     * = 13500.
     */
    public static void updateTotalTime(Shift shift)
    {
        if (shift != null)
        {
            int totalSeconds = shift.getTaTotalTimeInSec();
            if (shift.getHomeToWork() != null)
            {
                totalSeconds += (shift.getHomeToWork().getDuration() / 60) * 60;
            }
            if (shift.getWorkToHome() != null)
            {
                totalSeconds += (shift.getWorkToHome().getDuration() / 60) * 60;
            }
            shift.setTotalDurationSeconds(totalSeconds);
        }
    }

    /**
     * Only the two travel legs are summed; allocation time is not included, so the result matches
     * formatTravelTime.
     */
    public static String formatTotalDuration(ShiftH2W h2w, ShiftW2H w2h)
    {
        int totalSeconds = 0;
        if (h2w != null)
            totalSeconds += h2w.getDuration();
        if (w2h != null)
            totalSeconds += w2h.getDuration();

        int hours = totalSeconds / 3600;
        int minutes = (totalSeconds - hours * 3600) / 60;

        return String.format("%2dh %02dmin", hours, minutes);
    }

    /**
     * Marks the shift overlapping when it ends strictly after midnight starting the next day.
     * Example: a 22:00 start (79200 s) plus 9000 s ends at 00:30 and gives true; an end at exactly
     * 00:00 gives false.
     */
    public static void updateIsOverlapping(Shift shift)
    {
        if (shift != null)
        {
            // Built from year, month and date only, so the time is midnight in the default time
            // zone; one day is then added.
            Calendar nextDay = new GregorianCalendar(
                    shift.getShiftStart().getDate().get(Calendar.YEAR),
                    shift.getShiftStart().getDate().get(Calendar.MONTH),
                    shift.getShiftStart().getDate().get(Calendar.DATE));
            nextDay.add(Calendar.DATE, 1);

            // Cloned so that adding seconds leaves the shift's own calendar unchanged.
            Calendar endOfTheShiftCalendar = (Calendar) shift.getShiftStart().getDate().clone();
            endOfTheShiftCalendar.add(Calendar.SECOND, DateTimeHelper.getSecondsFrom(
                    shift.getShiftStart().getStartHours(),
                    shift.getShiftStart().getStartMinutes()));
            // Relies on updateTotalTime having stored the total duration first.
            endOfTheShiftCalendar.add(Calendar.SECOND, shift.getTotalDurationSeconds());

            shift.setOverlapping(endOfTheShiftCalendar.getTime().after(nextDay.getTime()));
        }
    }

    /**
     * Null server ids are skipped, so the result can be shorter than the input; the list itself
     * must not be null.
     */
    public static List<Long> getServerIdsFromDataObjects(List<? extends AbstractShiftDataObject> dataObjects)
    {
        List<Long> shiftIds = new ArrayList<>(dataObjects.size());
        for (AbstractShiftDataObject dataObject : dataObjects)
        {
            if (dataObject.getServerId() != null)
                shiftIds.add(dataObject.getServerId());
        }
        return shiftIds;
    }

    /**
     * One entry per object in input order, null guids included.
     */
    public static List<String> getGuidsFromDataObjects(List<? extends AbstractShiftDataObject> dataObjects)
    {
        List<String> shiftGuids = new ArrayList<>(dataObjects.size());
        for (AbstractShiftDataObject dataObject : dataObjects)
        {
            shiftGuids.add(dataObject.getGuid());
        }
        return shiftGuids;
    }

    /**
     * Example: allocations of 7200 s with a 9000 s emergency shift take 9000, then 600 + 900
     * travel gives 10500. Travel seconds here are not truncated to minutes.
     */
    public static int computeTotalServerTime(Integer h2wTimeSecs, Integer w2hTimeSecs, Integer emergencyShiftTimeSecs, List<LocalTimeAllocationDataObject> timeAllocations)
    {
        int timeAllocationsTotalTimeSecs = getTotalServerDurationFromTAs(timeAllocations);

        if (emergencyShiftTimeSecs != null)
            timeAllocationsTotalTimeSecs = Math.max(timeAllocationsTotalTimeSecs, emergencyShiftTimeSecs);

        if (h2wTimeSecs != null)
            timeAllocationsTotalTimeSecs += h2wTimeSecs;

        if (w2hTimeSecs != null)
            timeAllocationsTotalTimeSecs += w2hTimeSecs;

        return timeAllocationsTotalTimeSecs;
    }

    /**
     * Same arithmetic as computeTotalServerTime, with the allocation sum taken from remote
     * records.
     */
    public static int computeTotalServerTimeRemote(Integer h2wTimeSecs, Integer w2hTimeSecs, Integer emergencyShiftTimeSecs, List<RemoteTimeAllocationDataObject> timeAllocations)
    {
        int timeAllocationsTotalTimeSecs = getTotalServerDurationFromRemoteTAs(timeAllocations);

        if (emergencyShiftTimeSecs != null)
            timeAllocationsTotalTimeSecs = Math.max(timeAllocationsTotalTimeSecs, emergencyShiftTimeSecs);

        if (h2wTimeSecs != null)
            timeAllocationsTotalTimeSecs += h2wTimeSecs;

        if (w2hTimeSecs != null)
            timeAllocationsTotalTimeSecs += w2hTimeSecs;

        return timeAllocationsTotalTimeSecs;
    }

    /**
     * Each non-null server duration is truncated to whole minutes, so 3599 s adds 3540; null
     * durations and a null list add nothing.
     */
    public static int getTotalServerDurationFromTAs(List<LocalTimeAllocationDataObject> timeAllocations)
    {
        int totalSeconds = 0;

        if (timeAllocations != null)
        {
            for (LocalTimeAllocationDataObject timeAllocation : timeAllocations)
            {
                if (timeAllocation.getServerDuration() != null)
                {
                    totalSeconds += (timeAllocation.getServerDuration() / 60) * 60;
                }
            }
        }

        return totalSeconds;
    }

    /**
     * Same truncating sum as getTotalServerDurationFromTAs, over remote records.
     */
    public static int getTotalServerDurationFromRemoteTAs(List<RemoteTimeAllocationDataObject> timeAllocations)
    {
        int totalSeconds = 0;

        if (timeAllocations != null)
        {
            for (RemoteTimeAllocationDataObject timeAllocation : timeAllocations)
            {
                if (timeAllocation.getServerDuration() != null)
                {
                    totalSeconds += (timeAllocation.getServerDuration() / 60) * 60;
                }
            }
        }

        return totalSeconds;
    }
}
