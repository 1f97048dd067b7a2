/*
 * Keeps the signed-in user in the Android AccountManager as one account of the app's account type,
 * with profile fields stored as string user data. Most reads look up accounts by type and use the
 * result only when exactly one exists, otherwise returning null, false or a default. createAccount
 * must run before the getters return data, and it enables the boot, connectivity and time-zone
 * receivers that removeAccount disables again. Team-leader changes and last sync updates are
 * posted on the EventBus, and notifyUnauthorized logs out through removeAccount before posting
 * UnauthorizedEvent.
 */
package com.lorrovik.footstapp.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.account.GenericAccountService;
import com.lorrovik.footstapp.account.UserAccountData;
import com.lorrovik.footstapp.domainmodel.User;
import com.lorrovik.footstapp.domainmodel.device_registation.DeviceRegistrationResponseAppSetting;
import com.lorrovik.footstapp.events.IsTeamLeaderChangedEvent;
import com.lorrovik.footstapp.events.LastSyncDateChangedEvent;
import com.lorrovik.footstapp.events.UnauthorizedEvent;
import com.lorrovik.footstapp.fcm.RegistrationHelper;
import com.lorrovik.footstapp.modules.inbox.NotificationsManager;
import com.lorrovik.footstapp.receivers.BootReceiver;
import com.lorrovik.footstapp.receivers.ConnectivityChangeReceiver;
import com.lorrovik.footstapp.receivers.TimeZoneChangeReceiver;
import com.lorrovik.footstapp.services.preferences.SharedPreferencesOperations;
import com.lorrovik.footstapp.services.utils.DateTimeHelper;

import java.util.Calendar;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

public abstract class AccountHelper {

    private static final String TAG = "AccountHelper";

    /**
     * The keys written here must match the keys the getters read; team-leader and user id are
     * stored as strings and read back with Boolean.valueOf and Integer.parseInt, so getUserId and
     * getUserAccountData need userAccountData to have been given here.
     */
    public static void createAccount(Context context, User user, UserAccountData userAccountData, DeviceRegistrationResponseAppSetting appSettings) {
        // Resets the flag that removeAccount sets to true before it deletes the account.
        SharedPreferencesOperations.getInstance(context).setIsRemoveAccountAllowed(false);
        String syncAuthority = context.getResources().getString(R.string.sync_authority);
        String accountType = context.getResources().getString(R.string.sync_account);

        Bundle userData = new Bundle();
        userData.putString("Username", user.getUsername());
        userData.putString("Company", user.getCompany());
        userData.putString("DeviceId", user.getDeviceId());

        if (userAccountData != null) {
            userData.putString("EmployeeName", userAccountData.getEmployeeName());
            userData.putString("EmployeeNumber", userAccountData.getEmployeeNumber());
            userData.putString("CompanyName", userAccountData.getCompanyName());
            userData.putString("UserID", String.valueOf(userAccountData.getUserId()));
            userData.putString("IsTeamLeader", String.valueOf(userAccountData.isIsTeamLeader()));
        }

        if( appSettings != null ) {
            // Read back by getSerializationDateFormat, which falls back to its own pattern when
            // this key is absent.
            userData.putString( "DefaultSerializationDateFormat", appSettings.getDefaultSerializationFormatForDateTime() );

        }

        Account account = GenericAccountService.GetAccount(accountType, user.getUsername());
        AccountManager am = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
        // If this is a first time setup we want to add an account and disable sync
        if (am.addAccountExplicitly(account, user.getPassword(), userData)) {
            // A value of 0 marks the new account as not syncable for the sync authority.
            ContentResolver.setIsSyncable(account, syncAuthority, 0);
        }

        // Enable the receivers in the Manifest file
        enableReceivers(context);
    }

    /**
     * Returns null when there is no account of the type or more than one.
     */
    public static Account getUserAccount(Context context) {
        String accountType = context.getResources().getString(R.string.sync_account);
        AccountManager am = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
        Account[] availableAccounts = am.getAccountsByType(accountType);
        if (availableAccounts != null && availableAccounts.length == 1) {
            return availableAccounts[0];
        }
        return null;
    }

