/*
 * Registers or updates this device with the registration service. Both calls build a fresh
 * adapter, send the model as a PUT body, and turn failures into result types. Retrofit errors are
 * mapped through ErrorHelper, and anything else becomes UNKNOWN. Unlike the other controllers,
 * neither method throws UnauthorizedException; an UNAUTHORIZED type is returned to the caller like
 * any other failure.
 */
package com.lorrovik.footstapp.rest.device_registration;

import android.util.Log;

import com.lorrovik.footstapp.rest.BasicAuthData;
import com.lorrovik.footstapp.rest.RestResult;
import com.lorrovik.footstapp.rest.security.AuthorizationUtils;
import com.lorrovik.footstapp.rest.utils.ApiRequestInterceptor;
import com.lorrovik.footstapp.rest.utils.ErrorHelper;

import retrofit.RestAdapter;
import retrofit.RetrofitError;

public abstract class Controller {

    private static final String TAG = "DeviceRegController";


    /**
     * Returns the parsed registration output with OK, or null data with the failure type.
     */
    public static RestResult<DeviceRegistrationOutputModel> registerDevice(DeviceRegistrationModel requestParams, BasicAuthData basicAuthData) {

        RestResult<DeviceRegistrationOutputModel> result;

        DeviceRegistrationService service = buildService(basicAuthData);
        try {
            DeviceRegistrationOutputModel data = service.register(requestParams);
            result = new RestResult<DeviceRegistrationOutputModel>(data, RestResult.ResponseResultType.OK);
        } catch (RetrofitError e) {
            Log.e(TAG, "registerDevice", e);
            RestResult.ResponseResultType type = ErrorHelper.getResultType(e);
            result = new RestResult<DeviceRegistrationOutputModel>(null, type);
        } catch (Exception e) {
            Log.e(TAG, "registerDevice", e);
            result = new RestResult<DeviceRegistrationOutputModel>(null, RestResult.ResponseResultType.UNKNOWN);
        }

        return result;
    }


    /**
     * Returns only the outcome type; the raw Response from the update call is discarded, so a
     * success needs no body.
     */
    public static RestResult.ResponseResultType updateDeviceRegistration(DeviceRegistrationModel requestParams, BasicAuthData basicAuthData) {

        RestResult.ResponseResultType resultType;

        DeviceRegistrationService service = buildService(basicAuthData);
        try {
            // Any reply that raises no exception counts as OK here; Retrofit throws RetrofitError
            // for non-2xx statuses.
            service.updateRegistration(requestParams);
            resultType = RestResult.ResponseResultType.OK;
        } catch (RetrofitError e) {
            Log.e(TAG, "updateDeviceRegistration", e);
            resultType = ErrorHelper.getResultType(e);
        } catch (Exception e) {
            Log.e(TAG, "updateDeviceRegistration", e);
            resultType = RestResult.ResponseResultType.UNKNOWN;
        }

        return resultType;
    }


    /**
     * Shares client and interceptor setup with the other controllers but uses the registration
     * endpoint and the default converter.
     */
    private static DeviceRegistrationService buildService(BasicAuthData basicAuthData) {
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setClient(AuthorizationUtils.getInstance().getClient())
                .setEndpoint(AuthorizationUtils.getInstance().getDeviceRegistrationServiceUrl())
                .setRequestInterceptor(new ApiRequestInterceptor(basicAuthData))
                .build();

        return restAdapter.create(DeviceRegistrationService.class);
    }
}
