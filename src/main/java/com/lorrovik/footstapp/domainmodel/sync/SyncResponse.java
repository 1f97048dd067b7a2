package com.lorrovik.footstapp.domainmodel.sync;

/**
 * This is the sync response.
 */
public class SyncResponse {
}
