/*
 * Wraps each shifts endpoint in a static call that builds a Retrofit client, makes one synchronous
 * request and turns the outcome into a return value, so most failures do not escape. Every method
 * takes the same path: buildService, one ShiftsService call, and then error handling. ErrorHelper
 * classifies a RetrofitError, and any other exception becomes UNKNOWN. An UNAUTHORIZED
 * classification is the only outcome thrown to the caller, as UnauthorizedException. The upload,
 * approve and reject calls return a CustomRestResult that can carry the server's error body on
 * BAD_REQUEST. The others return a RestResult or, for deletion, the bare result type.
 */
package com.lorrovik.footstapp.rest.shifts;

import android.util.Log;

import com.lorrovik.footstapp.rest.BasicAuthData;
import com.lorrovik.footstapp.rest.CustomErrorOutputModel;
import com.lorrovik.footstapp.rest.CustomRestResult;
import com.lorrovik.footstapp.rest.RestResult;
import com.lorrovik.footstapp.rest.UnauthorizedException;
import com.lorrovik.footstapp.rest.security.AuthorizationUtils;
import com.lorrovik.footstapp.rest.sync.SyncOutputModel;
import com.lorrovik.footstapp.rest.utils.ApiRequestInterceptor;
import com.lorrovik.footstapp.rest.utils.ErrorHelper;
import com.lorrovik.footstapp.rest.utils.JsonConverter;

import retrofit.RestAdapter;
import retrofit.RetrofitError;

public class Controller {
	private static final String TAG = "ShiftsController";

	/**
	 * Builds a new RestAdapter and service proxy on every call from the shared AuthorizationUtils
	 * instance. The client and base URL in effect at that moment are therefore used. The
	 * interceptor is given this caller's basicAuthData, and dateFormat is used only to obtain the
	 * JSON converter.
	 */
	private static ShiftsService buildService(BasicAuthData basicAuthData, String dateFormat) {
		RestAdapter restAdapter = new RestAdapter.Builder()
				.setClient(AuthorizationUtils.getInstance().getClient())
				.setRequestInterceptor(new ApiRequestInterceptor(basicAuthData))
				.setEndpoint(AuthorizationUtils.getInstance().getShiftsServiceUrl())
				.setConverter(JsonConverter.getInstance(dateFormat))
				.build();

		return restAdapter.create(ShiftsService.class);
	}

	public static RestResult<ShiftsOutputModel> getShifts(BasicAuthData basicAuthData, String dateFormat)
			throws UnauthorizedException {
		// buildService runs before the try, so an exception thrown while building the client is
		// not caught by the handlers below and reaches the caller.
		ShiftsService service = buildService(basicAuthData, dateFormat);

		RestResult<ShiftsOutputModel> restResult;

		try {
			// In Retrofit 1 a method with a return type blocks until the response is parsed, so
			// these calls must not run on the Android main thread. A failed status or I/O problem
			// surfaces as a RetrofitError.
			ShiftsOutputModel outputModel = service.getShifts();

			restResult = new RestResult<>(outputModel, RestResult.ResponseResultType.OK);

		} catch (RetrofitError e) {
			Log.e(TAG, "getShifts", e);

			RestResult.ResponseResultType resultType = ErrorHelper.getResultType(e);

			// A throw from inside a catch block is not caught by the sibling catch (Exception)
			// below, because those handlers only guard the try body. The UnauthorizedException
			// therefore reaches the caller.
			if (resultType == RestResult.ResponseResultType.UNAUTHORIZED) {
				throw new UnauthorizedException();
			} else {
				// Every classification other than UNAUTHORIZED is returned with a null body,
				// leaving the caller to branch on the type.
				restResult = new RestResult<>(null, resultType);
			}

		} catch (Exception e) {
			Log.e(TAG, "getShifts", e);

			restResult = new RestResult<>(null, RestResult.ResponseResultType.UNKNOWN);
		}

		return restResult;
	}

