/*
 * Hosts the forgot-password flow in one fragment container. onCreate applies the configured theme,
 * and after the views are injected, init turns on Up navigation and shows the request form. The
 * form fragment later calls replaceFragmentWithConfirmationFragment once the reset request
 * succeeds.
 */
package com.lorrovik.footstapp.modules.authentication;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;

import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.modules.authentication.fragments.ForgotPasswordConfirmationFragment_;
import com.lorrovik.footstapp.modules.authentication.fragments.ForgotPasswordMainFragment_;
import com.lorrovik.footstapp.utils.ApplicationThemeHelper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

/**
 * The {@link ForgotPasswordActivity}'s main activity class.This activity's purpose is to display a form for the user to enter the username and company name.
 */

@EActivity(R.layout.activity_forgot_password)
public class ForgotPasswordActivity extends ActionBarActivity {
    private static final String TAG = "ForgotPasswordActivity";

    @AfterViews
    protected void init() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        replaceFragmentWithMainFragment();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme must be set before super.onCreate, because the layout is inflated with
        // whatever theme is active at that point.
        setTheme(ApplicationThemeHelper.getInstance(getBaseContext()).getActivityTheme(this));
        super.onCreate(savedInstanceState);
    }

    private void replaceFragmentWithMainFragment() {
        // The underscore subclass is instantiated because that is where AndroidAnnotations binds
        // the annotated views and runs the @AfterViews method.
        Fragment forgotPasswordMainFragment = new ForgotPasswordMainFragment_();
        replaceFragmentWith(forgotPasswordMainFragment);
    }

    /**
     * Replaces the current fragment with {@link com.lorrovik.footstapp.modules.authentication.fragments.ForgotPasswordConfirmationFragment}.
     */
    public void replaceFragmentWithConfirmationFragment() {
        Fragment forgotPasswordConfirmationFragment = new ForgotPasswordConfirmationFragment_();
        replaceFragmentWith(forgotPasswordConfirmationFragment);
    }

    /**
     * Replaces the current fragment with {@link Fragment}.
     *
     * @param newFragment
     */
    public void replaceFragmentWith(Fragment newFragment) {
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        // There is no addToBackStack call, so Back leaves the activity instead of returning to the
        // previous fragment.
        transaction.replace(R.id.fragment_container, newFragment);
        // Plain commit throws if the activity state has already been saved, unlike the
        // commitAllowingStateLoss used in LoginActivity.
        transaction.commit();
    }
}
