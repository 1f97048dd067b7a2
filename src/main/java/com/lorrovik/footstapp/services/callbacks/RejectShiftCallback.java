/*
 * Callback for a shift rejection: unauthorized, rejected, or failed with a
 * RejectOperationResultCode, plus success or failure of a forced sync that carries an
 * IncrementalSyncResponse.
 */
package com.lorrovik.footstapp.services.callbacks;

import android.content.Context;

import com.lorrovik.footstapp.domainmodel.sync.IncrementalSyncResponse;
import com.lorrovik.footstapp.services.rest.resultCodes.RejectOperationResultCode;

public interface RejectShiftCallback {
    void onUnauthorized(Context context);
    void onShiftRejected();
    void onRejectForceSyncPerformed(IncrementalSyncResponse incrementalSyncResponse);
    void onRejectForceSyncFailed();
    void onShiftRejectFailed(RejectOperationResultCode result);
}
