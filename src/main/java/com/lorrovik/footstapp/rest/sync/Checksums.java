/*
 * Plain holder for one checksum string per synchronized data set, fourteen in all, with a getter
 * and setter for each and no other logic. Unlike the other sync models it has no @SerializedName
 * annotations and no toString, so if it is passed through Gson the JSON keys would be the Java
 * field names themselves, such as projectsChecksum. Every field starts null until its setter is
 * called.
 */
package com.lorrovik.footstapp.rest.sync;

public class Checksums {
    /**
     * The first group covers projects, project activities, activities, appointments, appointment
     * activities, functions and hour types. A null here looks the same as a checksum that was
     * never set, so a caller comparing against a stored value must handle null on either side.
     */
    private String projectsChecksum;
    private String projectActivitiesChecksum;
    private String activitiesChecksum;
    private String appointmentsChecksum;
    private String appointmentActivitiesChecksum;
    private String functionsChecksum;
    private String hourTypesChecksum;
    /**
     * Shift and time allocation checksums, including a separate value for time allocations
     * awaiting approval, sit alongside the async processing, hour type item, week confirmation and
     * user action checksums. All are opaque strings, and the class never computes or compares
     * them.
     */
    private String shiftsChecksum;
    private String timeAllocationsChecksum;
    private String timeAllocationsForApprovalChecksum;
    private String asyncProcessingResultsChecksum;
    private String hourTypeItemsChecksum;
    private String weekConfirmationsChecksum;
    private String userActionsChecksum;

    public String getProjectsChecksum() {
        return projectsChecksum;
    }

    public String getProjectActivitiesChecksum() {
        return projectActivitiesChecksum;
    }

    public String getActivitiesChecksum() {
        return activitiesChecksum;
    }

    public String getAppointmentsChecksum() {
        return appointmentsChecksum;
    }

    public String getAppointmentActivitiesChecksum() {
        return appointmentActivitiesChecksum;
    }

    public String getFunctionsChecksum() {
        return functionsChecksum;
    }

    public String getHourTypesChecksum() {
        return hourTypesChecksum;
    }

    public String getShiftsChecksum() {
        return shiftsChecksum;
    }

    public String getTimeAllocationsChecksum() {
        return timeAllocationsChecksum;
    }

    public String getTimeAllocationsForApprovalChecksum() {
        return timeAllocationsForApprovalChecksum;
    }

    public String getAsyncProcessingResultsChecksum() {
        return asyncProcessingResultsChecksum;
    }

    public String getHourTypeItemsChecksum() {
        return hourTypeItemsChecksum;
    }

    public String getWeekConfirmationsChecksum() {
        return weekConfirmationsChecksum;
    }

    public String getUserActionsChecksum() {
        return userActionsChecksum;
    }

    public void setProjectsChecksum(String projectsChecksum) {
        this.projectsChecksum = projectsChecksum;
    }

    public void setProjectActivitiesChecksum(String projectActivitiesChecksum) {
        this.projectActivitiesChecksum = projectActivitiesChecksum;
    }

    public void setActivitiesChecksum(String activitiesChecksum) {
        this.activitiesChecksum = activitiesChecksum;
    }

    public void setAppointmentsChecksum(String appointmentsChecksum) {
        this.appointmentsChecksum = appointmentsChecksum;
    }

    public void setAppointmentActivitiesChecksum(String appointmentActivitiesChecksum) {
        this.appointmentActivitiesChecksum = appointmentActivitiesChecksum;
    }

    public void setFunctionsChecksum(String functionsChecksum) {
        this.functionsChecksum = functionsChecksum;
    }

    public void setHourTypesChecksum(String hourTypesChecksum) {
        this.hourTypesChecksum = hourTypesChecksum;
    }

    public void setShiftsChecksum(String shiftsChecksum) {
        this.shiftsChecksum = shiftsChecksum;
    }

    public void setTimeAllocationsChecksum(String timeAllocationsChecksum) {
        this.timeAllocationsChecksum = timeAllocationsChecksum;
    }

    public void setTimeAllocationsForApprovalChecksum(String timeAllocationsForApprovalChecksum) {
        this.timeAllocationsForApprovalChecksum = timeAllocationsForApprovalChecksum;
    }

    public void setHourTypeItemsChecksum(String hourTypeItemsChecksum) {
        this.hourTypeItemsChecksum = hourTypeItemsChecksum;
    }

    public void setWeekConfirmationsChecksum(String weekConfirmationsChecksum) {
        this.weekConfirmationsChecksum = weekConfirmationsChecksum;
    }

    public void setUserActionsChecksum(String userActionsChecksum) {
        this.userActionsChecksum = userActionsChecksum;
    }

    /**
     * The async processing setter comes last, after the user actions setter, so the setters do not
     * follow field order; find a setter by name rather than by position.
     */
    public void setAsyncProcessingResultsChecksum(String asyncProcessingResultsChecksum) {
        this.asyncProcessingResultsChecksum = asyncProcessingResultsChecksum;
    }
}
