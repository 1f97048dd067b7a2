/*
 * Inbox row for SYSTEM messages. Once the base constructor has inflated the layout, init looks up
 * the content and date text views and fills them from the message. It then applies bold text for
 * unread messages or normal text for read ones.
 */
package com.lorrovik.footstapp.modules.inbox.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.domainmodel.inbox.Message;

class SystemMessageView extends MessageView {
    private TextView mMessageContentView;
    private TextView mMessageDateCreatedView;

    public SystemMessageView(Context context, Message message) {
        super(context, message);

        // init must follow super because it needs mRootView. The text views stay null until it
        // runs, and the base class calls the styling hook only from clicks.
        init(context);
    }

    @Override
    protected void updateOnMessageReadStatusChanged() {
        if(mMessage.isRead()) {
            mMessageContentView.setTypeface(null, Typeface.NORMAL);
            mMessageDateCreatedView.setTypeface(null, Typeface.NORMAL);
        }
        else {
            mMessageContentView.setTypeface(null, Typeface.BOLD);
            mMessageDateCreatedView.setTypeface(null, Typeface.BOLD);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_inbox_type_system_layout;
    }

    private void init(Context context) {
        mMessageContentView = (TextView) mRootView.findViewById(R.id.inboxMessageContent);
        mMessageDateCreatedView = (TextView) mRootView.findViewById(R.id.inboxMessageTitle);

        mMessageContentView.setText(mMessage.getMessageTranslation().getTranslationResourceId());
        mMessageDateCreatedView.setText(mMessage.getCreatedDate());

        updateOnMessageReadStatusChanged();
    }
}
