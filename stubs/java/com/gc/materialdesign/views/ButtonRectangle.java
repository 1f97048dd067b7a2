// Stand-in for the navasmdc MaterialDesign library (com.gc.materialdesign), written from the project's callers.
package com.gc.materialdesign.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A flat rectangle button: android:background (a colour) fills a rounded rectangle, android:text
 * (and android:textColor, default white) is shown centred. Clicks go to the OnClickListener.
 */
public class ButtonRectangle extends RelativeLayout {
    private static final int[] ATTRS = {android.R.attr.textColor, android.R.attr.text};
    private final TextView mTextView;
    private float mRippleSpeed;

    public ButtonRectangle(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        int color = getBackground() instanceof ColorDrawable ? ((ColorDrawable) getBackground()).getColor() : 0xff1e88e5;
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(2 * density);
        setBackground(background);
        setMinimumHeight((int) (36 * density));
        setClickable(true);

        mTextView = new TextView(context);
        TypedArray ta = context.obtainStyledAttributes(attrs, ATTRS);
        mTextView.setTextColor(ta.getColor(0, Color.WHITE));
        CharSequence text = ta.getText(1);
        ta.recycle();
        mTextView.setText(text);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setPadding((int) (16 * density), (int) (8 * density), (int) (16 * density), (int) (8 * density));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(mTextView, params);
    }

    public TextView getTextView() {
        return mTextView;
    }

    /**
     * The speed is only stored and never read, because this stub draws no ripple; the library's
     * button animates a ripple on touch at this speed.
     */
    public void setRippleSpeed(float rippleSpeed) {
        mRippleSpeed = rippleSpeed;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mTextView.setEnabled(enabled);
    }
}
