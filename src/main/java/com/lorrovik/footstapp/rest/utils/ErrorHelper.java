/*
 * Maps a RetrofitError to the app's ResponseResultType, first by error kind and, for HTTP errors,
 * by status code. Controllers use the result to choose between throwing UnauthorizedException and
 * returning a typed failure.
 */
package com.lorrovik.footstapp.rest.utils;

import com.lorrovik.footstapp.rest.RestResult;

import retrofit.RetrofitError;
import retrofit.client.Response;

public abstract class ErrorHelper {

    public static RestResult.ResponseResultType getResultType(RetrofitError exception) {
        RestResult.ResponseResultType resultType;
        // An HTTP-kind error normally carries a response. If the response is null, the result
        // falls back to UNKNOWN.
        if (exception.getKind() == RetrofitError.Kind.HTTP) {
            Response response = exception.getResponse();
            if (response != null) {
                // Several codes share a type: 404 and 503 both give SERVICE_UNAVAILABLE, and 408,
                // 419 and 504 all give REQUEST_TIMEOUT. A 403, for example, falls to default and
                // becomes UNKNOWN.
                switch (response.getStatus()) {
                    case 400:
                        resultType = RestResult.ResponseResultType.BAD_REQUEST;
                        break;
                    case 401:
                        resultType = RestResult.ResponseResultType.UNAUTHORIZED;
                        break;
                    case 404:
                    case 503:
                        resultType = RestResult.ResponseResultType.SERVICE_UNAVAILABLE;
                        break;
                    case 500:
                        resultType = RestResult.ResponseResultType.INTERNAL_SERVER_ERROR;
                        break;
                    case 408:
                    case 419:
                    case 504:
                        resultType = RestResult.ResponseResultType.REQUEST_TIMEOUT;
                        break;
                    default:
                        resultType = RestResult.ResponseResultType.UNKNOWN;
                        break;
                }
            } else {
                resultType = RestResult.ResponseResultType.UNKNOWN;
            }
        } else if (exception.getKind() == RetrofitError.Kind.NETWORK) {
            resultType = RestResult.ResponseResultType.COMMUNICATION_ERROR;
        } else if (exception.getKind() == RetrofitError.Kind.CONVERSION) {
            resultType = RestResult.ResponseResultType.DESERIALIZATION_ERROR;
        } else {
            resultType = RestResult.ResponseResultType.UNKNOWN;
        }

        return resultType;
    }
}