    /**
     * Builds the user from stored user data plus the account password; null unless exactly one
     * account exists.
     */
    public static User getUser(Context context) {
        String accountType = context.getResources().getString(R.string.sync_account);
        User user = null;
        String username = null;
        String company = null;
        String deviceId = null;
        AccountManager am = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
        Account[] availableAccounts = am.getAccountsByType(accountType);
        if (availableAccounts != null && availableAccounts.length == 1) {
            Account account = availableAccounts[0];
            username = am.getUserData(account, "Username");
            company = am.getUserData(account, "Company");
            deviceId = am.getUserData(account, "DeviceId");
            String password = am.getPassword(account);
            user = new User(username, password, company, deviceId);
        }

        return user;
    }

    public static UserAccountData getUserAccountData(Context context) {
        String accountType = context.getResources().getString(R.string.sync_account);
        UserAccountData accountData = null;
        String employeeName = null;
        String employeeNumber = null;
        boolean isTeamLeader = false;
        String companyName = null;
        int userId;

        AccountManager am = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
        Account[] availableAccounts = am.getAccountsByType(accountType);
        if (availableAccounts != null && availableAccounts.length == 1) {
            Account account = availableAccounts[0];
            employeeName = am.getUserData(account, "EmployeeName");
            employeeNumber = am.getUserData(account, "EmployeeNumber");
            // Boolean.valueOf gives false for a missing value or anything other than "true".
            isTeamLeader = Boolean.valueOf(am.getUserData(account, "IsTeamLeader"));
            companyName = am.getUserData(account, "CompanyName");
            // Integer.parseInt throws NumberFormatException if UserID was never stored.
            userId = Integer.parseInt(am.getUserData(account, "UserID"));
            accountData = new UserAccountData(employeeName, employeeNumber, isTeamLeader, companyName, userId);
        }

        return accountData;
    }

    public static Integer getUserId(Context context) {
        String accountType = context.getResources().getString(R.string.sync_account);
        Integer userId = null;

        AccountManager am = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
        Account[] availableAccounts = am.getAccountsByType(accountType);
        if (availableAccounts != null && availableAccounts.length == 1) {
            Account account = availableAccounts[0];
            userId = Integer.parseInt(am.getUserData(account, "UserID"));
        }

        return userId;
    }

    public static boolean isTeamLeader(Context context) {
        String accountType = context.getResources().getString(R.string.sync_account);
        boolean isTeamLeader = false;

        AccountManager am = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
        Account[] availableAccounts = am.getAccountsByType(accountType);
        if (availableAccounts != null && availableAccounts.length == 1) {
            Account account = availableAccounts[0];
            isTeamLeader = Boolean.valueOf(am.getUserData(account, "IsTeamLeader"));
        }

        return isTeamLeader;
    }

    public static void updateIsTeamLeader(Context context, boolean isTeamLeader) {

        AccountManager am = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
        Account account = getUserAccount(context);

        // Comparing with the stored value makes the event fire only on a real change, not on every
        // call.
        boolean wasTeamLeader = Boolean.valueOf(am.getUserData(account, "IsTeamLeader"));
        if( wasTeamLeader != isTeamLeader ) {
            am.setUserData(account, "IsTeamLeader", String.valueOf(isTeamLeader));
            EventBus.getDefault().post(new IsTeamLeaderChangedEvent(isTeamLeader));
        }
    }

