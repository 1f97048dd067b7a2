/*
 * Fills one list from two loads: messages from UserMessagesController and user actions from
 * UserActionController. Each load's callback stores its list in its own field and rebuilds the
 * adapter from both on the UI thread, so the loads can finish in either order. An action row's
 * button either posts a week-confirmation event, handled in this fragment, or calls
 * completeAction. Both paths show a progress dialog and call AccountServiceController with this
 * fragment as callback; success starts an incremental sync and failure shows an info dialog.
 * EventBus registration starts in init and ends in onDestroy.
 */
package com.lorrovik.footstapp.modules.inbox;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.dataaccess.user_action.UserActionButtonType;
import com.lorrovik.footstapp.domainmodel.inbox.Message;
import com.lorrovik.footstapp.domainmodel.inbox.UserActionViewModel;
import com.lorrovik.footstapp.domainmodel.sync.IncrementalSyncResponse;
import com.lorrovik.footstapp.events.ConfirmWeekRequestedEvent;
import com.lorrovik.footstapp.events.MessageReadEvent;
import com.lorrovik.footstapp.events.UpdateBadgeEvent;
import com.lorrovik.footstapp.modules.inbox.customviews.MessageView;
import com.lorrovik.footstapp.modules.inbox.customviews.MessageViewFactory;
import com.lorrovik.footstapp.modules.sync.SyncHandler;
import com.lorrovik.footstapp.modules.sync.SyncHelper;
import com.lorrovik.footstapp.services.callbacks.CompleteActionCallback;
import com.lorrovik.footstapp.services.callbacks.ConfirmWeekCallback;
import com.lorrovik.footstapp.services.callbacks.DataRetrievedCallback;
import com.lorrovik.footstapp.services.dataaccess.UserActionController;
import com.lorrovik.footstapp.services.dataaccess.UserMessagesController;
import com.lorrovik.footstapp.services.rest.AccountServiceController;
import com.lorrovik.footstapp.services.rest.resultCodes.ConfirmWeekOperationResultCode;
import com.lorrovik.footstapp.utils.AccountHelper;
import com.lorrovik.footstapp.utils.DialogHelper;
import com.lorrovik.footstapp.utils.FragmentHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The drawer's Inbox: the user's messages, then the pending user actions, newest first, each with its button.
 * Complete sends the action to the server and then syncs; Confirm sends the week confirmation and then syncs.
 * The list reloads whenever a sync reports changed user actions (UpdateBadgeEvent with INBOX).
 */
@EFragment(R.layout.fragment_inbox)
public class InboxFragment extends Fragment implements DataRetrievedCallback<List<UserActionViewModel>>, CompleteActionCallback, ConfirmWeekCallback {

    /**
     * Injected by AndroidAnnotations once the layout is inflated, so these views can first be used
     * in init.
     */
    @ViewById(R.id.listViewInbox)
    protected ListView mListViewInbox;

    @ViewById(R.id.textViewInboxEmptyList)
    protected TextView mTextViewEmptyList;

    /**
     * Created in init; it is null before the views are bound.
     */
    private UserActionsAdapter mAdapter;

    /**
     * Starts as an empty list so showItems can run before the message load returns.
     */
    private List<Message> mMessages = new ArrayList<>();

    /**
     * Starts as an empty list so showItems can run before the action load returns.
     */
    private List<UserActionViewModel> mUserActions = new ArrayList<>();

    /**
     * The progress dialog of the current request. Each request replaces it, and
     * dismissProgressDialog clears it.
     */
    private MaterialDialog mProgressDialog;

