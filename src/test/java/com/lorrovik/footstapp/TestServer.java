package com.lorrovik.footstapp;

import com.lorrovik.footstapp.stubserver.CompanyServer;

/** The company-server stand-in, started once per test JVM on the port that api_base_url names, reset per test. */
public final class TestServer {

    private static CompanyServer sServer;

    private TestServer() {
    }

    public static synchronized CompanyServer fresh() {
        if (sServer == null) {
            sServer = CompanyServer.start(18080);
        }
        sServer.reset();
        return sServer;
    }
}
