package com.lorrovik.footstapp;

import android.provider.Settings;

/**
 * The app's Application as a fresh process on a device would start it (robolectric.properties names it): no
 * static state left from an earlier test, and a device id.
 */
public class TestApplication extends Application {

    @Override
    public void onCreate() {
        AppState.clearStatics();
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "5e7d0a1b2c3d4e5f");
        super.onCreate();
    }

    /**
     * Robolectric ends each test here, before it resets the loopers: a worker still running would post to the main
     * looper after that reset, and its message would then run in the next test's set-up.
     */
    @Override
    public void onTerminate() {
        AppState.awaitAppThreads();
        super.onTerminate();
    }
}
