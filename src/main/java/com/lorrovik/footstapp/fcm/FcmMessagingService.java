/*
 * Handles incoming Firebase data messages by parsing the JSON under the "message" key. When its
 * user id matches the logged-in account, it schedules a one-off FcmJobService job, and that job
 * runs an incremental sync on its own thread.
 */
package com.lorrovik.footstapp.fcm;

import android.util.Log;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.Trigger;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.lorrovik.footstapp.utils.AccountHelper;

public class FcmMessagingService extends FirebaseMessagingService {
    private static final String TAG = "FcmMessagingService";

    /**
     * Gson target for the payload. Only userId is compared here, and CompanyId is parsed but not
     * read.
     */
    private class Message {
        @SerializedName("UserId")
        public int userId;

        @SerializedName("CompanyId")
        public int CompanyId;
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            // Notification-only messages carry an empty data map, so they are ignored.
            if (remoteMessage.getData().size() > 0) {
                // Data payload
                Message message = new Gson().fromJson(remoteMessage.getData().get("message"), Message.class);
                Integer loggedInUser = AccountHelper.getUserId(this);
                // A logged-out device has a null user id and never schedules a sync. The null
                // check also makes unboxing loggedInUser safe.
                if (loggedInUser != null && message.userId == loggedInUser) {
                    Log.d(TAG, "Message data payload: " + remoteMessage.getData());
                    scheduleJob();
                }
            }
        } catch (Exception ex) {
            // Malformed JSON or any other failure while handling the message is only logged, and
            // the message is dropped.
            Log.e(TAG, "onMessageReceived", ex);
        }
    }

    private void scheduleJob() {
        // [START dispatch_job]
        FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(this));
        Job myJob = dispatcher.newJobBuilder()
                .setService(FcmJobService.class)
                .setTag("FcmJobService")
                .setTrigger(Trigger.executionWindow(0, 0))
                .build();
        dispatcher.schedule(myJob);
        // [END dispatch_job]

    }
}
