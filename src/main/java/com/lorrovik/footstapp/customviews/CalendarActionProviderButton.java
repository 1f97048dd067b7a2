/*
 * Gives a toolbar menu item a button inflated from the calendar button layout, labelled with a
 * plain string rather than a resource id. Text, enabled state and click callback are stored in
 * fields and applied when onCreateActionView runs. Only setEnabled also reaches a button that is
 * already inflated, so setText must come before inflation for the label to show. Unlike
 * ActionProviderButton, creating the view posts no event.
 */
package com.lorrovik.footstapp.customviews;

import android.content.Context;
import android.support.v4.view.ActionProvider;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.lorrovik.footstapp.R;

public class CalendarActionProviderButton extends ActionProvider {
    private Context mContext;
    private String mText;
    private Button mButton;
    private boolean mIsEnabled;

    public interface OnButtonClickListener {
        void onActionProviderBtnClicked();
    }

    private OnButtonClickListener mCallback;

    public CalendarActionProviderButton(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public View onCreateActionView() {
        // Returns no view; only the MenuItem overload below builds one.
        return null;
    }

    @Override
    public View onCreateActionView(MenuItem forItem) {
        View actionProviderView = LayoutInflater.from(mContext).inflate(R.layout.action_calendar_button_view, null);
        mButton = (Button) actionProviderView.findViewById(R.id.buttonActionProvider);
        mButton.setText(mText);
        mButton.setEnabled(mIsEnabled);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.onActionProviderBtnClicked();
                }
            }
        });

        return actionProviderView;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setEnabled(boolean isEnabled) {
        mIsEnabled = isEnabled;
        if (mButton != null) {
            mButton.setEnabled(isEnabled);
        }
    }

    public void setCallback(OnButtonClickListener cb) {
        mCallback = cb;
    }

    /**
     * Returns false without clicking until the view has been inflated, and while the button is
     * disabled.
     */
    public boolean performClick() {
        if (mButton != null && mButton.isEnabled()) {
            mButton.performClick();
            return true;
        }
        return false;
    }
}
