/*
 * Handles project hour types whose project option is none. Only the function row is shown, project
 * and hour type item stay null, and updates for them are ignored. The function becomes mandatory
 * as soon as any functions exist.
 */
package com.lorrovik.footstapp.modules.dayview.customviews.timeclassification;

import android.content.Context;

import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationFunction;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationHourTypeItem;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationProject;

class TimeClassificationProjectNoneViewController extends TaBaseTimeClassificationViewController {

    public TimeClassificationProjectNoneViewController(final Context context, TimeAllocationFunction initialFunction, boolean isEditable, int functionsCount) {
        super(context, -1, isEditable); // no hour type id used for project filtering
        mView.showFunction();
        updateSelectedFunction(initialFunction, functionsCount);
    }

    @Override
    public boolean isDataValid(int functionCount) {
        // For example, functionCount 0 gives true with no function chosen, while functionCount 3
        // gives true only once a function is selected.
        return functionCount == 0 || mSelectedFunction != null;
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
        return null; // always null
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
            // The placeholder follows the same rule as isDataValid: zero functions shows optional,
            // any other count shows required.
            if (functionsCount == 0) {
                mView.setFunctionText(R.string.ta_lbl_optional);
            } else {
                mView.setFunctionText(R.string.ta_lbl_required);
            }
        }
    }

    @Override
    public void updateSelectedHourTypeItem(TimeAllocationHourTypeItem hourTypeItem) {
        // no hour type item with this type
    }
}
