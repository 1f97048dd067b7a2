/*
 * Exposes stored user messages as domain Message objects through one lazily created instance that
 * wraps the UserMessageAdapter singleton. Each stored row is turned into a Message by
 * UserMessagesControllerHelper.convert. getMessages does this on a new thread and hands the list
 * to a callback, while getUnreadMessages does it on the calling thread and returns the list.
 * markMessageRead writes to the adapter first and runs the caller's callable only after that write
 * succeeds.
 */
package com.lorrovik.footstapp.services.dataaccess;

import android.content.Context;
import android.util.Log;

import com.lorrovik.footstapp.dataaccess.domaindata.UserMessageAdapter;
import com.lorrovik.footstapp.dataaccess.domaindata.UserMessageDataObject;
import com.lorrovik.footstapp.domainmodel.inbox.Message;
import com.lorrovik.footstapp.services.callbacks.DataRetrievedCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class UserMessagesController {

    private static final String TAG = "UserMessagesController";

    /**
     * Built on the first getInstance call; the adapter is fetched once with that first context,
     * and contexts passed on later calls are ignored.
     */
    private static UserMessagesController mInstance = null;

	private UserMessageAdapter mDatabaseAdapter;

	private UserMessagesController(UserMessageAdapter dbAdapter) {
		mDatabaseAdapter = dbAdapter;
    }

	public static UserMessagesController getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new UserMessagesController(UserMessageAdapter.getInstance(context));
		}

		return mInstance;
	}

	/*
	Loads all messages, newest first, on a background thread and passes them to the callback.
	 */
	public void getMessages(final DataRetrievedCallback callback) {
		// With a null callback nothing is loaded and no thread is started.
		if (callback != null) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					List<UserMessageDataObject> dbObjects = mDatabaseAdapter.getAllOrderedByDateDesc();
					List<Message> result = new ArrayList<>(dbObjects.size());
					for (UserMessageDataObject dataObject : dbObjects) {
						Message object = UserMessagesControllerHelper.convert(dataObject);
						result.add(object);
					}
					// The callback runs on the background thread, not on the thread that called
					// getMessages.
					callback.onDataRetrieved(result);
				}
			}).start();
		}
	}

	/*
	Marks the message as read, then runs the callable.
	 */
	public void markMessageRead(long messageId, Callable callable) {
		try {
			// If this update throws, the callable is skipped; failures from the update or the
			// callable are only logged and never reach the caller.
			mDatabaseAdapter.markMessageRead(messageId);

			callable.call();
		} catch (Exception e) {
			Log.e(TAG, "markMessageRead", e);
		}
	}

    public int getUnreadMessagesCount() {
		 return (int) mDatabaseAdapter.getUnreadMessagesCount();
	}

	public List<Message> getUnreadMessages() {
		// This runs on the caller's thread, unlike getMessages, and the list keeps the adapter's
		// newest-first order.
		List<UserMessageDataObject> dbObjects = mDatabaseAdapter.getUnreadOrderedByDateDesc();
		List<Message> result = new ArrayList<>(dbObjects.size());
		for (UserMessageDataObject dataObject : dbObjects) {
			Message object = UserMessagesControllerHelper.convert(dataObject);
			result.add(object);
		}
		return result;
	}
}
