/*
 * Adapts the switch view to the controller contract. The value is a Boolean read from the switch,
 * and it always counts as valid.
 */
package com.lorrovik.footstapp.modules.dayview.customviews.contenttype;

import android.content.Context;
import android.view.View;

class TaContentTypeBooleanViewController extends TaBaseContentTypeViewController {

    private final TaContentTypeBooleanView mView;

    public TaContentTypeBooleanViewController(Context context, Boolean initialValue, ContentTypeArguments contentTypeArguments) {
        mView = new TaContentTypeBooleanView(context);

        // A null initial value leaves the switch at its layout default, since unboxing null would
        // throw.
        if (initialValue != null) {
            mView.setChecked(initialValue);
        }
    }

    @Override
    public View getView() {
        return mView;
    }

    @Override
    public boolean isDataValid() {
        return true;
    }

    @Override
    public Object getValue() {
        return mView.isChecked();
    }

    @Override
    public void updateValue(Object value) {
        // Anything that isn't a Boolean, null included, is ignored and leaves the switch
        // unchanged.
        if (value instanceof Boolean && value != null) {
            final boolean booleanValue = (boolean) value;
            mView.setChecked(booleanValue);
        }
    }
}
