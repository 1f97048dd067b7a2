package com.lorrovik.footstapp.modules.inbox;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.dataaccess.user_action.UserActionButtonType;
import com.lorrovik.footstapp.domainmodel.inbox.UserActionViewModel;
import com.lorrovik.footstapp.events.ConfirmWeekRequestedEvent;
import com.lorrovik.footstapp.events.UpdateBadgeEvent;
import com.lorrovik.footstapp.modules.sync.SyncHandler;
import com.lorrovik.footstapp.services.callbacks.CompleteActionCallback;
import com.lorrovik.footstapp.services.callbacks.DataRetrievedCallback;
import com.lorrovik.footstapp.services.dataaccess.UserActionController;
import com.lorrovik.footstapp.services.rest.AccountServiceController;
import com.lorrovik.footstapp.utils.AccountHelper;
import com.lorrovik.footstapp.utils.DialogHelper;
import com.lorrovik.footstapp.utils.FragmentHelper;

import java.util.List;
import java.util.concurrent.Callable;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The drawer's Inbox: the user's pending user actions, newest first, each with its button.
 * Complete sends the action to the server and then syncs; the list reloads whenever a sync reports
 * changed user actions (UpdateBadgeEvent with INBOX).
 */
@EFragment(R.layout.fragment_inbox)
public class InboxFragment extends Fragment implements DataRetrievedCallback<List<UserActionViewModel>>, CompleteActionCallback {

    @ViewById(R.id.listViewInbox)
    protected ListView mListViewInbox;

    @ViewById(R.id.textViewInboxEmptyList)
    protected TextView mTextViewEmptyList;

    private UserActionsAdapter mAdapter;

    private MaterialDialog mProgressDialog;

    @AfterViews
    protected void init() {
        mAdapter = new UserActionsAdapter(getActivity());
        mListViewInbox.setEmptyView(mTextViewEmptyList);
        mListViewInbox.setAdapter(mAdapter);
        retrieveUserActions();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void retrieveUserActions() {
        UserActionController.getInstance(getActivity()).getMessages(this, getActivity().getApplicationContext());
    }

    @Override
    public void onDataRetrieved(final List<UserActionViewModel> result) {
        FragmentHelper.callOnUiThread(this, new Callable() {
            @Override
            public Object call() throws Exception {
                mAdapter.setNotifyOnChange(false);
                mAdapter.clear();
                mAdapter.addAll(result);
                mAdapter.notifyDataSetChanged();
                return null;
            }
        });
    }

    @Subscribe
    public void onEvent(UpdateBadgeEvent event) {
        if (event.shouldUpdateSection(UpdateBadgeEvent.SectionToUpdate.INBOX) && isAdded()) {
            retrieveUserActions();
        }
    }

    private void completeAction(UserActionViewModel userAction) {
        Context context = getActivity();
        mProgressDialog = DialogHelper.getIndeterminateProgressDialog(context, false, R.string.inbox_complete_action_progress);
        mProgressDialog.show();
        AccountServiceController.completeAction(context.getApplicationContext(), AccountHelper.getUser(context),
                AccountHelper.getSerializationDateFormat(context), this, userAction.getActionId());
    }

    /**
     * Runs on the request's worker thread. The sync removes the completed action from the local
     * store and posts the UpdateBadgeEvent that reloads the list.
     */
    @Override
    public void onUserActionCompleted() {
        dismissProgressDialog();
        Context context = getActivity();
        if (context != null) {
            SyncHandler.getInstance().performIncrementalSync(context.getApplicationContext());
        }
    }

    @Override
    public void onCompletionFailed(long rowId) {
        FragmentHelper.callOnUiThread(this, new Callable() {
            @Override
            public Object call() throws Exception {
                dismissProgressDialog();
                DialogHelper.showInfoDialog(getActivity(), R.string.drawer_section_inbox_title, R.string.inbox_complete_action_failed);
                return null;
            }
        });
    }

    @Override
    public void onUnauthorized(Context context) {
        dismissProgressDialog();
        AccountHelper.notifyUnauthorized(context);
    }

    private void dismissProgressDialog() {
        FragmentHelper.callOnUiThread(this, new Callable() {
            @Override
            public Object call() throws Exception {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                    mProgressDialog = null;
                }
                return null;
            }
        });
    }

    /**
     * One row per user action: title, message and the action's button.
     */
    private class UserActionsAdapter extends ArrayAdapter<UserActionViewModel> {

        UserActionsAdapter(Context context) {
            super(context, R.layout.row_inbox_user_action, R.id.textViewInboxActionTitle);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            final UserActionViewModel userAction = getItem(position);
            ((TextView) view.findViewById(R.id.textViewInboxActionTitle)).setText(userAction.getTitle());
            ((TextView) view.findViewById(R.id.textViewInboxActionMessage)).setText(userAction.getMessage());
            Button button = (Button) view.findViewById(R.id.buttonInboxAction);
            if (userAction.getButtonType() != null && userAction.getButtonType() == UserActionButtonType.CONFIRM.getId()) {
                button.setText(R.string.inbox_button_confirm);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Week confirmation is handled by whoever subscribes to this event.
                        EventBus.getDefault().post(new ConfirmWeekRequestedEvent(userAction.getWeekConfirmationId()));
                    }
                });
            } else {
                button.setText(R.string.inbox_button_complete);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        completeAction(userAction);
                    }
                });
            }
            return view;
        }
    }
}