    /**
     * Falls back to "yyyy-MM-dd HH:mm:ss" when there is not exactly one account or the account was
     * created without app settings.
     */
    public static String getSerializationDateFormat(Context context) {
        String accountType = context.getResources().getString(R.string.sync_account);
        String defaultSerializationDateFormat = null;

        AccountManager am = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
        Account[] availableAccounts = am.getAccountsByType(accountType);
        if (availableAccounts != null && availableAccounts.length == 1) {
            Account account = availableAccounts[0];
            defaultSerializationDateFormat = am.getUserData(account, "DefaultSerializationDateFormat");
        }

        if( defaultSerializationDateFormat == null ) {
            Log.d(TAG, "Default datetime format is null. Using yyyy-MM-dd HH:mm:ss");
            defaultSerializationDateFormat = "yyyy-MM-dd HH:mm:ss";
        }

        return defaultSerializationDateFormat;

    }

    public static void removeAccount(final Context context) {
        // The cleanup runs on a new thread, so this method returns before it finishes, and
        // disableReceivers below runs on the caller's thread right away.
        new Thread(new Runnable() {
            @Override
            public void run() {
                SharedPreferencesOperations.getInstance(context).setIsRemoveAccountAllowed(true);
                String accountType = context.getResources().getString(R.string.sync_account);
                // Saved before the account is removed, because getUserId reads the id from the
                // account and would give null afterwards.
                SharedPreferencesOperations.getInstance(context).setAccountUserId(getUserId(context));
                AccountManager am = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
                Account[] availableAccounts = am.getAccountsByType(accountType);
                if (availableAccounts != null && availableAccounts.length == 1) {
                    Account account = availableAccounts[0];
                    // With no callback or handler the removal is only started here, not awaited.
                    am.removeAccount(account, null, null);
                }
                // Push unregistration, preference clearing and notification cancelling run even
                // when no single account was found.
                RegistrationHelper.unregister();
                SharedPreferencesOperations.getInstance(context).removeDataAtLogout();
                NotificationsManager.cancelAllNotifications(context);
            }
        }).start();
        disableReceivers(context);
    }

    /**
     * DONT_KILL_APP changes each receiver's state without stopping the running app process.
     */
    private static void enableReceivers(Context context) {
        PackageManager pm = context.getPackageManager();

        ComponentName receiver = new ComponentName(context, BootReceiver.class);
        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);

        receiver = new ComponentName(context, ConnectivityChangeReceiver.class);
        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);

        receiver = new ComponentName(context, TimeZoneChangeReceiver.class);
        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);

    }

    /**
     * Mirrors enableReceivers, turning the same three receivers off.
     */
    private static void disableReceivers(Context context) {
        PackageManager pm = context.getPackageManager();

        ComponentName receiver = new ComponentName(context, BootReceiver.class);
        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);

        receiver = new ComponentName(context, ConnectivityChangeReceiver.class);
        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);

        receiver = new ComponentName(context, TimeZoneChangeReceiver.class);
        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }

    public static void updateLastSyncDate(Context context) {
        // Epoch millis are the same in every zone; formatLastSyncDate later shows them in the
        // device zone.
        long utcMillis = Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();
        AccountManager am = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
        // Stored as a decimal string, the form formatLastSyncDate parses back with Long.parseLong.
        am.setUserData(getUserAccount(context), "LastSyncDate", String.valueOf(utcMillis));
        EventBus.getDefault().post(new LastSyncDateChangedEvent());
    }

    public static String getLastSyncDateFormatted(Context context) {
        AccountManager am = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
        Account account = getUserAccount(context);
        // A missing value, for example before the first sync, reaches formatLastSyncDate as null
        // and shows "N/A".
        String timeInMillis = am.getUserData(account, "LastSyncDate");
        return DateTimeHelper.formatLastSyncDate(timeInMillis);
    }

    public static void notifyUnauthorized(Context context) {
        // Any exception from starting removal or setting the popup flag is logged and swallowed,
        // so the event below is posted anyway.
        try {
            Log.i(TAG, "Unauthorized. Logging out");
            removeAccount(context);
            SharedPreferencesOperations.getInstance(context).setShouldDisplayLogoutPopup(true);
        } catch (Exception e) {
            Log.e(TAG, "notifyUnauthorized", e);
        }
        // The cleanup thread may still be running when this event is delivered.
        EventBus.getDefault().post(new UnauthorizedEvent());
    }
}
