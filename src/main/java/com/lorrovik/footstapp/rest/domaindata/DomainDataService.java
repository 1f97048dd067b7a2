/*
 * Declares the blocking GET calls that Retrofit implements for the domain-data endpoint; each path
 * is relative to the URL set in Controller.buildService.
 */
package com.lorrovik.footstapp.rest.domaindata;

import java.util.List;

import retrofit.http.GET;

/**
 * Package-private, so only classes in this package can build or call it.
 */
interface DomainDataService
{
    @GET("/activities")
    List<ActivityModel> getActivities();

    @GET("/functions")
    List<FunctionModel> getFunctions();

    @GET("/hourtypes")
    HourTypesOutputModel getHourTypes();

    @GET("/usersettings")
    UserSettingsModel getUserSettings();

    @GET("/companysettings")
    CompanySettingsModel getCompanySettings();

    @GET("/messages")
    List<UserMessageModel> getUserMessages();

    @GET("/weekconfirmations")
    List<WeekConfirmationModel> getWeekConfirmations();
}
