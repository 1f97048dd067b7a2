/*
 * Handles project hour types whose project is optional. The project and function rows are shown,
 * and an empty project reads optional and never blocks validity. The function is required whenever
 * functions exist, and no hour type item is kept.
 */
package com.lorrovik.footstapp.modules.dayview.customviews.timeclassification;

import android.content.Context;

import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationFunction;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationHourTypeItem;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationProject;

class TimeClassificationProjectOptionalViewController extends TaBaseTimeClassificationViewController {


    public TimeClassificationProjectOptionalViewController(final Context context, int hourTypeIdForProjectFiltering, TimeAllocationProject initialProject, TimeAllocationFunction initialFunction, boolean isEditable, int functionsCount) {
        super(context, hourTypeIdForProjectFiltering, isEditable);
        mView.showProject();
        mView.showFunction();
        updateSelectedProject(initialProject);
        updateSelectedFunction(initialFunction, functionsCount); // if it has been set already (in timeAllocation object) this will change the text
    }

    @Override
    public boolean isDataValid(int functionCount) {
        // With functionCount 0 the form is valid even without a project or function; with
        // functionCount 2, only a chosen function makes it valid, project or not.
        if (functionCount == 0) {
            return true;
        } else {
            return mSelectedFunction != null;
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
        // Every branch stores the incoming project, null included, so passing null clears the
        // selection.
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
            // The optional label is used because a missing project does not affect isDataValid
            // here.
            mView.setProjectText(R.string.ta_lbl_optional);
        }
    }

    @Override
    public void updateSelectedFunction(TimeAllocationFunction function, int functionsCount) {
        mSelectedFunction = function;
        if (mSelectedFunction != null) {
            mView.setFunctionText(mSelectedFunction.getName());
        } else {
            // Zero functions means the function may stay empty, so the label matches the rule in
            // isDataValid.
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
