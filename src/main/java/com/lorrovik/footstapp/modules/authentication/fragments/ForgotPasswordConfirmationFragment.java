package com.lorrovik.footstapp.modules.authentication.fragments;

import android.support.v4.app.Fragment;

import com.lorrovik.footstapp.R;

import org.androidannotations.annotations.EFragment;

/**
 * The {@link ForgotPasswordConfirmationFragment}'s main activity class. This fragment replaces the {@link ForgotPasswordMainFragment} after a successful sending request from that fragment.
 */

@EFragment(R.layout.fragment_forgot_password_confirmation)
public class ForgotPasswordConfirmationFragment extends Fragment {
}
