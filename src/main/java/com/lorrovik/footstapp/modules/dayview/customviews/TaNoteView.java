/*
 * Shows an optional note in a row, and a tap opens the note activity, passing the current note
 * when there is one. The row subscribes to the default EventBus. A TaNoteSelectedEvent stores its
 * note, refreshes the label and then posts AddTimeFieldChangedEvent so that other subscribers
 * learn a field changed. updateNote sets the note directly and posts nothing. A null or empty note
 * shows the optional-label string.
 */
package com.lorrovik.footstapp.modules.dayview.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.events.AddTimeFieldChangedEvent;
import com.lorrovik.footstapp.events.TaNoteSelectedEvent;
import com.lorrovik.footstapp.utils.ActivitiesHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TaNoteView extends LinearLayout{

    private String mNote;
    private TextView mViewSelectedValue;

    public TaNoteView(Context context) {
        super(context);
        init(context);
    }

    public TaNoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context){

        // Registered here and again on every attach; unregistered in onDetachedFromWindow, so the
        // bus stops delivering to a detached view.
        EventBus.getDefault().register(this);

        // Full width and content height, set here so the row does not depend on its parent to
        // supply layout params.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        View taNoteView = LayoutInflater.from(context).inflate(R.layout.ta_add_note, this);

        taNoteView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a null note takes the no-argument path; an empty string is passed on as a
                // note.
                if (mNote != null){
                    ActivitiesHelper.startNoteActivity(context, mNote);

                }else{
                    ActivitiesHelper.startNoteActivity(context);
                }
            }
        });
        mViewSelectedValue = (TextView) taNoteView.findViewById(R.id.textViewSelectedValue);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The check avoids registering twice when init has already registered and the view is
        // attached for the first time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Always true, since the note is optional.
     */
    public boolean isDataValid(){
        return true;
    }

    @Subscribe
    public void onEvent(TaNoteSelectedEvent noteSelectedEvent){
        mNote = noteSelectedEvent.getNote();
        updateNoteText();

        // Posted after the label is updated, so subscribers that react see the new text.
        EventBus.getDefault().post(new AddTimeFieldChangedEvent());
    }

    private void updateNoteText(){
        // A null or empty note shows the optional placeholder instead of blank text.
        if (mNote != null && !mNote.isEmpty()){
            mViewSelectedValue.setText(mNote);
        }else{
            mViewSelectedValue.setText(R.string.ta_lbl_optional);
        }
    }

    public String getNote(){
        return mNote;
    }

    /**
     * A null argument is ignored and the previous note kept; unlike onEvent, nothing is posted to
     * the bus.
     */
    public void updateNote(String note){
        if (note != null){
            mNote = note;
            updateNoteText();
        }
    }


}
