/*
 * Serializable holder for an activity as shown to the user. It matches the activity bean, but
 * every field is boxed and nullable, including the id, and it adds a boolean value beside the
 * checked flag. It carries no logic: each getter returns what its setter last stored, or null
 * before that.
 */
package com.lorrovik.footstapp.domainmodel.dayview;

import java.io.Serializable;

public class TimeAllocationActivityViewModel implements Serializable{

    /**
     * Fixed stream version; changing it breaks reading instances serialized with the old value.
     */
    private static final long serialVersionUID = -1887708911112583534L;

    private Long mServerId;
    private String mName;
    private Integer mActivityDuration;
    /**
     * Stored separately from mActivityChecked; nothing here keeps the two in step.
     */
    private Boolean mActivityBooleanValue;
    private Boolean mActivityChecked;
    private Double mActivityValue;
    private String mAllocationGuid;

    public Long getServerId() {
        return mServerId;
    }

    public void setServerId(Long serverId) {
        mServerId = serverId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public Integer getActivityDuration() {
        return mActivityDuration;
    }

    public void setActivityDuration(Integer activityDuration) {
        mActivityDuration = activityDuration;
    }

    public Boolean getActivityBooleanValue() {
        return mActivityBooleanValue;
    }

    public void setActivityBooleanValue(Boolean activityBooleanValue) {
        mActivityBooleanValue = activityBooleanValue;
    }

    public Double getActivityValue() {
        return mActivityValue;
    }

    public void setActivityValue(Double activityDouble) {
        mActivityValue = activityDouble;
    }

    public Boolean getActivityChecked() {
        return mActivityChecked;
    }

    public void setActivityChecked(Boolean activityChecked) {
        mActivityChecked = activityChecked;
    }

    public String getAllocationGuid() {
        return mAllocationGuid;
    }

    public void setAllocationGuid(String allocationGuid) {
        mAllocationGuid = allocationGuid;
    }

}
