/*
 * Builds decimal number entry from a row of 0–9 NumberPickers, one per digit, with a decimal-point
 * view between the integer and fraction digits. The digit counts come from XML attributes or the
 * counting constructor and are fixed once buildView has run. getValue and updateView both rely on
 * the child order that buildView creates. setValue stores the number and spreads its digits across
 * the pickers, while getValue reads them back into a double.
 */
package com.lorrovik.footstapp.customviews;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.lorrovik.footstapp.R;

import java.lang.reflect.Field;

public class CustomNumberPicker extends LinearLayout {
    private int mNrDigits;
    private int mNrDecimals;
    /**
     * Last value passed to setValue; getValue ignores it and reads the pickers instead.
     */
    private double mValue;

    public CustomNumberPicker(Context context) {
        super(context);
        setup(context, null);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context, attrs);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context, attrs);
    }

    /**
     * Builds directly from the given counts without reading any attributes.
     */
    public CustomNumberPicker(Context context, int nrDigits, int nrDecimals) {
        super(context);
        mNrDigits = nrDigits;
        mNrDecimals = nrDecimals;
        buildView(context);
    }

    private void setup(Context context, AttributeSet attrs) {
        parseAttributes(context, attrs);
        buildView(context);
    }

    private void parseAttributes(Context context, AttributeSet attrs) {
        // An attribute missing from the XML is never visited, so its field stays 0; with no digit
        // count set, no integer pickers are created.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomNumberPicker);
        final int N = a.getIndexCount();
        for (int i = 0; i < N; ++i) {
            int attr = a.getIndex(i);
            switch (attr)
            {
                // number of integer digits
                case 0:
                    mNrDigits = a.getInt(attr, 1);
                    break;
                // number of decimal digits
                case 1:
                    mNrDecimals = a.getInt(attr, 0);
                    break;
            }
        }
        // Returns the TypedArray to the framework for reuse; it must not be read after this.
        a.recycle();
    }

    /**
     * Children end up as integer pickers at indices 0 to nrDigits-1, the point view at nrDigits,
     * and fraction pickers after it; for example, 2 digits and 1 decimal give picker, picker,
     * point, picker.
     */
    private void buildView(Context context) {
        this.setGravity(Gravity.CENTER_VERTICAL);
        this.setOrientation(LinearLayout.HORIZONTAL);

        for (int i = 0; i < mNrDigits; i++) {
            addView(getBasicNumberPicker(context));
        }

        if (mNrDecimals > 0) {
            addView(getDecimalPointView(context));

            for (int i = 0; i < mNrDecimals; i++) {
                addView(getBasicNumberPicker(context));
            }
        }
    }

    private View getDecimalPointView(Context context){
        return LayoutInflater.from(context).inflate(R.layout.custom_number_picker_decimal_point, null);
    }

    private NumberPicker getBasicNumberPicker(Context context) {
        NumberPicker numberPicker = new NumberPicker(context);
        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(9);
        numberPicker.setWrapSelectorWheel(false);
        // Keeps the picker's inner text field from taking focus, so digits change only by
        // scrolling the wheel.
        numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        theme.resolveAttribute(R.attr.colorAccent, typedValue, true);
        @ColorInt int accentColor = typedValue.data;
        setDividerColor(numberPicker, accentColor);
        return numberPicker;
    }

    /**
     * Reaches into NumberPicker's private divider drawable by field name; if no such field exists,
     * the loop ends without change and the platform divider stays.
     */
    private void setDividerColor(NumberPicker picker, int color) {

        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    ColorDrawable colorDrawable = new ColorDrawable(color);
                    pf.set(picker, colorDrawable);
                } catch (IllegalArgumentException | IllegalAccessException | Resources.NotFoundException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * Example: 2 digits and 2 decimals showing 1,2 . 0,5 give an integer part of 12 and decimals
     * of 5, so the result is 12 + 5/100 = 12.05.
     */
    public double getValue() {
        double value = 0d;
        for (int i = 0; i < mNrDigits; i++) {
            if (getChildAt(i) instanceof NumberPicker) {
                NumberPicker digitPicker = (NumberPicker) getChildAt(i);
                digitPicker.clearFocus();
                value = value * 10 + ((NumberPicker) getChildAt(i)).getValue();
            }
        }

        if (mNrDecimals > 0) {
            // 1 more for the "." (decimal point) object
            int decimalValues = 0;
            // Starts at nrDigits + 1 to step over the decimal point view.
            for (int i = mNrDigits + 1; i <= mNrDigits + mNrDecimals; i++) {
                if (getChildAt(i) instanceof NumberPicker) {
                    decimalValues = decimalValues * 10 + ((NumberPicker) getChildAt(i)).getValue();
                }
            }

            value = value + decimalValues / Math.pow(10, mNrDecimals);
        }
        return value;
    }

    public void setValue(double value) {
        this.mValue = value;
        updateView();
    }

    private void updateView() {
        // Casting truncates toward zero, so 7.8 starts as 7.
        int intPart = (int) mValue;
        // a fraction that rounds up to a whole unit carries into the integer part
        if (mNrDecimals > 0 && Math.round((mValue - (long) mValue) * Math.pow(10, mNrDecimals)) >= Math.pow(10, mNrDecimals)) {
            intPart++;
        }
        // Fills the integer pickers from the rightmost one; 45 over 2 digits sets 5 then 4, and
        // any higher digits, such as the 1 of 145, are dropped.
        for (int i = 1; i <= mNrDigits; i++) {
            ((NumberPicker) getChildAt(mNrDigits - i)).setValue(intPart % 10);
            intPart = intPart / 10;
        }

        // update decimal picker num-pickers if we have decimal values
        if (mNrDecimals > 0) {
            double decimalPart = mValue - (long) mValue;
            // decimal digits as one rounded number, filled in from the last picker backwards
            long decimals = Math.round(decimalPart * Math.pow(10, mNrDecimals));
            // In the carry case above, decimals is 100, so the pickers get 0 and 0, and the
            // leftover 1 is already counted in the integer part.
            for (int i = mNrDigits + mNrDecimals; i > mNrDigits; i--) {
                ((NumberPicker) getChildAt(i)).setValue((int) (decimals % 10));
                decimals = decimals / 10;
            }
        }
    }
}
