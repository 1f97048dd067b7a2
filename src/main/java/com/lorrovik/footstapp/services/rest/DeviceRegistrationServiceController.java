/*
 * Wraps device registration calls synchronously on the caller's thread. Each method converts the
 * request and the user into REST parameters, calls the device registration Controller and maps the
 * answer into domain Result types. A null user short-circuits either method to UNKNOWN without
 * sending any request.
 */
package com.lorrovik.footstapp.services.rest;

import com.lorrovik.footstapp.domainmodel.Result;
import com.lorrovik.footstapp.domainmodel.User;
import com.lorrovik.footstapp.domainmodel.device_registation.DeviceRegistrationRequest;
import com.lorrovik.footstapp.domainmodel.device_registation.DeviceRegistrationResponse;
import com.lorrovik.footstapp.rest.BasicAuthData;
import com.lorrovik.footstapp.rest.RestResult;
import com.lorrovik.footstapp.rest.device_registration.Controller;
import com.lorrovik.footstapp.rest.device_registration.DeviceRegistrationModel;
import com.lorrovik.footstapp.rest.device_registration.DeviceRegistrationOutputModel;

public abstract class DeviceRegistrationServiceController {

	/**
	 * Returns the converted response together with its body. Registration builds the auth data
	 * with the flag true, unlike the update call.
	 */
	public static Result<DeviceRegistrationResponse> registerDevice(DeviceRegistrationRequest requestParams, User user)
	{
		Result<DeviceRegistrationResponse> result = null;

		if (user != null)
		{
			DeviceRegistrationModel params = RequestConverter.convert(requestParams);
			BasicAuthData basicAuthData = RequestConverter.convert(user, true);
			RestResult<DeviceRegistrationOutputModel> response = Controller.registerDevice(params, basicAuthData);

			result = ResponseConverter.convertDeviceRegistrationResponse(response);
		}
		else 
			result = new Result<DeviceRegistrationResponse>(null, Result.ResponseResultType.UNKNOWN);

		return result;
	}

	/**
	 * Only the mapped response type comes back, since the update call yields no body.
	 */
	public static Result.ResponseResultType updateDeviceRegistration(DeviceRegistrationRequest requestParams, User user)
	{
		com.lorrovik.footstapp.domainmodel.Result.ResponseResultType type;

		if (user != null)
		{
			DeviceRegistrationModel params = RequestConverter.convert(requestParams);
			BasicAuthData basicAuthData = RequestConverter.convert(user, false);

			RestResult.ResponseResultType result = Controller.updateDeviceRegistration(params, basicAuthData);

			type = ResponseConverter.getType(result);
		}
		else 
			type = Result.ResponseResultType.UNKNOWN;

		return type;
	}
}
