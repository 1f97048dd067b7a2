/*
 * Shows a toast with the caller's text and duration on the given context.
 */
package com.lorrovik.footstapp.utils;

import android.content.Context;
import android.widget.Toast;

public abstract class ToastHelper {

    public static void showToast(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
