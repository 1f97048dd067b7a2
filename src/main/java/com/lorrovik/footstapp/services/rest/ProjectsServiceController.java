/*
 * Fetches project data from the server: a top-ten list for an hour type, paged project search on a
 * background thread, and a single project's details. Search results reach a
 * SearchDataRetrievedCallback after conversion to TimeAllocationProject. Single-project retrieval
 * writes the project, its activities and its project activities into the local adapters, then
 * reads the project back through ProjectsController. Search and single-project retrieval send
 * nothing when no active network is reported.
 */
package com.lorrovik.footstapp.services.rest;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.lorrovik.footstapp.dataaccess.domaindata.ActivitiesAdapter;
import com.lorrovik.footstapp.dataaccess.domaindata.ActivityDataObject;
import com.lorrovik.footstapp.dataaccess.project.ProjectActivitiesAdapter;
import com.lorrovik.footstapp.dataaccess.project.ProjectActivityDataObject;
import com.lorrovik.footstapp.dataaccess.project.ProjectDataObject;
import com.lorrovik.footstapp.dataaccess.project.ProjectsAdapter;
import com.lorrovik.footstapp.domainmodel.User;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationProject;
import com.lorrovik.footstapp.rest.BasicAuthData;
import com.lorrovik.footstapp.rest.RestResult;
import com.lorrovik.footstapp.rest.UnauthorizedException;
import com.lorrovik.footstapp.rest.domaindata.ActivityModel;
import com.lorrovik.footstapp.rest.projects.Controller;
import com.lorrovik.footstapp.rest.projects.ProjectActivityModel;
import com.lorrovik.footstapp.rest.projects.ProjectModel;
import com.lorrovik.footstapp.rest.projects.ProjectOutputModel;
import com.lorrovik.footstapp.rest.projects.SearchProjectsRequestModel;
import com.lorrovik.footstapp.services.OperationType;
import com.lorrovik.footstapp.services.callbacks.SearchDataRetrievedCallback;
import com.lorrovik.footstapp.services.dataaccess.ProjectsController;
import com.lorrovik.footstapp.services.dataaccess.ProjectsControllerHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class ProjectsServiceController {

	private static final String TAG = "ProjServiceController";

	/**
	 * Page size sent with each search request, while the caller's pageNumber selects which page of
	 * results is asked for.
	 */
	public static final int SEARCH_PAGE_SIZE = 30;

	/**
	 * Returns null on a null user, a non-OK response, a null or empty body, or any exception,
	 * which is logged. An empty top ten therefore looks the same as a failure. Otherwise it
	 * returns the server models converted to data objects without storing them.
	 */
	public static List<ProjectDataObject> getTopTen(int hourTypeId, User user)
	{
		try
		{
			if (user != null)
			{
				BasicAuthData basicAuthData = RequestConverter.convert(user, false);
				RestResult<List<ProjectModel>> result = Controller.getTopTen(hourTypeId, basicAuthData);

				if (result.getResponseType() == RestResult.ResponseResultType.OK 
						&& result.getResponseBody() != null && !result.getResponseBody().isEmpty())
				{
					List<ProjectDataObject> list = new ArrayList<>(result.getResponseBody().size());
					for (ProjectModel projectModel : result.getResponseBody()) {
						ProjectDataObject dataObject = ResponseConverter.convertToDataObject(projectModel);
						list.add(dataObject);
					}

					return list;
				}
			}
		}
		catch (Exception e)
		{
			Log.e(TAG, "getTopTen", e);
		}

		return null;
	}

	/**
	 * The worker passes true as the last callback argument only when an exception is thrown. No
	 * network or a non-OK response gives a null list with false. A null user ends the worker
	 * without any callback.
	 */
	public static void searchProjectsInBackground(final Context context, final String searchQuery, final int hourTypeId, final User user, 
			final SearchDataRetrievedCallback callback, final int pageNumber)
	{
		new Thread(new Runnable() {

			@Override
			public void run() {
				try
				{
					if (user != null)
					{
						BasicAuthData basicAuthData = RequestConverter.convert(user, false);
						List<ProjectModel> foundProjects = findProjects(basicAuthData, searchQuery, hourTypeId, context, pageNumber);

						if (callback != null)
							setResultOk(foundProjects, context, searchQuery, hourTypeId, callback);
					}
				}
				catch (UnauthorizedException e)
				{
					callback.onUnauthorized(context);
				}
				catch (Exception e)
				{
					callback.onSearchResultsRetrieved(searchQuery, null, true);
				}
			}
		}).start();
	}


	/**
	 * Retrieves and processes project data not retrieved already.
	 * @param user
	 * @param projectId
	 * @param context
	 * @return Returns the TimeAllocationProject that was just retrieved. null if no connectivity. 
	 * @throws UnauthorizedException 
	 */
	public static TimeAllocationProject retrieveDataForProject(User user, int projectId, Context context) throws UnauthorizedException
	{
		if (user != null)
		{
			BasicAuthData basicAuthData = RequestConverter.convert(user, false);

			if (hasInternetConnectivity(context))
			{
				RestResult<ProjectOutputModel> response = Controller.getProject(projectId, basicAuthData);

				ProjectOutputModel outputModel = response.getResponseBody();
				if (outputModel != null)
				{
					// A false result means some MERGE entry failed to convert, and null is
					// returned. Rows converted before that entry may already be stored.
					boolean processed = processProjectData(context, outputModel);

					// Reads the project back from the local store, so the result reflects what was
					// just written.
					if (processed)
						return ProjectsController.getInstance(context).getProject(context, projectId);
				}
			}
		}

		return null;
	}

	/**
	 * Returns null when there is no network or the response is not OK, and a possibly empty list
	 * on OK. setResultOk relies on that null to tell the two cases apart.
	 */
	private static List<ProjectModel> findProjects(BasicAuthData basicAuthData,
			String searchQuery, int hourTypeId, Context context, int pageNumber) throws UnauthorizedException {

		SearchProjectsRequestModel requestParams = new SearchProjectsRequestModel(searchQuery, pageNumber, 
				SEARCH_PAGE_SIZE, hourTypeId);
		List<ProjectModel> foundProjects = new ArrayList<>();
		if (hasInternetConnectivity(context))
		{
			RestResult<List<ProjectModel>> result = Controller.searchProjects(requestParams, basicAuthData);
			if (result.getResponseType() == RestResult.ResponseResultType.OK)
				foundProjects.addAll(result.getResponseBody());
			else
				foundProjects = null;
		}
		else
			foundProjects = null;

		return foundProjects;
	}

	/**
	 * Only entries whose operation type is MERGE are written, and others are skipped. A missing or
	 * non-MERGE project still lets the activities and project activities be processed. Processing
	 * stops at the first conversion that returns null and returns false, leaving earlier inserts
	 * in place. Otherwise it returns true.
	 */
	private static boolean processProjectData(Context context, ProjectOutputModel response) 
	{
		boolean result = false;

		if (response.getProject() != null && response.getProject().getOperationType() == OperationType.MERGE.getId())
		{
			ProjectDataObject projectDataObject = ResponseConverter.convertToDataObject(response.getProject());
			if (projectDataObject == null)
				return result;

			ProjectsAdapter.getInstance(context).insertOrUpdate(projectDataObject);
		}

		if (response.getActivities() != null)
		{
			for (ActivityModel obj : response.getActivities()) {
				if (obj.getOperationType() == OperationType.MERGE.getId())
				{
					ActivityDataObject activityDataObject = ResponseConverter.convertToDataObject(obj);
					if (activityDataObject != null)
						ActivitiesAdapter.getInstance(context).insertOrUpdate(activityDataObject);
					else 
						return result;
				}
			}
		}

		if (response.getProjectActivities() != null)
		{
			for (ProjectActivityModel obj : response.getProjectActivities()) {
				if (obj.getOperationType() == OperationType.MERGE.getId())
				{
					ProjectActivityDataObject projectActivityDataObject = ResponseConverter.convertToDataObject(obj);
					if (projectActivityDataObject != null)
						ProjectActivitiesAdapter.getInstance(context).insertOrUpdate(projectActivityDataObject);
					else
						return result;
				}
			}
		}

		//Everything worked.
		return true;
	}

	/**
	 * Converts each found project with ProjectsControllerHelper into the list passed to the
	 * callback. A null input reports a null list, which differs from the empty list of a
	 * successful search with no hits.
	 */
	private static void setResultOk(List<ProjectModel> foundProjects, 
			Context context, String searchQuery, Integer hourTypeId,
			SearchDataRetrievedCallback callback)
	{
		if (foundProjects == null)
			callback.onSearchResultsRetrieved(searchQuery, null, false);
		else
		{
			List<TimeAllocationProject> list = new ArrayList<>(foundProjects.size());
			for (ProjectModel projectModel : foundProjects) {
				list.add(ProjectsControllerHelper.convert(projectModel));
			}

			callback.onSearchResultsRetrieved(searchQuery, list, false);
		}
	}

	//Check to see if the app has connectivity to the Internet.
	private static boolean hasInternetConnectivity(Context context) 
	{
		// Counts any reported active network as connectivity.
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null;
	}
}
