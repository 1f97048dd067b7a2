/*
 * Adds basic authentication and device headers to each outgoing Retrofit request, using the
 * BasicAuthData given at construction. With null data the request is left unchanged.
 */
package com.lorrovik.footstapp.rest.utils;

import android.util.Base64;

import com.lorrovik.footstapp.rest.BasicAuthData;

import retrofit.RequestInterceptor;

public class ApiRequestInterceptor implements RequestInterceptor {
    private BasicAuthData mBasicAuthData;

    public ApiRequestInterceptor(BasicAuthData basicAuthData) {
        mBasicAuthData = basicAuthData;
    }

    @Override
    public void intercept(RequestFacade request) {
        if (mBasicAuthData != null) {
            String authentication = encodeCredentialsForBasicAuthorization();
            request.addHeader("Authorization", authentication);
            request.addHeader("FS-DEVICE-ID", mBasicAuthData.getDeviceId());
            // The registration header is added only when the flag is true, so its value is always
            // the string true.
            if (mBasicAuthData.isRegistrationAction())
                request.addHeader("FS-REGISTRATION-ACTION", String.valueOf(mBasicAuthData.isRegistrationAction()));
        }
    }

    private String encodeCredentialsForBasicAuthorization() {

        // The credentials take the form username@company:password, so u, c and p give Basic
        // dUBjOnA=. NO_WRAP keeps the Base64 text on one line for the header. getBytes uses the
        // platform's default charset.
        StringBuilder stringBuilder = new StringBuilder(mBasicAuthData.getUsername());

        stringBuilder
                .append("@")
                .append(mBasicAuthData.getCompany())
                .append(":")
                .append(mBasicAuthData.getPassword());

        final String basic = "Basic ";
        return basic + Base64.encodeToString(stringBuilder.toString().getBytes(), Base64.NO_WRAP);
    }
}
