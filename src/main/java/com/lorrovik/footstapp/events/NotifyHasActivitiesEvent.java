/*
 * Carries a has-activities flag. The field is package-visible, so code in the same package may
 * change it.
 */
package com.lorrovik.footstapp.events;

public class NotifyHasActivitiesEvent {
    boolean mHasActivities;

    public NotifyHasActivitiesEvent(boolean hasActivities){
        mHasActivities = hasActivities;
    }

    public boolean getHasActivities(){
        return mHasActivities;
    }
}
