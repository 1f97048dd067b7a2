/*
 * Wraps the decimal view and tracks whether its field holds any non-blank text. Whenever that
 * validity flips, it posts an AddTimeFieldChangedEvent on the default EventBus so listeners can
 * re-check the form. The value it returns is the view's parsed Double, or null.
 */
package com.lorrovik.footstapp.modules.dayview.customviews.contenttype;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.lorrovik.footstapp.events.AddTimeFieldChangedEvent;

import org.greenrobot.eventbus.EventBus;

class TaContentTypeDecimalViewController extends TaBaseContentTypeViewController {

    private final TaContentTypeDecimalView mView;
    private TextWatcher mValueChangedListener;
    private boolean mIsValid;

    public TaContentTypeDecimalViewController(final Context context, final Double initialValue, ContentTypeArguments contentTypeArguments) {
        mView = new TaContentTypeDecimalView(context);

        if (initialValue != null) {
            // This runs before the watcher is attached, so filling in the initial text posts no
            // event.
            mView.updateValue(initialValue);
        }

        // an existing value counts as valid from the start
        if (mView.getValue() != null) {
            mIsValid = true;
        }

        mValueChangedListener = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                boolean valid;

                if (!s.toString().trim().isEmpty()) {
                    valid = true;
                } else {
                    valid = false;
                }

                // Posts only when validity flips, not on every keystroke. For example, typing "1"
                // and then "12" into an empty field posts once, and clearing it posts again.
                if (valid != mIsValid) {
                    mIsValid = valid;
                    EventBus.getDefault().post(new AddTimeFieldChangedEvent());
                }
            }
        };

        mView.addTextChangedListener(mValueChangedListener);
    }

    @Override
    public View getView() {
        return mView;
    }

    @Override
    public boolean isDataValid() {
        // Reflects the watcher's last result, not a fresh parse. A field holding only "." counts
        // as valid, and getValue then returns 0.0.
        return mIsValid;
    }

    @Override
    public Object getValue() {
        return mView.getValue();
    }

    @Override
    public void updateValue(Object value) {
        // Values that aren't a Double are ignored. A Double rewrites the text, and through the
        // watcher it may post a validity event.
        if (value instanceof Double) {
            final Double valueDecimal = (Double) value;
            mView.updateValue(valueDecimal);
        }
    }
}
