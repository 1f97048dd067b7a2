/*
 * Holds fixed base addresses for the app's REST services and builds an OkHttp-backed Retrofit
 * client with long timeouts. Callers pick the address that matches their service.
 */
package com.lorrovik.footstapp.rest.utils;

import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit.client.Client;
import retrofit.client.OkClient;

public abstract class Constants {
    /**
     * The limit applies separately to connecting, reading and writing, so each phase may wait up
     * to five minutes.
     */
    private static final long TIMEOUT_SECONDS = 300;

    private static final String SERVICE_BASE_URL = "https://203.0.113.10:9002/PT140TEST01";

    public static final String DEVICE_REGISTRATION_SERVICE_BASE_URL = "https://203.0.113.10:9002/PT140TEST01/projecttime/api/devices";
    public static final String ACCOUNT_SERVICE_BASE_URL = "https://203.0.113.10:9002/PT140TEST01/projecttime/api/user/actions";
    public static final String USER_ACTION_BASE_URL = "https://203.0.113.10:9002/PT140TEST01/projecttime/api/user/actions";
    public static final String ASYNC_PROCESSING_RESULT_BASE_URL = "https://203.0.113.10:9002/PT140TEST01/projecttime/api/asyncprocessing";
    public static final String SHIFTS_SERVICE_BASE_URL = "https://203.0.113.10:9002/PT140TEST01/projecttime/api/shifts";
    public static final String APPOINTMENTS_SERVICE_BASE_URL = "https://203.0.113.10:9002/PT140TEST01/projecttime/api/appointments";
    public static final String PROJECTS_SERVICE_BASE_URL = "https://203.0.113.10:9002/PT140TEST01/projecttime/api/projects";
    public static final String DOMAIN_DATA_SERVICE_BASE_URL = "https://203.0.113.10:9002/PT140TEST01/projecttime/api/domain";
    public static final String SYNC_SERVICE_BASE_URL = "https://203.0.113.10:9002/PT140TEST01/projecttime/api/syncdata";

    /**
     * Builds a new OkHttpClient and OkClient on every call rather than caching one.
     */
    public static Client getClient() {
        OkHttpClient client = new OkHttpClient();
        client.setConnectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        client.setReadTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        client.setWriteTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);

        return new OkClient(client);
    }
}
