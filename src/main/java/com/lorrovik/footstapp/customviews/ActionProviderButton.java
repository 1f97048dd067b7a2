/*
 * Gives a toolbar menu item a custom button view. The label resource, enabled state and click
 * callback are configured on the provider and cached in fields, then applied when the framework
 * calls onCreateActionView with the item. setEnabled also updates a button that is already
 * inflated. Each inflation posts an UpdateTimeAllocationSaveButtonEvent on the default EventBus,
 * so any subscriber hears whenever a fresh button view is created.
 */
package com.lorrovik.footstapp.customviews;

import android.content.Context;
import android.support.v4.view.ActionProvider;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.events.UpdateTimeAllocationSaveButtonEvent;

import org.greenrobot.eventbus.EventBus;

public class ActionProviderButton extends ActionProvider {
    private Context mContext;
    /**
     * Holds the string resource id applied at inflation; setText afterwards does not change a
     * button already shown.
     */
    private int mTextResourceId;
    private Button mButton;
    private boolean mIsEnabled;

    public interface OnButtonClickListener {
        void onActionProviderBtnClicked();
    }

    private OnButtonClickListener mCallback;

    public ActionProviderButton(Context context) {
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
        View actionProviderView = LayoutInflater.from(mContext).inflate(R.layout.action_button_view, null);
        mButton = (Button) actionProviderView.findViewById(R.id.buttonActionProvider);
        mButton.setText(mTextResourceId);
        mButton.setEnabled(mIsEnabled);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.onActionProviderBtnClicked();
                }
            }
        });
        // Posted after mButton is assigned and configured, so a setEnabled call made in response
        // reaches the live button rather than only the cached flag.
        EventBus.getDefault().post(new UpdateTimeAllocationSaveButtonEvent());
        return actionProviderView;
    }

    public void setText(int resourceId) {
        mTextResourceId = resourceId;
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
     * Simulates a tap only when a view has been inflated and the button is enabled, returning
     * whether the click went through; the click also runs the callback if one is set.
     */
    public boolean performClick() {
        if (mButton != null && mButton.isEnabled()) {
            mButton.performClick();
            return true;
        }
        return false;
    }
}
