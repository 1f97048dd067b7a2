// Stand-in for Firebase JobDispatcher (com.firebase.jobdispatcher), written from the project's callers.
package com.firebase.jobdispatcher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Schedules jobs in this process: a job runs on the main looper when its window opens (window start
 * seconds after schedule). Scheduling a tag again replaces the pending job of that tag.
 */
public class FirebaseJobDispatcher {
    public static final int SCHEDULE_RESULT_SUCCESS = 0;

    private static Handler sHandler;
    private static final Map<String, Runnable> PENDING = new HashMap<>();

    private final Driver mDriver;

    public FirebaseJobDispatcher(Driver driver) {
        mDriver = driver;
    }

    public Job.Builder newJobBuilder() {
        return new Job.Builder();
    }

    public int schedule(Job job) {
        post(mDriver.getContext(), job, job.mTrigger.windowStart);
        return SCHEDULE_RESULT_SUCCESS;
    }

    static void post(final Context context, final Job job, int delaySeconds) {
        Runnable run = new Runnable() {
            @Override
            public void run() {
                synchronized (PENDING) {
                    if (PENDING.get(job.getTag()) != this) {
                        return;
                    }
                    PENDING.remove(job.getTag());
                }
                JobService.run(context, job);
            }
        };
        synchronized (PENDING) {
            if (sHandler == null || sHandler.getLooper() != Looper.getMainLooper()) {
                sHandler = new Handler(Looper.getMainLooper());
            }
            Runnable previous = PENDING.put(job.getTag(), run);
            if (previous != null) {
                sHandler.removeCallbacks(previous);
            }
            sHandler.postDelayed(run, delaySeconds * 1000L);
        }
    }
}
