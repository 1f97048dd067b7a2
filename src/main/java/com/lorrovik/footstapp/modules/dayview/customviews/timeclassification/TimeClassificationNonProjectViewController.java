/*
 * Handles hour types classified as non-project. It shows the function and hour-type-item rows,
 * keeps no project and accepts any state as valid. An empty function or item shows the optional
 * label, and the function count is never consulted.
 */
package com.lorrovik.footstapp.modules.dayview.customviews.timeclassification;

import android.content.Context;

import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationFunction;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationHourTypeItem;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationProject;

public class TimeClassificationNonProjectViewController extends TaBaseTimeClassificationViewController {

    public TimeClassificationNonProjectViewController(final Context context, int hourTypeIdForProjectFiltering, TimeAllocationHourTypeItem initialHourTypeItem, TimeAllocationFunction initialFunction, boolean isEditable, int functionsCount) {
        super(context, hourTypeIdForProjectFiltering, isEditable);
        // Only these two rows are made visible; the project row keeps whatever visibility the
        // layout gives it.
        mView.showFunction();
        mView.showHourTypeItem();
        updateSelectedFunction(initialFunction, functionsCount);
        updateSelectedHourTypeItem(initialHourTypeItem);
    }

    @Override
    public boolean isDataValid(int functionCount) {
        // Neither field is required, so even a form with no function and no item passes, whatever
        // functionCount is.
        return true; // always valid
    }

    @Override
    public TimeAllocationProject getSelectedProject() {
        return null; // always null
    }

    @Override
    public TimeAllocationFunction getSelectedFunction() {
        return mSelectedFunction;
    }

    @Override
    public TimeAllocationHourTypeItem getSelectedHourTypeItem() {
        return mSelectedHourTypeItem;
    }

    @Override
    public void updateSelectedProject(TimeAllocationProject project) {
        // cannot update the project as there is no project for this type
    }

    @Override
    public void updateSelectedFunction(TimeAllocationFunction function, int functionsCount) {
        mSelectedFunction = function;
        if (mSelectedFunction != null) {
            mView.setFunctionText(mSelectedFunction.getName());
        } else {
            mView.setFunctionText(R.string.ta_lbl_optional);
        }
    }

    @Override
    public void updateSelectedHourTypeItem(TimeAllocationHourTypeItem hourTypeItem) {
        mSelectedHourTypeItem = hourTypeItem;
        if(mSelectedHourTypeItem != null) {
            mView.setHourTypeItemText(mSelectedHourTypeItem.getName());
        } else {
            mView.setHourTypeItemText(R.string.ta_lbl_optional);
        }

    }
}
