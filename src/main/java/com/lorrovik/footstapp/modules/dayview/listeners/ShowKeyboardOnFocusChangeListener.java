/*
 * Shows the soft keyboard for a given view whenever the watched view gains focus; losing focus
 * does nothing.
 */
package com.lorrovik.footstapp.modules.dayview.listeners;

import android.content.Context;
import android.view.View;

import com.lorrovik.footstapp.utils.DeviceHelper;

public class ShowKeyboardOnFocusChangeListener implements View.OnFocusChangeListener {

    private View mEditTextDistance;
    private Context mContext;

    public ShowKeyboardOnFocusChangeListener(View editTextDistance, Context context) {
        mContext = context;
        mEditTextDistance = editTextDistance;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) return;
        // Posting defers the call until the view's message queue runs it, after the focus change
        // itself has been handled.
        mEditTextDistance.post(new Runnable() {
            @Override
            public void run() {
                DeviceHelper.showKeyboard(mContext, mEditTextDistance);
            }
        });
    }
}
