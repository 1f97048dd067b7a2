/*
 * Retrofit interface whose single method issues a GET on the sync endpoint's root.
 */
package com.lorrovik.footstapp.rest.sync;

import retrofit.http.GET;

interface SyncService {
    @GET("/")
    SyncOutputModel getUserUpdates();
}
