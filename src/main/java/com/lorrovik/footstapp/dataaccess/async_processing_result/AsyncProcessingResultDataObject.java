/*
 * Mutable row holder for one async processing result. The DAO fills it through the all-argument
 * constructor or through setters, and reads it back through getters. Every field is boxed, so a
 * SQL NULL column maps to null rather than to zero.
 */
package com.lorrovik.footstapp.dataaccess.async_processing_result;

public class AsyncProcessingResultDataObject {

    /**
     * Matched by the adapter's getDataObject(int) and used to sort getAllOrderedById; a null here
     * is stored as NULL.
     */
    private Long userId;
    /**
     * Matched by the adapter's getDataObject(String).
     */
    private String entityUuid;
    private Integer entityId;
    private Integer processingStatusTypeId;
    private Integer failReasonTypeId;
    private Integer actionTypeId;
    private Integer operationType;
    private String sequenceId;

    /**
     * Leaves every field null; the DAO skips binding null fields, so they are written as NULL.
     */
    public AsyncProcessingResultDataObject() {
    }

    /**
     * Parameter order follows the column order 0 to 7 that the DAO's readEntity passes in, so
     * reordering these parameters would silently mix up fields.
     */
    public AsyncProcessingResultDataObject(
            Long userId,
            String entityUuid,
            Integer entityId,
            Integer processingStatusTypeId,
            Integer failReasonTypeId,
            Integer actionTypeId,
            Integer operationType,
            String sequenceId) {

        this.userId = userId;
        this.entityUuid = entityUuid;
        this.entityId = entityId;
        this.processingStatusTypeId = processingStatusTypeId;
        this.failReasonTypeId = failReasonTypeId;
        this.actionTypeId = actionTypeId;
        this.operationType = operationType;
        this.sequenceId = sequenceId;
    }

    public Long getUserId() {
        return this.userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getEntityUuid() {
        return this.entityUuid;
    }

    public void setEntityUuid(String entityUuid) {
        this.entityUuid = entityUuid;
    }

    public Integer getEntityId() {
        return this.entityId;
    }

    public void setEntityId(Integer entityId) {
        this.entityId = entityId;
    }

    public Integer getProcessingStatusTypeId() {
        return this.processingStatusTypeId;
    }

    public void setProcessingStatusTypeId(Integer processingStatusTypeId) {
        this.processingStatusTypeId = processingStatusTypeId;
    }

    public Integer getFailReasonTypeId() {
        return this.failReasonTypeId;
    }

    public void setFailReasonTypeId(Integer failReasonTypeId) {
        this.failReasonTypeId = failReasonTypeId;
    }

    public Integer getActionTypeId() {
        return this.actionTypeId;
    }

    public void setActionTypeId(Integer actionTypeId) {
        this.actionTypeId = actionTypeId;
    }

    public Integer getOperationType() {
        return this.operationType;
    }

    public void setOperationType(Integer operationType) {
        this.operationType = operationType;
    }

    public String getSequenceId() {
        return sequenceId;
    }

    public void setSequenceId(String sequenceId) {
        this.sequenceId = sequenceId;
    }
}
