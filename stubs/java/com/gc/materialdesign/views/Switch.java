// Stand-in for the navasmdc MaterialDesign library (com.gc.materialdesign), written from the project's callers.
package com.gc.materialdesign.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;

/** An on/off switch; a click toggles it. setBackgroundColor sets the switch's colour. */
public class Switch extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private int mColor = 0xff4caf50;
    private boolean mChecked;

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        if (getBackground() instanceof ColorDrawable) {
            mColor = ((ColorDrawable) getBackground()).getColor();
        }
        setBackground(null);
        setClickable(true);
    }

    public boolean isCheck() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
        invalidate();
    }

    @Override
    public void setBackgroundColor(int color) {
        mColor = color;
        invalidate();
    }

    @Override
    public boolean performClick() {
        if (isEnabled()) {
            // The thumb jumps to its new side on the next draw, whereas the library's switch
            // animates its ball sliding across.
            setChecked(!mChecked);
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) (48 * mDensity), widthMeasureSpec), resolveSize((int) (32 * mDensity), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight(), w = getWidth(), r = h / 4f;
        mPaint.setAlpha(255);
        mPaint.setColor(mChecked ? mColor : 0xffb0b0b0);
        if (!isEnabled()) {
            mPaint.setAlpha(100);
        }
        mPaint.setStrokeWidth(r);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawLine(h / 2f, h / 2f, w - h / 2f, h / 2f, mPaint);
        canvas.drawCircle(mChecked ? w - h / 2f : h / 2f, h / 2f, h / 2.5f, mPaint);
    }
}
