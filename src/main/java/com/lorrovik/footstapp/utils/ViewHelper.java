/*
 * Finds views by a string tag with a depth-first walk that collects the matches into one shared
 * list.
 */
package com.lorrovik.footstapp.utils;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public abstract class ViewHelper {

    /**
     * Returns every view under root (root included) whose tag equals the given string.
     */
    public static ArrayList<View> getViewsByTag(ViewGroup root, String tag) {
        ArrayList<View> views = new ArrayList<>();
        addViewsByTag(root, tag, views);
        return views;
    }

    private static void addViewsByTag(View view, String tag, ArrayList<View> views) {
        // Calling equals on the tag argument means views with a null tag never match. Matches are
        // added parent first, then children in child order.
        if (tag.equals(view.getTag())) {
            views.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                addViewsByTag(group.getChildAt(i), tag, views);
            }
        }
    }
}
