/*
 * A Retrofit 1 interface declaring the shifts endpoints relative to the base URL set in
 * Controller.buildService. Every method runs synchronously, and the PUT and DELETE calls return
 * the raw Response. It is package-private, so only code in this package can reach it.
 */
package com.lorrovik.footstapp.rest.shifts;

import com.lorrovik.footstapp.rest.sync.SyncOutputModel;
import retrofit.client.Response;

import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.PUT;
import retrofit.http.Path;

interface ShiftsService {

    @GET("/")
    ShiftsOutputModel getShifts();

    @PUT("/upload")
    Response uploadShifts(@Body ShiftsOutputModel inputModel);

    @GET("/upload/forcesync")
    SyncOutputModel uploadForceSync();

    @DELETE("/{shiftGuid}")
    Response deleteShift(@Path("shiftGuid") String shiftGuid);

    @GET("/approval")
    ShiftsApprovalModel getShiftsForApproval();

    @PUT("/approve")
    Response approveShifts(@Body ShiftsOutputModel inputModel);

    @GET("/approve/forcesync")
    SyncOutputModel approveForceSync();

    @PUT("/reject")
    Response rejectShifts(@Body ShiftsOutputModel inputModel);

    @GET("/reject/forcesync")
    SyncOutputModel rejectForceSync();
}
