/*
 * Loads stored user actions, turns each into a UserActionViewModel through
 * UserActionControllerHelper, and returns the list sorted with the highest action id first.
 * getMessages works on a new thread and calls the callback from it, while getMessagesCount reads
 * the table synchronously.
 */
package com.lorrovik.footstapp.services.dataaccess;

import android.content.Context;

import com.lorrovik.footstapp.dataaccess.user_action.UserActionAdapter;
import com.lorrovik.footstapp.dataaccess.user_action.UserActionDataObject;
import com.lorrovik.footstapp.domainmodel.inbox.UserActionViewModel;
import com.lorrovik.footstapp.services.callbacks.DataRetrievedCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class UserActionController {
    private final static String TAG = "UserActionController";
    private static UserActionController mInstance;
    private UserActionAdapter mDatabaseAdapter;

    private UserActionController(UserActionAdapter adapter) {
        mDatabaseAdapter = adapter;
    }

    public static UserActionController getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new UserActionController(UserActionAdapter.getInstance(context));
        }
        return mInstance;
    }

    /**
     * Does nothing when callback is null: no thread is started and nothing is reported.
     */
    public void getMessages(final DataRetrievedCallback callback, final Context context) {
        if (callback != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    List<UserActionDataObject> dbObjects = mDatabaseAdapter.getDataObjectsList();
                    List<UserActionViewModel> result = new ArrayList<>(dbObjects.size());
                    for (UserActionDataObject dataObject : dbObjects) {
                        UserActionViewModel object = UserActionControllerHelper.convert(dataObject, context);
                        result.add(object);
                    }
                    callback.onDataRetrieved(sortActivitiesLsit(result));
                }
            }).start();
        }
    }

    /**
     * Loads every row just to count them, on the caller's thread.
     */
    public int getMessagesCount(){
        List<UserActionDataObject> dbObjects = mDatabaseAdapter.getDataObjectsList();
        return dbObjects.size();
    }

    /**
     * Sorts the given list in place and returns that same list. Subtracting obj1's id from obj2's
     * orders the ids descending; for example, ids 3 and 7 come out as 7 then 3.
     */
    public List<UserActionViewModel> sortActivitiesLsit(List<UserActionViewModel> result) {
        Collections.sort(result, new Comparator<UserActionViewModel>() {
            @Override
            public int compare(UserActionViewModel obj1, UserActionViewModel obj2)
            {
                return (int) (obj2.getActionId() - obj1.getActionId());
            }
        });
        return result;
    }
}
