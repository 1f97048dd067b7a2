/*
 * Reports a shift deletion as unauthorized, deleted, or failed with a RestResult response result
 * type.
 */
package com.lorrovik.footstapp.services.callbacks;

import android.content.Context;

import com.lorrovik.footstapp.rest.RestResult;

public interface DeleteShiftCallback {
    void onUnauthorized(Context context);
    void onShiftDeleted();
    void onShiftDeleteFailed(RestResult.ResponseResultType resultType);
}
