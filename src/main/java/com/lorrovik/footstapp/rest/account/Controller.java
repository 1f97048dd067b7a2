package com.lorrovik.footstapp.rest.account;

import android.util.Log;

import com.lorrovik.footstapp.rest.RestResult;
import com.lorrovik.footstapp.rest.security.AuthorizationUtils;
import com.lorrovik.footstapp.rest.utils.ErrorHelper;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Only static members, and abstract, so it is never instantiated.
 */
public abstract class Controller
{
    private static final String TAG = "AccountController";

    /**
     * Never throws and blocks the caller. On success it returns OK with the response. On failure
     * the body is null: RetrofitError is mapped by ErrorHelper, and anything else becomes UNKNOWN.
     */
    public static RestResult<Response> resetPassword(ResetPasswordModel requestParams)
    {
        AccountService service = buildService();
        RestResult result;
        try
        {
            Response response = service.resetPassword(requestParams);
            result = new RestResult(response, RestResult.ResponseResultType.OK);
        }
        catch (RetrofitError e)
        {
            Log.e(TAG, "resetPassword", e);
            result = new RestResult(null, ErrorHelper.getResultType(e));
        }
        catch (Exception e)
        {
            Log.e(TAG, "resetPassword", e);
            result = new RestResult(null, RestResult.ResponseResultType.UNKNOWN);
        }

        return result;
    }

    /**
     * Method used to instantiate the Retrofit endpoint
     * @return The account service bound to the account service URL
     */
    private static AccountService buildService()
    {
        // A new adapter is built per call, so client and URL changes in AuthorizationUtils apply
        // from the next request.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setClient(AuthorizationUtils.getInstance()
                        .getClient())
                .setEndpoint(AuthorizationUtils.getInstance()
                        .getAccountServiceUrl())
                .build();
        return restAdapter.create(AccountService.class);
    }
}
