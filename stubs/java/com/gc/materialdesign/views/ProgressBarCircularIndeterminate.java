// Stand-in for the navasmdc MaterialDesign library (com.gc.materialdesign), written from the project's callers.
package com.gc.materialdesign.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/** A spinning arc; setBackgroundColor (or android:background) sets the arc's colour. */
public class ProgressBarCircularIndeterminate extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float mDensity;

    public ProgressBarCircularIndeterminate(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mPaint.setColor(getBackground() instanceof ColorDrawable ? ((ColorDrawable) getBackground()).getColor() : 0xff1e88e5);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        setBackground(null);
    }

    @Override
    public void setBackgroundColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (32 * mDensity);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = 3 * mDensity, size = Math.min(getWidth(), getHeight());
        mPaint.setStrokeWidth(stroke);
        mRect.set(stroke, stroke, size - stroke, size - stroke);
        long t = SystemClock.uptimeMillis();
        canvas.drawArc(mRect, (t % 1200) * 0.3f, 60 + 200 * Math.abs((t % 2000) - 1000) / 1000f, false, mPaint);
        if (isShown()) {
            postInvalidateDelayed(16);
        }
    }
}
