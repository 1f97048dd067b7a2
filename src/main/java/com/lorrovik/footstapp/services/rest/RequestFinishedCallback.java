/*
 * Callback that receives the response result type once a request finishes.
 */
package com.lorrovik.footstapp.services.rest;

import com.lorrovik.footstapp.domainmodel.Result;

public interface RequestFinishedCallback {
    void onRequestFinished(Result.ResponseResultType result);
}
