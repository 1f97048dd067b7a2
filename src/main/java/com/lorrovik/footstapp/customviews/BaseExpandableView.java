/*
 * Abstract LinearLayout with a header, a content area and an arrow, which subclasses assign in
 * init and wire up in setOnHeaderClickListener. collapse and expand run an ExpandAnimation on the
 * content and swing the arrow between 0 and 90 degrees. collapse acts only while the content is
 * visible, and expand only while it is gone. mHeight is shared between them: collapse records the
 * current height, expand reuses it, and initHeightAfterDrawing supplies it before the first
 * collapse.
 */
package com.lorrovik.footstapp.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Base class for expandable views
 */
public abstract class BaseExpandableView extends LinearLayout {

    protected View mHeader;
    protected LinearLayout mContent;
    protected ImageView mArrow;

    protected int mHeight;
    protected int mPositionInParent;

    public static int ANIMATION_DURATION = 190;

    protected abstract void init(final Context context);
    protected abstract void setOnHeaderClickListener();

    public BaseExpandableView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must run after mContent is set, since it reads its ViewTreeObserver immediately.
     */
    protected void initHeightAfterDrawing() {
        ViewTreeObserver vto = mContent.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Remove listener after view is drawn
                mContent.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                // Get height of content when its drawing is done - otherwise it returns zero
                mHeight = mContent.getHeight();
            }

        });
    }

    /**
     * Set the position of this expandable view within parent view
     */
    public void setPositionInParent(int positionInParent) {
        this.mPositionInParent = positionInParent;
    }

    public void collapse(final int durationMs) {
        if (mContent.getVisibility() == View.VISIBLE) {
            ExpandAnimation ea = new ExpandAnimation(mContent, durationMs, 1);
            // Captured at collapse time so a later expand animates back to the height the content
            // had just before closing.
            mHeight = mContent.getHeight();
            startAnimation(ea);
            mArrow.setRotation(0);
        }
    }

    public void setCollapsed() {
        collapse(0);
    }

    public void expand(final int duration) {
        if (mContent.getVisibility() == View.GONE) {
            ExpandAnimation ea = new ExpandAnimation(mContent, duration, 0);
            // If nothing has set mHeight yet, this passes 0.
            ea.setHeight(mHeight);
            startAnimation(ea);
            mArrow.setRotation(90);
        }
    }

    public void setExpanded() {
        expand(0);
    }
 }
