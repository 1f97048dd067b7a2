/*
 * Holds a response body and the outcome category of one REST call; on failure the body is null.
 */
package com.lorrovik.footstapp.rest;

public class RestResult<T>
{
    private T mResponseBody;
    private ResponseResultType mResponseType;

    public RestResult(T responseBody, ResponseResultType responseType)
    {
        this.mResponseBody = responseBody;
        this.mResponseType = responseType;
    }

    public T getResponseBody()
    {
        return mResponseBody;
    }

    public ResponseResultType getResponseType()
    {
        return mResponseType;
    }

    /**
     * In Controller, OK means success, a RetrofitError is mapped by ErrorHelper, and any other
     * exception becomes UNKNOWN.
     */
    public enum ResponseResultType
    {
        INTERNET_CONNECTION_MISSING,
        OK,
        UNAUTHORIZED,
        REQUEST_TIMEOUT,
        BAD_REQUEST,
        SERVICE_UNAVAILABLE,
        INTERNAL_SERVER_ERROR,
        COMMUNICATION_ERROR,
        DESERIALIZATION_ERROR,
        UNKNOWN;
    }
}
