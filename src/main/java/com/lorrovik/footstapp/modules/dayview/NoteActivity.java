/*
 * Edits the note of a time allocation. init fills the text field from the TAG_TIME_ALLOCATION_NOTE
 * extra. The save button then posts the edited text as a TaNoteSelectedEvent on the default
 * EventBus and finishes. The result goes back only through that event, not through setResult, so a
 * subscriber has to be registered when save is pressed. The Up button closes the screen without
 * posting anything.
 */
package com.lorrovik.footstapp.modules.dayview;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;

import com.lorrovik.footstapp.BaseActivity;
import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.events.TaNoteSelectedEvent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EActivity(R.layout.activity_note)
@OptionsMenu(R.menu.menu_note)
public class NoteActivity extends BaseActivity {

    private static final String TAG = "NoteActivity";

    @ViewById(R.id.editTextNote)
    protected EditText mEditTextNote;

    @ViewById(R.id.buttonSaveNote)
    protected Button mButonSaveNote;

    @AfterViews
    protected void init() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Bundle b = getIntent().getExtras();
        if (b != null) {
            // A missing key gives null, which leaves the field empty.
            String oldNote = b.getString("TAG_TIME_ALLOCATION_NOTE");
            mEditTextNote.setText(oldNote);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up leaves without posting, so the old note stays as it was.
                finish();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Click(R.id.buttonSaveNote)
    protected void postNote() {
        // If the text is null, nothing is posted and the screen stays open; an empty field still
        // posts an empty string, which clears the note.
        if (mEditTextNote.getText() != null) {
            String newNote = mEditTextNote.getText().toString();
            EventBus.getDefault().post(new TaNoteSelectedEvent(newNote));
            finish();
        }
    }
}
