/*
 * Holds one integer, the current total shift duration, which is set only by the constructor and
 * passed into content-type view controllers.
 */
package com.lorrovik.footstapp.modules.dayview.customviews.contenttype;

public class ContentTypeArguments {
    private int mCurrentTotalShiftDuration;

    public ContentTypeArguments(final int currentTotalShiftDuration) {
        mCurrentTotalShiftDuration = currentTotalShiftDuration;
    }

    public int getCurrentTotalShiftDuration() {
        return mCurrentTotalShiftDuration;
    }
}
