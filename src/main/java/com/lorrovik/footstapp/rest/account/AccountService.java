/*
 * Retrofit interface for the account endpoints, with paths relative to the URL that Controller
 * sets. Every method is synchronous: it returns the raw Response or a converted SyncOutputModel,
 * and a failure surfaces as a RetrofitError.
 */
package com.lorrovik.footstapp.rest.account;

import com.lorrovik.footstapp.rest.sync.SyncOutputModel;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.PUT;
import retrofit.http.Path;

interface AccountService
{
    @GET("/weekconfirm/forcesync")
    SyncOutputModel confirmWeekForceSync();

    @PUT("/resetpassword")
    Response resetPassword(@Body ResetPasswordModel resetPasswordModel);

    @GET("/resetpwd/{deeplink}/{language}")
    Response resetPasswordPage(@Path("deeplink") String deeplink, @Path("language") String language);

    @PUT("/confirmpwd/{language}")
    Response resetPasswordConfirm(@Path("language") String language, @Body ConfirmResetPasswordModel confirmResetPasswordModel);

    @PUT("/weekconfirm")
    Response confirmWeeks(@Body ConfirmWeekModel confirmWeekModel);
}
