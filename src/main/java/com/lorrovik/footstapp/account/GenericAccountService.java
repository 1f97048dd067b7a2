/*
 * Lets the system AccountManager reach this app's authenticator: onCreate builds one Authenticator
 * and onBind returns its binder. Account removal is answered from a shared preference flag. Adding
 * an account and confirming credentials return null, and the token, label, credential-update,
 * feature and property-editing operations throw UnsupportedOperationException.
 */
package com.lorrovik.footstapp.account;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.lorrovik.footstapp.services.preferences.SharedPreferencesOperations;

/**
 * Service hosting the authenticator of the app's account type (res/xml/authenticator.xml). Accounts
 * are only added by AccountHelper.createAccount, so the authenticator offers no UI.
 */
public class GenericAccountService extends Service {

    private Authenticator mAuthenticator;

    /**
     * Takes the type first and the name second, the reverse of the Account constructor it calls.
     */
    public static Account GetAccount(String accountType, String accountName) {
        return new Account(accountName, accountType);
    }

    @Override
    public void onCreate() {
        // onCreate runs before onBind, so mAuthenticator is set by the time a binder is requested.
        mAuthenticator = new Authenticator(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mAuthenticator.getIBinder();
    }

    private static class Authenticator extends AbstractAccountAuthenticator {

        /**
         * Kept so the preference flag is read each time removal is asked about, so the answer
         * follows the flag's current value.
         */
        private final Context mContext;

        Authenticator(Context context) {
            super(context);
            mContext = context;
        }

        /**
         * Removal is allowed only after AccountHelper.removeAccount has set the flag (sign-out);
         * while logged in, AccountHelper.createAccount keeps it false.
         */
        @Override
        public Bundle getAccountRemovalAllowed(AccountAuthenticatorResponse response, Account account) {
            Bundle result = new Bundle();
            // AccountManager reads the answer under KEY_BOOLEAN_RESULT; false makes it refuse to
            // remove the account.
            result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT,
                    SharedPreferencesOperations.getInstance(mContext).isRemoveAccountAllowed());
            return result;
        }

        @Override
        public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType,
                                 String[] requiredFeatures, Bundle options) {
            // Returning null supplies neither an account nor an activity intent, so no account is
            // added through this path.
            return null;
        }

        @Override
        public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
            // Likewise null: this authenticator has no credentials to confirm.
            return null;
        }

        @Override
        public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType,
                                   Bundle options) {
            // Token requests are not supported and fail with an exception.
            throw new UnsupportedOperationException();
        }

        @Override
        public String getAuthTokenLabel(String authTokenType) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType,
                                        Bundle options) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
            throw new UnsupportedOperationException();
        }
    }
}
