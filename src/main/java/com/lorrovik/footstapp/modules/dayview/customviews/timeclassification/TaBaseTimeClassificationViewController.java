/*
 * Builds and drives the time-classification part of a time-allocation form. The static factory
 * picks one of four subclasses from the hour type's classification and project option. Each
 * subclass decides which rows of the shared TaTimeClassificationView are shown, which label an
 * empty value gets and when the data counts as valid. When editable, tapping a row opens a lookup
 * screen, and selections come back only through the subscribed EventBus handlers. Those handlers
 * pass the value to the subclass and then post AddTimeFieldChangedEvent. The controller registers
 * itself on construction, so unregisterFromEventBus must be called once it is no longer used.
 */
package com.lorrovik.footstapp.modules.dayview.customviews.timeclassification;

import android.content.Context;
import android.view.View;

import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocation;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationFunction;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationHourType;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationHourTypeItem;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationProject;
import com.lorrovik.footstapp.events.AddTimeFieldChangedEvent;
import com.lorrovik.footstapp.events.TaFunctionSelectedEvent;
import com.lorrovik.footstapp.events.TaHourTypeItemSelectedEvent;
import com.lorrovik.footstapp.events.TaProjectSelectedEvent;
import com.lorrovik.footstapp.utils.ActivitiesHelper;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class TaBaseTimeClassificationViewController implements Serializable {

    private static final long serialVersionUID = 8567881571279490815L;

    /**
     * Created by the base constructor and shared with subclasses, which show rows and set texts on
     * it; getView hands this same instance to the caller.
     */
    protected TaTimeClassificationView mView;

    protected TimeAllocationProject mSelectedProject;
    protected TimeAllocationFunction mSelectedFunction;
    protected TimeAllocationHourTypeItem mSelectedHourTypeItem;

    /**
     * Read at the moment a project or hour-type-item row is tapped, so a later
     * setHourTypeIdForProjectFiltering affects only lookups started after it.
     */
    protected int mHourTypeIdForProjectFiltering;

    /**
     * Returns null when the classification is neither PROJECT nor NON_PROJECT, or when a PROJECT
     * hour type is none of mandatory, optional or none, so callers must check the result. The hour
     * type's server id is the lookup filter for every variant except the none controller, which
     * gets -1.
     */
    public static TaBaseTimeClassificationViewController newInstance(final Context context, TimeAllocation timeAllocation, boolean isEditable, int functionsCount) {
        TaBaseTimeClassificationViewController controller = null;
        final TimeAllocationHourType.TimeClassification timeClassification = timeAllocation.getHourType().getTimeClassificationType();
        TimeAllocationFunction initialFunction = timeAllocation.getFunction();
        int hourTypeIdForProjectFiltering = timeAllocation.getHourType().getServerId();
        if (timeClassification == TimeAllocationHourType.TimeClassification.PROJECT) {
            TimeAllocationProject initialProject = timeAllocation.getProject();
            final TimeAllocationHourType.Type hourTypeOptionType = timeAllocation.getHourType().getType();
            if (TimeAllocationHourType.isMandatory(hourTypeOptionType)) {
                controller = new TimeClassificationProjectRequiredViewController(context, hourTypeIdForProjectFiltering, initialProject, initialFunction, isEditable, functionsCount);
            } else if (TimeAllocationHourType.isOptional(hourTypeOptionType)) {
                controller = new TimeClassificationProjectOptionalViewController(context, hourTypeIdForProjectFiltering, initialProject, initialFunction, isEditable, functionsCount);
            } else if (TimeAllocationHourType.isNone(hourTypeOptionType)) {
                controller = new TimeClassificationProjectNoneViewController(context, initialFunction, isEditable, functionsCount);
            }
        } else if (timeClassification == TimeAllocationHourType.TimeClassification.NON_PROJECT) {
            TimeAllocationHourTypeItem initialHourTypeItem = timeAllocation.getHourTypeItem();
            controller = new TimeClassificationNonProjectViewController(context, hourTypeIdForProjectFiltering, initialHourTypeItem, initialFunction, isEditable, functionsCount);
        }

        return controller;
    }

    /**
     * Subclasses call this first and only then show their rows and apply initial values, so those
     * values are on the view before the caller receives it.
     */
    protected TaBaseTimeClassificationViewController(final Context context, int hourTypeIdForProjectFiltering, boolean isEditable) {
        mView = new TaTimeClassificationView(context);
        mHourTypeIdForProjectFiltering = hourTypeIdForProjectFiltering;

        setupListeners(context, isEditable);
        // From here on, every event of a subscribed type posted to the default bus reaches this
        // instance, even when several controllers exist at once.
        EventBus.getDefault().register(this); // get updates
    }

    private void setupListeners(final Context context, boolean isEditable) {
        // When not editable, no listener is set, so the rows display their values but tapping them
        // does nothing.
        if (isEditable) { // only listen for clicks if editable
            mView.setOnProjectClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivitiesHelper.startLookupProjectActivity(context, mHourTypeIdForProjectFiltering);
                }
            });
            mView.setOnFunctionClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivitiesHelper.startLookupFunctionActivity(context);
                }
            });
            mView.setOnHourTypeItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivitiesHelper.startLookupHourTypeItemActivity(context, mHourTypeIdForProjectFiltering);
                }
            });
        }
    }

    public void setHourTypeIdForProjectFiltering(int hourTypeIdForProjectFiltering) {
        mHourTypeIdForProjectFiltering = hourTypeIdForProjectFiltering;
    }

    /**
     * Pairs with the register call in the constructor; until it runs, the default bus keeps a
     * reference to this controller and keeps delivering selection events to it.
     */
    public void unregisterFromEventBus() {
        EventBus.getDefault().unregister(this);
    }

    public View getView() {
        return mView;
    }

    @Subscribe
    public void onEvent(TaProjectSelectedEvent event) {
        updateSelectedProject(event.getProject());
        // notify that a field has changed
        EventBus.getDefault().post(new AddTimeFieldChangedEvent());

    }

    @Subscribe
    public void onEvent(TaFunctionSelectedEvent event) {
        // The function count carried by the event decides whether an empty function shows the
        // optional or the required label.
        updateSelectedFunction(event.getFunction(), event.getFunctionCount());
        // notify that a field has changed
        EventBus.getDefault().post(new AddTimeFieldChangedEvent());
    }

    @Subscribe
    public void onEvent(TaHourTypeItemSelectedEvent event) {
        updateSelectedHourTypeItem(event.getHourTypeItem());
        // notify that a field has changed
        EventBus.getDefault().post(new AddTimeFieldChangedEvent());
    }

    /**
     * functionCount is the number of available functions; the project variants treat zero as
     * making the function optional.
     */
    public abstract boolean isDataValid(int functionCount);

    public abstract TimeAllocationProject getSelectedProject();

    public abstract TimeAllocationFunction getSelectedFunction();

    public abstract TimeAllocationHourTypeItem getSelectedHourTypeItem();

    public abstract void updateSelectedProject(TimeAllocationProject project);

    public abstract void updateSelectedFunction(TimeAllocationFunction function, int functionsCount);

    public abstract void updateSelectedHourTypeItem(TimeAllocationHourTypeItem hourTypeItem);
}
