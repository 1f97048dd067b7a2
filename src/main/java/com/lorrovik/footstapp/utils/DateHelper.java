/*
 * Static helpers that convert durations and times between seconds, hour and minute counts,
 * Calendar and Date values, and display strings. Formatting goes through SimpleDateFormat with the
 * default locale or through String.format. Parse failures are caught and turned into a null, 0 or
 * default result rather than thrown.
 */
package com.lorrovik.footstapp.utils;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public abstract class DateHelper {
	private static final String TAG = "DateHelper";

	/**
	 * Returns defaultValue unchanged when duration is null; otherwise returns the duration's time
	 * formatted with the given pattern.
	 */
	public static String getDigitalTimeFormatFrom(Calendar duration, String digitalTimeFormat, String defaultValue) {
		if (duration != null) {
			SimpleDateFormat sdf = new SimpleDateFormat(digitalTimeFormat, Locale.getDefault());
			defaultValue = sdf.format(duration.getTime());
		}
		return defaultValue;
	}

	/**
	 * An invalid pattern makes SimpleDateFormat throw; that is logged and turned into
	 * defaultValue, which is also returned for a null time.
	 */
	public static String getTimeFormatted(Date time, String timeFormat, String defaultValue) {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(timeFormat, Locale.getDefault());
			return time != null ? sdf.format(time) : defaultValue;
		}
		catch (Exception e) {
			Log.e(TAG, "getTimeFormatted", e);
			return defaultValue;
		}
	}

	/**
	 * Only hour and minute are parsed, so the date part is 1 January 1970 in the default time
	 * zone. Returns null if the text does not parse.
	 */
	public static Calendar getCalendarTimeFrom(String durationValue) {
		Calendar duration = null;
		try {
			String digitalTimeFormat = "HH:mm";
			SimpleDateFormat sdf = new SimpleDateFormat(digitalTimeFormat, Locale.getDefault());
			Date date = sdf.parse(durationValue);
			duration = Calendar.getInstance();
			duration.setTime(date);

		}
		catch (ParseException e) {
			e.printStackTrace();
		}
		return duration;
	}

	/**
	 * Starts from the current date with hour and minute set to 0, then adds o2 minus o1 in
	 * milliseconds, so a 90-minute gap shows as 01:30 in the clock fields.
	 */
	public static Calendar getCalendarDiff(Date o1, Date o2) {
		long diffInMillies = o2.getTime() - o1.getTime();
		Calendar duration = Calendar.getInstance();
		duration.set(Calendar.HOUR_OF_DAY, 0);
		duration.set(Calendar.MINUTE, 0);
		duration.add(Calendar.MILLISECOND, (int) diffInMillies);
		return duration;
	}

	/**
	 * @param taTotalTimeInSec Time in seconds
	 * @return 00h 15min time format
	 */
	public static String getFormattedHHmmTime(final Integer taTotalTimeInSec) {
		// Calculate hours and minutes
		final Integer hours = taTotalTimeInSec / 3600;
		// Example: 3900 seconds gives hours 1, mod 300 and minutes 5, formatted as " 1h 05min";
		// %2d pads one-digit hours with a space, not a zero.
		int mod = taTotalTimeInSec - hours * 3600;
		final Integer minutes = mod / 60;

		return String.format("%2dh %02dmin", hours, minutes);
	}

	/**
	 * @param hours   time in hours
	 * @param minutes time in minuts
	 * @return format 00h 15min
	 */
	public static String getFormattedHHmmTime(final Integer hours, final Integer minutes) {
		return String.format("%2dh %02dmin", hours, minutes);
	}

	public static String getFormattedStartShiftTime(final Integer hours, final Integer minutes) {
		return String.format("%02d:%02d", hours, minutes);
	}

	public static String getFormattedHomeToWorkTime(final Integer hours, final Integer minutes) {
		return String.format("%02d:%02d", hours, minutes);
	}

	/**
	 * Format duration in seconds to time.
	 *
	 * @param duration Seconds
	 * @return format 12h 05min
	 */
	public static String getFormattedHHmmDuration(final Integer duration) {
		return getFormattedHHmmTime(duration);
	}

	public static Integer getSecondsFrom(Integer hours, Integer minutes) {
		Integer totalSeconds = null;
		if (hours != null && minutes != null) {
			// Returns null if either part is null; 1 hour 5 minutes gives 3900.
			totalSeconds = hours * 3600 + minutes * 60;
		}
		return totalSeconds;
	}

	public static int getHoursFromSeconds(final int taTotalTimeInSec) {
		return taTotalTimeInSec / 3600;
	}

	public static int getMinutesFromSeconds(final int taTotalTimeInSec) {
		// For 3900 seconds: hours 1, remainder 300, so 5 minutes; leftover seconds are dropped.
		return (taTotalTimeInSec - getHoursFromSeconds(taTotalTimeInSec) * 3600) / 60;
	}

	public static int getSecondsFromStringValue(String valueFormattedAsHHmm) {
		Date date = null;
		// This parses text such as "01h 05min", giving 3900. Seconds are never read. Text that
		// does not match gives 0.
		SimpleDateFormat sdf = new SimpleDateFormat("HH'h' mm'min'");
		// UTC stops the device's offset from shifting the parsed time, so getTime() counts from
		// midnight.
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		try {
			date = sdf.parse(valueFormattedAsHHmm);
		}
		catch (ParseException e) {
			e.printStackTrace();
		}

		return date == null ? 0 : (int) (date.getTime() / 1000);
	}
}
