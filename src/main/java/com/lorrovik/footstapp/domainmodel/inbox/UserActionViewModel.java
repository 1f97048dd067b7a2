/*
 * Carries the fields of one user action as boxed values, each with a getter and a setter. There is
 * no constructor that sets them, so every field starts as null until its setter runs.
 */
package com.lorrovik.footstapp.domainmodel.inbox;

/**
 * This is the response for the user actions.
 */
public class UserActionViewModel {
    private Long mActionId;
    private Integer mButtonType;
    private String mMessage;
    private String mTitle;
    private Long mWeekConfirmationId;
    private String mTeamLeaderName;
    private String mShiftStartWork;
    private Integer mFailReasonTypeId;
    /**
     * Wrapper types let each field hold null. The getters for the action id, button type, week
     * confirmation id and the string fields return that null as is.
     */
    private Integer mStatusTypeId;

    /**
     * Unboxes to int, so the status type id must be set to a non-null value first; unboxing a null
     * Integer throws NullPointerException.
     */
    public int getStatusTypeId() {
        return mStatusTypeId;
    }

    public void setStatusTypeId(Integer statusTypeId) {
        mStatusTypeId = statusTypeId;
    }

    /**
     * Same unboxing rule as getStatusTypeId: call it only after a non-null fail reason type id has
     * been set.
     */
    public int getFailReasonTypeId() {
        return mFailReasonTypeId;
    }

    public void setFailReasonTypeId(Integer failReasonTypeId) {
        this.mFailReasonTypeId = failReasonTypeId;
    }

    public String getShiftStartWork() {
        return mShiftStartWork;
    }

    public void setShiftStartWork(String shiftStartWork) {
        mShiftStartWork = shiftStartWork;
    }

    public String getTeamLeaderName() {
        return mTeamLeaderName;
    }

    public void setTeamLeaderName(String teamLeaderName) {
        mTeamLeaderName = teamLeaderName;
    }

    public Long getWeekConfirmationId() {
        return mWeekConfirmationId;
    }

    public void setWeekConfirmationId(Long weekConfirmationId) {
        mWeekConfirmationId = weekConfirmationId;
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

    public Integer getButtonType() {
        return mButtonType;
    }

    public void setButtonType(Integer buttonType) {
        mButtonType = buttonType;
    }

    public Long getActionId() {
        return mActionId;
    }

    public void setActionId(Long actionId) {
        mActionId = actionId;
    }
}
