/*
 * Material rectangle button with a fixed ripple speed that dims itself when disabled. It sets the
 * alpha of both the background and the label to 150 when disabled and restores 255 when enabled.
 */
package com.lorrovik.footstapp.customviews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.gc.materialdesign.views.ButtonRectangle;

public class CustomButtonRectangle extends ButtonRectangle {

    public final static float mRippleSpeed = 90f;

    public CustomButtonRectangle(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setRippleSpeed(mRippleSpeed);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        int alpha = enabled ? 255 : 150;
        getBackground().setAlpha(alpha);

        // The alpha is replaced, not multiplied, so toggling enabled repeatedly always returns the
        // label to full or dimmed opacity.
        int textColor = getTextView().getCurrentTextColor();
        textColor = Color.argb(alpha, Color.red(textColor), Color.green(textColor), Color.blue(textColor));
        getTextView().setTextColor(textColor);
    }
}