	public static CustomRestResult<Object> uploadShifts(BasicAuthData basicAuthData, String dateFormat,
														ShiftsOutputModel input)
			throws UnauthorizedException {
		ShiftsService service = buildService(basicAuthData, dateFormat);

        CustomRestResult<Object> restResult;

		try {
			// The returned Response is discarded; success is judged only by the absence of an
			// exception.
			service.uploadShifts(input);

			restResult = new CustomRestResult<>(null, RestResult.ResponseResultType.OK, null);

		} catch (RetrofitError e) {
			Log.e(TAG, "uploadShifts", e);

			RestResult.ResponseResultType resultType = ErrorHelper.getResultType(e);

            CustomErrorOutputModel responseBody = null;

            // Only a BAD_REQUEST has its error body parsed into CustomErrorOutputModel, so the
            // server's error details reach the caller. If parsing fails, the failure is logged and
            // the body stays null, giving (null, BAD_REQUEST, null) rather than UNKNOWN.
            if (resultType == RestResult.ResponseResultType.BAD_REQUEST) {
                try {
                    responseBody = (CustomErrorOutputModel) e.getBodyAs(CustomErrorOutputModel.class);
                } catch (Exception ex) {
                    Log.e(TAG, "Could not deserialize body", ex);
                }
            } else if (resultType == RestResult.ResponseResultType.UNAUTHORIZED) {
                // As in getShifts, this throw escapes both handlers because it starts inside a
                // catch block.
                throw new UnauthorizedException();
            }

			// Reached for every classification except UNAUTHORIZED. responseBody is non-null only
			// for a BAD_REQUEST whose body parsed.
			restResult = new CustomRestResult<>(null, resultType, responseBody);

		} catch (Exception e) {
			Log.e(TAG, "uploadShifts", e);

			restResult = new CustomRestResult<>(null, RestResult.ResponseResultType.UNKNOWN, null);
		}

		return restResult;
	}

	public static RestResult<SyncOutputModel> uploadForceSync(BasicAuthData basicAuthData, String dateFormat)
			throws UnauthorizedException {
		ShiftsService service = buildService(basicAuthData, dateFormat);

		RestResult<SyncOutputModel> restResult;

		try {
			// A GET on /upload/forcesync with no request body; the parsed SyncOutputModel is
			// returned with OK.
			SyncOutputModel outputModel = service.uploadForceSync();

			restResult = new RestResult<>(outputModel, RestResult.ResponseResultType.OK);

		} catch (RetrofitError e) {
			Log.e(TAG, "uploadForceSync", e);

			RestResult.ResponseResultType resultType = ErrorHelper.getResultType(e);

			if (resultType == RestResult.ResponseResultType.UNAUTHORIZED) {
				throw new UnauthorizedException();
			} else {
				restResult = new RestResult<>(null, resultType);
			}

		} catch (Exception e) {
			Log.e(TAG, "uploadForceSync", e);

			restResult = new RestResult<>(null, RestResult.ResponseResultType.UNKNOWN);
		}

		return restResult;
	}

	/**
	 * Returns only the result type, because a delete has no payload worth passing back.
	 */
	public static RestResult.ResponseResultType deleteShift(String shiftGuid, BasicAuthData basicAuthData,
															String dateFormat) throws UnauthorizedException {
		ShiftsService service = buildService(basicAuthData, dateFormat);

		RestResult.ResponseResultType resultType;

		try {
			// The guid is substituted into the /{shiftGuid} path relative to the shifts endpoint.
			service.deleteShift(shiftGuid);

			resultType = RestResult.ResponseResultType.OK;

		} catch (RetrofitError e) {
			Log.e(TAG, "deleteShift", e);

			// The classification is assigned before the UNAUTHORIZED check. Every other type,
			// BAD_REQUEST included, is returned as it is, without reading the error body.
			resultType = ErrorHelper.getResultType(e);

			if (resultType == RestResult.ResponseResultType.UNAUTHORIZED) {
				throw new UnauthorizedException();
			}

		} catch (Exception e) {
			Log.e(TAG, "deleteShift", e);

			resultType = RestResult.ResponseResultType.UNKNOWN;
		}

		return resultType;
	}

	public static RestResult<ShiftsApprovalModel> getShiftsForApproval(BasicAuthData basicAuthData, String dateFormat)
			throws UnauthorizedException {
		ShiftsService service = buildService(basicAuthData, dateFormat);

		RestResult<ShiftsApprovalModel> restResult;

		try {
			// The response bundles shifts, approval time allocations, activities and users in one
			// ShiftsApprovalModel.
			ShiftsApprovalModel outputModel = service.getShiftsForApproval();

			restResult = new RestResult<>(outputModel, RestResult.ResponseResultType.OK);

		} catch (RetrofitError e) {
			Log.e(TAG, "getShiftsForApproval", e);

			RestResult.ResponseResultType resultType = ErrorHelper.getResultType(e);

			if (resultType == RestResult.ResponseResultType.UNAUTHORIZED) {
				throw new UnauthorizedException();
			} else {
				restResult = new RestResult<>(null, resultType);
			}

		} catch (Exception e) {
			Log.e(TAG, "getShiftsForApproval", e);

			restResult = new RestResult<>(null, RestResult.ResponseResultType.UNKNOWN);
		}

		return restResult;
	}

