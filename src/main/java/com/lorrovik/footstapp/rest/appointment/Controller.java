/*
 * Fetches appointments over REST and wraps the outcome in a RestResult. getAppointments builds a
 * fresh Retrofit adapter per call through buildService and runs the synchronous GET. It maps
 * failures in three ways: UNAUTHORIZED escapes as UnauthorizedException, other Retrofit errors
 * become a null-data result typed by ErrorHelper, and anything else becomes UNKNOWN.
 */
package com.lorrovik.footstapp.rest.appointment;

import android.util.Log;

import com.lorrovik.footstapp.rest.BasicAuthData;
import com.lorrovik.footstapp.rest.RestResult;
import com.lorrovik.footstapp.rest.UnauthorizedException;
import com.lorrovik.footstapp.rest.security.AuthorizationUtils;
import com.lorrovik.footstapp.rest.utils.ApiRequestInterceptor;
import com.lorrovik.footstapp.rest.utils.ErrorHelper;
import com.lorrovik.footstapp.rest.utils.JsonConverter;

import retrofit.RestAdapter;
import retrofit.RetrofitError;

public class Controller {

    private static final String TAG = "AppointmentsController";


    public static RestResult<AppointmentOutputModel> getAppointments(BasicAuthData basicAuthData, String dateFormat) throws UnauthorizedException {

        RestResult<AppointmentOutputModel> result;

        // Built outside the try, so a failure while assembling the adapter propagates to the
        // caller instead of becoming UNKNOWN.
        AppointmentsService service = buildService(basicAuthData, dateFormat);
        try {
            AppointmentOutputModel data = service.getAppointments();
            result = new RestResult<AppointmentOutputModel>(data, RestResult.ResponseResultType.OK);
        } catch (RetrofitError e) {
            Log.e(TAG, "getAppointments", e);
            RestResult.ResponseResultType type = ErrorHelper.getResultType(e);
            // Unauthorized is the only case that is thrown rather than returned, so callers must
            // handle the checked exception to see it.
            if (type == RestResult.ResponseResultType.UNAUTHORIZED) {
                throw new UnauthorizedException();
            }
            result = new RestResult<AppointmentOutputModel>(null, type);
        } catch (Exception e) {
            Log.e(TAG, "getAppointments", e);
            result = new RestResult<AppointmentOutputModel>(null, RestResult.ResponseResultType.UNKNOWN);
        }

        return result;
    }


    private static AppointmentsService buildService(BasicAuthData basicAuthData, String dateFormat) {
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setClient(AuthorizationUtils.getInstance().getClient())
                .setEndpoint(AuthorizationUtils.getInstance().getAppointmentsServiceUrl())
                .setRequestInterceptor(new ApiRequestInterceptor(basicAuthData))
                .setConverter(JsonConverter.getInstance(dateFormat))
                .build();

        return restAdapter.create(AppointmentsService.class);
    }
}
