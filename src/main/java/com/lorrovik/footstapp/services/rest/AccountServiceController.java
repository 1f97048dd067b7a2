/*
 * Runs account requests on new background threads: a password reset, completing a stored user
 * action, and confirming stored weeks. Each worker reads local records through the data adapters,
 * converts them with RequestConverter or the local convert, and calls the REST Controller. It then
 * reports the outcome through the given callback on that worker thread, not the caller's. Week
 * confirmation can chain a second request: when the server reports that a week cannot be
 * confirmed, a forced sync is fetched and stored through SyncServiceController before its own
 * callback fires.
 */
package com.lorrovik.footstapp.services.rest;

import android.content.Context;

import com.lorrovik.footstapp.dataaccess.domaindata.WeekConfirmationAdapter;
import com.lorrovik.footstapp.dataaccess.domaindata.WeekConfirmationDataObject;
import com.lorrovik.footstapp.dataaccess.user_action.UserActionAdapter;
import com.lorrovik.footstapp.dataaccess.user_action.UserActionDataObject;
import com.lorrovik.footstapp.domainmodel.User;
import com.lorrovik.footstapp.domainmodel.account.ResetPasswordRequest;
import com.lorrovik.footstapp.domainmodel.sync.IncrementalSyncResponse;
import com.lorrovik.footstapp.rest.BasicAuthData;
import com.lorrovik.footstapp.rest.CustomRestResult;
import com.lorrovik.footstapp.rest.RestResult;
import com.lorrovik.footstapp.rest.UnauthorizedException;
import com.lorrovik.footstapp.rest.account.ConfirmWeekModel;
import com.lorrovik.footstapp.rest.account.Controller;
import com.lorrovik.footstapp.rest.account.ResetPasswordModel;
import com.lorrovik.footstapp.rest.domaindata.WeekConfirmationModel;
import com.lorrovik.footstapp.rest.sync.SyncOutputModel;
import com.lorrovik.footstapp.rest.user_action.UserActionModel;
import com.lorrovik.footstapp.services.callbacks.CompleteActionCallback;
import com.lorrovik.footstapp.services.callbacks.ConfirmWeekCallback;
import com.lorrovik.footstapp.services.rest.resultCodes.ConfirmWeekOperationResultCode;

import java.util.ArrayList;
import java.util.List;

import retrofit.client.Response;

public abstract class AccountServiceController {


