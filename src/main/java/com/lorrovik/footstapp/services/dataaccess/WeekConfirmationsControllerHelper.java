/*
 * Turns a stored week confirmation into a WeekToConfirmModel by copying its id, week number and
 * whether it can be confirmed. It adds the week's first and last day as dd-MM-yyyy text. Both
 * dates are computed from the stored year and week number read as an ISO week date, in the
 * device's default time zone.
 */
package com.lorrovik.footstapp.services.dataaccess;

import com.lorrovik.footstapp.dataaccess.domaindata.WeekConfirmationDataObject;
import com.lorrovik.footstapp.domainmodel.weekconfirmations.WeekToConfirmModel;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import java.util.Locale;

public class WeekConfirmationsControllerHelper {

	private static final String DATE_FORMAT_TEMPLATE = "dd-MM-yyyy";

	public static WeekToConfirmModel convert(WeekConfirmationDataObject dataObject) {
		WeekToConfirmModel object = null;
		if (dataObject != null) {
			object = new WeekToConfirmModel();

			// General
			object.setId(dataObject.getServerId());
			object.setWeekNumber(dataObject.getWeekNumber());
			object.setCanBeConfirmed(dataObject.getWeekCanBeConfirmed());

			updateStartAndEndDate(object, dataObject);
        }

		return object;
	}

	private static void updateStartAndEndDate(WeekToConfirmModel weekToConfirm, WeekConfirmationDataObject dataObject) {

		DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern(DATE_FORMAT_TEMPLATE);

		// string format 2019-W26-1 or 2018-W12-1
		String dateStringFormat = String.format(Locale.US, "%04d-W%02d-1", dataObject.getYear(), dataObject.getWeekNumber());
		DateTimeZone dateTimeZone = DateTimeZone.getDefault();
		// Joda parses the ISO week-date form, where day 1 is Monday, to midnight of that Monday;
		// year 2019 week 26 gives Monday 24 June 2019.
		DateTime startDateTime = new DateTime(dateStringFormat, dateTimeZone);
		// end date = start + 7 dagen - seconden.
		DateTime endDateTime = startDateTime.plusWeeks(1).minusSeconds(1);

		// Formatted dates
		weekToConfirm.setFormattedStartDate(dateTimeFormatter.print(startDateTime));
		// The end is one second before the next Monday, so it prints as the Sunday, for example
		// 30-06-2019 for that week.
		weekToConfirm.setFormattedEndDate(dateTimeFormatter.print(endDateTime));
	}

}
