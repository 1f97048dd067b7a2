package com.lorrovik.footstapp.services.dataaccess.shifts;

import android.content.Context;

import com.lorrovik.footstapp.dataaccess.AbstractShiftDataObject;
import com.lorrovik.footstapp.dataaccess.local.LocalShiftDataObject;
import com.lorrovik.footstapp.dataaccess.local.LocalShiftsAdapter;
import com.lorrovik.footstapp.dataaccess.local.LocalTimeAllocationActivitiesAdapter;
import com.lorrovik.footstapp.dataaccess.local.LocalTimeAllocationActivityDataObject;
import com.lorrovik.footstapp.dataaccess.local.LocalTimeAllocationDataObject;
import com.lorrovik.footstapp.dataaccess.local.LocalTimeAllocationsAdapter;
import com.lorrovik.footstapp.dataaccess.shifts.RemoteShiftDataObject;
import com.lorrovik.footstapp.dataaccess.shifts.RemoteTimeAllocationActivitiesAdapter;
import com.lorrovik.footstapp.dataaccess.shifts.RemoteTimeAllocationActivityDataObject;
import com.lorrovik.footstapp.dataaccess.shifts.RemoteTimeAllocationDataObject;
import com.lorrovik.footstapp.dataaccess.shifts.ShiftsAdapter;
import com.lorrovik.footstapp.dataaccess.shifts.TimeAllocationsAdapter;
import com.lorrovik.footstapp.domainmodel.ShiftStatus;
import com.lorrovik.footstapp.domainmodel.User;
import com.lorrovik.footstapp.domainmodel.dayview.Shift;
import com.lorrovik.footstapp.domainmodel.dayview.ShiftH2W;
import com.lorrovik.footstapp.domainmodel.dayview.ShiftStart;
import com.lorrovik.footstapp.domainmodel.dayview.ShiftType;
import com.lorrovik.footstapp.domainmodel.dayview.ShiftW2H;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocation;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationActivityViewModel;
import com.lorrovik.footstapp.services.TimeAllocationType;
import com.lorrovik.footstapp.services.callbacks.DataRetrievedCallback;
import com.lorrovik.footstapp.services.callbacks.DataUpdatedCallback;
import com.lorrovik.footstapp.services.callbacks.DeleteShiftCallback;
import com.lorrovik.footstapp.services.dataaccess.ActivitiesController;
import com.lorrovik.footstapp.services.dataaccess.UserSettingsController;
import com.lorrovik.footstapp.services.rest.ShiftsServiceController;
import com.lorrovik.footstapp.services.utils.DateTimeHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class ShiftsController {
    public static final String TAG = ShiftsController.class.getSimpleName();

    private final Context mContext;
    private static ShiftsController mInstance;

    private ShiftsController(Context context) {
        mContext = context;
    }

    /**
     * The first context passed is kept for the life of the process; later calls return the same
     * instance and ignore their argument.
     */
    public static ShiftsController getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new ShiftsController(context);
        }
        return mInstance;
    }

    /**
     * Retrieves the list of shifts (both local and remote) for the specified day.
     *
     * @param day a calendar representing the day (day & month & year) to retrieve the shifts for
     * @return the list of shifts for the specified day
     */
    private ArrayList<Shift> retrieveList(Calendar day) {
        // Day bounds are computed in the device default time zone.
        Long dayStart = DateTimeHelper.getStartOfDayInTimezone(day, TimeZone.getDefault()).getTimeInMillis();
        Long dayEnd = DateTimeHelper.getEndOfDayInTimezone(day, TimeZone.getDefault()).getTimeInMillis();

        // Local shifts are read first so their server IDs and GUIDs can exclude the matching
        // remote shifts, so a shift stored both locally and remotely is listed once, as its local
        // copy.
        List<LocalShiftDataObject> localShifts = LocalShiftsAdapter.getInstance(mContext).retrieveList(dayStart, dayEnd);

        List<Long> excludeShiftIds = ShiftsController.getInstance(mContext).getServerIdsFromDataObject(localShifts);
        List<String> excludeGuidList = ShiftsController.getInstance(mContext).getGuidsFromDataObject(localShifts);

        List<RemoteShiftDataObject> remoteShifts = ShiftsAdapter.getInstance(mContext).retrieveList(dayStart, dayEnd, excludeShiftIds, excludeGuidList);

        ArrayList<Shift> list = new ArrayList<>(localShifts.size());
        for (LocalShiftDataObject localShift : localShifts) {
            list.add(ShiftModelConverter.getShift(mContext, localShift));
        }
        for (RemoteShiftDataObject remoteShift : remoteShifts) {
            list.add(ShiftModelConverter.getShift(mContext, remoteShift));
        }
        // Local and remote shifts are merged into one list and ordered by the natural ordering of
        // Shift.
        Collections.sort(list);
        return list;
    }

    /**
     * Ensures the local TAs list for a shift has certain types of TAs (if a type of TA is missing, it will
     * be added with a default value).
     *
     * @param localTas  the list of local TAs for a shift
     * @param shiftId   the server ID of the shift (null if the shift is a local-only shift)
     * @param shiftGuid the GUID of the shift
     * @param shiftType the type of the shift
     */
    private void addMissingTas(List<LocalTimeAllocationDataObject> localTas, Long shiftId, String shiftGuid, Integer shiftType) {
        // Mutates localTas in place; each helper adds at most one allocation of its type and
        // leaves existing ones, including duplicates, unchanged.
        addH2WTimeIfMissing(localTas, shiftId, shiftGuid);
        addH2WDistanceIfMissing(localTas, shiftId, shiftGuid);
        addW2HTimeIfMissing(localTas, shiftId, shiftGuid);
        addW2HDistanceIfMissing(localTas, shiftId, shiftGuid);
        addBreakIfMissing(localTas, shiftId, shiftGuid);

        // The emergency allocation is added only for emergency shifts; other types never get a
        // default one.
        if (shiftType == ShiftType.EMERGENCY.getId()) {
            addEmergencyIfMissing(localTas, shiftId, shiftGuid);
        }
    }

    /**
     * Ensures the H2W TA time exists.
     *
     * @param localTas  the list of local TAs for a shift
     * @param shiftId   the server ID of the shift (null if the shift is a local-only shift)
     * @param shiftGuid the GUID of the shift
     */
    private void addH2WTimeIfMissing(List<LocalTimeAllocationDataObject> localTas, Long shiftId, String shiftGuid) {
        for (LocalTimeAllocationDataObject dataObject : localTas) {
            if (dataObject.getType() == TimeAllocationType.H2W_TIME.getId()) {
                return;
            }
        }
        // A missing H2W time is added with a zero duration, linked to the shift by GUID and by
        // server ID (null for local-only shifts).
        LocalTimeAllocationDataObject dataObject = new LocalTimeAllocationDataObject(TimeAllocationsController.getInstance(mContext).getNewLocalGUID());
        dataObject.setShiftGuid(shiftGuid);
        dataObject.setShiftServerId(shiftId);
        dataObject.setType(TimeAllocationType.H2W_TIME.getId());
        dataObject.setDuration(0);
        localTas.add(dataObject);
    }

    /**
     * Ensures the H2W TA distance exists.
     *
     * @param localTas  the list of local TAs for a shift
     * @param shiftId   the server ID of the shift (null if the shift is a local-only shift)
     * @param shiftGuid the GUID of the shift
     */
    private void addH2WDistanceIfMissing(List<LocalTimeAllocationDataObject> localTas, Long shiftId, String shiftGuid) {
        for (LocalTimeAllocationDataObject dataObject : localTas) {
            if (dataObject.getType() == TimeAllocationType.H2W_DISTANCE.getId()) {
                return;
            }
        }
        // A missing distance is added with 0.0 as its decimal value rather than a duration.
        LocalTimeAllocationDataObject dataObject = new LocalTimeAllocationDataObject(TimeAllocationsController.getInstance(mContext).getNewLocalGUID());
        dataObject.setShiftGuid(shiftGuid);
        dataObject.setShiftServerId(shiftId);
        dataObject.setType(TimeAllocationType.H2W_DISTANCE.getId());
        dataObject.setDecimalValue(0.0d);
        localTas.add(dataObject);
    }

    /**
     * Ensures the W2H TA time exists.
     *
     * @param localTas  the list of local TAs for a shift
     * @param shiftId   the server ID of the shift (null if the shift is a local-only shift)
     * @param shiftGuid the GUID of the shift
     */
    private void addW2HTimeIfMissing(List<LocalTimeAllocationDataObject> localTas, Long shiftId, String shiftGuid) {
        for (LocalTimeAllocationDataObject dataObject : localTas) {
            if (dataObject.getType() == TimeAllocationType.W2H_TIME.getId()) {
                return;
            }
        }
        LocalTimeAllocationDataObject dataObject = new LocalTimeAllocationDataObject(TimeAllocationsController.getInstance(mContext).getNewLocalGUID());
        dataObject.setShiftGuid(shiftGuid);
        dataObject.setShiftServerId(shiftId);
        dataObject.setType(TimeAllocationType.W2H_TIME.getId());
        dataObject.setDuration(0);
        localTas.add(dataObject);
    }

    /**
     * Ensures the W2H TA distance exists.
     *
     * @param localTas  the list of local TAs for a shift
     * @param shiftId   the server ID of the shift (null if the shift is a local-only shift)
     * @param shiftGuid the GUID of the shift
     */
    private void addW2HDistanceIfMissing(List<LocalTimeAllocationDataObject> localTas, Long shiftId, String shiftGuid) {
        for (LocalTimeAllocationDataObject dataObject : localTas) {
            if (dataObject.getType() == TimeAllocationType.W2H_DISTANCE.getId()) {
                return;
            }
        }
        LocalTimeAllocationDataObject dataObject = new LocalTimeAllocationDataObject(TimeAllocationsController.getInstance(mContext).getNewLocalGUID());
        dataObject.setShiftGuid(shiftGuid);
        dataObject.setShiftServerId(shiftId);
        dataObject.setType(TimeAllocationType.W2H_DISTANCE.getId());
        dataObject.setDecimalValue(0.0d);
        localTas.add(dataObject);
    }

    /**
     * Ensures the BREAK TA time exists.
     *
     * @param localTas  the list of local TAs for a shift
     * @param shiftId   the server ID of the shift (null if the shift is a local-only shift)
     * @param shiftGuid the GUID of the shift
     */
    private void addBreakIfMissing(List<LocalTimeAllocationDataObject> localTas, Long shiftId, String shiftGuid) {
        for (LocalTimeAllocationDataObject dataObject : localTas) {
            if (dataObject.getType() == TimeAllocationType.BREAK.getId()) {
                return;
            }
        }

        LocalTimeAllocationDataObject dataObject = new LocalTimeAllocationDataObject(TimeAllocationsController.getInstance(mContext).getNewLocalGUID());
        dataObject.setShiftGuid(shiftGuid);
        dataObject.setShiftServerId(shiftId);
        dataObject.setType(TimeAllocationType.BREAK.getId());
        // Unlike the other defaults, a missing break takes the user's configured break length in
        // seconds instead of zero.
        dataObject.setDuration(UserSettingsController.getInstance(mContext).getUserSettings().getBreakTimeInSeconds());
        localTas.add(dataObject);
    }

    /**
     * Ensures the EMERGENCY TA time exists.
     *
     * @param localTas  the list of local TAs for a shift
     * @param shiftId   the server ID of the shift (null if the shift is a local-only shift)
     * @param shiftGuid the GUID of the shift
     */
    private void addEmergencyIfMissing(List<LocalTimeAllocationDataObject> localTas, Long shiftId, String shiftGuid) {
        for (LocalTimeAllocationDataObject dataObject : localTas) {
            if (dataObject.getType() == TimeAllocationType.EMERGENCY.getId()) {
                return;
            }
        }
        LocalTimeAllocationDataObject dataObject = new LocalTimeAllocationDataObject(TimeAllocationsController.getInstance(mContext).getNewLocalGUID());
        dataObject.setShiftGuid(shiftGuid);
        dataObject.setShiftServerId(shiftId);
        dataObject.setType(TimeAllocationType.EMERGENCY.getId());
        dataObject.setDuration(0);
        localTas.add(dataObject);
    }

    /**
     * Copies the specified remote shift and its time allocations locally on a background thread,
     * then notifies the callback with the shift GUID and status.
     *
     * @param serverId - the specified shift serverId
     */
    public void copyAcceptedShift(final Long serverId, final DataUpdatedCallback<String> callback) {
        // Runs on a new background thread; the callback is invoked on that thread, not the UI
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                RemoteShiftDataObject shiftDataObject = ShiftsAdapter.getInstance(mContext).getDataObject(serverId);
                List<RemoteTimeAllocationDataObject> remoteTas = TimeAllocationsAdapter.getInstance(mContext).getTAsForShift(shiftDataObject.getGuid());
                copyShiftLocally(shiftDataObject, remoteTas);

                if (callback != null) {
                    // The status is read after the copy, so it reflects the newly inserted local
                    // shift.
                    callback.onRecordUpdated(shiftDataObject.getGuid(), ShiftStatusController.getStatusForShift(mContext, shiftDataObject.getGuid(), shiftDataObject.getServerId()));
                }
            }
        }).start();
    }

    public void copyShiftLocally(RemoteShiftDataObject remoteShift, List<RemoteTimeAllocationDataObject> remoteTas) {
        // insert the shift locally
        LocalShiftDataObject shiftLocal = ShiftsControllerHelper.convertToLocalDataObject(remoteShift);
        // The shift row is inserted before its time allocations and activities.
        LocalShiftsAdapter.getInstance(mContext).insertDataObject(shiftLocal);

        // insert the TAs for shift
        List<LocalTimeAllocationDataObject> taLocal = TimeAllocationsControllerHelper.convertToLocalDataObject(remoteTas);
        // Fills in default time allocations the remote data lacks, so every copied shift has H2W
        // and W2H time and distance and a break, plus an emergency allocation for emergency
        // shifts.
        addMissingTas(taLocal, remoteShift.getServerId(), remoteShift.getGuid(), remoteShift.getType());
        LocalTimeAllocationsAdapter.getInstance(mContext).insertOrUpdateList(taLocal);

        // insert the TA activities for shift
        for (RemoteTimeAllocationDataObject remoteTa : remoteTas) {
            List<LocalTimeAllocationActivityDataObject> localTaActivities = new ArrayList<>();

            List<RemoteTimeAllocationActivityDataObject> remoteTaActivities = RemoteTimeAllocationActivitiesAdapter
                    .getInstance(mContext).getAllActivitiesForTimeAllocation(remoteTa.getGuid());

            for (RemoteTimeAllocationActivityDataObject remoteActivity : remoteTaActivities) {
                LocalTimeAllocationActivityDataObject localActivity = new LocalTimeAllocationActivityDataObject();
                localActivity.setTimeAllocationGuid(remoteActivity.getTimeAllocationGuid());
                localActivity.setActivityServerId(remoteActivity.getActivityServerId());
                localActivity.setDuration(remoteActivity.getDuration());
                localActivity.setDecimalValue(remoteActivity.getDecimalValue());
                localActivity.setBooleanValue(remoteActivity.getBooleanValue());
                localTaActivities.add(localActivity);
            }
            // Activities are stored against the remote time allocation GUID, the same GUID they
            // carry from the remote record.
            LocalTimeAllocationActivitiesAdapter.getInstance(mContext).insertOrUpdateList(localTaActivities, remoteTa.getGuid());
        }
    }

    /**
     * Copies the specified shifts and their corresponding time allocations locally.
     *
     * @param shiftsToCopyLocally            the list of shifts to be copied locally
     * @param timeAllocationsToCopyLocally   the time allocations for the shifts to be copied locally
     */
    public void copyShiftsLocally(ArrayList<RemoteShiftDataObject> shiftsToCopyLocally,
                                  HashMap<String, List<RemoteTimeAllocationDataObject>> timeAllocationsToCopyLocally) {
        // Every shift needs an entry in the map under its GUID; copyShiftLocally iterates the time
        // allocation list it is given.
        for (RemoteShiftDataObject shift : shiftsToCopyLocally) {
            copyShiftLocally(shift, timeAllocationsToCopyLocally.get(shift.getGuid()));
        }
    }

    /**
     * Retrieves the list of shifts for the specified day and passes them to the callback.
     *
     * @param day      the day (calendar with day, month and year set) to retrieve the shifts for
     * @param callback the object to call with the list of shifts when the data request has been completed
     */
    public void getShiftsForDay(final Calendar day, final DataRetrievedCallback callback) {
        // The callback is invoked on the background thread and is called without a null check,
        // unlike copyAcceptedShift.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<Shift> shiftsForDay = retrieveList(day);
                callback.onDataRetrieved(shiftsForDay);
            }
        }).start();
    }

    public void addShift(Shift shift) {
        LocalShiftDataObject shiftDataObject = ShiftsControllerHelper.convert(shift);
        LocalShiftsAdapter.getInstance(mContext).insertDataObject(shiftDataObject);
        // The shift row is inserted first, then its H2W, W2H and start records.
        H2WController.getInstance(mContext).insertOrUpdateLocalHomeToWork(shift.getHomeToWork());
        W2HController.getInstance(mContext).insertOrUpdateLocalWorkToHome(shift.getWorkToHome());
        ShiftStartController.getInstance(mContext).insertOrUpdateLocalShiftStart(shift.getShiftStart());
    }

    public void updateLocalShiftStart(ShiftStart shiftStart) {
        // The local shift must already exist for this GUID.
        LocalShiftDataObject dataObject = LocalShiftsAdapter.getInstance(mContext).getDataObject(shiftStart.getShiftGuid());
        Calendar calendar = shiftStart.getDate();
        // Hour and minute are set in the calendar's own time zone before conversion to UTC;
        // seconds and milliseconds are kept from the calendar as given.
        calendar.set(Calendar.HOUR_OF_DAY, shiftStart.getStartHours());
        calendar.set(Calendar.MINUTE, shiftStart.getStartMinutes());
        Date utc = DateTimeHelper.convertToUtc(calendar.getTime());
        dataObject.setStartDate(utc);
        dataObject.setType(shiftStart.getType().getId());
        LocalShiftsAdapter.getInstance(mContext).updateDataObject(dataObject);
        ShiftStartController.getInstance(mContext).insertOrUpdateLocalShiftStart(shiftStart);
    }

    public void deleteLocalShift(String guid) {
        LocalShiftsAdapter.getInstance(mContext).delete(guid);
    }

    public void deleteRemoteShift(Long serverID) {
        ShiftsAdapter.getInstance(mContext).delete(serverID);
    }

    public String getNewLocalGUID() {
        // Local GUIDs are random UUIDs, so they need no coordination with the server.
        return UUID.randomUUID().toString();
    }

    public void updateTimeAllocation(TimeAllocation timeAllocation) {
        TimeAllocationsController.getInstance(mContext).updateLocalObject(timeAllocation);
    }

    public void updateTimeAllocationActivities(List<TimeAllocationActivityViewModel> activitiesList, String timeAllocationGuid) {
        ActivitiesController.getInstance(mContext).updateTimeAllocationActivities(activitiesList, timeAllocationGuid);
    }

    public void updateTimeAllocationDeductBreak(String shiftGuid) {
        TimeAllocationsController.getInstance(mContext).updateLocalObjectDeductBreak(shiftGuid);
    }

    public void deleteTimeAllocations(String timeAllocationGuid) {
        TimeAllocationsController.getInstance(mContext).deleteLocal(timeAllocationGuid);
    }

    public void insertTimeAllocation(TimeAllocation timeAllocation) {
        TimeAllocationsController.getInstance(mContext).insertLocalObject(timeAllocation);
    }

    public TimeAllocation getTimeAllocation(String timeAllocationGuid) {
        return TimeAllocationsController.getInstance(mContext).getLocalObject(timeAllocationGuid);
    }

    public void updateOrderInShift(String object1Guid, int object1NewOrder, String object2Guid, int object2NewOrder) {
        TimeAllocationsController.getInstance(mContext).updateLocalOrderInShift(object1Guid, object1NewOrder, object2Guid, object2NewOrder);
    }

    public void insertOrUpdateHomeToWork(ShiftH2W object) {
        H2WController.getInstance(mContext).insertOrUpdateLocalHomeToWork(object);
    }

    public void insertOrUpdateWorkToHome(ShiftW2H object) {
        W2HController.getInstance(mContext).insertOrUpdateLocalWorkToHome(object);
    }

    public void deleteShift(final Context context,
                            String shiftGuid,
                            User user,
                            String dateFormat,
                            DeleteShiftCallback deleteShiftCallback,
                            Callable callable) throws Exception {
        LocalShiftDataObject dataObject = LocalShiftsAdapter.getInstance(mContext).getDataObject(shiftGuid);
        ShiftStatus status = ShiftStatusController.getStatusForShift(context, dataObject.getGuid(), dataObject.getServerId());
        // Rejected shifts are deleted through the shifts service, which reports through
        // deleteShiftCallback; all other statuses are deleted locally only.
        if (status == ShiftStatus.REJECTED) {
            ShiftsServiceController.deleteShift(context, user, dateFormat, dataObject.getGuid(), deleteShiftCallback);
        } else {
            // Only the local shift row is removed here; callable runs synchronously afterwards and
            // any exception it throws propagates to the caller.
            ShiftsController.getInstance(mContext).deleteLocalShift(dataObject.getGuid());
            callable.call();
        }
    }

    public Date getShiftStartDateFromGuid(String guid, Long serverId) {
        LocalShiftDataObject localShift = LocalShiftsAdapter.getInstance(mContext).getDataObject(guid);
        Date startDate;
        // A local copy takes precedence over the remote shift; returns null when neither exists.
        if (localShift != null) {
            startDate = localShift.getStartDate();
        } else {
            RemoteShiftDataObject remoteShift = ShiftsAdapter.getInstance(mContext).getDataObject(serverId);
            startDate = remoteShift != null ? remoteShift.getStartDate() : null;
        }
        return startDate;
    }

    public List<Long> getServerIdsFromDataObject(List<? extends AbstractShiftDataObject> allLocal) {
        return ShiftsControllerHelper.getServerIdsFromDataObjects(allLocal);
    }

    public List<String> getGuidsFromDataObject(List<? extends AbstractShiftDataObject> allLocal) {
        return ShiftsControllerHelper.getGuidsFromDataObjects(allLocal);
    }

    public void deleteLocalShiftsInIsoWeek(int weekNr, int year) {
        // Builds an ISO week date such as "…-W07-1", which Joda parses as the Monday of that week;
        // year is padded to 4 digits, week to 2.
        String input = String.format(Locale.US, "%04d-W%02d-1", year, weekNr);
        // The week bounds are taken in UTC, unlike retrieveList, which uses the device default
        // time zone for day bounds.
        DateTime dateTimeStart = new DateTime(input, DateTimeZone.UTC);
        // The range runs from Monday 00:00:00 to Sunday 23:59:59 UTC, one second short of the next
        // week so the next Monday's midnight is not included.
        DateTime dateTimeEnd = dateTimeStart.plusWeeks(1).minusSeconds(1);
        List<LocalShiftDataObject> shiftsAvailable = LocalShiftsAdapter
                .getInstance(mContext)
                .retrieveList(dateTimeStart.getMillis(), dateTimeEnd.getMillis());

        if (!shiftsAvailable.isEmpty()) {
            List<String> shiftToDeleteGuids = new ArrayList<>(shiftsAvailable.size());
            for (LocalShiftDataObject dataObject : shiftsAvailable) {
                shiftToDeleteGuids.add(dataObject.getGuid());
            }
            // Shifts are deleted before their time allocations are looked up; the lookup below
            // goes by the collected GUIDs, not by the shift rows, so it still finds them.
            LocalShiftsAdapter.getInstance(mContext).delete(shiftToDeleteGuids);
            // also delete time allocations for these shifts
            List<LocalTimeAllocationDataObject> timeAllocationsToDelete =
                    LocalTimeAllocationsAdapter
                            .getInstance(mContext)
                            .getAllTAsForShifts(shiftToDeleteGuids);
            if (!timeAllocationsToDelete.isEmpty()) {
                List<String> timeAllocationsToDeleteGuids = new ArrayList<>(timeAllocationsToDelete.size());
                for (LocalTimeAllocationDataObject dataObject : timeAllocationsToDelete) {
                    timeAllocationsToDeleteGuids.add(dataObject.getGuid());
                    // and TAActivities
                    LocalTimeAllocationActivitiesAdapter.getInstance(mContext).deleteActivitiesByAllocationGuid(dataObject.getGuid());
                }
                LocalTimeAllocationsAdapter.getInstance(mContext).delete(timeAllocationsToDeleteGuids);
            }
        }
    }
}
