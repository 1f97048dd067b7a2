/*
 * Lets a user request a password reset by username and company. The send button is enabled only
 * while both trimmed fields are non-empty, and send disables the inputs, shows the spinner and
 * hands a ResetPasswordRequest to AccountServiceController with this fragment as the callback.
 * onRequestFinished moves to the UI thread through FragmentHelper, then either asks
 * ForgotPasswordActivity to show the confirmation fragment or shows a mapped error for
 * DEFAULT_MESSAGE_DISPLAY_TIME and re-enables input. The host must be ForgotPasswordActivity,
 * since init and the success path cast getActivity to it.
 */
package com.lorrovik.footstapp.modules.authentication.fragments;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.customviews.CustomButtonRectangle;
import com.lorrovik.footstapp.domainmodel.Result;
import com.lorrovik.footstapp.domainmodel.account.ResetPasswordRequest;
import com.lorrovik.footstapp.modules.authentication.ForgotPasswordActivity;
import com.lorrovik.footstapp.services.rest.AccountServiceController;
import com.lorrovik.footstapp.services.rest.RequestFinishedCallback;
import com.lorrovik.footstapp.utils.DeviceHelper;
import com.lorrovik.footstapp.utils.FragmentHelper;

import java.util.Locale;
import java.util.concurrent.Callable;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.EditorAction;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;

/**
 * The {@link com.lorrovik.footstapp.modules.authentication.fragments.ForgotPasswordMainFragment}'s main activity class.This activity's purpose is to display a form for the user to enter the username and company name.
 */

@EFragment(R.layout.fragment_forgot_password_main)
public class ForgotPasswordMainFragment extends Fragment implements RequestFinishedCallback {

    /**
     * Milliseconds an error message stays visible before it is cleared; LoginFragment reuses it
     * for its own errors.
     */
    public static final int DEFAULT_MESSAGE_DISPLAY_TIME = 2000;
    @ViewById(R.id.buttonSend)
    protected CustomButtonRectangle mButtonSend;

    @ViewById(R.id.editTextUserName)
    protected EditText mEditTextUserName;
    @ViewById(R.id.editTextCompany)
    protected EditText mEditTextCompany;
    @ViewById(R.id.progressBar)
    protected ProgressBarCircularIndeterminate mProgressBar;
    @ViewById(R.id.textViewErrorMessage)
    protected TextView mTextViewErrorMessage;

    @AfterViews
    protected void init() {
        ((ForgotPasswordActivity) getActivity()).getSupportActionBar().setTitle(R.string.title_activity_forgot_password);
        Resources.Theme theme = getActivity().getTheme();
        TypedValue storedValueInTheme = new TypedValue();
        // Set color of the button based on the value set in the theme.
        if (theme.resolveAttribute(R.attr.enabled_Button_Color, storedValueInTheme, true)) {
            // If the theme lacks the attribute, the button keeps the background from the layout.
            mButtonSend.setBackgroundColor(storedValueInTheme.data);
        }
        // Starts disabled because onTextChanged only runs after an edit, and both fields must then
        // hold non-blank text.
        mButtonSend.setEnabled(false);
    }

    /**
     * Reached from the button click and from the Done action on the company field, which checks
     * isDataValid first.
     */
    @Click(R.id.buttonSend)
    protected void send() {
        //disable views
        setViewsEnabled(false);
        DeviceHelper.hideKeyboard(getActivity());
        mProgressBar.setVisibility(View.VISIBLE);

        ResetPasswordRequest params = new ResetPasswordRequest();
        // Both values are trimmed, matching isDataValid, so " acme " is sent as "acme".
        params.setUsername(mEditTextUserName.getText().toString().trim());
        params.setCompany(mEditTextCompany.getText().toString().trim());
        // This is an empty string when the device language is neither English nor Dutch.
        params.setLanguage(getAdaptedSystemLanguage());

        // The outcome comes back through onRequestFinished, and the inputs stay disabled until
        // then.
        AccountServiceController.resetPassword(params, this);
    }

    @EditorAction(R.id.editTextCompany)
    boolean onEditorActionOnCompanyTextView(TextView v, int actionId) {
        // Returning false keeps the default handling of the editor action. This sends only when
        // isDataValid holds.
        if (actionId == EditorInfo.IME_ACTION_DONE && isDataValid()) {
            send();
        }
        return false;
    }