	/**
	 * Returns at once. The worker converts the request, calls the server and maps the REST
	 * response type to the callback's result type, and skips the report when callback is null.
	 */
	public static void resetPassword(final ResetPasswordRequest requestParams, final RequestFinishedCallback callback)
	{
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResetPasswordModel params = RequestConverter.convert(requestParams);
				RestResult<Response> result = Controller.resetPassword(params);

				if (callback != null)
					callback.onRequestFinished(ResponseConverter.getType(result.getResponseType()));
			}
		}).start();
	}

	/**
	 * Looks up the action by its local id and posts it to the server. OK triggers
	 * onUserActionCompleted. Any other response type, a null user or a thrown exception reports
	 * onCompletionFailed with the same actionId, so the caller can tell which action failed.
	 */
	public static void completeAction(final Context context, final User user, final String dateFormat, final CompleteActionCallback callback,
			final long actionId)
	{
		new Thread(new Runnable() {
			@Override
			public void run() {
				try
				{
					if (user != null)
					{
						UserActionAdapter userActionAdapter = UserActionAdapter.getInstance(context);
						UserActionDataObject actionToComplete = userActionAdapter.getDataObject(actionId);

						if (actionToComplete != null)
						{
							BasicAuthData basicAuthData = RequestConverter.convert(user, false);
							UserActionModel requestParams = convert(actionToComplete);
							CustomRestResult<Object> response = com.lorrovik.footstapp.rest.user_action.Controller.completeAction(basicAuthData, dateFormat, requestParams);

							if (response.getResponseType() == RestResult.ResponseResultType.OK)
								callback.onUserActionCompleted();
							else
								callback.onCompletionFailed(actionId);
						}
					}
					else
						callback.onCompletionFailed(actionId);
				}
				catch (UnauthorizedException e)
				{
					// This handler is matched before the general one, so an authorization failure
					// reaches onUnauthorized instead of being reported as a plain completion
					// failure.
					callback.onUnauthorized(context);
				}
				catch (Exception e)
				{
					callback.onCompletionFailed(actionId);

				}
			}
		}).start();
	}

	/**
	 * Sends the stored weeks with these server ids as confirmed. OK deletes them locally before
	 * onWeeksConfirmed; a failure reports its code, and CANNOT_BE_CONFIRMED then force-syncs.
	 */
	public static void confirmWeeks(final Context context, final User user, final String dateFormat, final ConfirmWeekCallback callback,
			final List<Long> weekIds)
	{
		new Thread(new Runnable() {
			@Override
			public void run() {
				try
				{
					if (user != null)
					{
						// Ids with no stored record are skipped, so the request may carry fewer
						// weeks than weekIds, or none at all. A null weekIds list throws here and
						// ends in the UNKNOWN handler below.
						List<WeekConfirmationModel> weeks = new ArrayList<>(weekIds.size());
						for (Long weekId : weekIds)
						{
							WeekConfirmationDataObject dataObject = WeekConfirmationAdapter.getInstance(context).getDataObject(weekId);
							if (dataObject != null)
								weeks.add(RequestConverter.convert(dataObject));
						}
						ConfirmWeekModel requestParams = new ConfirmWeekModel();
						requestParams.setWeekConfirmations(weeks);

						BasicAuthData basicAuthData = RequestConverter.convert(user, false);
						CustomRestResult<Object> response = Controller.confirmWeeks(basicAuthData, dateFormat, requestParams);

						if (response.getResponseType() == RestResult.ResponseResultType.OK)
						{
							// Deletion runs before onWeeksConfirmed, so the callback sees the
							// local store without the confirmed weeks. Only the weeks actually
							// sent are removed.
							deleteWeeks(context, requestParams);
							callback.onWeeksConfirmed();
						}
						else
						{
							// onConfirmWeekFailed fires first, and only then does the forced sync
							// run on this same thread. An UnauthorizedException from that sync
							// lands in the catch below and ends in onUnauthorized after the
							// failure was already reported.
							ConfirmWeekOperationResultCode errorType = getConfirmWeekErrorCode(response);
							callback.onConfirmWeekFailed(errorType);
							if (errorType == ConfirmWeekOperationResultCode.CANNOT_BE_CONFIRMED)
								confirmWeekForceSync(context, basicAuthData, dateFormat, callback);
						}
					}
					else
						callback.onConfirmWeekFailed(ConfirmWeekOperationResultCode.UNKNOWN);
				}
				catch (UnauthorizedException e)
				{
					callback.onUnauthorized(context);
				}
				catch (Exception e)
				{
					callback.onConfirmWeekFailed(ConfirmWeekOperationResultCode.UNKNOWN);
				}
			}
		}).start();
	}

	/**
	 * Fetches the server's sync output. On OK it stores the output locally via
	 * SyncServiceController, with null as the last argument, and hands the stored result to
	 * onConfirmWeekForceSyncPerformed. Any other response type gives onConfirmWeekForceSyncFailed.
	 */
	private static void confirmWeekForceSync(Context context, BasicAuthData basicAuthData, String dateFormat, ConfirmWeekCallback callback)
			throws UnauthorizedException
	{
		RestResult<SyncOutputModel> result = Controller.confirmWeekForceSync(basicAuthData, dateFormat);
		if (result.getResponseType() == RestResult.ResponseResultType.OK)
		{
			IncrementalSyncResponse syncResponse = SyncServiceController.storeResponse(context, dateFormat, result.getResponseBody(), null);
			callback.onConfirmWeekForceSyncPerformed(syncResponse);
		}
		else
			callback.onConfirmWeekForceSyncFailed();
	}

	/**
	 * Only a custom error body whose model state flags the week as not confirmable yields
	 * CANNOT_BE_CONFIRMED. A missing error body or model state falls through to UNKNOWN without
	 * throwing.
	 */
	private static ConfirmWeekOperationResultCode getConfirmWeekErrorCode(CustomRestResult customRestResult)
	{
		ConfirmWeekOperationResultCode errorType = ConfirmWeekOperationResultCode.UNKNOWN;
		if (customRestResult.getCustomErrorOutputModel() != null &&
				customRestResult.getCustomErrorOutputModel().getModelState() != null &&
				customRestResult.getCustomErrorOutputModel().getModelState().isWeekCannotBeConfirmed())
			errorType = ConfirmWeekOperationResultCode.CANNOT_BE_CONFIRMED;
		return errorType;
	}

	/**
	 * Copies each field the REST model sets straight from the stored action, without changing any
	 * value.
	 */
	private static UserActionModel convert(UserActionDataObject actionToComplete) {
		UserActionModel userActionModel = new UserActionModel();
		userActionModel.setActionId(actionToComplete.getActionId());
		userActionModel.setStatusTypeId(actionToComplete.getStatusTypeId());
		userActionModel.setMessage(actionToComplete.getMessage());
		userActionModel.setContentData(actionToComplete.getContentData());
		userActionModel.setCreated(actionToComplete.getCreated());
		userActionModel.setFailReasonTypeId(actionToComplete.getFailReasonTypeId());
		userActionModel.setOperationType(actionToComplete.getOperationType());
		userActionModel.setSequenceId(actionToComplete.getSequenceId());
		userActionModel.setTitle(actionToComplete.getTitle());
		userActionModel.setUniqueIdentifier(actionToComplete.getUniqueIdentifier());
		userActionModel.setUpdated(actionToComplete.getUpdated());
		return userActionModel;
	}

	/**
	 * Collects the ids held in the request's week models and deletes them in one adapter call, so
	 * weeks that were never sent stay stored.
	 */
	private static void deleteWeeks(Context context, ConfirmWeekModel requestParams)
	{
		List<Long> weekIds = new ArrayList<>(requestParams.getWeekConfirmations().size());
		for (WeekConfirmationModel weekConfirmationModel : requestParams.getWeekConfirmations()) 
			weekIds.add(weekConfirmationModel.getId());

		WeekConfirmationAdapter.getInstance(context).delete(weekIds);
	}
}
