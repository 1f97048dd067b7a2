/*
 * Abstract base for inbox message rows. The constructor stores the message, inflates the subclass
 * layout into this LinearLayout and colours the background by read state. A click on an unread
 * message marks it read, restyles the row through the subclass hook and posts a MessageReadEvent
 * carrying the message id.
 */
package com.lorrovik.footstapp.modules.inbox.customviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.domainmodel.inbox.Message;
import com.lorrovik.footstapp.events.MessageReadEvent;

import org.greenrobot.eventbus.EventBus;

public abstract class MessageView extends LinearLayout {
    protected Message mMessage;
    protected View mRootView;

    /**
     * getLayoutResId runs from here, before any subclass constructor body, so implementations must
     * not depend on subclass fields.
     */
    protected MessageView(Context context, Message message) {
        super(context);
        mMessage = message;

        setupView(context);
    }

    private void setupView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        mRootView = inflater.inflate(getLayoutResId(), this);

        updateBackgroundColor();
    }

    private void updateBackgroundColor() {
        if(mMessage.isRead()) {
            mRootView.setBackgroundColor(getResources().getColor(R.color.inbox_message_read_background));
        } else {
            mRootView.setBackgroundColor(getResources().getColor(R.color.inbox_message_not_read_background));
        }
    }

    @Override
    public boolean performClick() {
        // Only an unread message changes state; later clicks post nothing.
        if(!mMessage.isRead()) {
            mMessage.setRead(true);
            updateBackgroundColor();
            updateOnMessageReadStatusChanged();

            EventBus.getDefault().post(new MessageReadEvent(mMessage.getId()));
        }

        return super.performClick();
    }

    protected abstract int getLayoutResId();
    protected abstract void updateOnMessageReadStatusChanged();
}
