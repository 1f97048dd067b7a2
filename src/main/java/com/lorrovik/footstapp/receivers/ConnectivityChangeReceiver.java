/*
 * Reschedules alarms through RegistrationHelper whenever a broadcast arrives while the device is
 * online and a user account exists.
 */
package com.lorrovik.footstapp.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorrovik.footstapp.fcm.RegistrationHelper;
import com.lorrovik.footstapp.utils.AccountHelper;
import com.lorrovik.footstapp.utils.DeviceHelper;

public class ConnectivityChangeReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(final Context context, Intent intent)
    {
        // The intent's action is never checked, so every broadcast delivered here triggers the
        // test.
        if (DeviceHelper.hasInternetConnectivity(context) && AccountHelper.getUserAccount(context) != null)
        {
            RegistrationHelper.rescheduleAlarmsIfNecessary(context);
        }
    }
}
