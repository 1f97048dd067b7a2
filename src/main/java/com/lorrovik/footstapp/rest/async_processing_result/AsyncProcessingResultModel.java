/*
 * Holds one entry of the async-processing results list as parsed by Gson. Every field is a boxed
 * type, so a key absent from the JSON stays null instead of defaulting to 0.
 */
package com.lorrovik.footstapp.rest.async_processing_result;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class AsyncProcessingResultModel {

    @SerializedName("SequenceId")
    private String mSequenceId;

    /**
     * Long here, where the appointment models use int for UserId; this one may be null.
     */
    @SerializedName("UserId")
    private Long mUserId;

    @SerializedName("EntityUuid")
    private String mEntityUuid;

    @SerializedName("EntityId")
    private Integer mEntityId;

    /**
     * Status, action, fail-reason and operation values arrive as raw integer codes, and this class
     * does no mapping of them to names.
     */
    @SerializedName("ProcessingStatusTypeId")
    private Integer mProcessingStatusTypeId;

    @SerializedName("ActionTypeId")
    private Integer mActionTypeId;

    @SerializedName("FailReasonTypeId")
    private Integer mFailReasonTypeId;

    @SerializedName("OperationType")
    private Integer mOperationType;

    public Long getUserId() {
        return mUserId;
    }

    public String getEntityUuid() {
        return mEntityUuid;
    }

    public Integer getEntityId() {
        return mEntityId;
    }

    public Integer getProcessingStatusTypeId() {
        return mProcessingStatusTypeId;
    }

    public Integer getActionTypeId() {
        return mActionTypeId;
    }

    public Integer getFailReasonTypeId() {
        return mFailReasonTypeId;
    }

    public Integer getOperationType() {
        return mOperationType;
    }

    public String getSequenceId() {
        return mSequenceId;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
