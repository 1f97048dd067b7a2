/*
 * Reacts to the boot-completed broadcast by rescheduling alarms through RegistrationHelper, but
 * only when a user account exists on the device.
 */
package com.lorrovik.footstapp.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lorrovik.footstapp.fcm.RegistrationHelper;
import com.lorrovik.footstapp.utils.AccountHelper;

public class BootReceiver extends BroadcastReceiver
{
    private static final String TAG = "BootReceiver";

    @Override
    public void onReceive(Context context, Intent intent)
    {
        Log.d(TAG, "Received action " + intent.getAction());
        // Any other action is only logged, and no account means nothing is rescheduled.
        if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED) && AccountHelper.getUserAccount(context) != null)
        {
            Log.d(TAG, "Device booted");
            RegistrationHelper.rescheduleAlarmsIfNecessary(context);
        }
    }
}
