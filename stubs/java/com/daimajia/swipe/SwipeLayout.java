// Stand-in for AndroidSwipeLayout (com.daimajia.swipe), written from the project's callers.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row whose last child (the surface) slides left and pulls its first child (the bottom view, laid
 * out just past the right edge) into view, by a horizontal drag or by open(); close() slides both back.
 */
public class SwipeLayout extends FrameLayout {

    public enum Status { Middle, Open, Close }

    /**
     * The library's SwipeListener also declares onStartOpen, onStartClose, onUpdate and
     * onHandRelease. This stub's interface has only onOpen and onClose, so callbacks for those
     * other events never happen here.
     */
    public interface SwipeListener {
        void onOpen(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }

    private final List<SwipeListener> mListeners = new ArrayList<>();
    private final int mTouchSlop;
    private boolean mSwipeEnabled = true;
    private Status mStatus = Status.Close;
    private float mDownX;
    private float mDownY;
    private float mDownOffset;
    private boolean mDragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addSwipeListener(SwipeListener listener) {
        mListeners.add(listener);
    }

    public void setSwipeEnabled(boolean enabled) {
        mSwipeEnabled = enabled;
    }

    public Status getOpenStatus() {
        return mStatus;
    }

    private View surface() {
        return getChildAt(getChildCount() - 1);
    }

    private View bottom() {
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    private float openDistance() {
        View bottom = bottom();
        return bottom == null ? 0 : bottom.getWidth();
    }

    /**
     * Only a bottom view pulled out from the right edge is laid out. The library also supports
     * other drag edges and a lay-down show mode chosen by attributes, which this stub neither
     * reads nor offers.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View bottomView = bottom();
        if (bottomView != null) {
            int width = bottomView.getMeasuredWidth();
            bottomView.layout(getWidth() - getPaddingRight(), bottomView.getTop(), getWidth() - getPaddingRight() + width, bottomView.getBottom());
            slide(mStatus == Status.Open ? -width : 0);
        }
    }

    public void open(boolean smooth, boolean notify) {
        moveTo(-openDistance(), smooth);
        mStatus = Status.Open;
        if (notify) {
            for (SwipeListener listener : new ArrayList<>(mListeners)) {
                listener.onOpen(this);
            }
        }
    }

    public void close(boolean smooth) {
        moveTo(0, smooth);
        mStatus = Status.Close;
        for (SwipeListener listener : new ArrayList<>(mListeners)) {
            listener.onClose(this);
        }
    }

    private void moveTo(float translation, boolean smooth) {
        View surface = surface();
        if (bottom() == null) {
            return;
        }
        surface.animate().cancel();
        bottom().animate().cancel();
        if (smooth) {
            surface.animate().translationX(translation).setDuration(200).start();
            bottom().animate().translationX(translation).setDuration(200).start();
        } else {
            slide(translation);
        }
    }

    private void slide(float translation) {
        surface().setTranslationX(translation);
        bottom().setTranslationX(translation);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        trackDrag(ev);
        return mDragging || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = trackDrag(ev);
        if (mDragging || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                mDragging = false;
                if (-surface().getTranslationX() > openDistance() / 2) {
                    open(true, true);
                } else {
                    close(true);
                }
            }
            return true;
        }
        return super.onTouchEvent(ev) || handled;
    }

    /** Follows a horizontal drag; returns true while a drag may start (swiping enabled). */
    private boolean trackDrag(MotionEvent ev) {
        if (!mSwipeEnabled || getChildCount() < 2) {
            mDragging = false;
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDownOffset = surface().getTranslationX();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                if (!mDragging && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
                    mDragging = true;
                    mStatus = Status.Middle;
                    cancelLongPress();
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (mDragging) {
                    slide(Math.max(-openDistance(), Math.min(0, mDownOffset + dx)));
                }
                break;
            default:
                break;
        }
        return true;
    }
}
