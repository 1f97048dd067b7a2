/*
 * Runs the first full data sync from inside the login screen. As soon as its views exist it shows
 * a progress indicator and asks SyncServiceController to sync the current user's data, passing
 * itself as the status callback. The callbacks switch the screen between progress, a retry button
 * and an OK button, or move on to the main activity, the sync info fragment or back to the login
 * fragment. LoginActivity.isForceSync() decides the path: a forced sync cannot be left with Up and
 * must be confirmed with OK or retried, while an optional one returns to login on failure.
 */
package com.lorrovik.footstapp.modules.sync;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.customviews.CustomButtonRectangle;
import com.lorrovik.footstapp.dataaccess.usersettings.UserSettingsAdapter;
import com.lorrovik.footstapp.domainmodel.Result;
import com.lorrovik.footstapp.events.ApplicationThemeChangedEvent;
import com.lorrovik.footstapp.events.InitialSyncPerformedEvent;
import com.lorrovik.footstapp.events.UpdateBadgeEvent;
import com.lorrovik.footstapp.modules.authentication.LoginActivity;
import com.lorrovik.footstapp.services.preferences.SharedPreferencesOperations;
import com.lorrovik.footstapp.services.rest.SyncServiceController;
import com.lorrovik.footstapp.utils.AccountHelper;
import com.lorrovik.footstapp.utils.ActivitiesHelper;
import com.lorrovik.footstapp.utils.FragmentHelper;

import java.util.concurrent.Callable;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EFragment(R.layout.fragment_initial_sync)
@OptionsMenu(R.menu.menu_initial_sync)
public class InitialSyncFragment extends Fragment implements SyncServiceController.SyncStatusCallback {

    public LoginActivity mLoginActivity;
    private boolean mIsForceSync;

    @ViewById(R.id.progressBarInitialSync)
    ProgressBarCircularIndeterminate mProgressBarInitialSync;

    @ViewById(R.id.message)
    TextView mMessageView;

    @ViewById(R.id.retrySyncButton)
    CustomButtonRectangle mRetryButton;

    @ViewById(R.id.okButton)
    CustomButtonRectangle mOkButton;

    @AfterViews
    protected void init() {
        // The fragment must be hosted by LoginActivity. The activity is kept because the sync
        // callbacks call back into it.
        mLoginActivity = (LoginActivity) getActivity();
        ActionBar actionBar = mLoginActivity.getSupportActionBar();
        Resources.Theme themes = mLoginActivity.getTheme();
        TypedValue storedValueInTheme = new TypedValue();

        actionBar.show();
        actionBar.setTitle(R.string.sync_in_progress_activity_title);

        // During a forced sync the Up arrow is hidden and no options menu is requested, so the
        // user can only wait, retry or confirm.
        if (mLoginActivity.isForceSync()) {
            actionBar.setDisplayHomeAsUpEnabled(false);
        } else {
            actionBar.setDisplayHomeAsUpEnabled(true);
            setHasOptionsMenu(true);
        }

        // Each colour is applied only if the current theme defines the attribute. The same
        // TypedValue is reused, so the second lookup overwrites the first.
        if (themes.resolveAttribute(R.attr.enabled_Button_Color, storedValueInTheme, true)) {
            mOkButton.setBackgroundColor(storedValueInTheme.data);
            mRetryButton.setBackgroundColor(storedValueInTheme.data);
        }

        if (themes.resolveAttribute(R.attr.default_progress_bar_color, storedValueInTheme, true)) {
            mProgressBarInitialSync.setBackgroundColor(storedValueInTheme.data);
        }

        // The sync starts right after setup, without waiting for user input; the retry button
        // calls the same method.
        performSync();
    }

    @OptionsItem(android.R.id.home)
    boolean homeMenuSelected() {
        boolean isSelectionHandled = true;

        Fragment fragment = getFragmentManager().findFragmentById(R.id.login_content_frame);

        // InitialSyncFragment_ is the subclass AndroidAnnotations generates from this class, so
        // this checks that the sync screen still occupies the login frame. Otherwise false leaves
        // the event to other handlers.
        if (fragment instanceof InitialSyncFragment_) {
            mLoginActivity.replaceFragmentWithLoginFragment(true);
        } else {
            isSelectionHandled = false;
        }

        return isSelectionHandled;
    }

