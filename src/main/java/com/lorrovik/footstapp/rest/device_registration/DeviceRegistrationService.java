/*
 * Retrofit interface for the two registration PUTs, each sending a DeviceRegistrationModel as the
 * JSON body.
 */
package com.lorrovik.footstapp.rest.device_registration;

import retrofit.client.Response;

import retrofit.http.Body;
import retrofit.http.PUT;

/**
 * Provides an interface for request to the service.
 */
interface DeviceRegistrationService {

    @PUT("/register")
    DeviceRegistrationOutputModel register(@Body DeviceRegistrationModel requestParams);

    /**
     * Returns the raw Response, so no body is parsed for updates.
     */
    @PUT("/update")
    Response updateRegistration(@Body DeviceRegistrationModel requestParams);
}
