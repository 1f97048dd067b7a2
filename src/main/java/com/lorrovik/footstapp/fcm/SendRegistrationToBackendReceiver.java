/*
 * Alarm target that retries delivering the stored FCM token on a background thread. It proceeds
 * only when a user is logged in, the token is not yet flagged as sent, and there is connectivity.
 * It then passes the stored id to sendRegistrationToBackend, which arms another alarm if delivery
 * fails.
 */
package com.lorrovik.footstapp.fcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorrovik.footstapp.services.preferences.SharedPreferencesOperations;
import com.lorrovik.footstapp.utils.AccountHelper;
import com.lorrovik.footstapp.utils.DeviceHelper;

public class SendRegistrationToBackendReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {
        // Run in non UI thread
        new Thread(new Runnable() {
            @Override
            public void run() {
                // If we are logged in
                if (AccountHelper.getUserAccount(context) != null)
                    // If we haven't sent the registration
                    if (!SharedPreferencesOperations.getInstance(context).isRegistrationSentToBackend()) {
                        if (DeviceHelper.hasInternetConnectivity(context)) {
                            // Reuses the id saved at registration instead of asking Firebase
                            // again.
                            String token = SharedPreferencesOperations.getInstance(context).getFcmRegistrationId();
                            RegistrationHelper.sendRegistrationToBackend(context, token);
                        }
                    }
            }
        }).start();
    }
}
