// Stand-in for Firebase JobDispatcher (com.firebase.jobdispatcher), written from the project's callers.
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/** Runs a scheduled job: onStartJob on the main thread; true means work goes on until jobFinished. */
public abstract class JobService extends Service {

    public abstract boolean onStartJob(JobParameters job);

    public abstract boolean onStopJob(JobParameters job);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Ends a job that onStartJob left running; needsReschedule runs it again (30 s later). */
    public final void jobFinished(JobParameters job, boolean needsReschedule) {
        onDestroy();
        if (needsReschedule) {
            FirebaseJobDispatcher.post(getApplicationContext(), (Job) job, 30);
        }
    }

    static void run(Context context, Job job) {
        JobService service;
        try {
            service = job.getService().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create " + job.getService(), e);
        }
        service.attachBaseContext(context);
        service.onCreate();
        if (!service.onStartJob(job)) {
            service.onDestroy();
        }
    }
}
