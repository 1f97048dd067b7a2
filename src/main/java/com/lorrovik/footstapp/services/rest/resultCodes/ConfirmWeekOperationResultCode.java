package com.lorrovik.footstapp.services.rest.resultCodes;

import com.lorrovik.footstapp.services.R;

/**
 * List of error code that can be returned by the 'confirm week(s)' operation.
 */
public enum ConfirmWeekOperationResultCode {
    /**
     * Each constant pairs a numeric result code with its message resource. UNKNOWN holds -1 and
     * CANNOT_BE_CONFIRMED holds 200.
     */
    UNKNOWN(-1, R.string.confirm_weeks_error_unknown),
    CANNOT_BE_CONFIRMED(200, R.string.confirm_weeks_error_cannot_be_confirmed);

    private int mCode;
    private final int mMessageResId;

    ConfirmWeekOperationResultCode(int code, int messageResId) {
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
