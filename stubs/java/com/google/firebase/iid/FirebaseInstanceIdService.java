// Stand-in for Firebase Cloud Messaging / Instance ID (com.google.firebase), written from the project's callers.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Told when the token changes; the on-device token of this stand-in never changes by itself. */
public class FirebaseInstanceIdService extends Service {
    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
