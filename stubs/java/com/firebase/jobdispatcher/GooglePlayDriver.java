// Stand-in for Firebase JobDispatcher (com.firebase.jobdispatcher), written from the project's callers.
package com.firebase.jobdispatcher;

import android.content.Context;

/** Runs jobs in this app's process, on the main looper. */
public class GooglePlayDriver implements Driver {
    private final Context mContext;

    public GooglePlayDriver(Context context) {
        mContext = context.getApplicationContext();
    }

    @Override
    public Context getContext() {
        return mContext;
    }
}
