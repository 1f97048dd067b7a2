package com.lorrovik.footstapp.customviews;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Height animation of an expandable view's content. Type 0 expands the content from GONE to the
 * height given by setHeight, type 1 collapses it from its current height to GONE.
 */
public class ExpandAnimation extends Animation {

    private final View mView;
    private final int mType;
    private int mHeight;

    public ExpandAnimation(View view, int duration, int type) {
        mView = view;
        mType = type;
        mHeight = view.getHeight();
        setDuration(duration);
        if (type == 0) {
            view.getLayoutParams().height = 0;
            view.setVisibility(View.VISIBLE);
        }
    }

    public void setHeight(int height) {
        mHeight = height;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        ViewGroup.LayoutParams params = mView.getLayoutParams();
        if (interpolatedTime < 1.0f) {
            int height = (int) (mHeight * interpolatedTime);
            params.height = mType == 0 ? height : mHeight - height;
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            if (mType == 1) {
                mView.setVisibility(View.GONE);
            }
        }
        mView.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
