// Stand-in for Firebase JobDispatcher (com.firebase.jobdispatcher), written from the project's callers.
package com.firebase.jobdispatcher;

import android.content.Context;

/** Where scheduled jobs run. */
public interface Driver {
    Context getContext();
}
