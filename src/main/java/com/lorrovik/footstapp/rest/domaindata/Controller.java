/*
 * Fetches domain data over REST and folds each outcome into a RestResult. Each public method
 * builds a fresh Retrofit service from the client and endpoint held by AuthorizationUtils,
 * attaches the caller's credentials through ApiRequestInterceptor, makes one synchronous request
 * and wraps the body with result type OK. ErrorHelper classifies a RetrofitError: UNAUTHORIZED
 * leaves as UnauthorizedException, and any other type becomes a RestResult with a null body. Any
 * other exception gives a null body with UNKNOWN. The two methods that take a date format swap in
 * a converter built for that format.
 */
package com.lorrovik.footstapp.rest.domaindata;

import android.util.Log;

import com.lorrovik.footstapp.rest.BasicAuthData;
import com.lorrovik.footstapp.rest.RestResult;
import com.lorrovik.footstapp.rest.UnauthorizedException;
import com.lorrovik.footstapp.rest.security.AuthorizationUtils;
import com.lorrovik.footstapp.rest.utils.ApiRequestInterceptor;
import com.lorrovik.footstapp.rest.utils.ErrorHelper;
import com.lorrovik.footstapp.rest.utils.JsonConverter;

import java.util.List;

import retrofit.RestAdapter;
import retrofit.RetrofitError;

/**
 * Has only static members, so callers use it without an instance.
 */
public abstract class Controller
{

    /**
     * Shared log tag for each failure logged below.
     */
    private static final String TAG = "DomainDataController";

    /**
     * Calls GET /activities and passes the list through convertResponse before wrapping it. A null
     * list from the service is wrapped as is, still marked OK. The request runs on the calling
     * thread and blocks until it finishes.
     */
    public static RestResult<List<ActivityModel>> getActivities(BasicAuthData authData) throws UnauthorizedException
    {
        // Built outside the try, so an exception while building the adapter reaches the caller
        // instead of becoming a RestResult.
        DomainDataService service = buildService(authData);
        // Raw RestResult, so the constructor calls below are unchecked; only the method signature
        // fixes the body's type.
        RestResult result;
        try {
            List<ActivityModel> activities = service.getActivities();
            activities = convertResponse(activities);
            result = new RestResult(activities, RestResult.ResponseResultType.OK);
        } catch (RetrofitError e) {
            Log.e(TAG, "getActivities", e);
            RestResult.ResponseResultType resultType = ErrorHelper.getResultType(e);
            if (resultType == RestResult.ResponseResultType.UNAUTHORIZED) {
                // Thrown from inside the catch clause, so the later catch (Exception) does not
                // intercept it and the caller receives it directly.
                throw new UnauthorizedException();
            }
            // Other HTTP or network failures keep ErrorHelper's classification, with no body.
            result = new RestResult(null, resultType);
        } catch (Exception e) {
            Log.e(TAG, "getActivities", e);
            result = new RestResult(null, RestResult.ResponseResultType.UNKNOWN);
        }

        return result;
    }

    /**
     * Same flow as getActivities for GET /functions, without the convertResponse step.
     */
    public static RestResult<List<FunctionModel>> getFunctions(BasicAuthData authData) throws UnauthorizedException
    {
        DomainDataService service = buildService(authData);
        RestResult result;
        try {
            List<FunctionModel> functions = service.getFunctions();
            result = new RestResult(functions, RestResult.ResponseResultType.OK);
        } catch (RetrofitError e) {
            Log.e(TAG, "getFunctions", e);
            RestResult.ResponseResultType resultType = ErrorHelper.getResultType(e);
            if (resultType == RestResult.ResponseResultType.UNAUTHORIZED) {
                throw new UnauthorizedException();
            }
            result = new RestResult(null, resultType);
        } catch (Exception e) {
            Log.e(TAG, "getFunctions", e);
            result = new RestResult(null, RestResult.ResponseResultType.UNKNOWN);
        }

        return result;
    }

    /**
     * Same flow for GET /hourtypes; the single body carries both the hour types and the hour type
     * items.
     */
    public static RestResult<HourTypesOutputModel> getHourTypes(BasicAuthData authData) throws UnauthorizedException
    {
        DomainDataService service = buildService(authData);
        RestResult result;
        try {
            HourTypesOutputModel hourTypesOutputModel = service.getHourTypes();
            result = new RestResult(hourTypesOutputModel, RestResult.ResponseResultType.OK);
        } catch (RetrofitError e) {
            // The log text differs from the method name, so failures here appear under
            // getHourTypesOutputModel.
            Log.e(TAG, "getHourTypesOutputModel", e);
            RestResult.ResponseResultType resultType = ErrorHelper.getResultType(e);
            if (resultType == RestResult.ResponseResultType.UNAUTHORIZED) {
                throw new UnauthorizedException();
            }
            result = new RestResult(null, resultType);
        } catch (Exception e) {
            Log.e(TAG, "getHourTypesOutputModel", e);
            result = new RestResult(null, RestResult.ResponseResultType.UNKNOWN);
        }

        return result;
    }

