/*
 * Callback for a shift approval, with separate methods for unauthorized (given a Context),
 * approved and failed with an ApproveOperationResultCode, plus success or failure of a forced sync
 * that carries an IncrementalSyncResponse.
 */
package com.lorrovik.footstapp.services.callbacks;

import android.content.Context;

import com.lorrovik.footstapp.domainmodel.sync.IncrementalSyncResponse;
import com.lorrovik.footstapp.services.rest.resultCodes.ApproveOperationResultCode;

public interface ApproveShiftCallback {
    void onUnauthorized(Context context);
    void onShiftsApproved();
    void onApproveForceSyncPerformed(IncrementalSyncResponse incrementalSyncResponse);
    void onApproveForceSyncFailed();
    void onShiftApproveFailed(ApproveOperationResultCode result);
}
