/*
 * Checks what the first sync after login leaves on the device and that the app's controllers read
 * it back. The employee test waits past the info break screen into main, then compares row counts,
 * company settings, a day's shifts, day statuses and the action list against the server's seed,
 * and ends with an incremental sync whose checksums must match. The leader test checks the review
 * list, and the last test binds the sync service and runs its adapter to prove the registered
 * periodic sync pulls in a new server row. fetch and day turn callback reads into waits and give
 * midnight keys for day lookups.
 */
package com.lorrovik.footstapp.auth;

import android.accounts.Account;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ISyncAdapter;
import android.content.ISyncContext;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Process;

import com.lorrovik.footstapp.Launcher;
import com.lorrovik.footstapp.Login;
import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.TestServer;
import com.lorrovik.footstapp.dataaccess.Common;
import com.lorrovik.footstapp.dataaccess.DaoSession;
import com.lorrovik.footstapp.dataaccess.shifts.ShiftsAdapter;
import com.lorrovik.footstapp.domainmodel.ShiftStatus;
import com.lorrovik.footstapp.domainmodel.approval.ReviewModel;
import com.lorrovik.footstapp.domainmodel.calendar.DayEventStatus;
import com.lorrovik.footstapp.domainmodel.calendar.DayStatus;
import com.lorrovik.footstapp.domainmodel.dayview.Shift;
import com.lorrovik.footstapp.domainmodel.inbox.UserActionViewModel;
import com.lorrovik.footstapp.domainmodel.sync.IncrementalSyncResult;
import com.lorrovik.footstapp.modules.authentication.LoginActivity_;
import com.lorrovik.footstapp.modules.main.MainActivity;
import com.lorrovik.footstapp.modules.sync.InitialSyncInfoFragment_;
import com.lorrovik.footstapp.modules.sync.SyncService;
import com.lorrovik.footstapp.services.callbacks.DataRetrievedCallback;
import com.lorrovik.footstapp.services.dataaccess.LocalDayStatusController;
import com.lorrovik.footstapp.services.dataaccess.UserActionController;
import com.lorrovik.footstapp.services.dataaccess.shifts.ShiftsController;
import com.lorrovik.footstapp.services.preferences.SharedPreferencesOperations;
import com.lorrovik.footstapp.services.rest.SyncServiceController;
import com.lorrovik.footstapp.stubserver.CompanyServer;
import com.lorrovik.footstapp.utils.AccountHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBinder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 4: the initial sync stores what the server holds and the screens' controllers read it back; the hourly sync it registers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class InitialSyncTest {

    @Test
    public void firstSyncShowsInfoThenMainAndStoresEverything() throws Exception {
        TestServer.fresh();
        final LoginActivity_ login = Login.typeCredentials("employee", Login.PASSWORD, Login.COMPANY);
        login.findViewById(R.id.buttonLogin).performClick();
        Login.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The info fragment replacing the login content is the sign that the login
                // succeeded and the first sync began.
                return login.getSupportFragmentManager().findFragmentById(R.id.login_content_frame) instanceof InitialSyncInfoFragment_;
            }
        });
        // The login screen must still be open: the info screen is shown before main.
        assertFalse("the info screen shows first", login.isFinishing());
        // Pressing the info screen's next item leads to main while loading carries on.
        shadowOf(login).clickMenuItem(R.id.initial_sync_break_next_button);
        assertTrue(Launcher.next(5000) instanceof MainActivity);

        // The info screen is a break: the user's shifts, actions and weeks go on loading behind it.
        final Context ctx = RuntimeEnvironment.getApplication();
        Login.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Statuses are keyed by the midnight millis that day builds; the three past days
                // appearing shows the background load got that far.
                HashMap<Long, DayStatus> s = LocalDayStatusController.getInstance(ctx).retrieveStatuses();
                return s.containsKey(day(-1).getTimeInMillis()) && s.containsKey(day(-2).getTimeInMillis())
                        && s.containsKey(day(-3).getTimeInMillis());
            }
        });
        DaoSession db = Common.getDaoSession(ctx);
        // Each count must equal the number of rows of that kind the seed gives this user.
        assertEquals(4, db.getProjectDataObjectDao().count());
        assertEquals(4, db.getActivityDataObjectDao().count());
        assertEquals(3, db.getFunctionDataObjectDao().count());
        assertEquals(5, db.getHourTypeDataObjectDao().count());
        assertEquals(3, db.getHourTypeItemDataObjectDao().count());
        assertEquals(4, db.getAppointmentDataObjectDao().count());
        assertEquals(2, db.getWeekConfirmationDataObjectDao().count());
        assertEquals(1, db.getUserSettingsDataObjectDao().count());
        // The employee is not a leader, so no shifts for approval are stored.
        assertEquals(0, db.getShiftForApprovalDataObjectDao().count());
        SharedPreferencesOperations prefs = SharedPreferencesOperations.getInstance(ctx);
        // The setting name must be in the stored list, and its value is read separately: allowed
        // for adding allocations, not for mandatory activities.
        assertTrue(prefs.getCompanySettingsItemList().contains("Perm_AllowAddTA"));
        assertTrue(prefs.getCompanySettings("Perm_AllowAddTA"));
        assertFalse(prefs.getCompanySettings("Perm_MandatoryActivities"));

        List<Shift> yesterday = fetch(new Fetch<List<Shift>>() {
            public void run(DataRetrievedCallback<List<Shift>> cb) {
                // The raw cast lets the typed callback pass to getShiftsForDay.
                ShiftsController.getInstance(RuntimeEnvironment.getApplication()).getShiftsForDay(day(-1), (DataRetrievedCallback) cb);
            }
        });
        assertEquals(1, yesterday.size());
        // Yesterday holds exactly one shift, server id 1001, with two allocations.
        assertEquals(Long.valueOf(1001), yesterday.get(0).getServerId());
        assertEquals(2, yesterday.get(0).getTimeAllocations().size());

        HashMap<Long, DayStatus> statuses = LocalDayStatusController.getInstance(ctx).retrieveStatuses();
        // Each past day carries its own status: yesterday pending, two days back rejected, three
        // days back approved.
        assertEquals(DayEventStatus.PENDING_FOR_APPROVAL, statuses.get(day(-1).getTimeInMillis()).getDayEventStatus());
        assertEquals(DayEventStatus.APPROVED, statuses.get(day(-3).getTimeInMillis()).getDayEventStatus());
        assertEquals(DayEventStatus.REJECTED, statuses.get(day(-2).getTimeInMillis()).getDayEventStatus());

        List<UserActionViewModel> actions = fetch(new Fetch<List<UserActionViewModel>>() {
            public void run(DataRetrievedCallback<List<UserActionViewModel>> cb) {
                UserActionController.getInstance(RuntimeEnvironment.getApplication()).getMessages(cb, RuntimeEnvironment.getApplication());
            }
        });
        // Actions come back with id 2 before id 1.
        assertEquals(Arrays.asList(2L, 1L), Arrays.asList(actions.get(0).getActionId(), actions.get(1).getActionId()));

        // An incremental sync right after the first one compares checksums; a mismatch would mean
        // the stored data differs from the server's.
        IncrementalSyncResult check = SyncServiceController.performIncrementalSync(AccountHelper.getUser(ctx),
                AccountHelper.getSerializationDateFormat(ctx), ctx);
        assertNotNull(check.getIncrementalSyncResponse());
        assertTrue("the app's checksums match the server's", check.getIncrementalSyncResponse().isChecksumValid());
    }

    @Test
    public void leaderGoesStraightToMainWithApprovalAndShiftsForApproval() throws Exception {
        TestServer.fresh();
        // The leader goes straight to main, and main must then offer Approval.
        MainActivity main = (MainActivity) Login.asUser("leader");
        assertNotNull(main.getSectionByTitle("Approval"));
        List<ReviewModel> review = fetch(new Fetch<List<ReviewModel>>() {
            public void run(DataRetrievedCallback<List<ReviewModel>> cb) {
                // This ShiftsController, for shifts awaiting approval, is a different class from
                // the one imported, so it is named in full.
                com.lorrovik.footstapp.services.dataaccess.shiftsforapproval.ShiftsController
                        .getInstance(RuntimeEnvironment.getApplication()).getListForReview(cb);
            }
        });
        List<String> names = new ArrayList<>();
        for (ReviewModel r : review) names.add(r.getEmployeeName());
        // Exactly the two employees' shifts are up for review, in any order; the list of names is
        // the failure message.
        assertTrue(names.toString(), names.contains("Jan Jansen") && names.contains("Piet Bakker") && names.size() == 2);
        Context ctx = RuntimeEnvironment.getApplication();
        IncrementalSyncResult check = SyncServiceController.performIncrementalSync(AccountHelper.getUser(ctx),
                AccountHelper.getSerializationDateFormat(ctx), ctx);
        assertTrue(check.getIncrementalSyncResponse().isChecksumValid());
    }

    // the hourly sync that the login registers runs the incremental sync through the app's sync adapter
    @Test
    public void periodicSyncRunsThroughTheSyncAdapter() throws Exception {
        CompanyServer server = TestServer.fresh();
        Login.asUser("leader");
        Context ctx = RuntimeEnvironment.getApplication();
        Account account = AccountHelper.getUserAccount(ctx);
        String authority = ctx.getString(R.string.sync_authority);
        // Login makes the account syncable for the app's authority, 1 meaning yes.
        assertEquals(1, ContentResolver.getIsSyncable(account, authority));
        // The first periodic sync runs every 3600 seconds, that is hourly.
        assertEquals(3600, ContentResolver.getPeriodicSyncs(account, authority).get(0).period);
        // a shift of the leader's, uploaded from another device
        String start = new SimpleDateFormat("yyyy-MM-dd'T'08:00:00", Locale.US).format(day(-1).getTime());
        server.putRow("Shifts", "{\"Id\":1099,\"Guid\":\"0b5c1e2a-0000-4000-8000-000000001099\",\"StartWork\":\"" + start
                + "\",\"ShiftTypeId\":1,\"SourceId\":3,\"UserId\":102,\"Acknowledged\":true}");
        // The new shift must not be on the device before the adapter runs.
        assertNull(ShiftsAdapter.getInstance(ctx).getDataObject(1099L));

        // the sync manager binds the service and, as the system, starts the adapter's sync
        IBinder binder = Robolectric.buildService(SyncService.class).create().get().onBind(new Intent("android.content.SyncAdapter"));
        // The binder call is made with the system uid as caller, as the sync manager would make
        // it.
        ShadowBinder.setCallingUid(Process.SYSTEM_UID);
        final AtomicReference<SyncResult> finished = new AtomicReference<>();
        ISyncAdapter.Stub.asInterface(binder).startSync(new ISyncContext.Stub() {
            @Override
            public void sendHeartbeat() {
            }

            @Override
            public void onFinished(SyncResult result) {
                // The result is set only when the sync ends; the wait below polls for it.
                finished.set(result);
            }
        }, authority, account, new Bundle());
        Login.waitFor(() -> finished.get() != null);
        assertFalse(finished.get().hasError());
        // The shift added on the server is now stored locally, proving the adapter ran the sync.
        assertNotNull(ShiftsAdapter.getInstance(ctx).getDataObject(1099L));
    }

    /**
     * Wraps a controller call that reports through a callback so fetch can wait for it.
     */
    interface Fetch<T> {
        void run(DataRetrievedCallback<T> cb);
    }

    static <T> T fetch(Fetch<T> f) {
        // Holds the callback's value; null means nothing has come back yet.
        final AtomicReference<T> got = new AtomicReference<>();
        f.run(new DataRetrievedCallback<T>() {
            @Override
            public void onDataRetrieved(T list) {
                got.set(list);
            }
        });
        // Waits up to 10000 for the callback, so a callback that delivers null fails the assertion
        // just the same as one that never fires.
        Launcher.waitFor(10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return got.get() != null;
            }
        });
        assertNotNull(got.get());
        return got.get();
    }

    /**
     * Midnight at the start of today plus offset days, in the default time zone; these are the
     * keys day statuses are stored under.
     */
    static Calendar day(int offset) {
        Calendar c = Calendar.getInstance();
        // Adding to the day rolls over month and year, so an offset of -1 on the first of a month
        // gives the last day of the month before.
        c.add(Calendar.DAY_OF_MONTH, offset);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }
}
