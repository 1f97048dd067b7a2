/*
 * Reports an updated record of type T, optionally together with a ShiftStatus.
 */
package com.lorrovik.footstapp.services.callbacks;

import com.lorrovik.footstapp.domainmodel.ShiftStatus;

public interface DataUpdatedCallback<T> {
    void onRecordUpdated(T result);
    void onRecordUpdated(T result, ShiftStatus status);
}
