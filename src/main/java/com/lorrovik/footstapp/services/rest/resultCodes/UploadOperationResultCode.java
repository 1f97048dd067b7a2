/*
 * Pairs each numeric error code of the upload-shift operation with a string resource for its
 * message. The codes run from 1 to 5, and UNKNOWN uses -1.
 */
package com.lorrovik.footstapp.services.rest.resultCodes;

import com.lorrovik.footstapp.services.R;

/**
 * List of error code that can be returned by the 'upload shift(s)' operations.
 */
public enum UploadOperationResultCode {
    UNKNOWN(-1, R.string.upload_error_unknown),
    UPLOAD_SHIFT_24H_EXCEED(1, R.string.upload_error_24h_exceed),
    UPLOAD_SHIFT_OVERLAP_ERROR(2, R.string.upload_error_overlap),
    UPLOAD_SHIFT_NO_TA_ERROR(3, R.string.upload_error_no_ta),
    UPLOAD_SHIFT_NOT_FOUND_ERROR(4, R.string.upload_error_not_found),
    UPLOAD_SHIFT_FUNCTIONS_REQUIRED(5, R.string.upload_error_functions_required);

    private int mCode;
    private final int mMessageResId;

    /**
     * Each constant fixes its code and message resource when it is created. This enum defines no
     * lookup from a code back to a constant.
     */
    UploadOperationResultCode(int code, int messageResId) {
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