    @AfterViews
    protected void init() {
        mAdapter = new UserActionsAdapter(getActivity());
        // The empty view is shown whenever the adapter holds no rows.
        mListViewInbox.setEmptyView(mTextViewEmptyList);
        mListViewInbox.setAdapter(mAdapter);
        mListViewInbox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A message row marks itself read in its own performClick.
                if (view instanceof MessageView) {
                    // Only message rows react to a row tap. Action rows are used only through the
                    // button bound in getView.
                    view.performClick();
                }
            }
        });
        // Both loads start here, and either may return first.
        retrieveMessages();
        retrieveUserActions();
        // EventBus rejects a second registration of the same subscriber, so the check keeps a
        // repeated init from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this call, events posted elsewhere no longer reach the destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    private void retrieveUserActions() {
        // This fragment is the callback, so the result arrives in onDataRetrieved.
        UserActionController.getInstance(getActivity()).getMessages(this, getActivity().getApplicationContext());
    }

    private void retrieveMessages() {
        UserMessagesController.getInstance(getActivity()).getMessages(new DataRetrievedCallback<List<Message>>() {
            @Override
            public void onDataRetrieved(final List<Message> result) {
                // The adapter belongs to the ListView, so the list field and the adapter change
                // only inside callOnUiThread.
                FragmentHelper.callOnUiThread(InboxFragment.this, new Callable() {
                    @Override
                    public Object call() throws Exception {
                        // Replaces only the message part; the user actions kept from the other
                        // load are added again by showItems.
                        mMessages = result;
                        showItems();
                        return null;
                    }
                });
            }
        });
    }

    @Override
    public void onDataRetrieved(final List<UserActionViewModel> result) {
        FragmentHelper.callOnUiThread(this, new Callable() {
            @Override
            public Object call() throws Exception {
                // Replaces only the action part; the messages kept from the other load are added
                // again by showItems.
                mUserActions = result;
                showItems();
                return null;
            }
        });
    }

    private void showItems() {
        // Auto-notify is off so the list refreshes once. Messages are added before user actions,
        // so they appear first.
        mAdapter.setNotifyOnChange(false);
        mAdapter.clear();
        mAdapter.addAll(mMessages);
        mAdapter.addAll(mUserActions);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Runs on a background thread under EventBus's BACKGROUND mode. Once the message is marked
     * read, the messages are loaded again and the list is rebuilt.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(MessageReadEvent event) {
        UserMessagesController.getInstance(getActivity()).markMessageRead(event.getMessageId(), new Callable() {
            @Override
            public Object call() throws Exception {
                retrieveMessages();
                return null;
            }
        });
    }

    /**
     * MAIN mode is needed because the handler shows a dialog. The Confirm button of an action row
     * posts this event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConfirmWeekRequestedEvent event) {
        Context context = getActivity();
        mProgressDialog = DialogHelper.getIndeterminateProgressDialog(context, false, R.string.sync_in_progress_message);
        mProgressDialog.show();
        // Confirms exactly the one week carried by the event. The outcome comes back through
        // onWeeksConfirmed or onConfirmWeekFailed.
        AccountServiceController.confirmWeeks(context.getApplicationContext(), AccountHelper.getUser(context),
                AccountHelper.getSerializationDateFormat(context), this, Collections.singletonList(event.getWeekId()));
    }

    /**
     * Runs on the request's worker thread; the sync brings the confirmed week back and removes its action.
     */
    @Override
    public void onWeeksConfirmed() {
        // Reuses the completion path: close the dialog and start an incremental sync.
        onUserActionCompleted();
    }

    @Override
    public void onConfirmWeekFailed(final ConfirmWeekOperationResultCode result) {
        // The failure dialog runs on the UI thread and shows the message resource of the returned
        // result code.
        FragmentHelper.callOnUiThread(this, new Callable() {
            @Override
            public Object call() throws Exception {
                dismissProgressDialog();
                DialogHelper.showInfoDialog(getActivity(), R.string.drawer_section_inbox_title, result.getMessageResId());
                return null;
            }
        });
    }

    @Override
    public void onConfirmWeekForceSyncPerformed(IncrementalSyncResponse incrementalSyncResponse) {
        // Hands the forced sync's response to SyncHelper for processing.
        SyncHelper.handleIncrementalSyncResult(getActivity().getApplicationContext(), incrementalSyncResponse);
    }

    @Override
    public void onConfirmWeekForceSyncFailed() {
        // A null response tells SyncHelper that the forced sync failed.
        SyncHelper.handleIncrementalSyncResult(getActivity().getApplicationContext(), null);
    }

    @Subscribe
    public void onEvent(UpdateBadgeEvent event) {
        // isAdded guards the reload, because retrieveUserActions calls getActivity(), which is
        // null once the fragment is detached.
        if (event.shouldUpdateSection(UpdateBadgeEvent.SectionToUpdate.INBOX) && isAdded()) {
            retrieveUserActions();
        }
    }

    private void completeAction(UserActionViewModel userAction) {
        Context context = getActivity();
        // Uses the same dialog field as week confirmation, so dismissProgressDialog closes
        // whichever request is showing.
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
        // dismissProgressDialog moves to the UI thread itself, so it can be called here on the
        // worker thread.
        dismissProgressDialog();
        Context context = getActivity();
        // If the fragment has been detached, getActivity() returns null and no sync is started.
        if (context != null) {
            SyncHandler.getInstance().performIncrementalSync(context.getApplicationContext());
        }
    }

    @Override
    public void onCompletionFailed(long actionId) {
        // The failed action's id is not used; a fixed failure message is shown on the UI thread.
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
        // The progress dialog is closed before the unauthorized handling runs.
        dismissProgressDialog();
        AccountHelper.notifyUnauthorized(context);
    }

    private void dismissProgressDialog() {
        FragmentHelper.callOnUiThread(this, new Callable() {
            @Override
            public Object call() throws Exception {
                // The null check makes a second dismiss do nothing. Clearing the field drops the
                // closed dialog.
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                    mProgressDialog = null;
                }
                return null;
            }
        });
    }

    /**
     * One row per message (its MessageView) and per user action: title, message and the action's button.
     */
    private class UserActionsAdapter extends ArrayAdapter<Object> {

        /**
         * The base getView inflates row_inbox_user_action and writes toString() into the title
         * view, which getView then overwrites.
         */
        UserActionsAdapter(Context context) {
            super(context, R.layout.row_inbox_user_action, R.id.textViewInboxActionTitle);
        }

        @Override
        public int getViewTypeCount() {
            // Two view types keep the ListView from passing a message view as convertView for an
            // action row, or the reverse.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Messages are type 1 and everything else (user actions) type 0, within the two
            // declared types.
            return getItem(position) instanceof Message ? 1 : 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (getItem(position) instanceof Message) {
                // A message view is built anew by the factory each time, ignoring convertView. A
                // blank View stands in when the factory returns null, because getView must return
                // a view.
                View messageView = MessageViewFactory.getView(getContext(), (Message) getItem(position));
                return messageView != null ? messageView : new View(getContext());
            }
            // Reuses or inflates the action row; the title and message set below replace the base
            // class's toString() text.
            View view = super.getView(position, convertView, parent);
            final UserActionViewModel userAction = (UserActionViewModel) getItem(position);
            ((TextView) view.findViewById(R.id.textViewInboxActionTitle)).setText(userAction.getTitle());
            ((TextView) view.findViewById(R.id.textViewInboxActionMessage)).setText(userAction.getMessage());
            Button button = (Button) view.findViewById(R.id.buttonInboxAction);
            // The null check runs first because comparing with == unboxes the value. A null or any
            // non-CONFIRM type gets the Complete button.
            if (userAction.getButtonType() != null && userAction.getButtonType() == UserActionButtonType.CONFIRM.getId()) {
                button.setText(R.string.inbox_button_confirm);
                // The listener is set again on every bind because rows are recycled, and each
                // listener captures its own final userAction.
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Posts the week id instead of confirming directly;
                        // onEvent(ConfirmWeekRequestedEvent) picks it up on the main thread.
                        EventBus.getDefault().post(new ConfirmWeekRequestedEvent(userAction.getWeekConfirmationId()));
                    }
                });
            } else {
                button.setText(R.string.inbox_button_complete);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Starts the completion request for this row's action, which shows the
                        // progress dialog first.
                        completeAction(userAction);
                    }
                });
            }
            return view;
        }
    }
}
