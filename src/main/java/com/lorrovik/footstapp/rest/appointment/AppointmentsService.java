/*
 * Retrofit interface whose single GET at the endpoint root returns the appointments body.
 */
package com.lorrovik.footstapp.rest.appointment;

import retrofit.http.GET;

public interface AppointmentsService {

    @GET("/")
    AppointmentOutputModel getAppointments();
}
