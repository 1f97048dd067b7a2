/*
 * Login form for username, company and password. The login button is enabled only while all three
 * trimmed fields are non-empty, and Login disables the form and runs AuthenticateUserRunnable on a
 * new thread with a User built from the raw field text. onLoginSuccessful and onLoginFailed are
 * the result entry points. Success may first remove local data when the stored account user id
 * differs from AccountHelper's, then asks LoginActivity for the initial sync fragment. Failure
 * shows the message briefly and re-enables the form. mShouldDeleteOldPassword makes the next edit
 * of a hidden password replace the old password with only the new characters.
 */
package com.lorrovik.footstapp.modules.authentication.fragments;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.customviews.CustomButtonRectangle;
import com.lorrovik.footstapp.domainmodel.User;
import com.lorrovik.footstapp.modules.authentication.LoginActivity;
import com.lorrovik.footstapp.modules.authentication.tasks.AuthenticateUserRunnable;
import com.lorrovik.footstapp.services.dataaccess.UserDataController;
import com.lorrovik.footstapp.services.preferences.SharedPreferencesOperations;
import com.lorrovik.footstapp.utils.AccountHelper;
import com.lorrovik.footstapp.utils.ActivitiesHelper;
import com.lorrovik.footstapp.utils.DeviceHelper;
import com.lorrovik.footstapp.utils.FragmentHelper;

import java.util.concurrent.Callable;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.EditorAction;
import org.androidannotations.annotations.FocusChange;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;

/**
 * The {@link LoginFragment}'s main activity class.
 */

@EFragment(R.layout.fragment_login)
public class LoginFragment extends Fragment {

    private static final String TAG = "LoginFragment";
    @ViewById(R.id.editTextUserName)
    protected EditText mEditTextUserName;
    @ViewById(R.id.editTextCompany)
    protected EditText mEditTextCompany;
    @ViewById(R.id.editTextPassword)
    protected EditText mEditTextPassword;
    @ViewById(R.id.textViewErrorMessage)
    protected TextView mTextViewErrorMessage;
    @ViewById(R.id.checkBoxShowHidePassword)
    protected CheckBox mCheckBoxShowHidePassword;
    @ViewById(R.id.progressBarLogin)
    protected ProgressBarCircularIndeterminate mProgressBarLogin;
    @ViewById(R.id.textViewForgotPassword)
    protected TextView mTextViewForgotPassword;
    
    @ViewById(R.id.buttonLogin)
    protected CustomButtonRectangle mButtonLogin;
    
    @ViewById(R.id.textViewApplicationInstalledVersionLogin)
    protected TextView mTextViewVersionNumber;

    /**
     * Armed by focusChange and UpdatePasswordVisibility, and disarmed only when
     * onTextChangesUpdateLogin replaces a hidden password, so it stays armed while the password is
     * shown.
     */
    private boolean mShouldDeleteOldPassword;
    /**
     * Assigned in init, so it is null until the views are injected; the cast requires
     * LoginActivity as the host.
     */
    public LoginActivity mLoginActivity;


    @AfterViews
    protected void init() {
        mLoginActivity = (LoginActivity) getActivity();
        mLoginActivity.getSupportActionBar().hide();
        setVersionNumber();
        
        Resources.Theme theme = getActivity().getTheme();
        TypedValue storedValueInTheme = new TypedValue();
        // Set color of the button based on the value set in the theme.
        if (theme.resolveAttribute(R.attr.enabled_Button_Color, storedValueInTheme, true)) {
            mButtonLogin.setBackgroundColor(storedValueInTheme.data);
        }
        
        // Checked here because the text-change handler only runs on later edits.
        mButtonLogin.setEnabled(areCredentialsValid());
    }

    /**
     * Sets the application version name text
     */
    private void setVersionNumber() {
        String versionName = "N/A";
        try {
            // Flags 0 request only the basic package info, which is enough for versionName; "N/A"
            // remains if the lookup fails.
            PackageInfo packageInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Suppress exception
        }
        mTextViewVersionNumber.setText(String.format(getResources().getString(R.string.about_version), versionName));
    }

    @Click(R.id.buttonLogin)
    protected void Login() {
        // The spinner and disabled views are set before the thread starts, so a second tap cannot
        // launch another attempt.
        mProgressBarLogin.setVisibility(View.VISIBLE);
        //making sure that when you hit the login button again the error text view disappears
        mTextViewErrorMessage.setText("");
        mTextViewErrorMessage.setVisibility(View.GONE);
        //disable views
        setViewsEnabled(false);
        
        // The fields are sent untrimmed even though areCredentialsValid trims them, so " bob" is
        // passed with its leading space.
        new Thread(new AuthenticateUserRunnable(this, new User(mEditTextUserName.getText().toString(), mEditTextPassword.getText().toString(), mEditTextCompany.getText().toString(), null))).start();
    
        DeviceHelper.hideKeyboard(getActivity());
    }

    /**
     * Done on the company field submits only when all three fields pass areCredentialsValid;
     * returning false keeps the default editor handling.
     */
    @EditorAction(R.id.editTextCompany)
    boolean onEditorActionOnCompanyTextView(TextView v, int actionId) {
        if (actionId == EditorInfo.IME_ACTION_DONE && areCredentialsValid()) {
            Login();
        }
        return false;
    }

