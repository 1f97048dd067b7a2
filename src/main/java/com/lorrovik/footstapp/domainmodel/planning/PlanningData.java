package com.lorrovik.footstapp.domainmodel.planning;

import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationActivity;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationFunction;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationHourType;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationHourTypeItem;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationProject;

import java.io.Serializable;
import java.util.Date;

/**
 * This is a DTO class for passing planning information between activities in the app.
 */
public class PlanningData implements Serializable {

    /**
     * Changing this value makes instances serialized under the old value fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 394334074878424366L;
    private int mPreliminaryAppointmentId;
    private TimeAllocationActivity mActivity;
    private TimeAllocationProject mProject;
    private TimeAllocationHourType mHourType;
    private TimeAllocationFunction mFunction;
    private TimeAllocationHourTypeItem mHourTypeItem;
    private Date mStartTime;
    private Date mEndTime;

    /**
     * Default constructor.
     */
    public PlanningData() {
    }

    /**
     * Constructor for initializing all the fields.
     * @param preliminaryAppointmentId the preliminary appointment id.
     * @param activity the activity of the planning.
     * @param project the project of the planning.
     * @param hourType the hourType of the planning.
     * @param function the function of the planning.
     * @param hourTypeItem the hourTypeItem of the planning.
     * @param startTime the start time of the planning.
     * @param endTime the end time of the planning.
     */
    public PlanningData(int preliminaryAppointmentId,
                        TimeAllocationActivity activity,
                        TimeAllocationProject project,
                        TimeAllocationHourType hourType,
                        TimeAllocationFunction function,
                        TimeAllocationHourTypeItem hourTypeItem,
                        Date startTime,
                        Date endTime) {
        mPreliminaryAppointmentId = preliminaryAppointmentId;
        mActivity = activity;
        mProject = project;
        mHourType = hourType;
        mFunction = function;
        mHourTypeItem = hourTypeItem;
        mStartTime = startTime;
        mEndTime = endTime;
    }

    /**
     * Returns the preliminary appointment id.
     * @return the preliminary appointment id.
     */
    public int getPreliminaryAppointmentId() {
        return mPreliminaryAppointmentId;
    }

    /**
     * Sets the preliminary appointment id.
     * @param preliminaryAppointmentId the preliminary appointment id.
     */
    public void setPreliminaryAppointmentId(int preliminaryAppointmentId) {
        mPreliminaryAppointmentId = preliminaryAppointmentId;
    }

    /**
     * Returns the time allocation activity for the planning.
     * @return the time allocation activity for the planning.
     */
    public TimeAllocationActivity getActivity() {
        return mActivity;
    }

    /**
     * Sets the time allocation activity for the planning.
     * @param activity the time allocation activity for the planning.
     */
    public void setActivity(TimeAllocationActivity activity) {
        mActivity = activity;
    }

    /**
     * Returns the time allocation project for the planning.
     * @return the time allocation project for the planning.
     */
    public TimeAllocationProject getProject() {
        return mProject;
    }

    /**
     * Sets the time allocation project for the planning.
     * @param project the time allocation project for the planning.
     */
    public void setProject(TimeAllocationProject project) {
        mProject = project;
    }

    /**
     * Returns the time allocation hour type for the planning.
     * @return the time allocation hour type for the planning.
     */
    public TimeAllocationHourType getHourType() {
        return mHourType;
    }

    /**
     * Sets the time allocation hour type for the planning.
     * @param hourType the time allocation hour type for the planning.
     */
    public void setHourType(TimeAllocationHourType hourType) {
        mHourType = hourType;
    }

    /**
     * Returns the time allocation hour type item for the planning.
     * @return the time allocation hour type item for the planning.
     */
    public TimeAllocationHourTypeItem getHourTypeItem() {
        return mHourTypeItem;
    }

    /**
     * Sets the time allocation hour type item for the planning.
     * @param hourTypeItem the time allocation hour type item for the planning.
     */
    public void setHourTypeItem(TimeAllocationHourTypeItem hourTypeItem) {
        mHourTypeItem = hourTypeItem;
    }

    /**
     * Returns the time allocation function for the planning.
     * @return the time allocation function for the planning.
     */
    public TimeAllocationFunction getFunction() {
        return mFunction;
    }

    /**
     * Sets the time allocation function for the planning.
     * @param function the time allocation function for the planning.
     */
    public void setFunction(TimeAllocationFunction function) {
        mFunction = function;
    }

    /**
     * Returns the start time of the planning.
     * @return the start time of the planning.
     */
    public Date getStartTime() {
        return mStartTime;
    }

    /**
     * Sets the start time of the planning.
     * @param startTime the start time of the planning.
     */
    public void setStartTime(Date startTime) {
        mStartTime = startTime;
    }

    /**
     * Returns the end time of the planning.
     * @return the end time of the planning.
     */
    public Date getEndTime() {
        return mEndTime;
    }

    /**
     * Sets the end time of the planning.
     * @param endTime the end time of the planning.
     */
    public void setEndTime(Date endTime) {
        mEndTime = endTime;
    }

    /**
     * Returns new instance of this class with the same values (shallow copy).
     * @return new instance of this class with the same values (shallow copy).
     */
    public PlanningData getCopy() {
        return new PlanningData(mPreliminaryAppointmentId,
                mActivity,
                mProject,
                mHourType,
                mFunction,
                mHourTypeItem,
                mStartTime,
                mEndTime);
    }
}
