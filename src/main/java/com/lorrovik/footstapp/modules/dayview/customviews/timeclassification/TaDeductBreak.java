/*
 * Provides a tappable deduct-break row whose icon reflects a stored on/off value. A tap does not
 * flip the value itself: it posts DeductBreakChangedEvent with the inverse. The icon and value
 * change only when updateDeductBreak is later called with the new state. A touch listener gives
 * press feedback by tinting the background.
 */
package com.lorrovik.footstapp.modules.dayview.customviews.timeclassification;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.events.DeductBreakChangedEvent;

import org.greenrobot.eventbus.EventBus;

public class TaDeductBreak extends LinearLayout {

    private View mView;
    private TextView mDeductBreakLabel;
    private ImageView mDeductBreakIcon;
    /**
     * Last value passed to updateDeductBreak; it is false until the first call, so a tap before
     * any update posts true.
     */
    private boolean mDeductBreakValue;

    private Resources.Theme mTheme;
    /**
     * Reused buffer that receives the resolved theme attribute for the enabled icon.
     */
    private TypedValue mStoredValueInTheme;

    public TaDeductBreak(Context context) {
        super(context);
        init(context);
    }

    public TaDeductBreak(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {

        mTheme = getContext().getTheme();
        mStoredValueInTheme =  new TypedValue();

        setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));

        // With this view as root, the layout is attached to it and the same view is returned, so
        // the listeners below cover the whole component.
        mView = LayoutInflater.from(context).inflate(R.layout.ta_add_deduct_break, this);

        mDeductBreakLabel = (TextView) mView.findViewById(R.id.deductBreakLabel);
        mDeductBreakIcon = (ImageView) mView.findViewById(R.id.deductBreakImage);

        mView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // post inverted value of deductBreak to event bus
                EventBus.getDefault().post(new DeductBreakChangedEvent(!mDeductBreakValue));
            }
        });

        mView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    mView.setBackgroundColor(getContext().getResources().getColor(R.color.ta_deduct_break_focused));
                } else if(event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL
                        || event.getAction() == MotionEvent.ACTION_HOVER_EXIT
                        || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    mView.setBackgroundColor(getContext().getResources().getColor(R.color.white));
                }
                // Returning false leaves the event unconsumed, so the click listener still fires
                // after the background change.
                return false;
            }
        });

    }

    public void updateDeductBreak(boolean deductBreak) {
        if(deductBreak) {
            // If the theme does not define the attribute, the previous icon stays, but the new
            // value is still stored below.
            if(mTheme.resolveAttribute(R.attr.ic_deduct_break, mStoredValueInTheme, true)) {
                mDeductBreakIcon.setImageResource(mStoredValueInTheme.resourceId);
            }
            mDeductBreakValue = deductBreak;

        } else {
            mDeductBreakIcon.setImageResource(R.drawable.ic_deduct_break_grey);
            mDeductBreakValue = deductBreak;
        }
    }
}
