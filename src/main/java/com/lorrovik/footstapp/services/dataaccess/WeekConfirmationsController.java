/*
 * Gives access to stored week confirmations through one lazily created instance that wraps the
 * WeekConfirmationAdapter singleton. It counts unconfirmed weeks. It also loads those weeks newest
 * first on a background thread, converting each with WeekConfirmationsControllerHelper. It can
 * tell whether a given day falls in a week already marked confirmed. Weeks are keyed by ISO
 * week-based year and week number, which isDayInConfirmedWeek derives from a day's timestamp
 * before querying the adapter.
 */
package com.lorrovik.footstapp.services.dataaccess;

import android.content.Context;

import com.lorrovik.footstapp.dataaccess.domaindata.WeekConfirmationAdapter;
import com.lorrovik.footstapp.dataaccess.domaindata.WeekConfirmationDataObject;
import com.lorrovik.footstapp.domainmodel.weekconfirmations.WeekToConfirmModel;
import com.lorrovik.footstapp.services.callbacks.DataRetrievedCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeFieldType;
import org.joda.time.DateTimeZone;

public class WeekConfirmationsController {

    private static final String TAG = "WeekConfirmationsController";

    private static WeekConfirmationsController mInstance = null;

    private WeekConfirmationAdapter mDatabaseAdapter;

    private WeekConfirmationsController(WeekConfirmationAdapter dbAdapter) {
        mDatabaseAdapter = dbAdapter;
    }

    public static WeekConfirmationsController getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new WeekConfirmationsController(WeekConfirmationAdapter.getInstance(context));
        }

        return mInstance;
    }

    public int getUnconfirmedWeeksCount() {
        return (int) mDatabaseAdapter.getUnconfirmedCount();
    }

    /*
    Loads all unconfirmed weeks, newest first, on a background thread and passes them to the callback.
     */
    public void getWeeks(final DataRetrievedCallback<List<WeekToConfirmModel>> callback) {
        // The callback is invoked on this new thread once the whole list is converted, not on the
        // caller's thread.
        new Thread(new Runnable() {

            @Override
            public void run() {
                List<WeekConfirmationDataObject> dbObjects = mDatabaseAdapter.getAllUnconfirmedOrderedByYearAndWeekDesc();
                List<WeekToConfirmModel> result = new ArrayList<>(dbObjects.size());
                for (WeekConfirmationDataObject dataObject : dbObjects) {
                    WeekToConfirmModel object = WeekConfirmationsControllerHelper.convert(dataObject);
                    result.add(object);
                }
                callback.onDataRetrieved(result);
            }
        }).start();
    }

    /*
    Checks if the week concerned has already been confirmed.
     */
    public boolean isDayInConfirmedWeek(Long startOfDayMillisDeviceTimezone) {
        // The timestamp is reduced to a calendar date in the device's time zone, then rebuilt as
        // an ISO date string, so Joda parses it as the start of that same day in the same default
        // zone.
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        // Auto-unboxing the Long means a null argument throws a NullPointerException here.
        calendar.setTimeInMillis(startOfDayMillisDeviceTimezone);
        // Calendar months are zero-based, hence the +1; for example 3 January 2021 becomes
        // 2021-01-03.
        String dateString = String.format(Locale.US, "%04d-%02d-%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        DateTimeZone dateTimeZone = DateTimeZone.getDefault();
        DateTime dateTime = new DateTime(dateString, dateTimeZone);
        int weeknumber = dateTime.get(DateTimeFieldType.weekOfWeekyear());
        // ISO week numbers belong to the week-based year, which can differ from the calendar year around New Year
        int weekyear = dateTime.get(DateTimeFieldType.weekyear());

        // Example: 2021-01-03 is a Sunday in ISO week 53 of week-based year 2020, so the adapter
        // is queried with (2020, 53), not 2021.
        WeekConfirmationDataObject weekConfirmationDataObject = mDatabaseAdapter.getDataObject(weekyear, weeknumber);
        // A week with no stored record counts as not confirmed.
        return weekConfirmationDataObject != null && weekConfirmationDataObject.getWeekConfirmed();
    }
}
