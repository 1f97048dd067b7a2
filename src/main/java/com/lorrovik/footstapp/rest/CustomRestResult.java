/*
 * RestResult that can also carry a parsed server error body.
 */
package com.lorrovik.footstapp.rest;

public class CustomRestResult<T> extends RestResult<T>
{
    /**
     * In Controller.confirmWeeks, this is set only for BAD_REQUEST when the body parses, and is
     * null otherwise.
     */
    CustomErrorOutputModel mCustomErrorOutputModel;

    public CustomRestResult(T responseBody, ResponseResultType responseType, CustomErrorOutputModel customErrorOutputModel)
    {
        super(responseBody, responseType);
        mCustomErrorOutputModel = customErrorOutputModel;
    }

    public CustomErrorOutputModel getCustomErrorOutputModel()
    {
        return mCustomErrorOutputModel;
    }
}
