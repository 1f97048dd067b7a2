/*
 * Retrofit interface for the user-action endpoints. Paths are relative to the endpoint set in
 * Controller.buildService, and failures surface as RetrofitError.
 */
package com.lorrovik.footstapp.rest.user_action;

import java.util.List;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.PUT;

public interface UserActionService {

    @GET("/")
    List<UserActionModel> getUserActions();

    @PUT("/complete")
    Response completeAction(@Body UserActionModel action);
}
