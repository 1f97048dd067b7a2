/*
 * Runs one incremental sync at a time through a single shared instance. When a run fails, or a
 * second request arrives while one is running, it schedules an FcmJobService job with a back-off
 * window that grows by 30 seconds per rescheduling up to 300. canProcess and finishedProcessing
 * must bracket every run, since only they set and clear the busy flag.
 */
package com.lorrovik.footstapp.modules.sync;

import android.content.Context;
import android.util.Log;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.Trigger;
import com.lorrovik.footstapp.domainmodel.sync.IncrementalSyncResult;
import com.lorrovik.footstapp.fcm.FcmJobService;
import com.lorrovik.footstapp.rest.UnauthorizedException;
import com.lorrovik.footstapp.services.preferences.SharedPreferencesOperations;
import com.lorrovik.footstapp.services.rest.SyncServiceController;
import com.lorrovik.footstapp.utils.AccountHelper;

public class SyncHandler {

    private final static String TAG = "SyncHandler";

    public static SyncHandler getInstance() {
        if (sInstance == null) {
            sInstance = new SyncHandler();
        }

        return sInstance;
    }

    public void performIncrementalSync(Context context) {
        // A call made while another run is in progress does no work itself, but it makes the
        // running call reschedule a job when that call ends.
        if (canProcess()) {
            try {
                boolean isChecksumValid = SharedPreferencesOperations.getInstance(context).isChecksumValid();

                // When the checksum is not valid the sync is skipped, and no job is rescheduled
                // unless another call arrived meanwhile. InitialSyncFragment sets the checksum
                // valid again after a full sync.
                if (isChecksumValid) {
                    Log.d(TAG, "Performing sync...");
                    String serializationDateFormat = AccountHelper.getSerializationDateFormat(context);
                    IncrementalSyncResult result = SyncServiceController.performIncrementalSync(AccountHelper.getUser(context), serializationDateFormat, context);

                    if (result.getType() == IncrementalSyncResult.Type.ERROR) {
                        mRescheduleProcessing = true;
                    } else {
                        SyncHelper.handleIncrementalSyncResult(context, result.getIncrementalSyncResponse());
                        // A sync that went through resets the backoff, so the next failure
                        // reschedules within 30 to 60 seconds.
                        mStartWindow = 30;
                    }
                    Log.d(TAG, "Done!");
                } else {
                    Log.d(TAG, "Checksum not valid. Skipping incremental sync");
                }
            } catch (UnauthorizedException e) {
                // An unauthorised response is not retried, because no reschedule flag is set on
                // this path.
                AccountHelper.notifyUnauthorized(context);
            } catch (Exception e) {
                mRescheduleProcessing = true;
                Log.e(TAG, "onPerformSync", e);
            }

            // Reached after every caught outcome, clearing the busy flag and scheduling a retry if
            // one was requested.
            finishedProcessing(context);
        }
    }

    private boolean mIsProcessing;
    private boolean mRescheduleProcessing;
    private static SyncHandler sInstance;
    private synchronized boolean canProcess() {
        boolean result;
        if (!mIsProcessing) {
            mIsProcessing = true;
            // Each new run starts with the reschedule flag cleared, so only a failure or an
            // overlapping call during this run triggers a job.
            mRescheduleProcessing = false;
            result = true;
        } else {
            mRescheduleProcessing = true;
            result = false;
        }
        return result;
    }

    /**
     * Lower bound, in seconds, of the next reschedule window. It starts at 0 and is set to 30 by
     * each run that does not report an error.
     */
    private int mStartWindow;
    private synchronized void finishedProcessing(Context context) {
        mIsProcessing = false;

        if (mRescheduleProcessing) {
            FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(context));
            Job myJob = dispatcher.newJobBuilder()
                    .setService(FcmJobService.class)
                    .setTag("FcmJobService")
                    .setTrigger(Trigger.executionWindow(mStartWindow, mStartWindow+30))
                    .build();
            dispatcher.schedule(myJob);

            //Max 5 mins wait
            if(mStartWindow<300){
                mStartWindow+=30;
            }
        }
    }

}
