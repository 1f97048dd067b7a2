/*
 * Picks the MessageView subclass for a message by its type: SYSTEM messages get a
 * SystemMessageView, and every other type yields null, so callers must handle a null view.
 */
package com.lorrovik.footstapp.modules.inbox.customviews;

import android.content.Context;

import com.lorrovik.footstapp.domainmodel.inbox.Message;

public class MessageViewFactory {
    public static MessageView getView(Context context, Message message) {
        MessageView messageView = null;
        switch(message.getMessageType())
        {
            case SYSTEM:
                messageView = new SystemMessageView(context, message);
                break;
            default:

                break;
        }
        return messageView;
    }
}
