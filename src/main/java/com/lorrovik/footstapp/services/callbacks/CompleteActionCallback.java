package com.lorrovik.footstapp.services.callbacks;

import android.content.Context;

public interface CompleteActionCallback {
    void onUnauthorized(Context context);
    void onUserActionCompleted();
    /**
     * actionId identifies the record whose completion failed.
     */
    void onCompletionFailed(long actionId);
}
