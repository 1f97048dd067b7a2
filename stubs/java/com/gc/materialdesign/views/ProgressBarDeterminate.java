// Stand-in for the navasmdc MaterialDesign library (com.gc.materialdesign), written from the project's callers.
package com.gc.materialdesign.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;

/** A horizontal bar showing progress 0..100; setBackgroundColor sets the bar's colour. */
public class ProgressBarDeterminate extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private int mColor = 0xff1e88e5;
    private int mProgress;

    public ProgressBarDeterminate(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        if (getBackground() instanceof ColorDrawable) {
            mColor = ((ColorDrawable) getBackground()).getColor();
        }
        setBackground(null);
    }

    public void setProgress(int progress) {
        // The range is fixed at 0..100 here, whereas the library's bar takes its minimum and
        // maximum from attributes, with defaults of 0 and 100.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    public void setBackgroundColor(int color) {
        mColor = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), resolveSize((int) (4 * mDensity), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setColor(mColor);
        mPaint.setAlpha(80);
        canvas.drawRect(0, 0, getWidth(), getHeight(), mPaint);
        mPaint.setAlpha(255);
        canvas.drawRect(0, 0, getWidth() * mProgress / 100f, getHeight(), mPaint);
    }
}
