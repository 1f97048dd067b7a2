/*
 * Shows a duration label. When the company setting that allows duration edits is valid in shared
 * preferences, tapping it opens a time-picker dialog seeded with the current value. The picked
 * result goes to the listener passed in, and TaContentTypeTimeViewController, acting as that
 * listener, writes it back through updateValue. The stored value is an Integer, and null is
 * displayed as a "required" label.
 */
package com.lorrovik.footstapp.modules.dayview.customviews.contenttype;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.domainmodel.CompanySettings;
import com.lorrovik.footstapp.services.preferences.SharedPreferencesOperations;
import com.lorrovik.footstapp.utils.DateHelper;
import com.lorrovik.footstapp.utils.DialogHelper;

@SuppressLint("ViewConstructor")
class TaContentTypeTimeView extends TaBaseContentTypeView {

    private String mAllowUpdateTaDuration;
    private TextView mViewSelectedValue;
    /**
     * Null means no duration has been chosen yet, and the label then shows the required text.
     */
    private Integer mSelectedTimeSec;

    public TaContentTypeTimeView(Context context, DialogHelper.OnTimeSetListener onTimeSetListener) {
        super(context);
        init(context, onTimeSetListener);
    }

    /* PRIVATE METHODS */

    private void init(final Context context, final DialogHelper.OnTimeSetListener onTimeSetListener) {
        final View view = LayoutInflater.from(context).inflate(R.layout.item_add_project_time, this);

        mAllowUpdateTaDuration = CompanySettings.PERM_ALLOW_UPDATE_TA_DURATION.getSetting();

        // If the setting is not valid, no click listener is attached and the row stays
        // display-only.
        boolean mIsAllowUpdateTaDuration = SharedPreferencesOperations.getInstance(context).isSettingValid(mAllowUpdateTaDuration);

        if (mIsAllowUpdateTaDuration) {
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Defaults to zero so the picker gets a non-null starting value. As a side
                    // effect, after any tap getValue returns 0 rather than null, even if the
                    // dialog is dismissed.
                    if (mSelectedTimeSec == null) mSelectedTimeSec = 0;

                    DialogHelper.showTimePickerDialog(
                            context,
                            mSelectedTimeSec,
                            DialogHelper.DialogType.SELECT_TIME_ALLOCATION_DURATION,
                            onTimeSetListener
                    );
                }
            });
        }

        // The label is looked up during init, which the constructor runs before anyone can call
        // updateValue.
        mViewSelectedValue = (TextView) view.findViewById(R.id.textViewSelectedValue);
    }

    /* EXPOSED METHODS */

    public Integer getValue() {
        return mSelectedTimeSec;
    }

    /**
     * Stores the number as given and formats it with getFormattedHHmmDuration. Null resets both
     * the stored value and the label to the required state.
     */
    public void updateValue(Integer valueTotalMinutes) {
        if (valueTotalMinutes != null) {
            mSelectedTimeSec = valueTotalMinutes;
            mViewSelectedValue.setText(DateHelper.getFormattedHHmmDuration(mSelectedTimeSec));
        } else {
            mSelectedTimeSec = null;
            mViewSelectedValue.setText(R.string.ta_lbl_required);
        }
    }
}