    /**
     * Same flow for GET /usersettings, with a single settings object as the body.
     */
    public static RestResult<UserSettingsModel> getUserSettings(BasicAuthData authData) throws UnauthorizedException
    {
        DomainDataService service = buildService(authData);
        RestResult result;
        try {
            UserSettingsModel userSettings = service.getUserSettings();
            result = new RestResult(userSettings, RestResult.ResponseResultType.OK);
        } catch (RetrofitError e) {
            Log.e(TAG, "getUserSettings", e);
            RestResult.ResponseResultType resultType = ErrorHelper.getResultType(e);
            if (resultType == RestResult.ResponseResultType.UNAUTHORIZED) {
                throw new UnauthorizedException();
            }
            result = new RestResult(null, resultType);
        } catch (Exception e) {
            Log.e(TAG, "getUserSettings", e);
            result = new RestResult(null, RestResult.ResponseResultType.UNKNOWN);
        }

        return result;
    }

    /**
     * Same flow for GET /companysettings, with a single settings wrapper as the body.
     */
    public static RestResult<CompanySettingsModel> getCompanySettings(BasicAuthData authData) throws UnauthorizedException
    {
        DomainDataService service = buildService(authData);
        RestResult result;
        try {
            CompanySettingsModel companySettings = service.getCompanySettings();
            result = new RestResult(companySettings, RestResult.ResponseResultType.OK);
        } catch (RetrofitError e) {
            Log.e(TAG, "getCompanySettings", e);
            RestResult.ResponseResultType resultType = ErrorHelper.getResultType(e);
            if (resultType == RestResult.ResponseResultType.UNAUTHORIZED) {
                throw new UnauthorizedException();
            }
            result = new RestResult(null, resultType);
        } catch (Exception e) {
            Log.e(TAG, "getCompanySettings", e);
            result = new RestResult(null, RestResult.ResponseResultType.UNKNOWN);
        }

        return result;
    }

    /**
     * Same flow for GET /weekconfirmations, but the service comes from the overload that takes
     * dateFormat, which installs JsonConverter's instance for that format in place of the default
     * converter.
     */
    public static RestResult<List<WeekConfirmationModel>> getWeekConfirmations(BasicAuthData authData, final String dateFormat)
            throws UnauthorizedException
    {
        DomainDataService service = buildService(authData, dateFormat);
        RestResult result;
        try {
            List<WeekConfirmationModel> weekConfirmationModelList = service.getWeekConfirmations();
            result = new RestResult(weekConfirmationModelList, RestResult.ResponseResultType.OK);
        } catch (RetrofitError e) {
            Log.e(TAG, "getWeekConfirmations", e);
            RestResult.ResponseResultType resultType = ErrorHelper.getResultType(e);
            if (resultType == RestResult.ResponseResultType.UNAUTHORIZED) {
                throw new UnauthorizedException();
            }
            result = new RestResult(null, resultType);
        } catch (Exception e) {
            Log.e(TAG, "getWeekConfirmations", e);
            result = new RestResult(null, RestResult.ResponseResultType.UNKNOWN);
        }

        return result;
    }

    /**
     * Same as getWeekConfirmations for GET /messages; UserMessageModel carries the Created date,
     * which is read through the converter chosen by dateFormat.
     */
    public static RestResult<List<UserMessageModel>> getUserMessages(BasicAuthData authData, final String dateFormat)
            throws UnauthorizedException
    {
        DomainDataService service = buildService(authData, dateFormat);
        RestResult result;
        try {
            List<UserMessageModel> userMessageModelList = service.getUserMessages();
            result = new RestResult(userMessageModelList, RestResult.ResponseResultType.OK);
        } catch (RetrofitError e) {
            Log.e(TAG, "getUserMessages", e);
            RestResult.ResponseResultType resultType = ErrorHelper.getResultType(e);
            if (resultType == RestResult.ResponseResultType.UNAUTHORIZED) {
                throw new UnauthorizedException();
            }
            result = new RestResult(null, resultType);
        } catch (Exception e) {
            Log.e(TAG, "getUserMessages", e);
            result = new RestResult(null, RestResult.ResponseResultType.UNKNOWN);
        }

        return result;
    }

    /**
     * Returns the same list it receives, null included, so activities reach the caller exactly as
     * deserialized.
     */
    private static List<ActivityModel> convertResponse(List<ActivityModel> activityModelsFromApi)
    {
        return activityModelsFromApi;
    }

    /**
     * Builds a new RestAdapter for each call with the adapter's default converter; the interceptor
     * built from basicAuthData runs on each request of the returned service.
     */
    private static DomainDataService buildService(BasicAuthData basicAuthData)
    {
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setClient(AuthorizationUtils.getInstance().getClient())
                .setEndpoint(AuthorizationUtils.getInstance().getDomainDataServiceUrl())
                .setRequestInterceptor(new ApiRequestInterceptor(basicAuthData))
                .build();

        return restAdapter.create(DomainDataService.class);
    }

    /**
     * Same as the overload above plus a converter from JsonConverter.getInstance for dateFormat;
     * client, endpoint and interceptor must stay in step with that overload.
     */
    private static DomainDataService buildService(BasicAuthData basicAuthData, final String dateFormat)
    {
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setClient(AuthorizationUtils.getInstance().getClient())
                .setEndpoint(AuthorizationUtils.getInstance().getDomainDataServiceUrl())
                .setRequestInterceptor(new ApiRequestInterceptor(basicAuthData))
				.setConverter(JsonConverter.getInstance(dateFormat))
                .build();

        return restAdapter.create(DomainDataService.class);
    }
}
