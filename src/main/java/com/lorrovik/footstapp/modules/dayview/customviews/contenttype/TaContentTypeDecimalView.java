/*
 * Holds a single decimal text field. Each edit passes through a filter that allows at most seven
 * digits before the point and two after, and the text is parsed back to a Double, or to null when
 * the field is empty. Callers can attach a TextWatcher to follow edits.
 */
package com.lorrovik.footstapp.modules.dayview.customviews.contenttype;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;

import com.lorrovik.footstapp.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("ViewConstructor")
class TaContentTypeDecimalView extends TaBaseContentTypeView {

    private EditText mValueEditText;

    public TaContentTypeDecimalView(Context context) {
        super(context);
        init(context);
    }

    public TaContentTypeDecimalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mValueEditText = (EditText) LayoutInflater.from(context).inflate(R.layout.ta_add_decimal, this).findViewById(R.id.value);
        // With (7, 2), input such as 1234567.89 is accepted, while an eighth integer digit or a
        // third decimal digit is rejected.
        mValueEditText.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(7, 2)});
    }

    /* EXPOSED METHODS */

    public void addTextChangedListener(TextWatcher textWatcher) {
        mValueEditText.addTextChangedListener(textWatcher);
    }

    public Double getValue() {
        Double result = null;

        String value = mValueEditText.getText().toString();
        // The filter permits text that starts with a point, so a leading zero is added before
        // parsing. For example, ".5" becomes "0.5" and gives 0.5, and a lone "." becomes "0." and
        // gives 0.0.
        if (value.startsWith(".")) {
            result = Double.valueOf("0" + value);
        } else {
            // Empty text yields null, meaning no value has been entered.
            if (!value.isEmpty()) result = Double.valueOf(value);
        }
        return result;
    }

    public void updateValue(Double value) {
        if (value != null) {
            // Null leaves the current text untouched. Otherwise the text is replaced, which fires
            // any attached TextWatcher.
            mValueEditText.setText(value.toString());
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mValueEditText.setEnabled(enabled);
    }

    public class DecimalDigitsInputFilter implements InputFilter {

        Pattern mPattern;

        public DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero) {
            // Accepts up to N digits, optionally followed by a point and up to M digits; an empty
            // string; or a lone point. The empty alternative lets the user clear the field. With
            // (7, 2), "12.34" matches but "12.345" does not.
            mPattern = Pattern.compile("[0-9]{0," + (digitsBeforeZero) + "}+((\\.[0-9]{0," + (digitsAfterZero) + "})?)||(\\.)?");
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Rebuilds the text as it would look after the edit by splicing source[start, end)
            // into dest in place of dest[dstart, dend), so the pattern is checked against the
            // whole result rather than just the typed characters.
            String actualValue = dest.toString().substring(0, dstart) + source.subSequence(start, end) + dest.toString().substring(dend);

            Matcher matcher = mPattern.matcher(actualValue);

            // Returning "" drops the proposed text, and returning null accepts the edit as typed.
            return (!matcher.matches()) ? "" : null;
        }
    }
}
