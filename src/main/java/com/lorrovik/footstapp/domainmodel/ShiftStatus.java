/*
 * Each shift state carries two Android resource ids, one for its label string and one for its
 * display color, read through getStringResId and getColorResId. The ids come from the generated R
 * class, so each named string and color resource must exist or the build fails. Unlike the
 * numbered enums alongside it, no integer code is attached, so a constant's name or ordinal is its
 * only identity.
 */
package com.lorrovik.footstapp.domainmodel;

import com.lorrovik.footstapp.R;

public enum ShiftStatus {
    NONE(
            R.string.text_shift_status_type_none,
            R.color.shift_status_none),
    PROCESSING(
            R.string.text_shift_status_type_processing,
            R.color.shift_status_processing),
    ACCEPTED(
            R.string.text_shift_status_type_accepted,
            R.color.shift_status_accepted),
    APPROVED(
            R.string.text_shift_status_type_approved,
            R.color.shift_status_approved),
    LOCAL(
            R.string.text_shift_status_type_local,
            R.color.shift_status_local),
    READY_FOR_UPLOAD(
            R.string.text_shift_status_type_ready_for_upload,
            R.color.shift_status_ready_for_upload),
    REMOTE(
            R.string.text_shift_status_type_remote,
            R.color.shift_status_remote),
    PENDING_FOR_APPROVAL(
            R.string.text_shift_status_type_pending_for_approval,
            R.color.shift_status_pending_for_approval),
    REJECTED(
            R.string.text_shift_status_type_rejected,
            R.color.shift_status_rejected),
    INVALID(
            R.string.text_shift_status_type_invalid,
            R.color.shift_status_invalid),
    UPLOADED(
            R.string.text_shift_status_type_uploaded,
            R.color.shift_status_uploaded);

    private int mStringResId;
    private int mColorResId;


    /**
     * The values are resource ids, not text or ARGB colors; resolve them through a Context's
     * Resources before showing them.
     */
    ShiftStatus(int localizedStringResId, int colorResId){
        mStringResId = localizedStringResId;
        mColorResId = colorResId;
    }

    public int getStringResId() {
        return mStringResId;
    }

    public int getColorResId() {
        return mColorResId;
    }
}
