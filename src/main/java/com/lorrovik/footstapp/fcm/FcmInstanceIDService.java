/*
 * Receives Firebase instance-ID token refreshes and hands each new token to RegistrationHelper,
 * which stores it in shared preferences and tries to deliver it to the backend.
 */
package com.lorrovik.footstapp.fcm;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class FcmInstanceIDService extends FirebaseInstanceIdService {
    private static final String TAG = "FcmInstanceIDService";

    // Skickas endast när ett nytt token genereras
    @Override
    public void onTokenRefresh() {
        String token = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG, "Fcm refreshed token: " + token);
        RegistrationHelper.storeRegistrationAndSendToBackend(this, token);
    }
}
