// Stand-in for the betterpickers library (com.doomonafireball.betterpickers), written from the project's callers.
package com.doomonafireball.betterpickers.radialtimepicker;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/** An hour / minute picker dialog; the done button reports the picked time to the listener. */
public class RadialTimePickerDialog extends DialogFragment {

    public interface OnTimeSetListener {
        void onTimeSet(RadialTimePickerDialog dialog, int hourOfDay, int minute);
    }

    private OnTimeSetListener mListener;
    private int mHour;
    private int mMinute;
    private boolean mIs24Hour;
    private String mDoneText;
    private int mTheme;
    private NumberPicker mHourPicker;
    private NumberPicker mMinutePicker;

    public static RadialTimePickerDialog newInstance(OnTimeSetListener listener, int hourOfDay, int minute, boolean is24HourMode) {
        RadialTimePickerDialog dialog = new RadialTimePickerDialog();
        dialog.mListener = listener;
        dialog.mHour = hourOfDay;
        dialog.mMinute = minute;
        dialog.mIs24Hour = is24HourMode;
        return dialog;
    }

    public void setDoneText(String doneText) {
        mDoneText = doneText;
    }

    public void setThemeCustom(int themeResId) {
        mTheme = themeResId;
    }

    /**
     * Unlike the library's radial clock face, this stub builds an AlertDialog with two
     * NumberPicker columns. The hour column always runs from 0 to 23, even in 12-hour mode, and
     * 24-hour mode only adds zero padding to the hours. The custom theme wraps only the pickers'
     * context and not the dialog itself.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mHour = savedInstanceState.getInt("hour", mHour);
            mMinute = savedInstanceState.getInt("minute", mMinute);
        }
        android.content.Context context = mTheme != 0 ? new ContextThemeWrapper(getActivity(), mTheme) : getActivity();
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        mHourPicker = new NumberPicker(context);
        mHourPicker.setMinValue(0);
        mHourPicker.setMaxValue(23);
        mHourPicker.setValue(Math.min(23, mHour));
        mMinutePicker = new NumberPicker(context);
        mMinutePicker.setMinValue(0);
        mMinutePicker.setMaxValue(59);
        mMinutePicker.setValue(Math.min(59, mMinute));
        NumberPicker.Formatter twoDigits = new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format("%02d", value);
            }
        };
        mMinutePicker.setFormatter(twoDigits);
        if (mIs24Hour) {
            mHourPicker.setFormatter(twoDigits);
        }
        layout.addView(mHourPicker);
        layout.addView(mMinutePicker);
        return new AlertDialog.Builder(getActivity())
                .setView(layout)
                .setPositiveButton(mDoneText != null ? mDoneText : getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mListener != null) {
                            mListener.onTimeSet(RadialTimePickerDialog.this, mHourPicker.getValue(), mMinutePicker.getValue());
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mHourPicker != null) {
            outState.putInt("hour", mHourPicker.getValue());
            outState.putInt("minute", mMinutePicker.getValue());
        }
    }
}
