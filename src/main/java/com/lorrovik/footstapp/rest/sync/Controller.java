/*
 * Fetches the current user's sync payload in one blocking call and wraps the outcome in a
 * RestResult. getUserUpdates builds a fresh Retrofit adapter through buildService on every call,
 * then maps failures. An unauthorized response escapes as UnauthorizedException, and other HTTP or
 * network errors come back as a RestResult with a null body and the type ErrorHelper picks. Any
 * other exception becomes UNKNOWN.
 */
package com.lorrovik.footstapp.rest.sync;

import android.util.Log;

import com.lorrovik.footstapp.rest.BasicAuthData;
import com.lorrovik.footstapp.rest.RestResult;
import com.lorrovik.footstapp.rest.UnauthorizedException;
import com.lorrovik.footstapp.rest.security.AuthorizationUtils;
import com.lorrovik.footstapp.rest.utils.ApiRequestInterceptor;
import com.lorrovik.footstapp.rest.utils.ErrorHelper;
import com.lorrovik.footstapp.rest.utils.JsonConverter;

import retrofit.RestAdapter;
import retrofit.RetrofitError;

public abstract class Controller {

    private static final String TAG = "SyncController";

    public static RestResult<SyncOutputModel> getUserUpdates(BasicAuthData basicAuthData, String dateFormat) throws UnauthorizedException {
        RestResult<SyncOutputModel> result;
        // buildService runs outside the try, so any exception raised while building the adapter
        // reaches the caller unconverted.
        SyncService service = buildService(basicAuthData, dateFormat);
        try {
            SyncOutputModel res = service.getUserUpdates();
            result = new RestResult<>(res, RestResult.ResponseResultType.OK);
        } catch (RetrofitError error) {
            Log.e(TAG, "getUserUpdates", error);
            RestResult.ResponseResultType type = ErrorHelper.getResultType(error);
            if (type == RestResult.ResponseResultType.UNAUTHORIZED) {
                throw new UnauthorizedException();
            } else {
                result = new RestResult<>(null, type);
            }
        } catch (Exception e) {
            Log.e(TAG, "getUserUpdates", e);
            result = new RestResult<>(null, RestResult.ResponseResultType.UNKNOWN);
        }
        return result;
    }

    /**
     * dateFormat is handed straight to JsonConverter.getInstance.
     */
    private static SyncService buildService(BasicAuthData basicAuthData, String dateFormat) {
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setClient(AuthorizationUtils.getInstance().getClient())
                .setEndpoint(AuthorizationUtils.getInstance().getSyncServiceUrl())
                .setRequestInterceptor(new ApiRequestInterceptor(basicAuthData))
                .setConverter(JsonConverter.getInstance(dateFormat))
                .build();
        return restAdapter.create(SyncService.class);
    }
}
