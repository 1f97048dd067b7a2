package com.lorrovik.footstapp.modules.sync;

import android.accounts.Account;
import android.app.Service;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.IBinder;

/**
 * Service hosting the sync adapter of the app's account type and authority (res/xml/syncadapter.xml).
 * The system runs it for the periodic sync that SyncHelper.addPeriodicalSync registers.
 */
public class SyncService extends Service {

    private SyncAdapter mSyncAdapter;

    @Override
    public void onCreate() {
        mSyncAdapter = new SyncAdapter(getApplicationContext());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mSyncAdapter.getSyncAdapterBinder();
    }

    private static class SyncAdapter extends AbstractThreadedSyncAdapter {

        SyncAdapter(Context context) {
            super(context, true);
        }

        @Override
        public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider,
                                  SyncResult syncResult) {
            SyncHandler.getInstance().performIncrementalSync(getContext());
        }
    }
}
