package com.lorrovik.footstapp.services.rest.resultCodes;

import com.lorrovik.footstapp.services.R;

/**
 * List of error code that can be returned by the 'reject shift(s)/time allocation' operations.
 */
public enum RejectOperationResultCode {
    /**
     * Each constant pairs a numeric result code with its message resource. UNKNOWN holds -1.
     */
    UNKNOWN(-1, R.string.reject_error_unknown),
    /**
     * This constant keeps the approve name, but it maps to the reject message resource.
     */
    APPROVE_SHIFT_TEAM_LEADER_STATUS_CHANGED(1, R.string.reject_error_team_leader_status_changed);

    private int mCode;
    private final int mMessageResId;

    RejectOperationResultCode(int code, int messageResId) {
        mCode = code;
        mMessageResId = messageResId;
    }

    public int getCode() {
        return mCode;
    }

    public int getMessageResId() {
        return mMessageResId;
    }
}
