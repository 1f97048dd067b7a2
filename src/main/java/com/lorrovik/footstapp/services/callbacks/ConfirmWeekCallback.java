package com.lorrovik.footstapp.services.callbacks;

import android.content.Context;

import com.lorrovik.footstapp.domainmodel.sync.IncrementalSyncResponse;
import com.lorrovik.footstapp.services.rest.resultCodes.ConfirmWeekOperationResultCode;

/**
 * One method per outcome of a week confirmation. Only onConfirmWeekForceSyncPerformed carries a sync response.
 */
public interface ConfirmWeekCallback {
    void onUnauthorized(Context context);
    void onWeeksConfirmed();
    void onConfirmWeekForceSyncPerformed(IncrementalSyncResponse incrementalSyncResponse);
    void onConfirmWeekForceSyncFailed();
    void onConfirmWeekFailed(ConfirmWeekOperationResultCode result);
}
