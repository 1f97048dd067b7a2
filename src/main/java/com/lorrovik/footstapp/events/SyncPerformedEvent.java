/*
 * Wraps the response of an incremental sync so it can be passed on as one object. It stores
 * exactly the reference it is given, which may be null.
 */
package com.lorrovik.footstapp.events;

import com.lorrovik.footstapp.domainmodel.sync.IncrementalSyncResponse;

public class SyncPerformedEvent {
    private IncrementalSyncResponse mIncrementalSyncResponse;

    public SyncPerformedEvent(IncrementalSyncResponse incrementalSyncResponse) {
        this.mIncrementalSyncResponse = incrementalSyncResponse;
    }

    public IncrementalSyncResponse getIncrementalSyncResponse() {
        return mIncrementalSyncResponse;
    }
}
