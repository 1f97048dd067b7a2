/*
 * Hands out one static GsonConverter shared by all callers, whose Gson parses dates with a
 * DateTypeAdapter for the requested format. The converter is rebuilt whenever that format changes.
 */
package com.lorrovik.footstapp.rest.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;

import retrofit.converter.GsonConverter;

public class JsonConverter {

    private static GsonConverter sConverter;
    private static String sDateFormat;

    public static GsonConverter getInstance(String clientDateFormat) {
        // Calls with formats A, A, B, A build, reuse, rebuild and rebuild again. A null format
        // never matches the cache, so it rebuilds on every call.
        if (sConverter == null || clientDateFormat == null || !clientDateFormat.equals(sDateFormat)) {
            sDateFormat = clientDateFormat;
            Gson gson = new GsonBuilder().
                    registerTypeAdapter(Date.class, new DateTypeAdapter(clientDateFormat)).create();
            sConverter = new GsonConverter(gson);
        }

        return sConverter;
    }
}
