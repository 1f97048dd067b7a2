/*
 * Process-wide crash handler: it appends each uncaught exception's stack trace to a log file on
 * external storage, then decides how the failing thread ends. It keeps whatever default handler
 * existed when it was built, so it must be constructed before it is installed with
 * Thread.setDefaultUncaughtExceptionHandler, which is the order Application uses.
 */
package com.lorrovik.footstapp;

import android.os.Environment;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

final class ActivityMonitorHandler implements Thread.UncaughtExceptionHandler {

    private Application mContext;
    private Thread.UncaughtExceptionHandler mAndroidMainThreadExceptionHandler;
    private static final String TAG = ActivityMonitorHandler.class
            .getSimpleName();

    ActivityMonitorHandler(Application context) {
        mContext = context;
        mAndroidMainThreadExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Logging happens first and catches its own exceptions, so a logging failure does not stop
        // the handling below.
        logToFile(ex);
        try {
            // A background thread is only interrupted. A main-thread crash goes to the previous
            // default handler, or ends the process with status 1 when there was none.
            if (thread != Looper.getMainLooper().getThread()) {
                thread.interrupt();
            } else if (mAndroidMainThreadExceptionHandler != null) {
                mAndroidMainThreadExceptionHandler.uncaughtException(thread, ex);
            } else {
                System.exit(1);
            }
        } catch (Exception e) {
            Log.e(TAG, "Error handling", e);
        }
    }

    private void logToFile(Throwable ex) {
        try {
            // When storage is not mounted, a toast is shown and nothing is written.
            if (!isExternalStorageWritable()) {
                Toast.makeText(mContext, "SD card not mounted",
                        Toast.LENGTH_LONG).show();
                return;
            }
            File externalRoot = Environment.getExternalStorageDirectory();
            if (externalRoot == null) {
                Toast.makeText(mContext,
                        "External storage not available", Toast.LENGTH_LONG)
                        .show();
                return;
            }

            String root = externalRoot.getAbsolutePath();
            File dir = new File(root + File.separator
                    + "TimeTracker");
            if (!dir.exists()) {
                //noinspection ResultOfMethodCallIgnored
                dir.mkdirs();
            }

            File logFile = new File(dir, "logs.txt");
            if (!logFile.exists()) {
                //noinspection ResultOfMethodCallIgnored
                logFile.createNewFile();
            }
            // The file is opened in append mode, so each crash adds to the existing log rather
            // than replacing it.
            FileOutputStream fOut = new FileOutputStream(logFile, true);
            try {
                OutputStreamWriter osw = new OutputStreamWriter(fOut);
                osw.write(Log.getStackTraceString(ex));
                osw.flush();
                osw.close();
            } finally {
                fOut.close();
            }
        } catch (Exception e) {
            Log.e(TAG, "Error logging to file", e);
        }
    }

    /**
     * Storage counts as writable only when its state is exactly MEDIA_MOUNTED; a read-only mount
     * fails the check.
     */
    private boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);
    }

}
