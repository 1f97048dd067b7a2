package com.lorrovik.footstapp.fcm;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.lorrovik.footstapp.modules.sync.SyncHandler;

public class FcmJobService extends JobService {
    @Override
    public boolean onStartJob(final JobParameters job) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                SyncHandler.getInstance().performIncrementalSync(FcmJobService.this);
                jobFinished(job, false);
            }
        }).start();

        return true;            // Answers the question: "Is there still work going on?"
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        return false;          // Answers the question: "Should this job be retried?"
    }
}
