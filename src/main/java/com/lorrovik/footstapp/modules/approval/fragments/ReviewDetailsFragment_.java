/*
 * Subclass that gives ReviewDetailsFragment its annotated behavior. It keeps the inflated root
 * view, looks up every annotated view by id once the view exists, attaches the approve and reject
 * click listeners and then calls init. During onCreate it installs its own OnViewChangedNotifier
 * and registers itself, so that onViewCreated can notify it. findViewById reads from the kept
 * root, which onDestroyView clears.
 */
package com.lorrovik.footstapp.modules.approval.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.lorrovik.footstapp.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReviewDetailsFragment_
    extends ReviewDetailsFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    /**
     * Per-instance notifier; only listeners registered while it is installed in onCreate are
     * notified from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so that the registration in init_ attaches to it, then
        // restores the previous notifier so that other holders are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so a binding run at those
        // times would leave every field null.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the superclass view if one is returned; otherwise inflates the layout without
        // attaching it to the container, since the fragment manager attaches the returned view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_review_details, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged once the view exists. That call binds the fields and then calls
        // init, which is why init can use every annotated view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * A field becomes null if its id is missing from the layout, and click listeners are attached
     * only to the buttons that were found.
     */
    public void onViewChanged(HasViews hasViews) {
        mButtonDetailsApprove = ((Button) hasViews.findViewById(R.id.buttonDetailsApprove));
        mTextViewBreakTime = ((TextView) hasViews.findViewById(R.id.textViewDetailsBreakTime));
        mButtonDetailsReject = ((Button) hasViews.findViewById(R.id.buttonDetailsReject));
        mTextViewDuration = ((TextView) hasViews.findViewById(R.id.textViewDetailsDuration));
        mTextViewStartTime = ((TextView) hasViews.findViewById(R.id.textViewDetailsStartTime));
        mAddedWorkTime = ((TextView) hasViews.findViewById(R.id.approvalAddedWorkTime));
        mAddedTravelKm = ((TextView) hasViews.findViewById(R.id.approvalAddedTravelKm));
        mTextViewDayName = ((TextView) hasViews.findViewById(R.id.textViewDetailsDayName));
        mProgressBar = ((ProgressBarCircularIndeterminate) hasViews.findViewById(R.id.progressBarReviewDetailTas));
        mTextViewDate = ((TextView) hasViews.findViewById(R.id.textViewDetailsDate));
        mTextViewEmptyList = ((TextView) hasViews.findViewById(R.id.textViewDetailsTasEmptyList));
        mTextViewWorkTime = ((TextView) hasViews.findViewById(R.id.textViewDetailsWorkTime));
        mTextViewTravelTime = ((TextView) hasViews.findViewById(R.id.textViewDetailsTravelTime));
        mTextViewEmergencyDuration = ((TextView) hasViews.findViewById(R.id.textViewDetailsEmergencyDuration));
        mTextViewTravelKm = ((TextView) hasViews.findViewById(R.id.textViewDetailsTravelKm));
        mListViewDetailsTas = ((ListView) hasViews.findViewById(R.id.listViewDetailsTas));
        mAddedTravelTime = ((TextView) hasViews.findViewById(R.id.approvalAddedTravelTime));
        mTextViewEmployee = ((TextView) hasViews.findViewById(R.id.textViewDetailsEmployee));
        if (mButtonDetailsReject!= null) {
            mButtonDetailsReject.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ReviewDetailsFragment_.this.rejectShift();
                }
            });
        }
        if (mButtonDetailsApprove!= null) {
            mButtonDetailsApprove.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ReviewDetailsFragment_.this.approveShift();
                }
            });
        }
        // Called only after every field is bound and both listeners are set, since init touches
        // the views directly.
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, ReviewDetailsFragment>
    {


        @Override
        public ReviewDetailsFragment build() {
            // Builds this subclass rather than the annotated base, so binding and init take place;
            // the builder's collected arguments become the fragment arguments, from which init
            // reads APPROVAL_SHIFT_GUID.
            ReviewDetailsFragment_ fragment_ = new ReviewDetailsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
