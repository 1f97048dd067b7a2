/*
 * Shows the start time of a shift in a row, and a tap anywhere on it calls onEdit on the listener
 * set with setActionCallback. That listener must be set before the row can be tapped, because the
 * click handler calls it without checking. The caller passes in the time text already formatted.
 */
package com.lorrovik.footstapp.modules.dayview.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrovik.footstapp.R;

public class StartShiftDayViewItem extends LinearLayout {

    private TextView mTextViewStartShiftTime;
    private OnActionListener mActionCallback;

    public interface OnActionListener{
        void onEdit();
    }

    public StartShiftDayViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context){
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.shift_container_start_shift, this);
        mTextViewStartShiftTime = (TextView) view.findViewById(R.id.startShiftStartTime);
        // Inflating with this as the root returns this view, so the listener covers the whole row.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mActionCallback.onEdit();
            }
        });
    }

    public void setActionCallback(OnActionListener actionCallback) {
        this.mActionCallback = actionCallback;
    }

    public void setShiftTime(String shiftTime){
        mTextViewStartShiftTime.setText(shiftTime);
    }
}
