/*
 * Registers the user's account for sync with the authority taken from resources, and turns the
 * server's incremental sync response into stored state and EventBus events. A response that is
 * missing or has an invalid checksum marks the checksum invalid, which stops SyncHandler's
 * incremental syncs until a full sync sets it valid again.
 */
package com.lorrovik.footstapp.modules.sync;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;

import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.domainmodel.sync.IncrementalSyncResponse;
import com.lorrovik.footstapp.events.SyncPerformedEvent;
import com.lorrovik.footstapp.events.SyncRequiredEvent;
import com.lorrovik.footstapp.events.UpdateBadgeEvent;
import com.lorrovik.footstapp.modules.inbox.NotificationsManager;
import com.lorrovik.footstapp.services.preferences.SharedPreferencesOperations;
import com.lorrovik.footstapp.utils.AccountHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SyncHelper {

    private static final long DEFAULT_SYNC_INTERVAL_IN_MINUTES = 60L;
    /**
     * Interval in seconds for addPeriodicSync: 60 × 60 = 3600, one hour.
     */
    private static final long DEFAULT_SYNC_INTERVAL =  60 * DEFAULT_SYNC_INTERVAL_IN_MINUTES;

    /**
     * Asks the sync framework for a one-off sync of the user's account with no extras.
     */
    public void requestSync(Context context) {
        String authority = context.getResources().getString(R.string.sync_authority);
        ContentResolver.requestSync(AccountHelper.getUserAccount(context), authority, Bundle.EMPTY);
    }

    public static void addPeriodicalSync(Context context, Long syncInterval) {
        syncInterval = syncInterval != null
                ? syncInterval
                : DEFAULT_SYNC_INTERVAL;

        String authority = context.getResources().getString(R.string.sync_authority);
        Account account = AccountHelper.getUserAccount(context);

        // Marks the account syncable for this authority, lets it sync automatically and adds a
        // periodic sync. For example, a null interval gives a sync about every 3600 seconds.
        ContentResolver.setIsSyncable(account, authority, 1);
        ContentResolver.setSyncAutomatically(account, authority, true);
        ContentResolver.addPeriodicSync(account, authority, Bundle.EMPTY, syncInterval);
    }

    public static void handleIncrementalSyncResult(Context context, IncrementalSyncResponse response) {
        if (response != null && response.isChecksumValid()) {
            // The team-leader flag is written only when the response carries one; null keeps the
            // stored value.
            if (response.isTeamLeader() != null) {
                AccountHelper.updateIsTeamLeader(context, response.isTeamLeader());
            }

            AccountHelper.updateLastSyncDate(context);

            // Other screens are told to refresh only when something changed, but the badge refresh
            // below is posted for every valid response.
            if (response.isAnythingUpdated()) {
                EventBus.getDefault().post(new SyncPerformedEvent(response));
            }

            postUpdateBadgesEvent(context, response);

        } else {
            SharedPreferencesOperations.getInstance(context).setChecksumValid(false);
            EventBus.getDefault().post(new SyncRequiredEvent());
        }
    }

    private static void postUpdateBadgesEvent(Context context, IncrementalSyncResponse response) {
        // A capacity of 4 covers every section that can be added. UPLOADS and APPROVAL are always
        // refreshed; for example, a response with only week confirmations updated yields UPLOADS,
        // APPROVAL and WEEK_CONFIRMATIONS.
        List<UpdateBadgeEvent.SectionToUpdate> sectionsToUpdate = new ArrayList<>(4);
        sectionsToUpdate.add(UpdateBadgeEvent.SectionToUpdate.UPLOADS);
        sectionsToUpdate.add(UpdateBadgeEvent.SectionToUpdate.APPROVAL);

        if (response.isUpdatedUserActions()) {
            sectionsToUpdate.add(UpdateBadgeEvent.SectionToUpdate.INBOX);
            // An inbox notification is posted together with the INBOX badge whenever user actions
            // were updated.
            NotificationsManager.postInboxNotification(context);
        }

        if (response.isUpdatedWeekConfirmations()) {
            sectionsToUpdate.add(UpdateBadgeEvent.SectionToUpdate.WEEK_CONFIRMATIONS);
        }

        EventBus.getDefault().post(new UpdateBadgeEvent(sectionsToUpdate.toArray(new UpdateBadgeEvent.SectionToUpdate[sectionsToUpdate.size()])));
    }
}
