/*
 * Wraps the Retrofit projects endpoints in static calls: each call builds a fresh ProjectsService
 * for the given credentials, runs one blocking request and packs either the decoded body or an
 * error category into a RestResult. A RetrofitError is classified by ErrorHelper, and only the
 * UNAUTHORIZED category is rethrown, as UnauthorizedException; every other failure yields a
 * RestResult with a null body. AuthorizationUtils must be configured before any call, because
 * buildService takes its client and endpoint from it.
 */
package com.lorrovik.footstapp.rest.projects;

import android.util.Log;

import com.lorrovik.footstapp.rest.BasicAuthData;
import com.lorrovik.footstapp.rest.RestResult;
import com.lorrovik.footstapp.rest.UnauthorizedException;
import com.lorrovik.footstapp.rest.security.AuthorizationUtils;
import com.lorrovik.footstapp.rest.utils.ApiRequestInterceptor;
import com.lorrovik.footstapp.rest.utils.ErrorHelper;

import java.util.List;

import retrofit.RestAdapter;
import retrofit.RetrofitError;

/**
 * This class manages rest service calls relative to projects.
 */
public class Controller {

    private static final String TAG = "ProjectsController";

    /**
     * Fetches the full projects listing; on success the result carries the decoded
     * ProjectsOutputModel with type OK.
     */
    public static RestResult<ProjectsOutputModel> getProjects(BasicAuthData basicAuthData) throws UnauthorizedException {

        // Built outside the try block, so an IllegalStateException from
        // AuthorizationUtils.getClient, thrown when no SSL context is configured, reaches the
        // caller instead of becoming an UNKNOWN result.
        ProjectsService service = buildService(basicAuthData);
        RestResult<ProjectsOutputModel> result;

        try {

            final ProjectsOutputModel response = service.getProjects();
            result = new RestResult<>(response, RestResult.ResponseResultType.OK);

        } catch (RetrofitError cause) {

            Log.e(TAG, "getProjects", cause);
            RestResult.ResponseResultType errorType = ErrorHelper.getResultType(cause);

            // Every other category from ErrorHelper becomes a result with a null body, so callers
            // must check the type before reading the body.
            if (errorType == RestResult.ResponseResultType.UNAUTHORIZED) {
                throw new UnauthorizedException();
            } else {
                result = new RestResult<>(null, errorType);
            }

        } catch (Exception e) {
            // A non-Retrofit exception from the call is logged and reported as UNKNOWN instead of
            // being propagated.
            Log.e(TAG, "getProjects", e);
            result = new RestResult<>(null, RestResult.ResponseResultType.UNKNOWN);
        }

        return result;
    }

    /**
     * Runs a paged search, sending the four request fields as the s, p, ps and ht query
     * parameters. requestParams must not be null: its getters run inside the try block, so a
     * NullPointerException there is reported as UNKNOWN.
     */
    public static RestResult<List<ProjectModel>> searchProjects(SearchProjectsRequestModel requestParams, BasicAuthData basicAuthData) throws UnauthorizedException {

        ProjectsService service = buildService(basicAuthData);
        RestResult<List<ProjectModel>> result;

        try {

            final List<ProjectModel> response = service.searchProjects(requestParams.getSearchTerm(), requestParams.getPageNumber(), requestParams.getPageSize(), requestParams.getHourTypeId());
            result = new RestResult<>(response, RestResult.ResponseResultType.OK);

        } catch (RetrofitError cause) {

            Log.e(TAG, "searchProjects", cause);
            RestResult.ResponseResultType errorType = ErrorHelper.getResultType(cause);

            if (errorType == RestResult.ResponseResultType.UNAUTHORIZED) {
                throw new UnauthorizedException();
            } else {
                result = new RestResult<>(null, errorType);
            }

        } catch (Exception e) {
            Log.e(TAG, "searchProjects", e);
            result = new RestResult<>(null, RestResult.ResponseResultType.UNKNOWN);
        }

        return result;
    }

    /**
     * Fetches one project by id through the /{id} path. The response holds the project, its
     * project-activity records and its activities.
     */
    public static RestResult<ProjectOutputModel> getProject(int projectId, BasicAuthData basicAuthData) throws UnauthorizedException {

        ProjectsService service = buildService(basicAuthData);
        RestResult<ProjectOutputModel> result;

        try {

            final ProjectOutputModel response = service.getProject(projectId);
            result = new RestResult<>(response, RestResult.ResponseResultType.OK);

        } catch (RetrofitError cause) {

            Log.e(TAG, "getProject", cause);
            RestResult.ResponseResultType errorType = ErrorHelper.getResultType(cause);

            if (errorType == RestResult.ResponseResultType.UNAUTHORIZED) {
                throw new UnauthorizedException();
            } else {
                result = new RestResult<>(null, errorType);
            }

        } catch (Exception e) {
            Log.e(TAG, "getProject", e);
            result = new RestResult<>(null, RestResult.ResponseResultType.UNKNOWN);
        }

        return result;
    }

    /**
     * Fetches the top-ten project list for the given hour type id, which is sent as the ht query
     * parameter.
     */
    public static RestResult<List<ProjectModel>> getTopTen(int defaultHourTypeId, BasicAuthData basicAuthData) throws UnauthorizedException {

        ProjectsService service = buildService(basicAuthData);
        RestResult<List<ProjectModel>> result;

        try {

            final List<ProjectModel> response = service.getTopTen(defaultHourTypeId);
            result = new RestResult<>(response, RestResult.ResponseResultType.OK);

        } catch (RetrofitError cause) {

            Log.e(TAG, "getTopTen", cause);
            RestResult.ResponseResultType errorType = ErrorHelper.getResultType(cause);

            if (errorType == RestResult.ResponseResultType.UNAUTHORIZED) {
                throw new UnauthorizedException();
            } else {
                result = new RestResult<>(null, errorType);
            }

        } catch (Exception e) {
            Log.e(TAG, "getTopTen", e);
            result = new RestResult<>(null, RestResult.ResponseResultType.UNKNOWN);
        }

        return result;
    }

    /**
     * Creates a new adapter and service on every call, so each request uses the current client and
     * URL from AuthorizationUtils. The credentials passed in go to a new ApiRequestInterceptor.
     */
    private static ProjectsService buildService(BasicAuthData basicAuthData) {

        RestAdapter restAdapter = new RestAdapter.Builder()
                .setClient(AuthorizationUtils.getInstance().getClient())
                .setEndpoint(AuthorizationUtils.getInstance().getProjectsServiceUrl())
                .setRequestInterceptor(new ApiRequestInterceptor(basicAuthData))
                .build();

        return restAdapter.create(ProjectsService.class);
    }
}
