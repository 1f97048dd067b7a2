/*
 * Wraps an on/off switch inflated from a layout and tinted with the theme's accent colour. It
 * exposes the switch's checked state and passes the enabled flag through to it.
 */
package com.lorrovik.footstapp.modules.dayview.customviews.contenttype;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;

import com.gc.materialdesign.views.Switch;
import com.lorrovik.footstapp.R;

@SuppressLint("ViewConstructor")
class TaContentTypeBooleanView extends TaBaseContentTypeView {

    private Switch mSwitch;

    public TaContentTypeBooleanView(Context context) {
        super(context);
        init(context);
    }

    public TaContentTypeBooleanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Because inflate is given this view as root, it attaches the layout to this view and
        // returns this view, so findViewById searches the freshly inflated children.
        mSwitch = (Switch) LayoutInflater.from(context).inflate(R.layout.ta_add_boolean, this).findViewById(R.id.switchOnOff);

        TypedValue typedValue = new TypedValue();
        // Passing true for resolveRefs follows attribute references, so typedValue.data ends up
        // holding the colour value itself.
        context.getTheme().resolveAttribute(R.attr.colorAccent, typedValue, true);
        mSwitch.setBackgroundColor(typedValue.data);
    }

    public boolean isChecked() {
        return mSwitch.isCheck();
    }

    public void setChecked(boolean checked) {
        mSwitch.setChecked(checked);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Forwarded because disabling a parent layout does not disable the widgets inside it.
        mSwitch.setEnabled(enabled);
    }
}
