/*
 * Carries the id of the message that was read, and only the constructor sets it.
 */
package com.lorrovik.footstapp.events;

public class MessageReadEvent {
    private long mMessageId;
    public MessageReadEvent(long messageId){
        mMessageId = messageId;
    }

    public long getMessageId() {
        return mMessageId;
    }
}
