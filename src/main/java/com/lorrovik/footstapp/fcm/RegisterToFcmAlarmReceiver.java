/*
 * Alarm target that retries FCM registration on a background thread. It proceeds only when a user
 * is logged in, the device is not yet flagged as registered, and there is connectivity. It then
 * fetches a token and stores and sends it, or arms another retry alarm when no token is available.
 * Without connectivity, this receiver sets no new alarm.
 */
package com.lorrovik.footstapp.fcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorrovik.footstapp.services.preferences.SharedPreferencesOperations;
import com.lorrovik.footstapp.utils.AccountHelper;
import com.lorrovik.footstapp.utils.DeviceHelper;

public class RegisterToFcmAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {
        // KÃ¶r inte i UI-tread
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Om inloggad
                if (AccountHelper.getUserAccount(context) != null)
                    // Om inte registrerad
                    if (!SharedPreferencesOperations.getInstance(context).isRegisteredToFcm()) {
                        // Om nÃ¤tverk finns
                        if (DeviceHelper.hasInternetConnectivity(context)) {
                            // Returns the stored id if there is one, otherwise asks Firebase. Null
                            // means Firebase has no token yet.
                            String token = RegistrationHelper.tryRegister(context);
                            if (token != null) {
                                // Spara och skicka till backend
                                RegistrationHelper.storeRegistrationAndSendToBackend(context, token);
                            } else {
                                RegistrationHelper.scheduleRetryRegisteringAlarm(context);
                            }
                        }
                    }
            }
        }).start();
    }
}
