// Stand-in for Firebase Cloud Messaging / Instance ID (com.google.firebase), written from the project's callers.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.Map;

/**
 * Receives pushed messages. There is no push server: deliver(...) hands a data message to the app's
 * service as the push service would (new instance, base context attached, onCreate, onMessageReceived,
 * onDestroy), on the calling thread.
 */
public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static void deliver(Context context, Class<? extends FirebaseMessagingService> serviceClass, Map<String, String> data) {
        FirebaseMessagingService service;
        try {
            service = serviceClass.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot create " + serviceClass, e);
        }
        service.attachBaseContext(context.getApplicationContext());
        service.onCreate();
        try {
            service.onMessageReceived(new RemoteMessage(data));
        } finally {
            service.onDestroy();
        }
    }
}
