/*
 * Static entry points that each build a new Retrofit adapter, make one synchronous AccountService
 * call, and wrap the outcome in a RestResult. A RetrofitError is classified by ErrorHelper, and
 * any other exception becomes UNKNOWN with a null body. resetPassword sends no credentials, while
 * the other calls use credentials and a date-format-specific converter. Those authenticated calls
 * throw UnauthorizedException rather than returning an UNAUTHORIZED result.
 */
package com.lorrovik.footstapp.rest.account;

import android.util.Log;

import com.lorrovik.footstapp.rest.BasicAuthData;
import com.lorrovik.footstapp.rest.CustomErrorOutputModel;
import com.lorrovik.footstapp.rest.CustomRestResult;
import com.lorrovik.footstapp.rest.RestResult;
import com.lorrovik.footstapp.rest.UnauthorizedException;
import com.lorrovik.footstapp.rest.security.AuthorizationUtils;
import com.lorrovik.footstapp.rest.sync.SyncOutputModel;
import com.lorrovik.footstapp.rest.utils.ApiRequestInterceptor;
import com.lorrovik.footstapp.rest.utils.ErrorHelper;
import com.lorrovik.footstapp.rest.utils.JsonConverter;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public abstract class Controller
{
    private static final String TAG = "AccountController";

    /**
     * Uses the credential-free adapter, so an UNAUTHORIZED outcome is returned here rather than
     * thrown.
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
     * Only a BAD_REQUEST result carries the server error body; UNAUTHORIZED is thrown.
     */
    public static CustomRestResult<Object> confirmWeeks(BasicAuthData basicAuthData, String dateFormat, ConfirmWeekModel requestParams)
            throws UnauthorizedException
    {
        AccountService service = buildService(basicAuthData, dateFormat);
        CustomRestResult<Object> result;
        try
        {
            // The response is discarded; success yields OK with a null body and a null error
            // model.
            service.confirmWeeks(requestParams);
            result = new CustomRestResult<>(null, RestResult.ResponseResultType.OK, null);
        }
        catch (RetrofitError e)
        {
            Log.e(TAG, "confirmWeeks", e);
            RestResult.ResponseResultType resultType = ErrorHelper.getResultType(e);
            CustomErrorOutputModel errorBody = null;
            // For example, a 400 body {"Message":"...","ModelState":{"2":["..."]}} yields an error
            // model whose getModelState().isUploadShiftOverlapError() is true.
            if (resultType == RestResult.ResponseResultType.BAD_REQUEST)
            {
                try
                {
                    errorBody = (CustomErrorOutputModel) e.getBodyAs(CustomErrorOutputModel.class);
                }
                catch (Exception ex)
                {
                    // A body that cannot be parsed still yields BAD_REQUEST, just with a null
                    // error model.
                    Log.e(TAG, "confirmWeeks - could not deserialize body", ex);
                }
            }
            else if (resultType == RestResult.ResponseResultType.UNAUTHORIZED)
            {
                // An exception thrown inside one catch clause is not caught by the sibling catch
                // below, so it reaches the caller.
                throw new UnauthorizedException();
            }
            // Timeouts, server errors and the like come back with a null error model.
            result = new CustomRestResult<>(null, resultType, errorBody);
        }
        catch (Exception e)
        {
            Log.e(TAG, "confirmWeeks", e);
            result = new CustomRestResult<>(null, RestResult.ResponseResultType.UNKNOWN, null);
        }

        return result;
    }

    public static RestResult<SyncOutputModel> confirmWeekForceSync(BasicAuthData basicAuthData, String dateFormat)
            throws UnauthorizedException
    {
        AccountService service = buildService(basicAuthData, dateFormat);
        RestResult<SyncOutputModel> result;
        try
        {
            // The response is converted into SyncOutputModel by the JsonConverter built for
            // dateFormat.
            result = new RestResult<>(service.confirmWeekForceSync(), RestResult.ResponseResultType.OK);
        }
        catch (RetrofitError e)
        {
            Log.e(TAG, "confirmWeekForceSync", e);
            RestResult.ResponseResultType resultType = ErrorHelper.getResultType(e);
            if (resultType == RestResult.ResponseResultType.UNAUTHORIZED)
            {
                // As in confirmWeeks, this escapes to the caller and is not turned into UNKNOWN.
                throw new UnauthorizedException();
            }
            result = new RestResult<>(null, resultType);
        }
        catch (Exception e)
        {
            Log.e(TAG, "confirmWeekForceSync", e);
            result = new RestResult<>(null, RestResult.ResponseResultType.UNKNOWN);
        }

        return result;
    }

    /**
     * Method used to instantiate the Retrofit endpoint
     * @return The account service bound to the account service URL
     */
    private static AccountService buildService()
    {
        // No request interceptor is set and the default converter is used, so requests carry no
        // BasicAuthData.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setClient(AuthorizationUtils.getInstance()
                        .getClient())
                .setEndpoint(AuthorizationUtils.getInstance()
                        .getAccountServiceUrl())
                .build();
        return restAdapter.create(AccountService.class);
    }

    /**
     * Same as buildService(), plus the credentials and the converter for dateFormat.
     */
    private static AccountService buildService(BasicAuthData basicAuthData, String dateFormat)
    {
        // Every request from this adapter passes through an ApiRequestInterceptor holding
        // basicAuthData, and the converter for dateFormat handles both request and response
        // bodies.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setClient(AuthorizationUtils.getInstance().getClient())
                .setEndpoint(AuthorizationUtils.getInstance().getAccountServiceUrl())
                .setRequestInterceptor(new ApiRequestInterceptor(basicAuthData))
                .setConverter(JsonConverter.getInstance(dateFormat))
                .build();
        return restAdapter.create(AccountService.class);
    }
}
