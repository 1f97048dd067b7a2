/*
 * Handles project hour types with a mandatory project. The project and function rows are shown,
 * the project must always be chosen, and the function must be chosen too when functions exist. It
 * differs from the optional variant only in the empty-project label and in the validity check.
 */
package com.lorrovik.footstapp.modules.dayview.customviews.timeclassification;

import android.content.Context;

import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationFunction;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationHourTypeItem;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationProject;

class TimeClassificationProjectRequiredViewController extends TaBaseTimeClassificationViewController {

    public TimeClassificationProjectRequiredViewController(final Context context, int hourTypeIdForProjectFiltering, TimeAllocationProject initialProject, TimeAllocationFunction initialFunction, boolean isEditable, int functionsCount) {
        super(context, hourTypeIdForProjectFiltering, isEditable);
        mView.showProject();
        mView.showFunction();
        updateSelectedProject(initialProject);
        updateSelectedFunction(initialFunction, functionsCount);
    }

    @Override
    public boolean isDataValid(int functionCount) {
        if (functionCount == 0) {
            // With no functions only the project matters: functionCount 0 with a project gives
            // true, and without one gives false.
            return mSelectedProject != null;
        } else {
            // For example, functionCount 2 with a project but no function gives false.
            return mSelectedProject != null && mSelectedFunction != null;
        }
    }

    @Override
    public TimeAllocationProject getSelectedProject() {
        return mSelectedProject;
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
        // As in the optional variant, every branch ends with the incoming project stored, so null
        // clears the selection and brings back the required label.
        if (mSelectedProject != null) {
            if (project == null || mSelectedProject.getServerId() != project.getServerId()) {
                mSelectedProject = project;
            } else {
                mSelectedProject = project;
            }
        } else {
            mSelectedProject = project;
        }

        if (mSelectedProject != null) {
            mView.setProjectText(mSelectedProject.getName());
        } else {
            // The required label marks a row that still keeps isDataValid false.
            mView.setProjectText(R.string.ta_lbl_required);
        }
    }

    @Override
    public void updateSelectedFunction(TimeAllocationFunction function, int functionsCount) {
        mSelectedFunction = function;
        if (mSelectedFunction != null) {
            mView.setFunctionText(mSelectedFunction.getName());
        } else {
            // Same placeholder rule as the other project variants: zero functions shows optional,
            // otherwise required.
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
