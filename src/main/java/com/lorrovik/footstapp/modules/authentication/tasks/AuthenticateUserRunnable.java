/*
 * Registers this device with the backend for the user who is logging in; on success it stores the
 * account locally and tells the LoginFragment, and on failure it passes back a message. With
 * connectivity, it reads the device id and tries to get a push token. A missing token is replaced
 * by a placeholder and remembered as not registered. On an OK result it creates the account, saves
 * the preference flags, calls onLoginSuccessful, and then either schedules a push-registration
 * retry or marks the registration as sent. Any other result, or no connectivity, goes through
 * handleFailure.
 */
package com.lorrovik.footstapp.modules.authentication.tasks;

import android.util.Log;

import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.account.UserAccountData;
import com.lorrovik.footstapp.domainmodel.Result;
import com.lorrovik.footstapp.domainmodel.User;
import com.lorrovik.footstapp.domainmodel.device_registation.DeviceRegistrationRequest;
import com.lorrovik.footstapp.domainmodel.device_registation.DeviceRegistrationResponse;
import com.lorrovik.footstapp.fcm.RegistrationHelper;
import com.lorrovik.footstapp.modules.authentication.fragments.LoginFragment;
import com.lorrovik.footstapp.services.preferences.SharedPreferencesOperations;
import com.lorrovik.footstapp.services.rest.DeviceRegistrationServiceController;
import com.lorrovik.footstapp.utils.AccountHelper;
import com.lorrovik.footstapp.utils.DeviceHelper;

public class AuthenticateUserRunnable
       implements Runnable
{
    private static final String TAG = "AuthenticateUserR";
    /**
     * Login credentials; run sets the device id on it before sending it with the request.
     */
    private User mUserData;
    /**
     * Fragment that supplies the Activity and resources and receives the success or failure
     * callback.
     */
    private LoginFragment mOwner;

    public AuthenticateUserRunnable(LoginFragment context, User auth)
    {
        this.mOwner = context;
        this.mUserData = auth;
    }

    @Override
    public void run() {
        if (DeviceHelper.hasInternetConnectivity(mOwner.getActivity())) {
            String deviceId = DeviceHelper.getDeviceId(mOwner.getActivity());
            // A null token means push registration failed; login still goes on without it.
            String pushToken = RegistrationHelper.tryRegister(mOwner.getActivity());
            boolean registeredToFcm;

            if (pushToken == null) {
                registeredToFcm = false;
                // The placeholder still gives the request a push token, and registeredToFcm
                // records that it is not real.
                pushToken = "invalid push token";
            } else {
                registeredToFcm = true;
                SharedPreferencesOperations.getInstance(mOwner.getActivity()).setFcmRegistrationId(pushToken);
            }
            DeviceRegistrationRequest request = new DeviceRegistrationRequest();
            request.setPushToken(pushToken);
            request.setDeviceToken(deviceId);
            // The device id is set on the user before registerDevice, which receives mUserData
            // along with the request.
            mUserData.setDeviceId(deviceId);

            Result<DeviceRegistrationResponse> result = DeviceRegistrationServiceController.registerDevice(request, mUserData);
            if (result.getResponseType() == Result.ResponseResultType.OK) {
                // addAccount throws if an account already exists; the flags and callbacks below
                // then do not run and no failure message is sent.
                addAccount(result.getResponseBody());
                SharedPreferencesOperations.getInstance(mOwner.getActivity()).setRegisteredToFcm(registeredToFcm);
                SharedPreferencesOperations.getInstance(mOwner.getActivity()).setShouldDisplayLogoutPopup(false);
                // The success callback runs before the retry is scheduled or the sent flag is
                // written.
                mOwner.onLoginSuccessful();
                if (!registeredToFcm) {
                    /*
                        Registering to FCM failed, so schedule a retry.
                    */
                    RegistrationHelper.scheduleRetryRegisteringAlarm(mOwner.getActivity());
                }
                else {
                    /*
                        Registering to FCM was successful, so mark the registration as sent to the backend.
                    */
                     SharedPreferencesOperations.getInstance(mOwner.getActivity()).setRegistrationSentToBackend(true);
                }
            }
            else {
                handleFailure(result.getResponseType());
            }
        }
        else {
            handleFailure(Result.ResponseResultType.INTERNET_CONNECTION_MISSING);
        }
    }

    private void handleFailure(Result.ResponseResultType errorType)
    {
        // The fragment needs to be attached to read resources; if it is not, the failure is
        // dropped with no callback.
        if (!mOwner.isAdded() || mOwner.isDetached()) {
            return;
        }
        String errorText;

        switch (errorType) {
            case COMMUNICATION_ERROR:
                errorText = mOwner.getResources().getString(R.string.device_registration_error_communication);
                break;
            case DESERIALIZATION_ERROR:
                errorText = mOwner.getResources().getString(R.string.device_registration_error_deserialization);
                break;
            case BAD_REQUEST:
                errorText = mOwner.getResources().getString(R.string.device_registration_error_bad_request);
                break;
            case UNAUTHORIZED:
                errorText = mOwner.getResources().getString(R.string.device_registration_error_unauthorized);
                break;
            case REQUEST_TIMEOUT:
                errorText = mOwner.getResources().getString(R.string.device_registration_error_timeout);
                break;
            case SERVICE_UNAVAILABLE:
                errorText = mOwner.getResources().getString(R.string.device_registration_error_service_unavailable);
                break;
            case INTERNAL_SERVER_ERROR:
                errorText = mOwner.getResources().getString(R.string.device_registration_error_internal_server_error);
                break;
            case INTERNET_CONNECTION_MISSING:
                errorText = mOwner.getResources().getString(R.string.device_registration_error_no_internet_connection);
                break;
            default:
                // Any result type not listed above, such as one added later, gets the generic
                // unknown-error text.
                errorText = mOwner.getResources().getString(R.string.device_registration_error_unknown);
                break;
        }
        mOwner.onLoginFailed(errorText);
    }

    private void addAccount(DeviceRegistrationResponse response) {
        // Only one stored account is allowed; an existing one is logged with username@company and
        // rejected.
        User prevAccount = AccountHelper.getUser(mOwner.getActivity());
        if (prevAccount != null) {
            Log.d(TAG, "Existing: " + prevAccount.getUsername() + "@" + prevAccount.getCompany());
            throw new RuntimeException("Already registered with user " + prevAccount.getUsername());
        }
        Log.d(TAG, "Creating new account");
        UserAccountData userAccountData = new UserAccountData(
                      response.getEmployeeName(),
                      response.getEmployeeNumber(),
                      response.isTeamLeader(),
                      response.getCompanyName(),
                      response.getUserId());

        // The new account combines the login credentials with the employee data and app settings
        // from the response.
        AccountHelper.createAccount(mOwner.getActivity(),
                mUserData,
                userAccountData,
                response.getAppSettings());
    }
}
