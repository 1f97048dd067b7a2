package com.lorrovik.footstapp.modules.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.events.UnauthorizedEvent;
import com.lorrovik.footstapp.modules.authentication.fragments.LoginFragment_;
import com.lorrovik.footstapp.modules.sync.InitialSyncFragment_;
import com.lorrovik.footstapp.modules.sync.InitialSyncInfoFragment_;
import com.lorrovik.footstapp.utils.AccountHelper;
import com.lorrovik.footstapp.utils.ApplicationThemeHelper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The {@link LoginActivity}'s main activity class.
 */

@EActivity(R.layout.activity_login)
public class LoginActivity extends ActionBarActivity {
    @ViewById(R.id.login_content_frame)
    protected FrameLayout mLoginContentFragment;

    private boolean mIsForceSync;
    private boolean mIsResumed;

    @AfterViews
    void init() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(ApplicationThemeHelper.getInstance(getBaseContext()).getActivityTheme(this));
        super.onCreate(savedInstanceState);
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The intent decides the first screen; onNewIntent routes later intents through the same
        // path.
        handleIntent(getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsResumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsResumed = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregister at the EventBus
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * When FORCE_SYNC is true the sync screen is shown and back navigation and the login screen
     * stay blocked until the activity gets an intent without it.
     */
    private void handleIntent(Intent intent) {
        // Force synchronization when the intent requests it.
        mIsForceSync = intent.getBooleanExtra("FORCE_SYNC", false);
        if (mIsForceSync) {
            // Show the initial synchronization fragment.
            replaceFragmentWithInitialSyncFragment();
        } else {
            // Replace the content with the login fragment.
            replaceFragmentWithLoginFragment(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled both here and in onBackPressed. With a forced sync the key is consumed.
        // Otherwise, leaving the initial sync screen returns to login and removes the account.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Disable pressing back if force sync needs to take place (because the user should not be able to continue using the app when a force sync is required).
            if (!mIsForceSync) {
                Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.login_content_frame);
                if (currentFragment instanceof InitialSyncFragment_) {
                    replaceFragmentWithLoginFragment(true);
                    return true;
                }
            } else {
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Disable pressing back if force sync needs to take place (because the user should not be able to continue using the app when a force sync is required).
        if (!mIsForceSync) {
            Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.login_content_frame);
            if (currentFragment instanceof InitialSyncFragment_) {
                replaceFragmentWithLoginFragment(true);
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Replaces the current fragment with {@link InitialSyncFragment}.
     */
    public void replaceFragmentWithInitialSyncFragment() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        Fragment initialSyncFragment = new InitialSyncFragment_();
        replaceFragmentWith(initialSyncFragment);
    }

    /**
     * Replaces the current fragment with {@link InitialSyncInfoFragment}.
     */
    public void replaceFragmentWithInitialSyncInfoFragment() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        Fragment initialSyncInfoFragment = new InitialSyncInfoFragment_();
        replaceFragmentWith(initialSyncInfoFragment);
    }

    /**
     * Replaces the current fragment with {@link LoginFragment}.
     *
     * @param removeAccount
     */
    public void replaceFragmentWithLoginFragment(boolean removeAccount) {
        // The keyboard mode is set even when a forced sync keeps the login fragment from being
        // shown.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // Disable replacing the content with the login fragment when a force sync is needed (because the user should not be able to continue using the app when a force sync is required).
        if (!mIsForceSync) {
            if (removeAccount) {
                // Drops the account that was set up before the sync screen, so the next login
                // starts clean.
                AccountHelper.removeAccount(this);
            }

            Fragment loginFragment = new LoginFragment_();
            replaceFragmentWith(loginFragment);
        }
    }

    /**
     * Replaces the current fragment with {@link Fragment}.
     *
     * @param newFragment
     */
    private void replaceFragmentWith(Fragment newFragment) {
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        transaction.replace(R.id.login_content_frame, newFragment);
        // Allows the swap after state is saved, for example when a login callback arrives in the
        // background; such a swap may be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Get whether a force sync from the backend is required.
     *
     * @return
     */
    public boolean isForceSync() {
        return mIsForceSync;
    }

    /**
     * Finishes only while resumed, so an unauthorized event received in the background leaves the
     * activity open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UnauthorizedEvent event){
        if (mIsResumed) {
            finish();
        }
    }
}
