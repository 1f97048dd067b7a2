/*
 * Converts between second counts, calendars, epoch milliseconds and display strings, and turns
 * lists of shifts, appointments, approval shifts and week confirmations into lists of
 * epoch-millisecond stamps. Durations are whole seconds, split into hours and minutes by integer
 * division, so leftover seconds are dropped. Day bounds copy year, month and day from one calendar
 * into a new calendar of a chosen time zone and then pin the time of day. No mutable state is
 * shared, and each call builds its own calendars and formatters.
 */
package com.lorrovik.footstapp.services.utils;

import android.util.Log;

import com.lorrovik.footstapp.dataaccess.AbstractShiftDataObject;
import com.lorrovik.footstapp.dataaccess.appointment.AppointmentDataObject;
import com.lorrovik.footstapp.dataaccess.approval.ShiftForApprovalDataObject;
import com.lorrovik.footstapp.dataaccess.domaindata.WeekConfirmationDataObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class DateTimeHelper {

    /**
     * Local date-time with no zone or fractional seconds; formatShiftStartWork parses server
     * strings with it.
     */
    public static final String MESSAGE_DATE_FORMAT_SERVER_TEMPLATE = "yyyy-MM-dd'T'HH:mm:ss";
    public static final String MESSAGE_DATE_FORMAT_TEMPLATE = "dd-MM-yyyy";

    private final static String TAG = "DateTimeHelper";

    /**
     * Fixed to the UK so getFirstDayOfWeekFromLocale gives Monday whatever the device locale is.
     */
    public static final Locale DEFAULT_LOCALE = Locale.UK;

    /**
     * Counts only hour and minute fields, so 09:15 gives 9*3600 + 15*60 = 33300.
     */
    public static Integer totalDaySecFromCalendar(Calendar cal) {
        Integer h = cal.get(Calendar.HOUR_OF_DAY) * 3600;
        Integer m = cal.get(Calendar.MINUTE) * 60;
        // Seconds of the calendar are not counted
        return h + m;
    }

    /**
     * A null duration gives 0 instead of throwing; 5400 seconds gives 1.
     */
    public static int getHoursFromDuration(Integer duration) {
        if (duration == null) return 0;
        return duration / 3600;
    }

    /**
     * Minutes left after whole hours: 5400 gives hours 1, then (5400 - 3600) / 60 = 30.
     */
    public static int getMinutesFromDuration(Integer duration) {
        if (duration == null) return 0;
        int hours = duration / 3600;
        return (duration - (hours * 3600)) / 60;
    }

    /**
     * Inverse of the two getters above, but null in either argument gives null rather than 0; 1
     * and 30 give 5400.
     */
    public static Integer getSecondsFrom(Integer hours, Integer minutes) {
        if (hours == null || minutes == null)
            return null;

        return (hours * 3600) + (minutes * 60);
    }

    /**
     * Returns minutes since midnight, not seconds as totalDaySecFromCalendar does; 09:15 gives
     * 555.
     */
    public static Integer getMinutesFromCalendar(Calendar calendar) {
        if (calendar == null) return null;
        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        int minutes = calendar.get(Calendar.MINUTE);
        return hours * 60 + minutes;
    }

    /**
     * Parses the server string in Joda's default zone and prints only the day, month and year,
     * dropping the time; a string that does not match the pattern makes parseDateTime throw.
     */
    public static String formatShiftStartWork(String startWork) {
        if (startWork != null) {
            DateTimeFormatter serverFormatter = DateTimeFormat
                    .forPattern(MESSAGE_DATE_FORMAT_SERVER_TEMPLATE);
            DateTime startWorkDate = serverFormatter.parseDateTime(startWork);

            DateTimeFormatter dateTimeFormatter = DateTimeFormat
                    .forPattern(MESSAGE_DATE_FORMAT_TEMPLATE);
            return startWorkDate.toString(dateTimeFormatter);
        } else {
            return null;
        }
    }

    /**
     * Only the date fields are copied into a calendar in the default zone, so the result is
     * midnight of the previous day; add rolls day 1 back to the last day of the previous month.
     */
    public static Calendar getYesterday(Calendar calendar) {
        GregorianCalendar yesterday = new GregorianCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        return yesterday;
    }

    /**
     * The date is read in the zone of day and set as wall-clock fields in timeZone, so one
     * calendar date gives a different instant per zone.
     */
    public static GregorianCalendar getStartOfDayInTimezone(Calendar day, TimeZone timeZone) {
        // The new calendar starts at the current time, so every time field down to milliseconds is
        // overwritten below.
        GregorianCalendar startOfDay = new GregorianCalendar(timeZone);
        startOfDay.set(Calendar.YEAR, day.get(Calendar.YEAR));
        startOfDay.set(Calendar.MONTH, day.get(Calendar.MONTH));
        startOfDay.set(Calendar.DAY_OF_MONTH, day.get(Calendar.DAY_OF_MONTH));
        startOfDay.set(Calendar.HOUR_OF_DAY, 0);
        startOfDay.set(Calendar.MINUTE, 0);
        startOfDay.set(Calendar.SECOND, 0);
        startOfDay.set(Calendar.MILLISECOND, 0);
        return startOfDay;
    }

    /**
     * The instant is read in the device zone, and midnight of that local day is returned as epoch
     * millis.
     */
    public static Long getStartOfDayInDeviceTimezoneFromUtc(Long timeUtcMs) {
        Calendar calendarUtc = Calendar.getInstance(TimeZone.getDefault());
        calendarUtc.setTimeInMillis(timeUtcMs);
        return getStartOfDayInTimezone(calendarUtc, TimeZone.getDefault()).getTimeInMillis();
    }

    /**
     * Keeps the calendar date as seen in the calendar's own zone and returns midnight UTC of that
     * date.
     */
    public static GregorianCalendar getStartOfDayUTC(Calendar deviceTimeCalendar) {
        return getStartOfDayInTimezone(deviceTimeCalendar, TimeZone.getTimeZone("UTC"));
    }

    /**
     * Mirrors getStartOfDayInTimezone with the last millisecond 23:59:59.999, so the two give an
     * inclusive range for one day.
     */
    public static Calendar getEndOfDayInTimezone(Calendar day, TimeZone timeZone) {
        GregorianCalendar endOfDay = new GregorianCalendar(timeZone);
        endOfDay.set(Calendar.YEAR, day.get(Calendar.YEAR));
        endOfDay.set(Calendar.MONTH, day.get(Calendar.MONTH));
        endOfDay.set(Calendar.DAY_OF_MONTH, day.get(Calendar.DAY_OF_MONTH));
        endOfDay.set(Calendar.HOUR_OF_DAY, 23);
        endOfDay.set(Calendar.MINUTE, 59);
        endOfDay.set(Calendar.SECOND, 59);
        endOfDay.set(Calendar.MILLISECOND, 999);
        return endOfDay;
    }

    /**
     * Unlike the Calendar overload, the date comes from the millis read in timeZone, so any
     * instant inside the wanted day in that zone works, not only its start.
     */
    public static Long getEndOfDayInTimezone(Long startOfDayInTimezoneMs, TimeZone timeZone) {
        GregorianCalendar endOfDay = new GregorianCalendar(timeZone);
        endOfDay.setTimeInMillis(startOfDayInTimezoneMs);
        endOfDay.set(Calendar.HOUR_OF_DAY, 23);
        endOfDay.set(Calendar.MINUTE, 59);
        endOfDay.set(Calendar.SECOND, 59);
        endOfDay.set(Calendar.MILLISECOND, 999);
        return endOfDay.getTimeInMillis();
    }

    /**
     * Prints day number, the short month name in the device locale, a dot, then the year.
     */
    public static String getFormattedDate(GregorianCalendar calendar) {
        return calendar.get(Calendar.DAY_OF_MONTH)
                + " "
                + calendar.getDisplayName(Calendar.MONTH,
                        Calendar.SHORT, Locale.getDefault()) + ". "
                + calendar.get(Calendar.YEAR);
    }

    public static String getFormattedHHmmTime(Integer hours, Integer minutes) {
        // %2d pads hours with a space and %02d pads minutes with a zero: 9 and 5 give " 9h 05min".
        return String.format("%2dh %02dmin", hours, minutes);
    }

    public static String getFormattedHHmmTime(Calendar calendar) {
        return getFormattedHHmmTime(
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE)
        );
    }

    /**
     * Clock style with the same padding: 9:05 gives " 9:05".
     */
    public static String getFormattedStartAtHHmmTime(Calendar calendar) {
        return String.format("%2d:%02d",
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE)
        );
    }

    /**
     * 3725 seconds gives 1 hour and (3725 - 3600) / 60 = 2 minutes, the 5 seconds are dropped,
     * giving " 1h 02min".
     */
    public static String getFormattedHHmmTime(Integer seconds) {
        Integer hours = seconds / 3600;
        Integer minutes = (seconds - (hours * 3600)) / 60;
        return getFormattedHHmmTime(hours, minutes);
    }

    public static String getFormattedHHmmDuration(Integer seconds) {
        return getFormattedHHmmTime(seconds);
    }

    /**
     * The Date holds only an instant, so this just views it in the device zone; a null date is
     * logged and gives null.
     */
    public static Calendar convertFromUtc(Date date)
    {
        Calendar cal = null;

        try
        {
            cal = Calendar.getInstance();
            cal.setTimeInMillis(date.getTime());
        }
        catch (Exception e)
        {
            Log.e(TAG, "Date could not be parsed", e);
            cal = null;
        }
        return cal;
    }

    /**
     * The returned Date has the same epoch millis as the input; a null input is logged and gives
     * null.
     */
    public static Date convertToUtc(Date date)
    {
        Date res = null;

        try
        {
            Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            cal.setTimeInMillis(date.getTime());
            res = cal.getTime();
        }
        catch (Exception e)
        {
            Log.e(TAG, "Date could not be parsed", e);
        }
        return res;
    }

    /**
     * Prints the instant as wall-clock time in timezone with US locale so digits and names don't
     * follow the device locale; a bad pattern or null date is logged and gives null.
     */
    public static String toString(Date dateUtc, String dateFormatTemplate, TimeZone timezone) {

        String result;

        try {
            SimpleDateFormat format = new SimpleDateFormat(dateFormatTemplate, Locale.US);
            format.setTimeZone(timezone);
            result = format.format(dateUtc);
        } catch (Exception e) {
            Log.e(TAG, "Date could not be parsed", e);
            result = null;
        }

        return result;
    }

    /**
     * Takes epoch millis as a decimal string, as written by AccountHelper.updateLastSyncDate; null
     * gives "N/A", and a non-numeric string throws NumberFormatException.
     */
    public static String formatLastSyncDate(String timeInMillis) {

        String result;

        if (timeInMillis != null) {
            long millis = Long.parseLong(timeInMillis);
            SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.US);
            formatter.setTimeZone(TimeZone.getDefault());
            result = formatter.format(new Date(millis));
        } else {
            result = "N/A";
        }

        return result;
    }

    public static int getFirstDayOfWeekFromLocale(){
        Calendar calendar = new GregorianCalendar(DEFAULT_LOCALE);
        return calendar.getFirstDayOfWeek();
    }

    /**
     * One stamp per shift with a start date, the raw start instant not moved to midnight;
     * duplicates are kept and shifts without a start are skipped.
     */
    public static List<Long> getUpdatedDaysFromShifts(List<? extends AbstractShiftDataObject> shifts) {
        List<Long> days = new ArrayList<>( shifts.size() );
        for( AbstractShiftDataObject sh: shifts ) {
            if (sh.getStartDate() != null) {
                days.add(sh.getStartDate().getTime());
            }
        }
        return days;
    }

    /**
     * Same rule as getUpdatedDaysFromShifts, for appointments.
     */
    public static Collection<Long> getUpdatedDaysFromAppointments(List<AppointmentDataObject> dayviewAppointments) {
        List<Long> days = new ArrayList<>(dayviewAppointments.size());
        for( AppointmentDataObject dto: dayviewAppointments ) {
            if (dto.getStartDate() != null) {
                days.add(dto.getStartDate().getTime());
            }
        }
        return days;
    }

    /**
     * Same rule as getUpdatedDaysFromShifts, for shifts awaiting approval.
     */
    public static List<Long> getUpdatedDaysFromApprovalShifts(List<ShiftForApprovalDataObject> shiftsForApprovalDataObjectList) {
        List<Long> days = new ArrayList<>( shiftsForApprovalDataObjectList.size() );
        for( ShiftForApprovalDataObject sh: shiftsForApprovalDataObjectList ) {
            if (sh.getStartDate() != null) {
                days.add(sh.getStartDate().getTime());
            }
        }
        return days;

    }

    public static Collection<Long> getUpdatedDaysFromWeekConfirmations(List<WeekConfirmationDataObject> weekConfirmationsToCommit) {
        List<Long> days = new ArrayList<>(weekConfirmationsToCommit.size());
        for( WeekConfirmationDataObject wc: weekConfirmationsToCommit ) {
            // Builds an ISO week-date string for the Monday of the week, with the week zero-padded
            // so week 5 becomes "W05".
            String dateString = String.format( "%04d-W%02d-1", wc.getYear(), wc.getWeekNumber() );
            // Joda parses the ISO week date as midnight UTC of that Monday.
            DateTime startDate = new DateTime(dateString, DateTimeZone.UTC);
            // Ending one second before the next Monday makes the loop below add exactly seven
            // stamps, Monday through Sunday at midnight UTC.
            DateTime endDate = startDate.plusWeeks(1).minusSeconds(1);

            for( ; startDate.isBefore(endDate); startDate = startDate.plusDays(1) )
            {
                days.add( startDate.getMillis() );
            }
        }
        return days;
    }
}
