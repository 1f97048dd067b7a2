/*
 * Gives a toolbar menu item a button from the day-view merge layout, whose label, enabled state,
 * visibility and click callback are configured on the provider. Each setting is cached and applied
 * when onCreateActionView runs. setEnabled and setVisibility also update a button that is already
 * inflated, while setText only affects the next inflation. A click forwards to the registered
 * callback if one is set.
 */
package com.lorrovik.footstapp.customviews;

import android.content.Context;
import android.support.v4.view.ActionProvider;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.lorrovik.footstapp.R;

public class DayViewActionProviderButton extends ActionProvider {

    private Context mContext;
    private String mText;
    private Button mButton;
    private boolean mIsEnabled;
    /**
     * Defaults to 0, which equals View.VISIBLE, so the button shows unless setVisibility is called
     * first.
     */
    private int mVisiblity;

    public interface OnButtonClickListener {
        void onActionProviderBtnClicked();
    }

    private OnButtonClickListener mCallback;

    public DayViewActionProviderButton(Context context) {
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
        View actionProviderView = LayoutInflater.from(mContext).inflate(R.layout.action_day_view_merge_button, null);
        mButton = (Button) actionProviderView.findViewById(R.id.buttonActionProvider);
        mButton.setText(mText);
        mButton.setEnabled(mIsEnabled);
        mButton.setVisibility(mVisiblity);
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

    public void setVisibility(int visibility) {
        this.mVisiblity = visibility;
        if (mButton != null)
            mButton.setVisibility(visibility);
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
     * Reports false without clicking before inflation or while the button is disabled; a hidden
     * but enabled button still clicks.
     */
    public boolean performClick() {
        if (mButton != null && mButton.isEnabled()) {
            mButton.performClick();
            return true;
        } else {
            return false;
        }
    }
}
