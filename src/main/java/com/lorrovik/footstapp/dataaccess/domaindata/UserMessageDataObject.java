/*
 * Holds one user message as a plain bean whose fields map one to one onto the columns
 * UserMessageDataObjectDao creates, read and written only through its getters and setters.
 */
package com.lorrovik.footstapp.dataaccess.domaindata;

public class UserMessageDataObject
{
    /**
     * Primary key; if it is null at insert time, SQLite assigns a rowid and the DAO copies it back
     * here.
     */
    private Long serverId;

    private Integer messageType;

    private String translationKey;

    private String message;

    /**
     * Stored as milliseconds since the epoch in an INTEGER column.
     */
    private java.util.Date dateCreated;

    private String sequenceId;

    /**
     * Boxed, so null is distinct from false; the adapter's unread queries match only false.
     */
    private Boolean read;

    public UserMessageDataObject() {
    }

    public UserMessageDataObject(Long serverId) {
        this.serverId = serverId;
    }

    /**
     * Parameter order follows the column order that UserMessageDataObjectDao.readEntity reads.
     */
    public UserMessageDataObject(Long serverId, Integer messageType, String translationKey,
            String message, java.util.Date dateCreated, String sequenceId, Boolean read) {
        this.serverId = serverId;
        this.messageType = messageType;
        this.translationKey = translationKey;
        this.message = message;
        this.dateCreated = dateCreated;
        this.sequenceId = sequenceId;
        this.read = read;
    }

    public Long getServerId() {
        return serverId;
    }

    public void setServerId(Long serverId) {
        this.serverId = serverId;
    }

    public Integer getMessageType() {
        return messageType;
    }

    public void setMessageType(Integer messageType) {
        this.messageType = messageType;
    }

    public String getTranslationKey() {
        return translationKey;
    }

    public void setTranslationKey(String translationKey) {
        this.translationKey = translationKey;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public java.util.Date getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(java.util.Date dateCreated) {
        this.dateCreated = dateCreated;
    }

    public String getSequenceId() {
        return sequenceId;
    }

    public void setSequenceId(String sequenceId) {
        this.sequenceId = sequenceId;
    }

    public Boolean getRead() {
        return read;
    }

    public void setRead(Boolean read) {
        this.read = read;
    }


}
