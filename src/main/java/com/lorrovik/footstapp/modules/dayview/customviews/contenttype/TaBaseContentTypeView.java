/*
 * Abstract base view for the content-type editors. It is a LinearLayout that gives itself layout
 * params of full parent width and content height, whichever constructor is used, so every subclass
 * fills its row horizontally without the inflated layout having to say so.
 */
package com.lorrovik.footstapp.modules.dayview.customviews.contenttype;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

@SuppressLint("ViewConstructor")
abstract class TaBaseContentTypeView extends LinearLayout {

    public TaBaseContentTypeView(Context context) {
        super(context);
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public TaBaseContentTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }
}
