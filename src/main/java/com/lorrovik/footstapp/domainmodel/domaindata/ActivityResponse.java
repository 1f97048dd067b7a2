/*
 * Holds one activity record as five plain values: an int id, a type code, a name, a deleted flag
 * and an int operation type. The constructor sets all five at once, and each can be changed later
 * through its setter.
 */
package com.lorrovik.footstapp.domainmodel.domaindata;

/**
 * This is the response for activities.
 */
public class ActivityResponse {
    private int mId;
    private String mTypeCode;
    private String mName;
    private boolean mDeleted;
    /**
     * Kept as a raw int; this class does not map it to any named set of values.
     */
    private int mOperationType;

    /**
     * Constructor.
     * <p/>
     *
     * @param id
     * @param typeCode
     * @param name
     * @param deleted
     * @param operationType
     */
    public ActivityResponse(int id,
                            String typeCode,
                            String name,
                            boolean deleted,
                            int operationType) {
        mId = id;
        mTypeCode = typeCode;
        mName = name;
        mDeleted = deleted;
        // Arguments are stored as given with no checks, so null strings and any int values reach
        // the getters unchanged.
        mOperationType = operationType;
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public String getTypeCode() {
        return mTypeCode;
    }

    public void setTypeCode(String typeCode) {
        mTypeCode = typeCode;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public boolean isDeleted() {
        return mDeleted;
    }

    public void setDeleted(boolean deleted) {
        mDeleted = deleted;
    }

    public int getOperationType() {
        return mOperationType;
    }

    public void setOperationType(int operationType) {
        mOperationType = operationType;
    }
}
