/*
 * Runs FCM setup in two stages, tracked by shared-preference flags. Stage one obtains a token and
 * marks the device as registered, and stage two delivers that token to the backend. When a stage
 * fails, a one-shot wakeup alarm fires the receiver that retries it.
 * storeRegistrationAndSendToBackend moves from the first stage to the second, and
 * rescheduleAlarmsIfNecessary re-arms whichever stage is still pending.
 */
package com.lorrovik.footstapp.fcm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.lorrovik.footstapp.domainmodel.Result;
import com.lorrovik.footstapp.domainmodel.device_registation.DeviceRegistrationRequest;
import com.lorrovik.footstapp.services.preferences.SharedPreferencesOperations;
import com.lorrovik.footstapp.services.rest.DeviceRegistrationServiceController;
import com.lorrovik.footstapp.utils.AccountHelper;
import com.lorrovik.footstapp.utils.Constants;
import com.lorrovik.footstapp.utils.DeviceHelper;

public abstract class RegistrationHelper {
    private static final String TAG = "RegistrationHelper";

    /**
     * A stored id skips Firebase entirely, so the topic subscription happens only when nothing is
     * stored. The result can still be null if Firebase has not produced a token.
     */
    public static String tryRegister(Context context) {
        // Kontrollera om vi finns i Sharedpreferences
        String refreshedToken = SharedPreferencesOperations.getInstance(context).getFcmRegistrationId();

        if (refreshedToken == null) {
            FirebaseMessaging.getInstance().subscribeToTopic("Default");
            refreshedToken = FirebaseInstanceId.getInstance().getToken();
            Log.d(TAG, "Fcm token is " + refreshedToken);
        }
        return refreshedToken;
    }

    /**
     * Only drops the topic subscription. The stored token and flags stay as they are.
     */
    public static void unregister() {
        FirebaseMessaging.getInstance().unsubscribeFromTopic("Default");
    }

    public static void scheduleRetryRegisteringAlarm(Context context) {
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, RegisterToFcmAlarmReceiver.class);
        // Request code 0 and no flags give the same PendingIntent on every call, so the cancel
        // below removes any earlier pending retry.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
        alarmMgr.cancel(alarmIntent);

        // A one-shot alarm measured from boot that wakes the device, so at most one registration
        // retry is pending, due one interval from now.
        alarmMgr.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + Constants.RETRY_REGISTER_TO_FCM_INTERVAL_MILLIS, alarmIntent);
    }

    public static void scheduleRetrySendingRegistrationAlarm(Context context) {
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // This intent names a different receiver, so this alarm and the registration alarm never
        // cancel or replace each other.
        Intent intent = new Intent(context, SendRegistrationToBackendReceiver.class);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0, intent, 0);

        alarmMgr.cancel(alarmIntent);

        alarmMgr.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + Constants.RETRY_SENDING_FCM_REGISTRATION_TO_BACKEND_INTERVAL_MILLIS, alarmIntent);
    }

    /**
     * Only an OK response marks the token as sent and returns. No connectivity, a non-OK result,
     * or any exception all fall through to scheduling a retry.
     */
    public static void sendRegistrationToBackend(Context context, String refreshedToken) {
        try {
            if (DeviceHelper.hasInternetConnectivity(context)) {
                String deviceId = DeviceHelper.getDeviceId(context);
                DeviceRegistrationRequest request = new DeviceRegistrationRequest(deviceId, refreshedToken);

                Result.ResponseResultType response = DeviceRegistrationServiceController.updateDeviceRegistration(request, AccountHelper.getUser(context));

                if (response == Result.ResponseResultType.OK) {
                    // Uppdatera shared preferences
                    SharedPreferencesOperations.getInstance(context).setRegistrationSentToBackend(true);
                    return;
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, "sendRegistrationToBackend", ex);
        }
        scheduleRetrySendingRegistrationAlarm(context);
    }

    /**
     * Registration is checked first, so each call arms at most one of the two alarms. Nothing is
     * armed once both flags are true.
     */
    public static void rescheduleAlarmsIfNecessary(Context context) {
        if (!SharedPreferencesOperations.getInstance(context).isRegisteredToFcm()) {
            // Schedule
            scheduleRetryRegisteringAlarm(context);
        } else if (!SharedPreferencesOperations.getInstance(context).isRegistrationSentToBackend()) {
            // Schedule
            scheduleRetrySendingRegistrationAlarm(context);
        }
    }

    /**
     * Flags the token as registered but not yet sent before trying delivery. A failed or
     * interrupted send therefore leaves exactly the state that the send receiver and
     * rescheduleAlarmsIfNecessary act on.
     */
    public static void storeRegistrationAndSendToBackend(Context context, String token) {
        SharedPreferencesOperations.getInstance(context).setFcmRegistrationId(token);
        SharedPreferencesOperations.getInstance(context).setRegistrationSentToBackend(false);
        SharedPreferencesOperations.getInstance(context).setRegisteredToFcm(true);

        sendRegistrationToBackend(context, token);
    }
}
