/*
 * Gson model of one user action as exchanged with the user-action service, where the
 * SerializedName keys must match the server's JSON field names. ContentData holds a nested JSON
 * document as a string. The two getContentDataAs methods parse that string into either the
 * week-confirmation or the team-leader content model. The setters let a caller change fields such
 * as the status before the model is sent back through completeAction.
 */
package com.lorrovik.footstapp.rest.user_action;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class UserActionModel {

    @SerializedName("ActionId")
    Long mActionId;

    @SerializedName("UniqueIdentifier")
    String mUniqueIdentifier;

    @SerializedName("TypeId")
    Integer mTypeId;

    @SerializedName("StatusTypeId")
    Integer mStatusTypeId;

    @SerializedName("FailReasonTypeId")
    Integer mFailReasonTypeId;

    @SerializedName("Title")
    String mTitle;

    @SerializedName("Message")
    String mMessage;

    @SerializedName("ContentData")
    String mContentData;

    @SerializedName("OperationType")
    Integer mOperationType;

    @SerializedName("SequenceId")
    String mSequenceId;

    /**
     * Created and Updated are parsed by the Gson the converter was built with. Through Controller
     * that is JsonConverter's Gson, whose registered DateTypeAdapter is built from the client date
     * format.
     */
    @SerializedName("Created")
    Date mCreated;

    @SerializedName("Updated")
    Date mUpdated;

    /**
     * Each call parses mContentData with a new default Gson. Nothing here checks mTypeId, so the
     * caller must pick the method that matches the content; keys that are not found leave fields
     * null. A null mContentData makes Gson return null.
     */
    public UserActionWeekConfirmationContentDataModel getContentDataAsWeekConfirmationModel() {
        Gson gson = new Gson();
        return gson.fromJson(mContentData, UserActionWeekConfirmationContentDataModel.class);
    }

    /**
     * Works the same way as the week-confirmation parser, but targets the team-leader content
     * shape.
     */
    public UserActionTeamLeaderContentDataModel getContentDataAsTeamLeaderModel() {
        Gson gson = new Gson();
        return gson.fromJson(mContentData, UserActionTeamLeaderContentDataModel.class);
    }

    public Long getActionId() {
        return mActionId;
    }

    public void setActionId(Long actionId) {
        mActionId = actionId;
    }

    public String getUniqueIdentifier() {
        return mUniqueIdentifier;
    }

    public void setUniqueIdentifier(String uniqueIdentifier) {
        mUniqueIdentifier = uniqueIdentifier;
    }

    public Integer getTypeId() {
        return mTypeId;
    }

    public void setTypeId(Integer typeId) {
        mTypeId = typeId;
    }

    public Integer getStatusTypeId() {
        return mStatusTypeId;
    }

    public void setStatusTypeId(Integer statusTypeId) {
        mStatusTypeId = statusTypeId;
    }

    public Integer getFailReasonTypeId() {
        return mFailReasonTypeId;
    }

    public void setFailReasonTypeId(Integer failReasonTypeId) {
        mFailReasonTypeId = failReasonTypeId;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public String getContentData() {
        return mContentData;
    }

    public void setContentData(String contentData) {
        mContentData = contentData;
    }

    public Integer getOperationType() {
        return mOperationType;
    }

    public void setOperationType(Integer operationType) {
        mOperationType = operationType;
    }

    public String getSequenceId() {
        return mSequenceId;
    }

    public void setSequenceId(String sequenceId) {
        mSequenceId = sequenceId;
    }

    public Date getCreated() {
        return mCreated;
    }

    public void setCreated(Date created) {
        mCreated = created;
    }

    public Date getUpdated() {
        return mUpdated;
    }

    public void setUpdated(Date updated) {
        mUpdated = updated;
    }

    /**
     * Uses a default Gson, not the client-date converter, so Created and Updated appear in Gson's
     * default date form.
     */
    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
