package com.lorrovik.footstapp.rest.async_processing_result;

import java.util.List;

import retrofit.http.GET;

/**
 * Provides an interface for getting information from the service.
 */
interface AsyncProcessingResultService {

    /**
     * Reads the response as a bare JSON array; an empty array gives an empty list, not null.
     */
    @GET("/")
    List<AsyncProcessingResultModel> getAsyncProcessingResults();
}
