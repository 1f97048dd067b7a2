/*
 * Binds the login screen's views to LoginFragment's fields once the view exists, and attaches
 * click, focus, editor-action, checked-change and text-change listeners that forward to
 * LoginFragment's methods. In onCreate it makes its own OnViewChangedNotifier current, registers
 * itself with it, then restores the previous one. onViewCreated later fires that notifier, which
 * calls onViewChanged to do the binding. The root view is kept from onCreateView until
 * onDestroyView, and findViewById searches only that view. Instances come from the nested builder,
 * which attaches the builder's arguments.
 */
package com.lorrovik.footstapp.modules.authentication.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.customviews.CustomButtonRectangle;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginFragment_
        extends LoginFragment
        implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance; it receives the registration made in init_ and is fired once for
     * each onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view from onCreateView; it is null before that call and after onDestroyView, so
     * findViewById returns null at those times.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this notifier current means the registration in init_ lands on it; putting the
        // previous notifier back afterwards limits the swap to this call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // With no root view there is nothing to search, so this returns null instead of throwing.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is used if it returns one; otherwise fragment_login is inflated with
        // attachToRoot false, leaving the container to attach it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_login, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Dropping the reference before super makes later lookups return null instead of views
        // from the destroyed hierarchy.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which during onCreate is
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after the parent's onViewCreated, so during that call the parent's view fields
        // are not yet bound to this view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry point for creating the fragment: builder(), then build(), returns a LoginFragment_
     * carrying the builder's arguments.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if the layout has no such id, and the cast throws
        // ClassCastException if the view has another type.
        mEditTextCompany = ((EditText) hasViews.findViewById(R.id.editTextCompany));
        mEditTextUserName = ((EditText) hasViews.findViewById(R.id.editTextUserName));
        mProgressBarLogin = ((ProgressBarCircularIndeterminate) hasViews.findViewById(R.id.progressBarLogin));
        mCheckBoxShowHidePassword = ((CheckBox) hasViews.findViewById(R.id.checkBoxShowHidePassword));
        mEditTextPassword = ((EditText) hasViews.findViewById(R.id.editTextPassword));
        mTextViewErrorMessage = ((TextView) hasViews.findViewById(R.id.textViewErrorMessage));
        mTextViewForgotPassword = ((TextView) hasViews.findViewById(R.id.textViewForgotPassword));
        mTextViewVersionNumber = ((TextView) hasViews.findViewById(R.id.textViewApplicationInstalledVersionLogin));
        mButtonLogin = ((CustomButtonRectangle) hasViews.findViewById(R.id.buttonLogin));
        // Listeners are attached only to views that were found, so a missing view leaves its
        // action unwired rather than failing.
        if (mButtonLogin != null) {
            mButtonLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Login();
                }
            });
        }
        if (mTextViewForgotPassword != null) {
            mTextViewForgotPassword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OpenForgotPasswordScreen();
                }
            });
        }
        if (mEditTextUserName != null) {
            // hasFocus is dropped, so focusChange runs both when the field gains focus and when it
            // loses it.
            mEditTextUserName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    focusChange(view);
                }
            });
        }
        if (mEditTextPassword != null) {
            mEditTextPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    focusChange(view);
                }
            });
        }
        if (mEditTextCompany != null) {
            mEditTextCompany.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    focusChange(view);
                }
            });
            mEditTextCompany.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                    // The KeyEvent is dropped; the returned boolean tells the system whether the
                    // action was consumed.
                    return onEditorActionOnCompanyTextView(textView, actionId);
                }
            });
        }
        if (mCheckBoxShowHidePassword != null) {
            mCheckBoxShowHidePassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Passes the new checked state and the checkbox itself.
                    UpdatePasswordVisibility(isChecked, buttonView);
                }
            });
        }
        {
            // The view is looked up again as a TextView, and the watcher captures this local, so
            // each field reports its own view.
            TextView view = ((TextView) hasViews.findViewById(R.id.editTextUserName));
            if (view!= null) {
                view.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                        // Only onTextChanged forwards anything; note that before is passed ahead
                        // of start, unlike the callback's own order.
                        onTextChangesUpdateLogin(charSequence, view, before, start, count);
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                    }
                });
            }
        }
        {
            TextView view = ((TextView) hasViews.findViewById(R.id.editTextPassword));
            if (view!= null) {
                view.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                        onTextChangesUpdateLogin(charSequence, view, before, start, count);
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                    }
                });
            }
        }
        {
            TextView view = ((TextView) hasViews.findViewById(R.id.editTextCompany));
            if (view!= null) {
                view.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                        onTextChangesUpdateLogin(charSequence, view, before, start, count);
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                    }
                });
            }
        }
        // init runs last, after every field is assigned and every listener is attached.
        init();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, LoginFragment>
    {

        @Override
        public LoginFragment build() {
            // The builder's args bundle becomes the fragment's arguments.
            LoginFragment_ fragment_ = new LoginFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
