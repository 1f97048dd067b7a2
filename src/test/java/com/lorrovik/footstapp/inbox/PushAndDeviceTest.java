/*
 * Robolectric tests of what reaches the app from outside its screens: push messages delivered to
 * the app's messaging service, push token refreshes, alarms, and system broadcasts for boot,
 * connectivity and time zone changes. Each test resets the server and logs in as the employee,
 * keeping the returned server object to seed rows and read the stored push token. The push tests
 * first change server data, either over HTTP or by seeding a row. They then deliver a message
 * naming a user and check whether the inbox, badge, sync header and notification follow. The
 * device tests switch the network off and on to check which token the server holds, and check that
 * a time zone change recomputes the stored day statuses.
 */
package com.lorrovik.footstapp.inbox;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.lorrovik.footstapp.AppState;
import com.lorrovik.footstapp.Launcher;
import com.lorrovik.footstapp.Login;
import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.TestServer;
import com.lorrovik.footstapp.dataaccess.user_action.UserActionAdapter;
import com.lorrovik.footstapp.fcm.FcmInstanceIDService;
import com.lorrovik.footstapp.fcm.FcmMessagingService;
import com.lorrovik.footstapp.modules.main.MainActivity;
import com.lorrovik.footstapp.receivers.BootReceiver;
import com.lorrovik.footstapp.services.dataaccess.LocalDayStatusController;
import com.lorrovik.footstapp.events.StatusesUpdatedEvent;
import com.lorrovik.footstapp.stubserver.CompanyServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.joda.time.DateTimeZone;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push messages that start an incremental sync, the push token's way to the server, and the system receivers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class PushAndDeviceTest {

    private static final String PAST_WEEKS = "Weeks not confirmed";

    /**
     * Kept from the reset so tests can seed rows and read the stored push token.
     */
    private CompanyServer server;
    private MainActivity main;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void login() {
        server = TestServer.fresh();
        main = (MainActivity) Login.asUser("employee");
    }

    /**
     * Delivers a push whose "message" entry is JSON naming a user and company 1. For example,
     * push(101) sends {"UserId":101,"CompanyId":1}.
     */
    private void push(int userId) {
        FirebaseMessagingService.deliver(app, FcmMessagingService.class,
                Collections.singletonMap("message", "{\"UserId\":" + userId + ",\"CompanyId\":1}"));
    }

    /** The employee completes an action elsewhere (on the web): the server has a change for the device. */
    private static void completeOnTheWeb(long actionId) throws Exception {
        // Completes the action over HTTP with the employee's basic-auth credentials, outside the
        // app, so the device stays out of date until it syncs. The 200 check makes sure the server
        // took the change.
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:18080/projecttime/api/user/actions/complete").openConnection();
        c.setRequestMethod("PUT");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString("employee@demo:Welcome1".getBytes(StandardCharsets.UTF_8)));
        try (OutputStream os = c.getOutputStream()) {
            os.write(("{\"ActionId\":" + actionId + "}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }

    @Test
    public void pushForTheUserRunsTheIncrementalSync() throws Exception {
        Ui.open(main, "Inbox");
        final ListView list = (ListView) main.findViewById(R.id.listViewInbox);
        assertTrue(Ui.until(() -> Ui.listText(list).contains(PAST_WEEKS)));
        TextView lastSync = (TextView) main.findViewById(R.id.drawerTextViewLastSyncDate);
        completeOnTheWeb(1);

        push(102);   // for another user: ignored
        // After a pause of up to 1000 ms the completed action must still be listed, showing that
        // the push for user 102 started no sync.
        Launcher.waitFor(1000, () -> false);
        assertTrue(Ui.listText(list).contains(PAST_WEEKS));

        lastSync.setText("");   // to see the header redrawn by the sync
        // and a failed upload's processing result that names no entity id
        server.putRow("AsyncProcessingResults", "{\"_Id\":900,\"UserId\":101,\"EntityUuid\":\"" + UUID.randomUUID()
                + "\",\"ActionTypeId\":1,\"ProcessingStatusTypeId\":3,\"FailReasonTypeId\":1}");
        // The push for the logged-in user 101 is what removes the completed action from the list.
        push(101);
        assertTrue(Ui.until(() -> !Ui.listText(list).contains(PAST_WEEKS)));
        // With one action left, the badge settles at 1.
        assertTrue(Ui.until(() -> "1".equals(Ui.badge(main, "Inbox"))));
        assertTrue(lastSync.getText().toString().startsWith("Last sync: "));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the body of the first posted notification from its extras under the key
        // android.text.
        assertEquals("You have new messages in your inbox",
                shadowOf(nm).getAllNotifications().get(0).extras.getCharSequence("android.text").toString());
    }

    /** A sync that keeps failing is tried again later each time, and not every 30 s. */
    @Test
    public void aFailingSyncIsRetriedLaterEachTime() {
        // With the server stopped, every sync attempt fails.
        TestServer.stop();
        // Baseline of attempts already logged, so only attempts after the push are counted.
        int before = syncAttempts();
        push(101);
        List<Integer> attemptSeconds = new ArrayList<>();
        // Advances the main looper 5 s at a time, for up to 300 s, until four attempts are seen.
        // Waiting for app threads after each step lets a started sync log its line before
        // counting.
        for (int s = 0; s <= 300 && attemptSeconds.size() < 4; s += 5) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            AppState.awaitAppThreads();
            // Adds the current second once per new attempt, so two attempts within one step both
            // get that second.
            while (syncAttempts() - before > attemptSeconds.size()) {
                attemptSeconds.add(s);
            }
        }
        assertEquals(attemptSeconds.toString(), 4, attemptSeconds.size());
        // The gap between the third and fourth attempts must exceed 45 s. For example, attempts
        // seen at 5, 35, 65 and 125 s give 125 - 65 = 60.
        assertTrue(attemptSeconds.toString(), attemptSeconds.get(3) - attemptSeconds.get(2) > 45);
    }

    /**
     * Counts log lines under the SyncHandler tag whose message is exactly "Performing sync...",
     * including any logged before the push, which is why the caller takes a baseline.
     */
    private static int syncAttempts() {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SyncHandler")) {
            if (item.msg.equals("Performing sync...")) n++;
        }
        return n;
    }

    @Test
    public void checksumMismatchAsksForAFullSync() {
        // the device's user actions no longer match the server's
        UserActionAdapter.getInstance(app).delete(Collections.singletonList(2L));
        push(101);
        assertTrue(Ui.until(() -> Ui.dialog().contains("Your data must be synchronised before you can continue.")));
    }

    @Test
    public void pushTokenReachesTheServerAtLoginAndOnRefresh() {
        // The token must already be on the server right after login.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), server.pushToken("demo", "employee"));
        String old = refreshToken();
        assertNotEquals(old, FirebaseInstanceId.getInstance().getToken());
        assertEquals(FirebaseInstanceId.getInstance().getToken(), server.pushToken("demo", "employee"));
    }

    /** Firebase issues a new token and tells the app's service; returns the old token. */
    private String refreshToken() {
        String old = FirebaseInstanceId.getInstance().getToken();
        // Clearing Firebase's stored instance-id data leads to a new token, as the caller checks.
        // The app's service is then built and told of the refresh directly.
        app.getSharedPreferences("firebase_instance_id", Context.MODE_PRIVATE).edit().clear().commit();
        Robolectric.buildService(FcmInstanceIDService.class).create().get().onTokenRefresh();
        return old;
    }

    /**
     * Takes the next scheduled alarm, clears all scheduled alarms, fires the alarm's pending
     * intent and then allows up to 500 ms. It returns null without firing when nothing is
     * scheduled. Because the list is cleared first, a later non-null result shows the alarm was
     * scheduled again.
     */
    private ShadowAlarmManager.ScheduledAlarm fireAlarm() throws Exception {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        if (alarm != null) {
            alarms.getScheduledAlarms().clear();
            alarm.operation.send();
            Launcher.waitFor(500, () -> false);
        }
        return alarm;
    }

    @Test
    public void offlineTokenIsSentByTheRetryAlarmAfterBootAndReconnect() throws Exception {
        PackageManager pm = app.getPackageManager();
        // After login the boot receiver starts out enabled.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(new ComponentName(app, BootReceiver.class)));
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the current network info for restoring later, then reports that there is no active
        // network.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        String old = refreshToken();
        // While offline the new token was not uploaded, so the server still holds the old one.
        assertEquals(old, server.pushToken("demo", "employee"));
        // The first alarm targets the receiver whose class name ends in
        // SendRegistrationToBackendReceiver.
        assertTrue(shadowOf(fireAlarm().operation).getSavedIntent().getComponent().getClassName().endsWith("SendRegistrationToBackendReceiver"));
        assertNull(fireAlarm());          // still offline: the receiver waits for a reschedule

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Launcher.waitFor(300, () -> false);
        // The boot broadcast scheduled the alarm again even though the device is still offline.
        assertTrue(fireAlarm() != null);  // boot rescheduled it; still offline
        assertEquals(old, server.pushToken("demo", "employee"));

        shadowOf(cm).setActiveNetworkInfo(online);
        // Restoring the network and broadcasting the connectivity change schedules the alarm once
        // more; firing it this time uploads the new token.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Launcher.waitFor(300, () -> false);
        assertTrue(fireAlarm() != null);
        assertTrue(Ui.until(() -> FirebaseInstanceId.getInstance().getToken().equals(server.pushToken("demo", "employee"))));

        // signing out turns the receivers off
        Ui.open(main, "Sign out");
        main.findViewById(R.id.buttonSignOut).performClick();
        Launcher.waitFor(300, () -> false);
        // After sign-out the boot receiver is disabled.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(new ComponentName(app, BootReceiver.class)));
    }

    /** Hears the end of the receiver's recomputation. */
    public static class StatusesListener {
        /**
         * volatile, since the event may be posted on another thread while the test reads the flag.
         */
        volatile boolean recomputed;

        @Subscribe
        public void onEvent(StatusesUpdatedEvent event) {
            recomputed = true;
        }
    }

    @Test
    public void timeZoneChangeRecomputesTheDayStatusesAndClosesTheMainScreen() {
        TimeZone before = TimeZone.getDefault();
        DateTimeZone beforeJoda = DateTimeZone.getDefault();
        final StatusesListener listener = new StatusesListener();
        EventBus.getDefault().register(listener);
        try {
            // Picks a zone far from the current one: Honolulu (UTC-10) when the current raw offset
            // is east of UTC, otherwise Kiritimati (UTC+14), so the local date can change.
            TimeZone far = TimeZone.getTimeZone(before.getRawOffset() > 0 ? "Pacific/Honolulu" : "Pacific/Kiritimati");
            TimeZone.setDefault(far);
            // Both the JDK and Joda defaults are changed; the broadcast only announces the change
            // and carries no zone itself.
            DateTimeZone.setDefault(DateTimeZone.forTimeZone(far));
            app.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
            // Passes once the statuses event has arrived and the main activity is finishing.
            assertTrue(Ui.until(() -> listener.recomputed && main.isFinishing()));
            // The recomputed statuses are stored and the list is not empty.
            assertFalse(LocalDayStatusController.getInstance(app).retrieveStatuses().isEmpty());
        } finally {
            // Restores both defaults so later tests run in the original zone.
            TimeZone.setDefault(before);
            DateTimeZone.setDefault(beforeJoda);
        }
    }
}
