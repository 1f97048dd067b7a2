/*
 * Splash screen that forwards to the login screen when no account exists, or to the main screen
 * otherwise, and then finishes. The forward runs either when the execute button is clicked or from
 * a task scheduled 700 ms after the views are bound; the opened flag lets only the first of the
 * two proceed.
 */
package com.lorrovik.footstapp.modules.main;

import android.accounts.Account;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.utils.AccountHelper;
import com.lorrovik.footstapp.utils.ActivitiesHelper;
import com.lorrovik.footstapp.utils.ApplicationThemeHelper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_splash_screen)
public class SplashScreenActivity extends AppCompatActivity {
    /**
     * Static, so one scheduler thread is shared by every splash instance; the timed task calls
     * openActivity on that thread, not the UI thread.
     */
    private static final ScheduledExecutorService worker =
            Executors.newSingleThreadScheduledExecutor();

    private final AtomicBoolean opened = new AtomicBoolean(false);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getApplication().setTheme(ApplicationThemeHelper.getInstance(getBaseContext()).getApplicationTheme());
        setTheme(ApplicationThemeHelper.getInstance(getBaseContext()).getActivityTheme(this));
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    void init() {
        taskAutoStart();
    }

    @Click(R.id.btnExecute)
    void openActivity() {
        // compareAndSet flips the flag once per instance, so a click followed by the timer, or the
        // reverse, starts the next activity only once.
        if (!opened.compareAndSet(false, true)) {
            return;
        }
        Account account = AccountHelper.getUserAccount(this);
        if (account == null) {
            ActivitiesHelper.startLoginActivity(SplashScreenActivity.this);
            finish();
        } else  {
            ActivitiesHelper.startMainActivity(SplashScreenActivity.this);
            finish();
        }
    }

    void taskAutoStart() {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                openActivity();
            }
        };

        // 700 milli of delay
        worker.schedule(task, 700, TimeUnit.MILLISECONDS);
    }
}
