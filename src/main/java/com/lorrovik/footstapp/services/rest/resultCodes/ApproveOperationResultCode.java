package com.lorrovik.footstapp.services.rest.resultCodes;

import com.lorrovik.footstapp.services.R;

/**
 * List of error code that can be returned by the 'approve shift(s)/time allocation' operations.
 */
public enum ApproveOperationResultCode {
    /**
     * Each constant pairs a numeric result code with the string resource for its message. UNKNOWN
     * holds code -1.
     */
    UNKNOWN(-1, R.string.approve_error_unknown),
    APPROVE_SHIFT_TEAM_LEADER_STATUS_CHANGED(1, R.string.approve_error_team_leader_status_changed);

    private int mCode;
    private final int mMessageResId;

    ApproveOperationResultCode(int code, int messageResId) {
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
