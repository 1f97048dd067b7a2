/*
 * Static converters from ActivityDataObject rows to the two activity models:
 * TimeAllocationActivity for the plain, search and appointment lists, and
 * TimeAllocationActivityViewModel for project-scoped lists. Each single form maps null to null,
 * and each list form returns null for a null list while converting the elements one by one in
 * order.
 */
package com.lorrovik.footstapp.services.dataaccess;

import com.lorrovik.footstapp.dataaccess.domaindata.ActivityDataObject;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationActivity;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationActivityViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract with only static members, so it is used without creating an instance.
 */
abstract class ActivitiesControllerHelper {
    /**
     * Copies the server id as an int, the name and the type code. canBeCopied is true when the
     * deleted flag is null or false, so an unknown flag counts as not deleted.
     */
    public static TimeAllocationActivity convert(ActivityDataObject dataObject) {
        if (dataObject != null) {
            TimeAllocationActivity activity = new TimeAllocationActivity();
            activity.setServerId(dataObject.getServerId().intValue());
            activity.setName(dataObject.getName());
            activity.setCanBeCopied(dataObject.getDeleted() == null || !dataObject.getDeleted());
            activity.setTypeCode(dataObject.getTypeCode());
            return activity;
        } else {
            return null;
        }
    }

    /**
     * Null elements become null entries, so callers may receive lists that contain nulls.
     */
    public static List<TimeAllocationActivity> convert(List<ActivityDataObject> list) {
        List<TimeAllocationActivity> list1 = null;
        if (list != null) {
            list1 = new ArrayList<>(list.size());
            for (ActivityDataObject dataObject : list) {
                list1.add(convert(dataObject));
            }
        }
        return list1;
    }

    /**
     * Copies only the server id and the name; duration, values and allocation guid stay unset
     * until ActivitiesController overlays saved rows.
     */
    public static TimeAllocationActivityViewModel convertToViewModel(ActivityDataObject dataObject) {
        if (dataObject != null) {
            TimeAllocationActivityViewModel activity = new TimeAllocationActivityViewModel();
            activity.setServerId(dataObject.getServerId());
            activity.setName(dataObject.getName());
            return activity;
        } else {
            return null;
        }
    }

    public static List<TimeAllocationActivityViewModel> convertToViewModel(List<ActivityDataObject> list) {
        List<TimeAllocationActivityViewModel> list1 = null;
        if (list != null) {
            list1 = new ArrayList<>(list.size());
            for (ActivityDataObject dataObject : list) {
                list1.add(convertToViewModel(dataObject));
            }
        }
        return list1;
    }
}