    @TextChange({R.id.editTextUserName, R.id.editTextPassword, R.id.editTextCompany})
    protected void onTextChangesUpdateLogin(CharSequence text, TextView textView, int before, int start, int count) {

        if (textView == mEditTextPassword && this.mShouldDeleteOldPassword) {
            // If the password is hidden, replace the old password with only the newly typed characters.
            if (!mCheckBoxShowHidePassword.isChecked()) {
                // Cleared before setText because setText fires this handler again, and with the
                // flag still set each nested call would repeat the replacement.
                this.mShouldDeleteOldPassword = false;
                // With "secret" in the field and the flag armed, typing "x" at the end gives start
                // 6 and count 1, so the field becomes "x". A backspace gives count 0 and clears
                // the whole password.
                mEditTextPassword.setText(text.toString().substring(start, start + count));
                // Puts the cursor at the end of the new text, whose length is count.
                mEditTextPassword.setSelection(count);
            }
        }
        
        // Update the login button's status
        mButtonLogin.setEnabled(areCredentialsValid());
    }

    /**
     * Runs on both gaining and losing focus. Any focus change of the username or company field
     * arms the flag when the password is non-empty; password focus changes never do.
     */
    @FocusChange({R.id.editTextUserName, R.id.editTextPassword, R.id.editTextCompany})
    protected void focusChange(View view) {
        // Set the flag which will be used in the onTextChangesUpdateLogin method. However, if the password is empty at
        // this point, still do not delete the old password when it is updated.
        if ((view == mEditTextCompany || view == mEditTextUserName) && !mEditTextPassword.getText().toString().matches("")) {
            this.mShouldDeleteOldPassword = true;
        }
    }

    @CheckedChange(R.id.checkBoxShowHidePassword)
    protected void UpdatePasswordVisibility(boolean isChecked, CompoundButton buttonView) {
        // Get the cursor position.
        int selectionPos = mEditTextPassword.getSelectionEnd();
        // Based on the isChecked variable, update the password visibility.
        mEditTextPassword.setTransformationMethod(isChecked ? null : new PasswordTransformationMethod());
        // Make sure that the cursor remains at the same position.
        mEditTextPassword.setSelection(selectionPos);

        // Set the flag which will be used in the onTextChangesUpdateLogin method.
        if (!isChecked) {
            // Hiding arms the flag, so the first edit after hiding replaces the old password.
            // Showing leaves the flag as it is.
            this.mShouldDeleteOldPassword = true;
        }
    }

    @Click(R.id.textViewForgotPassword)
    protected void OpenForgotPasswordScreen() {
        ActivitiesHelper.startForgotPasswordActivity(getActivity());
    }

    private boolean areCredentialsValid() {
        boolean enableLogin = true;
        // Each field is trimmed, so whitespace-only input keeps the button disabled.
        if (mEditTextUserName.getText().toString().trim().isEmpty() || mEditTextPassword.getText().toString().trim().isEmpty() || mEditTextCompany.getText().toString().trim().isEmpty()) {
            enableLogin = false;
        }
        return enableLogin;
    }

    /**
     * Does nothing once the fragment is detached, because the calls below need its activity. The
     * account comparison and data removal run on the calling thread; only the view updates go
     * through callOnUiThread.
     */
    public void onLoginSuccessful() {
        if (isAdded()) {
            Integer userId = SharedPreferencesOperations.getInstance(getActivity()).getAccountUserId();
            // A null stored id skips the check. intValue compares the numbers, since == on two
            // Integer objects would compare references. For example, stored 12 against current 15
            // triggers removeDataAtUserChange.
            if(userId != null && userId.intValue() != AccountHelper.getUserId(getActivity()).intValue()) {
                UserDataController.removeDataAtUserChange(getActivity());
                Log.d(TAG, "deleteData");
            }
            FragmentHelper.callOnUiThread(this, new Callable() {
                @Override
                public Object call() throws Exception {
                    // The spinner is removed just before LoginActivity swaps in the initial sync
                    // fragment, and the form is left disabled.
                    mProgressBarLogin.setVisibility(View.GONE);
                    // Replace the login fragment with the initial sync fragment.
                    mLoginActivity.replaceFragmentWithInitialSyncFragment();
                    return null;
                }
            });
        }
    }

    /**
     * errorMessage is final so the anonymous Callable can capture it.
     */
    public void onLoginFailed(final String errorMessage) {
        FragmentHelper.callOnUiThread(this, new Callable() {
            @Override
            public Object call() throws Exception {
                mProgressBarLogin.setVisibility(View.GONE);
                mTextViewErrorMessage.setText(errorMessage);
                mTextViewErrorMessage.setVisibility(View.VISIBLE);
                setViewsEnabled(true);
                // The message is cleared to GONE here, unlike INVISIBLE in
                // ForgotPasswordMainFragment, so the layout collapses its space. isAdded skips the
                // clear if the fragment was detached during the 2000 ms.
                mTextViewErrorMessage.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded()) {
                            mTextViewErrorMessage.setText("");
                            mTextViewErrorMessage.setVisibility(View.GONE);
                        }
                    }
                }, ForgotPasswordMainFragment.DEFAULT_MESSAGE_DISPLAY_TIME);
                return null;
            }
        });
    }

    /**
     * The show/hide checkbox and the forgot-password link are disabled along with the fields, so
     * neither the password flag nor navigation can change during a login. On re-enable, the button
     * is enabled without areCredentialsValid, which the unchanged fields already satisfied.
     */
    private void setViewsEnabled(boolean enabled){
        mButtonLogin.setEnabled(enabled);
        mCheckBoxShowHidePassword.setEnabled(enabled);
        mEditTextUserName.setEnabled(enabled);
        mEditTextPassword.setEnabled(enabled);
        mEditTextCompany.setEnabled(enabled);
        mEditTextUserName.setFocusable(enabled);
        mEditTextPassword.setFocusable(enabled);
        mEditTextCompany.setFocusable(enabled);
        mEditTextUserName.setFocusableInTouchMode(enabled);
        mEditTextPassword.setFocusableInTouchMode(enabled);
        mEditTextCompany.setFocusableInTouchMode(enabled);
        mTextViewForgotPassword.setEnabled(enabled);
    }
}