    @Click(R.id.retrySyncButton)
    void performSync() {
        mRetryButton.setVisibility(View.GONE);
        mOkButton.setVisibility(View.GONE);
        // Resets the screen to its in-progress state, which also hides buttons left over from an
        // earlier failure or success.
        mProgressBarInitialSync.setVisibility(View.VISIBLE);
        mMessageView.setText(R.string.sync_in_progress_message);

        SyncServiceController.performInitialSync(getActivity(), AccountHelper.getUser(getActivity()),
                AccountHelper.getSerializationDateFormat(getActivity()), this);
    }

    @Click(R.id.okButton)
    void openMainActivity() {
        ActivitiesHelper.startMainActivity(getActivity());
        EventBus.getDefault().post(new ApplicationThemeChangedEvent());
        getActivity().finish();
    }

    @Override
    public void onSyncFinished() {
        // All view and activity work for this result goes through FragmentHelper.callOnUiThread
        // rather than running directly in the callback.
        FragmentHelper.callOnUiThread(this, new Callable() {
            @Override
            public Object call() throws Exception {
                AccountHelper.updateLastSyncDate(getActivity());
                // Marking the checksum valid lets SyncHandler run incremental syncs again.
                // SyncHelper clears this flag when an incremental sync reports an invalid
                // checksum.
                SharedPreferencesOperations.getInstance(getActivity()).setChecksumValid(true);

                // If the stored user settings say the initial sync has not been performed, the
                // info fragment is shown instead of the main screen. Otherwise a forced sync waits
                // for OK, and an optional one schedules periodic sync and opens the main activity
                // at once.
                if (!UserSettingsAdapter.getInstance(getContext()).getDataObject()
                        .getInitialSyncPerformed()){
                    mLoginActivity.replaceFragmentWithInitialSyncInfoFragment();
                } else {
                    if (mLoginActivity.isForceSync()) {
                        EventBus.getDefault().post(new InitialSyncPerformedEvent());
                        mProgressBarInitialSync.setVisibility(View.GONE);
                        mRetryButton.setVisibility(View.GONE);
                        mOkButton.setVisibility(View.VISIBLE);
                        mMessageView.setText(R.string.sync_required_fragment_ok_message);
                    } else {
                        // Passing null makes SyncHelper use its default interval of 3600 seconds.
                        SyncHelper.addPeriodicalSync(getActivity(), null);
                        openMainActivity();
                    }
                }

                return null;
            }
        });
        // The badge refresh for all four sections is posted right after the UI work is handed off,
        // whichever branch that work takes.
        EventBus.getDefault().post(
                new UpdateBadgeEvent(UpdateBadgeEvent.SectionToUpdate.UPLOADS,
                        UpdateBadgeEvent.SectionToUpdate.APPROVAL,
                        UpdateBadgeEvent.SectionToUpdate.INBOX,
                        UpdateBadgeEvent.SectionToUpdate.WEEK_CONFIRMATIONS));
    }

    @Override
    public void onSyncFailed(Result.ResponseResultType resultType) {
        FragmentHelper.callOnUiThread(this, new Callable() {
            @Override
            public Object call() throws Exception {
                // A forced sync stays on this screen with only the retry button. An optional one
                // goes back to the login fragment by the same path as the Up arrow.
                if (mLoginActivity.isForceSync()) {
                    mProgressBarInitialSync.setVisibility(View.GONE);
                    mOkButton.setVisibility(View.GONE);
                    mRetryButton.setVisibility(View.VISIBLE);
                    mMessageView.setText(R.string.sync_required_fragment_failure_message);
                } else {
                    homeMenuSelected();
                }
                return null;
            }
        });
    }

    @Override
    public void onUnauthorised(Context context) {
        AccountHelper.notifyUnauthorized(context);
    }
}
