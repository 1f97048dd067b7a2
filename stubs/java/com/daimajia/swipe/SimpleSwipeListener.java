// Stand-in for AndroidSwipeLayout (com.daimajia.swipe), written from the project's callers.
package com.daimajia.swipe;

/** A SwipeListener that ignores everything; override what you need. */
public class SimpleSwipeListener implements SwipeLayout.SwipeListener {
    @Override
    public void onOpen(SwipeLayout layout) {
    }

    @Override
    public void onClose(SwipeLayout layout) {
    }
}