    @TextChange({R.id.editTextUserName, R.id.editTextCompany})
    protected void onTextChanged() {
        // Re-evaluated on every edit of either field, so clearing one of them disables the button
        // again.
        mButtonSend.setEnabled(isDataValid());
    }

    private boolean isDataValid() {
        boolean isValid = true;

        // Whitespace-only input counts as empty: "   " trims to "".
        if (mEditTextUserName.getText().toString().trim().isEmpty() || mEditTextCompany.getText().toString().trim().isEmpty()) {
            isValid = false;
        }

        return isValid;
    }

    private void setViewsEnabled(boolean enabled) {
        // Enabling the button here without isDataValid holds up because the fields cannot change
        // while disabled, so they still contain the values that passed validation.
        mButtonSend.setEnabled(enabled);
        mEditTextUserName.setEnabled(enabled);
        mEditTextCompany.setEnabled(enabled);
        // Focusability is toggled too, so disabled fields cannot take focus or raise the keyboard
        // while a request is in flight.
        mEditTextUserName.setFocusable(enabled);
        mEditTextCompany.setFocusable(enabled);
        mEditTextUserName.setFocusableInTouchMode(enabled);
        mEditTextCompany.setFocusableInTouchMode(enabled);
    }

    @Override
    public void onRequestFinished(final Result.ResponseResultType result) {
        FragmentHelper.callOnUiThread(this, new Callable() {
            @Override
            public Object call() throws Exception {
                // Any result other than OK takes the error branch, whose text comes from
                // getErrorMessage.
                if (result == Result.ResponseResultType.OK) {
                    mProgressBar.setVisibility(View.INVISIBLE);
                    ((ForgotPasswordActivity) getActivity()).replaceFragmentWithConfirmationFragment();
                } else {
                    mProgressBar.setVisibility(View.INVISIBLE);
                    mTextViewErrorMessage.setText(getErrorMessage(result));
                    mTextViewErrorMessage.setVisibility(View.VISIBLE);
                    setViewsEnabled(true);
                    // The clear runs after DEFAULT_MESSAGE_DISPLAY_TIME on the text view's
                    // handler, and isAdded skips it if the fragment was detached in the meantime.
                    mTextViewErrorMessage.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isAdded()) {
                                mTextViewErrorMessage.setText("");
                                mTextViewErrorMessage.setVisibility(View.INVISIBLE);
                            }
                        }
                    }, DEFAULT_MESSAGE_DISPLAY_TIME);
                }
                // Callable requires a return value; null is returned because only the UI side
                // effects matter.
                return null;
            }
        });
    }

    private String getSystemLanguage() {
        // getDisplayLanguage names the language in the default locale's language, so a Dutch
        // locale yields "Nederlands" and an English one yields "English".
        return Locale.getDefault().getDisplayLanguage();
    }

    private String getAdaptedSystemLanguage() {
        String language = getSystemLanguage();
        // The match uses contains on that display name. For example, an nl_NL or nl_BE locale
        // gives "Nederlands" and maps to "nl-NL", while French gives "français" and falls through
        // to "".
        if (language.contains("English")) {
            return "en";
        } else if (language.contains("Nederlands")) {
            return "nl-NL";
        }
        return "";
    }

    private String getErrorMessage(Result.ResponseResultType errorType) {
        // This default is used for OK and for any result type not listed below.
        int errorMessageResId = R.string.device_registration_error_unknown;

        switch (errorType) {
            case COMMUNICATION_ERROR:
                errorMessageResId = R.string.device_registration_error_communication;
                break;
            case DESERIALIZATION_ERROR:
                errorMessageResId = R.string.device_registration_error_deserialization;
                break;
            case BAD_REQUEST:
                errorMessageResId = R.string.device_registration_error_bad_request;
                break;
            case UNAUTHORIZED:
                errorMessageResId = R.string.device_registration_error_unauthorized;
                break;
            case REQUEST_TIMEOUT:
                errorMessageResId = R.string.device_registration_error_timeout;
                break;
            case SERVICE_UNAVAILABLE:
                errorMessageResId = R.string.device_registration_error_service_unavailable;
                break;
            case INTERNAL_SERVER_ERROR:
                errorMessageResId = R.string.device_registration_error_internal_server_error;
                break;
            case INTERNET_CONNECTION_MISSING:
                errorMessageResId = R.string.device_registration_error_no_internet_connection;
                break;
        }
        // Resolved through getResources, so the fragment must still be attached; onRequestFinished
        // calls this inside callOnUiThread.
        return getResources().getString(errorMessageResId);
    }
}
