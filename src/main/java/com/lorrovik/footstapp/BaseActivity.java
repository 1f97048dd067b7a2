package com.lorrovik.footstapp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lorrovik.footstapp.utils.ApplicationThemeHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * Base of the secondary screens: applies the company theme before the views are built and keeps
 * subclasses with @Subscribe methods registered on the default EventBus from onCreate to onDestroy.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(ApplicationThemeHelper.getInstance(getBaseContext()).getActivityTheme(this));
        super.onCreate(savedInstanceState);
        try {
            EventBus.getDefault().register(this);
        } catch (EventBusException e) {
            // The screen has no @Subscribe methods, so there is nothing to register.
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
