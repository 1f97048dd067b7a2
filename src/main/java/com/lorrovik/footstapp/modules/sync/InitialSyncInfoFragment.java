/*
 * Shows a message after the first sync, with an empty action bar title and one menu action that
 * opens the main activity and closes the hosting LoginActivity.
 */
package com.lorrovik.footstapp.modules.sync;

import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;

import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.modules.authentication.LoginActivity;
import com.lorrovik.footstapp.utils.ActivitiesHelper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_initial_sync_info)
public class InitialSyncInfoFragment extends Fragment {

    public LoginActivity mLoginActivity;

    @ViewById(R.id.initial_sync_break_text)
    TextView mMessageView;

    @AfterViews
    protected void init() {
        mLoginActivity = (LoginActivity) getActivity();
        ActionBar actionBar = mLoginActivity.getSupportActionBar();

        actionBar.show();
        actionBar.setTitle("");

        // Without this call, onCreateOptionsMenu is never invoked and the next button does not
        // appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater){
        // setting initial sync menu button
        inflater.inflate(R.menu.menu_initial_sync_info, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean wasItemSelected;
        int itemId = item.getItemId();
        switch (itemId) {
            case R.id.initial_sync_break_next_button:
                ActivitiesHelper.startMainActivity(getActivity());
                // Finishing the login activity takes it off the back stack, so Back from the main
                // screen does not return here.
                getActivity().finish();
                wasItemSelected = true;
                break;
            default:
                // Any other item, including Up, is left to the default Fragment handling, which
                // returns false.
                wasItemSelected = super.onOptionsItemSelected(item);
                break;
        }
        return wasItemSelected;
    }
}
