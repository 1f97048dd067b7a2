/*
 * On a time-zone broadcast for a signed-in user, recomputes local day statuses on a background
 * thread and notifies subscribers over the default EventBus.
 */
package com.lorrovik.footstapp.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorrovik.footstapp.events.CloseEvent;
import com.lorrovik.footstapp.events.StatusesUpdatedEvent;
import com.lorrovik.footstapp.services.dataaccess.LocalDayStatusController;
import com.lorrovik.footstapp.utils.AccountHelper;

import org.greenrobot.eventbus.EventBus;

public class TimeZoneChangeReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (AccountHelper.getUserAccount(context) != null)
        {
            computeDayStatuses(context);
            // Posted at once, so it usually reaches subscribers before the background
            // recomputation has finished.
            EventBus.getDefault().post(new CloseEvent());
        }
    }

    private void computeDayStatuses(final Context context)
    {
        // The recomputation runs on a new thread, keeping the receiver's onReceive from blocking;
        // StatusesUpdatedEvent is posted only after computeStatuses returns.
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                LocalDayStatusController.getInstance(context).computeStatuses(context);
                EventBus.getDefault().post(new StatusesUpdatedEvent());
            }
        }).start();
    }
}
