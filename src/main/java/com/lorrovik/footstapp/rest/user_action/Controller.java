/*
 * Calls the user-action web service synchronously and turns Retrofit's outcome into a RestResult
 * or CustomRestResult instead of letting it throw. Each public method first builds a fresh service
 * through buildService. That service combines the HTTP client and endpoint from AuthorizationUtils
 * with an ApiRequestInterceptor carrying the credentials and a JsonConverter for the client date
 * format. ErrorHelper classifies any RetrofitError. A 401 leaves as UnauthorizedException, and any
 * other failure becomes a result with a null payload and the classified type.
 */
package com.lorrovik.footstapp.rest.user_action;

import android.util.Log;

import com.lorrovik.footstapp.rest.BasicAuthData;
import com.lorrovik.footstapp.rest.CustomErrorOutputModel;
import com.lorrovik.footstapp.rest.CustomRestResult;
import com.lorrovik.footstapp.rest.RestResult;
import com.lorrovik.footstapp.rest.UnauthorizedException;
import com.lorrovik.footstapp.rest.security.AuthorizationUtils;
import com.lorrovik.footstapp.rest.utils.ApiRequestInterceptor;
import com.lorrovik.footstapp.rest.utils.ErrorHelper;
import com.lorrovik.footstapp.rest.utils.JsonConverter;

import java.util.List;

import retrofit.RestAdapter;
import retrofit.RetrofitError;

public class Controller {
    private static String TAG = "UserActionController";

    /**
     * Returns the action list with OK, or a null list with the error type. buildService runs
     * before the try, so a failure while building the adapter reaches the caller instead of
     * becoming UNKNOWN.
     */
    public static RestResult<List<UserActionModel>> getUserActions(BasicAuthData basicAuthData, String clientDateFormat) throws UnauthorizedException {
        RestResult<List<UserActionModel>> result;
        UserActionService service = buildService(basicAuthData, clientDateFormat);
        try {
            List<UserActionModel> responseData = service.getUserActions();
            result = new RestResult<>(responseData, RestResult.ResponseResultType.OK);
        } catch (RetrofitError error) {
            Log.e(TAG, "getUserActions", error);
            RestResult.ResponseResultType responseResultType = ErrorHelper.getResultType(error);
            if (responseResultType == RestResult.ResponseResultType.UNAUTHORIZED) {
                // This is thrown inside a catch block, so the sibling catch (Exception) below does
                // not catch it. It is the only failure that leaves the method as an exception.
                throw new UnauthorizedException();
            }
            result = new RestResult<>(null, responseResultType);
        } catch (Exception ex) {
            Log.e(TAG, "getUserActions", ex);
            result = new RestResult<>(null, RestResult.ResponseResultType.UNKNOWN);
        }
        return result;
    }

    public static CustomRestResult<Object> completeAction(BasicAuthData basicAuthData, String clientDateFormat, UserActionModel userAction) throws UnauthorizedException {
        CustomRestResult<Object> result;
        UserActionService service = buildService(basicAuthData, clientDateFormat);
        try {
            // The returned Response is not used. Reaching the next line only means the call did
            // not throw, which Retrofit does for a successful status.
            service.completeAction(userAction);
            result = new CustomRestResult<>(null, RestResult.ResponseResultType.OK, null);
        } catch (RetrofitError error) {
            Log.e(TAG, "completeAction", error);
            RestResult.ResponseResultType responseResultType = ErrorHelper.getResultType(error);
            CustomErrorOutputModel errorBody = null;
            // Only a 400 is read for a CustomErrorOutputModel body. If that body cannot be
            // deserialized, the failure is logged and the result still reports BAD_REQUEST, with a
            // null error body.
            if (responseResultType == RestResult.ResponseResultType.BAD_REQUEST) {
                try {
                    errorBody = (CustomErrorOutputModel) error.getBodyAs(CustomErrorOutputModel.class);
                } catch (Exception ex) {
                    Log.e(TAG, "completeAction - could not deserialize body", ex);
                }
            } else if (responseResultType == RestResult.ResponseResultType.UNAUTHORIZED) {
                throw new UnauthorizedException();
            }
            result = new CustomRestResult<>(null, responseResultType, errorBody);
        } catch (Exception ex) {
            Log.e(TAG, "completeAction", ex);
            result = new CustomRestResult<>(null, RestResult.ResponseResultType.UNKNOWN, null);
        }
        return result;
    }

    /**
     * A new adapter and proxy are built on every call, so each request uses the credentials and
     * date format passed to that call. JsonConverter reuses its converter while the format stays
     * the same.
     */
    private static UserActionService buildService(BasicAuthData basicAuthData, String clientDateFormat) {
        RestAdapter adapter = new RestAdapter.Builder()
                .setClient(AuthorizationUtils.getInstance().getClient())
                .setEndpoint(AuthorizationUtils.getInstance().getUserActionsServiceUrl())
                .setRequestInterceptor(new ApiRequestInterceptor(basicAuthData))
                .setConverter(JsonConverter.getInstance(clientDateFormat))
                .build();

        return adapter.create(UserActionService.class);
    }
}
