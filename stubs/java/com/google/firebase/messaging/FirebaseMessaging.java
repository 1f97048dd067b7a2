// Stand-in for Firebase Cloud Messaging / Instance ID (com.google.firebase), written from the project's callers.
package com.google.firebase.messaging;

import java.util.HashSet;
import java.util.Set;

/** Topic subscriptions, kept for the running process (no push server to tell). */
public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private final Set<String> mTopics = new HashSet<>();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public synchronized void subscribeToTopic(String topic) {
        mTopics.add(topic);
    }

    public synchronized void unsubscribeFromTopic(String topic) {
        mTopics.remove(topic);
    }
}