	public static CustomRestResult<Object> approveShifts(BasicAuthData basicAuthData, String dateFormat,
												ShiftsOutputModel input)
			throws UnauthorizedException {
		ShiftsService service = buildService(basicAuthData, dateFormat);

        CustomRestResult<Object> restResult;

		try {
			// Takes the same ShiftsOutputModel shape as an upload but sends it to PUT /approve.
			service.approveShifts(input);

			restResult = new CustomRestResult<>(null, RestResult.ResponseResultType.OK, null);

		} catch (RetrofitError e) {
			Log.e(TAG, "approveShifts", e);

			RestResult.ResponseResultType resultType = ErrorHelper.getResultType(e);

            CustomErrorOutputModel responseBody = null;

            // Same BAD_REQUEST handling as uploadShifts. Only the log message differs, so the
            // failing endpoint can be told apart in the log.
            if (resultType == RestResult.ResponseResultType.BAD_REQUEST) {
                try {
                    responseBody = (CustomErrorOutputModel) e.getBodyAs(CustomErrorOutputModel.class);
                } catch (Exception ex) {
                    Log.e(TAG, "approveShifts - could not deserialize body", ex);
                }
            } else if (resultType == RestResult.ResponseResultType.UNAUTHORIZED) {
                throw new UnauthorizedException();
            }

			restResult = new CustomRestResult<>(null, resultType, responseBody);

		} catch (Exception e) {
			Log.e(TAG, "approveShifts", e);

			restResult = new CustomRestResult<>(null, RestResult.ResponseResultType.UNKNOWN, null);
		}

		return restResult;
	}

	public static RestResult<SyncOutputModel> approveForceSync(BasicAuthData basicAuthData, String dateFormat)
			throws UnauthorizedException {
		ShiftsService service = buildService(basicAuthData, dateFormat);

		RestResult<SyncOutputModel> restResult;

		try {
			SyncOutputModel outputModel = service.approveForceSync();

			restResult = new RestResult<>(outputModel, RestResult.ResponseResultType.OK);

		} catch (RetrofitError e) {
			Log.e(TAG, "approveForceSync", e);

			RestResult.ResponseResultType resultType = ErrorHelper.getResultType(e);

			if (resultType == RestResult.ResponseResultType.UNAUTHORIZED) {
				throw new UnauthorizedException();
			} else {
				restResult = new RestResult<>(null, resultType);
			}

		} catch (Exception e) {
			Log.e(TAG, "approveForceSync", e);

			restResult = new RestResult<>(null, RestResult.ResponseResultType.UNKNOWN);
		}

		return restResult;
	}

	public static CustomRestResult<Object> rejectShifts(BasicAuthData basicAuthData, String dateFormat,
												ShiftsOutputModel input)
			throws UnauthorizedException {
		ShiftsService service = buildService(basicAuthData, dateFormat);

        CustomRestResult<Object> restResult;

		try {
			// PUT /reject with the given model; the Response is ignored as in the other writes.
			service.rejectShifts(input);

            restResult = new CustomRestResult<>(null, RestResult.ResponseResultType.OK, null);

        } catch (RetrofitError e) {
			Log.e(TAG, "rejectShifts", e);

			RestResult.ResponseResultType resultType = ErrorHelper.getResultType(e);

            CustomErrorOutputModel responseBody = null;

            if (resultType == RestResult.ResponseResultType.BAD_REQUEST) {
                try {
                    responseBody = (CustomErrorOutputModel) e.getBodyAs(CustomErrorOutputModel.class);
                } catch (Exception ex) {
                    Log.e(TAG, "rejectShifts - could not deserialize body", ex);
                }
            } else if (resultType == RestResult.ResponseResultType.UNAUTHORIZED) {
                throw new UnauthorizedException();
            }

            // responseBody is null unless a BAD_REQUEST body was parsed successfully.
            restResult = new CustomRestResult<>(null, resultType, responseBody);

		} catch (Exception e) {
			Log.e(TAG, "rejectShifts", e);

			restResult = new CustomRestResult<>(null, RestResult.ResponseResultType.UNKNOWN, null);
		}

		return restResult;
	}

	public static RestResult<SyncOutputModel> rejectForceSync(BasicAuthData basicAuthData, String dateFormat)
			throws UnauthorizedException {
		ShiftsService service = buildService(basicAuthData, dateFormat);

		RestResult<SyncOutputModel> restResult;

		try {
			// GET on /reject/forcesync; this follows the same flow as the other force-sync calls.
			SyncOutputModel outputModel = service.rejectForceSync();

			restResult = new RestResult<>(outputModel, RestResult.ResponseResultType.OK);

		} catch (RetrofitError e) {
			Log.e(TAG, "rejectForceSync", e);

			RestResult.ResponseResultType resultType = ErrorHelper.getResultType(e);

			if (resultType == RestResult.ResponseResultType.UNAUTHORIZED) {
				throw new UnauthorizedException();
			} else {
				restResult = new RestResult<>(null, resultType);
			}

		} catch (Exception e) {
			Log.e(TAG, "rejectForceSync", e);

			restResult = new RestResult<>(null, RestResult.ResponseResultType.UNKNOWN);
		}

		return restResult;
	}
}
