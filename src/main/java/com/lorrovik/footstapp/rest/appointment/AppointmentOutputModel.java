/*
 * Top-level body returned by AppointmentsService.getAppointments; Gson fills both lists from their
 * JSON keys.
 */
package com.lorrovik.footstapp.rest.appointment;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppointmentOutputModel {

    /**
     * Either list is null rather than empty when its key is absent from the response.
     */
    @SerializedName("Appointments")
    private List<AppointmentModel> appointments;

    @SerializedName("AppointmentActivities")
    private List<AppointmentActivityModel> appointmentActivities;

    public List<AppointmentModel> getAppointments() {
        return appointments;
    }

    public List<AppointmentActivityModel> getAppointmentActivities() {
        return appointmentActivities;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
