/*
 * Holds the three rows of the time-classification form: project, function and hour type item. Each
 * row is a clickable layout with a text showing the selected value. Controllers choose which rows
 * appear through the show and hide methods, attach the tap listeners and set the texts. This class
 * only maps those calls onto views found in the inflated layout.
 */
package com.lorrovik.footstapp.modules.dayview.customviews.timeclassification;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrovik.footstapp.R;

import java.io.Serializable;

class TaTimeClassificationView extends LinearLayout implements Serializable {
    private static final long serialVersionUID = 2123855676260171951L;

    private View mProjectLayout;
    private View mFunctionLayout;
    private View mHourTypeItemLayout;

    private TextView mViewSelectedValueProject;
    private TextView mViewSelectedValueFunction;
    private TextView mViewSelectedValueHourTypeItem;

    public TaTimeClassificationView(final Context context) {
        super(context);
        init(context);
    }

    public TaTimeClassificationView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(final Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this view as root attaches the rows to it; the id lookups below rely on
        // those ids existing in that layout.
        View view = inflater.inflate(R.layout.ta_add_time_classification, this);

        mViewSelectedValueProject = (TextView) view.findViewById(R.id.textViewSelectedValueProject);
        mViewSelectedValueFunction = (TextView) view.findViewById(R.id.textViewSelectedValueFunction);
        mViewSelectedValueHourTypeItem = (TextView) view.findViewById(R.id.textViewSelectedValueHourTypeItem);

        mProjectLayout = view.findViewById(R.id.projectLayout);
        mFunctionLayout = view.findViewById(R.id.functionLayout);
        mHourTypeItemLayout = view.findViewById(R.id.hourTypeItemLayout);
    }

    public void showProject() {
        mProjectLayout.setVisibility(VISIBLE);
    }

    /**
     * GONE also removes the row's space, so the remaining rows close up instead of leaving a gap.
     */
    public void hideProject() {
        mProjectLayout.setVisibility(GONE);
    }

    /**
     * The listener goes on the whole row layout, not just the value text, so a tap anywhere in the
     * row triggers it.
     */
    public void setOnProjectClickListener(OnClickListener listener) {
        mProjectLayout.setOnClickListener(listener);
    }

    /**
     * The int overloads take a string resource id and are used for the optional or required
     * placeholders; the String overloads show a selected item's name.
     */
    public void setProjectText(final int text) {
        mViewSelectedValueProject.setText(text);
    }

    public void setProjectText(final String text) {
        mViewSelectedValueProject.setText(text);
    }

    public void showFunction() {
        mFunctionLayout.setVisibility(VISIBLE);
    }

    public void hideFunction() {
        mFunctionLayout.setVisibility(GONE);
    }

    public void setOnFunctionClickListener(OnClickListener listener) {
        mFunctionLayout.setOnClickListener(listener);
    }

    public void setFunctionText(final int text) {
        mViewSelectedValueFunction.setText(text);
    }

    public void setFunctionText(final String text) {
        mViewSelectedValueFunction.setText(text);
    }

    public void showHourTypeItem() {
        mHourTypeItemLayout.setVisibility(VISIBLE);
    }

    public void hideHourTypeItem() {
        mHourTypeItemLayout.setVisibility(GONE);
    }

    public void setOnHourTypeItemClickListener(OnClickListener listener) {
        mHourTypeItemLayout.setOnClickListener(listener);
    }

    public void setHourTypeItemText(final int text) {
        mViewSelectedValueHourTypeItem.setText(text);
    }

    public void setHourTypeItemText(final String text) {
        mViewSelectedValueHourTypeItem.setText(text);
    }
}
