/*
 * Reports a shift upload as unauthorized, uploaded, or failed with an UploadOperationResultCode,
 * plus success or failure of a forced sync with its IncrementalSyncResponse.
 */
package com.lorrovik.footstapp.services.callbacks;

import android.content.Context;

import com.lorrovik.footstapp.domainmodel.sync.IncrementalSyncResponse;
import com.lorrovik.footstapp.services.rest.resultCodes.UploadOperationResultCode;

public interface UploadShiftCallback {
    void onUnauthorized(Context context);
    void onShiftUploaded();
    void onShiftUploadFailed(UploadOperationResultCode result);
    void onUploadForceSyncPerformed(IncrementalSyncResponse incrementalSyncResponse);
    void onUploadForceSyncFailed();
}
