/*
 * A lazily created singleton that holds the settings the REST controllers need: the base API URL,
 * a host name verifier and a TLS context built around a certificate authority name read from
 * string resources. configure must run first. After that, each getClient call builds a new
 * OkHttp-backed Retrofit client with five-minute connect, read and write timeouts, and each
 * get...ServiceUrl method appends a fixed endpoint path to the base URL. If configure fails to
 * load the certificate, the context stays null and every later getClient call throws
 * IllegalStateException.
 */
package com.lorrovik.footstapp.rest.security;

import android.content.Context;
import android.util.Log;

import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import retrofit.client.Client;
import retrofit.client.OkClient;

/**
 * This class configures the rest client.
 */
public class AuthorizationUtils {
    private static final String TAG = "AuthorizationUtils";

    private static AuthorizationUtils sInstance = null;

    private final static long TIMEOUT_SECONDS = 300; // Five minutes
    private static final String SERVER_CERTIFICATE_CA = "mainapp_ca";

    private String mBaseApiUrl;
    private HostnameVerifier mHostnameVerifier;
    private SSLContext mSSLContext;

    private AuthorizationUtils(){

    }

    public static AuthorizationUtils getInstance(){
        if (sInstance == null){
            sInstance = new AuthorizationUtils();
        }
        return sInstance;
    }

    /**
     * The URL and verifier are assigned before the SSL context. If loading the certificate throws,
     * they stay set while mSSLContext is reset to null. isDebug picks DebugHostNameVerifier, which
     * accepts any host, instead of the trusted-name list.
     */
    public void configure(Context context, String baseApiUrl, String[] trustHostNames, boolean isDebug){
        try {
            mBaseApiUrl = baseApiUrl;
            mHostnameVerifier = getHostnameVerifier(isDebug, trustHostNames);
            mSSLContext = createSSLContext(context);
        }catch (Exception ex){
            Log.e(TAG, "Could not load certificates", ex);
            mSSLContext = null;
        }
    }

    public Client getClient() {
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.setConnectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        okHttpClient.setReadTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        okHttpClient.setWriteTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        okHttpClient.setHostnameVerifier(mHostnameVerifier);
        if (mSSLContext == null) {
            throw new IllegalStateException("SSL context is not configured; certificates could not be loaded");
        }
        okHttpClient.setSslSocketFactory(mSSLContext.getSocketFactory());

        return new OkClient(okHttpClient);
    }

    public String getAccountServiceUrl() {
        return mBaseApiUrl + "/projecttime/api/user/actions";
    }

    public String getDeviceRegistrationServiceUrl() {
        return mBaseApiUrl + "/projecttime/api/devices";
    }

    public String getDomainDataServiceUrl() {
        return mBaseApiUrl + "/projecttime/api/domain";
    }

    public String getSyncServiceUrl() {
        return  mBaseApiUrl + "/projecttime/api/syncdata";
    }

    /**
     * The path is appended as is, so a base URL ending in a slash produces a doubled slash before
     * projecttime.
     */
    public String getProjectsServiceUrl() {
        return mBaseApiUrl + "/projecttime/api/projects";
    }

    public String getAppointmentsServiceUrl() {
        return mBaseApiUrl + "/projecttime/api/appointments";
    }

    public String getShiftsServiceUrl() {
        return mBaseApiUrl + "/projecttime/api/shifts";
    }

    public String getAsyncProcessingResultsServiceUrl() {
        return mBaseApiUrl + "/projecttime/api/asyncprocessing";
    }

    public String getUserActionsServiceUrl() {
        return mBaseApiUrl + "/projecttime/api/user/actions";
    }

    private HostnameVerifier getHostnameVerifier(boolean isDebug, String[] trustHostNames) {
        return isDebug? new DebugHostNameVerifier(): new ReleaseHostNameVerifier(trustHostNames);
    }

    /**
     * Besides returning the context, this assigns mSSLContext directly. The trust manager receives
     * only the resource string, and init gets no key managers and no explicit random source.
     */
    private SSLContext createSSLContext(Context context) throws Exception{
        mSSLContext = SSLContext.getInstance("TLS");
        mSSLContext.init(null, new TrustManager[]{new CustomX509TrustManager(getStringFromResources(context, SERVER_CERTIFICATE_CA))}, null);
        return mSSLContext;
    }

    private static String getStringFromResources(Context context, String name){
        // Resolves the resource by name at runtime. If no string resource has that name, the
        // identifier is 0 and getString throws, which configure catches.
        return context.getResources().getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
    }
}
