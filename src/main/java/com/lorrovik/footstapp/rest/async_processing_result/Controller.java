/*
 * Fetches the list of async processing results and wraps it in a RestResult. The flow matches the
 * appointments controller: a new Retrofit adapter per call, then a synchronous GET. UNAUTHORIZED
 * is rethrown as UnauthorizedException, other Retrofit errors are mapped by ErrorHelper, and any
 * other exception is reported as UNKNOWN with null data.
 */
package com.lorrovik.footstapp.rest.async_processing_result;

import android.util.Log;

import com.lorrovik.footstapp.rest.BasicAuthData;
import com.lorrovik.footstapp.rest.RestResult;
import com.lorrovik.footstapp.rest.UnauthorizedException;
import com.lorrovik.footstapp.rest.security.AuthorizationUtils;
import com.lorrovik.footstapp.rest.utils.ApiRequestInterceptor;
import com.lorrovik.footstapp.rest.utils.ErrorHelper;

import java.util.List;

import retrofit.RestAdapter;
import retrofit.RetrofitError;

/**
 * Declared abstract and holds only static members, so it cannot be instantiated directly.
 */
public abstract class Controller {

    private static final String TAG = "AsyncProcessingControl";


    public static RestResult<List<AsyncProcessingResultModel>> getAsyncProcessingResults(BasicAuthData basicAuthData) throws UnauthorizedException {

        RestResult<List<AsyncProcessingResultModel>> result;

        AsyncProcessingResultService service = buildService(basicAuthData);
        try {
            // On OK the list may still be null or empty, depending on the response body.
            List<AsyncProcessingResultModel> data = service.getAsyncProcessingResults();
            result = new RestResult<List<AsyncProcessingResultModel>>(data, RestResult.ResponseResultType.OK);
        } catch (RetrofitError e) {
            Log.e(TAG, "getAsyncProcessingResults", e);
            RestResult.ResponseResultType resultType = ErrorHelper.getResultType(e);
            if (resultType == RestResult.ResponseResultType.UNAUTHORIZED) {
                throw new UnauthorizedException();
            }
            result = new RestResult<List<AsyncProcessingResultModel>>(null, resultType);
        } catch (Exception e) {
            Log.e(TAG, "getAsyncProcessingResults", e);
            result = new RestResult<List<AsyncProcessingResultModel>>(null, RestResult.ResponseResultType.UNKNOWN);
        }

        return result;
    }


    /**
     * Unlike the appointments controller, no converter is set here, so Retrofit's default JSON
     * converter parses the response.
     */
    private static AsyncProcessingResultService buildService(BasicAuthData basicAuthData) {
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setClient(AuthorizationUtils.getInstance().getClient())
                .setEndpoint(AuthorizationUtils.getInstance().getAsyncProcessingResultsServiceUrl())
                .setRequestInterceptor(new ApiRequestInterceptor(basicAuthData))
                .build();

        return restAdapter.create(AsyncProcessingResultService.class);
    }
}
