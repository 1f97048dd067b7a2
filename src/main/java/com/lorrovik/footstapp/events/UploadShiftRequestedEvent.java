/*
 * Carries the GUID string of the shift to upload, kept in a final field.
 */
package com.lorrovik.footstapp.events;

public class UploadShiftRequestedEvent {
    private final String mShiftGuid;

    public UploadShiftRequestedEvent(String shiftGUID) {
        mShiftGuid = shiftGUID;
    }

    public String getShiftGuid() {
        return mShiftGuid;
    }
}
