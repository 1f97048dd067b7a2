package com.lorrovik.footstapp.domainmodel.inbox;

/**
 * This is a message - it is displayed to the user in the inbox.
 */
public class Message {
    private long mId;
    private MessageType mMessageType;
    private MessageTranslation mMessageTranslation;
    private String mMessageContent;
    /**
     * Kept as plain text and never parsed here, so its format is whatever the setter receives.
     */
    private String mCreatedDate;
    private boolean mIsRead;

    /**
     * Returns the ID of the message (db ID).
     * @return the ID of the message (db ID).
     */
    public long getId() {
        return mId;
    }

    /**
     * Sets the ID of the message.
     * @param id the id of the message (db id).
     */
    public void setId(long id) {
        mId = id;
    }

    /**
     * Returns the message type
     * @return the message type
     */
    public MessageType getMessageType() {
        return mMessageType;
    }

    /**
     * Sets the message type
     * @param messageType the message type
     */
    public void setMessageType(MessageType messageType) {
        mMessageType = messageType;
    }

    /**
     * Returns the message translation.
     * @return the message translation.
     */
    public MessageTranslation getMessageTranslation() {
        return mMessageTranslation;
    }

    /**
     * Sets the message translation.
     * @param messageTranslation the message translation.
     */
    public void setMessageTranslation(MessageTranslation messageTranslation) {
        mMessageTranslation = messageTranslation;
    }

    /**
     * Returns the message content.
     * @return the message content.
     */
    public String getMessageContent() {
        return mMessageContent;
    }

    /**
     * Sets the message content.
     * @param messageContent the message content.
     */
    public void setMessageContent(String messageContent) {
        mMessageContent = messageContent;
    }

    /**
     * Returns the created date of the message (plain text).
     * @return the created date of the message (plain text).
     */
    public String getCreatedDate() {
        return mCreatedDate;
    }

    /**
     * Sets the created date of the message.
     * @param createdDate the created date of the message (plain text).
     */
    public void setCreatedDate(String createdDate) {
        mCreatedDate = createdDate;
    }

    /**
     * Returns whether the message is read or not.
     * @return whether the message is read or not.
     */
    public boolean isRead() {
        return mIsRead;
    }

    /**
     * Sets whether the message is read or not.
     * @param isRead whether the message is read or not.
     */
    public void setRead(boolean isRead) {
        mIsRead = isRead;
    }
}
