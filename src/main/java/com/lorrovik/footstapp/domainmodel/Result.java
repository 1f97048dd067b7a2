/*
 * Carries a response body of any type together with an outcome category, both fixed at
 * construction and read back through getters; the constructor accepts any body, null included,
 * with any category.
 */
package com.lorrovik.footstapp.domainmodel;

public class Result<T> {

    private T mResponseBody;
    private ResponseResultType mResponseType;

    public Result(T responseBody, ResponseResultType responseType){
        mResponseBody = responseBody;
        mResponseType = responseType;
    }

    public T getResponseBody() {
        return mResponseBody;
    }

    public ResponseResultType getResponseType() {
        return mResponseType;
    }

    /**
     * Outcome categories, ranging from a missing connection and HTTP-style errors to parsing and
     * retrieval failures.
     */
    public enum ResponseResultType{
        INTERNET_CONNECTION_MISSING,
        OK,
        UNAUTHORIZED,
        REQUEST_TIMEOUT,
        BAD_REQUEST,
        SERVICE_UNAVAILABLE,
        INTERNAL_SERVER_ERROR,
        COMMUNICATION_ERROR,
        DESERIALIZATION_ERROR,
        ERROR_PROCESSING_RESPONSE,
        UNKNOWN,
        ERROR_RETRIEVING_DATA;
    }
}
