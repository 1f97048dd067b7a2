/*
 * Runs a Callable on the UI thread of a fragment's activity, but only while the fragment is added,
 * and logs any exception the Callable throws.
 */
package com.lorrovik.footstapp.utils;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.util.Log;

import java.util.concurrent.Callable;

public class FragmentHelper {

    private static final String TAG = "FragmentHelper";

    public static void callOnUiThread(final Fragment fragment, final Callable callable) {
        // The attachment check happens when this is called, not when the Runnable runs. If the
        // fragment is detached or has no activity, the work is dropped silently.
        if (fragment.isAdded()) {
            Activity activity = fragment.getActivity();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        runInsideTryCatch(callable);
                    }
                });
            }
        }
    }

    /**
     * A failure in the Callable is logged with its stack trace and not rethrown.
     */
    private static void runInsideTryCatch(final Callable callable) {
        try {
            callable.call();
        }
        catch (Exception e) {
            Log.e(TAG, "Caught exception", e);
        }
    }

}
