package com.lorrovik.footstapp;

import com.lorrovik.footstapp.stubserver.CompanyServer;

/**
 * The company-server stand-in on the port that api_base_url names, started once per Robolectric sandbox and reset
 * per test. Each sandbox loads its own copy of this class, so the running server's stop is kept where all of them
 * see it, and a new sandbox stops the server of the one before.
 */
public final class TestServer {

    private static final String STOP = "footstapp.test.server.stop";
    private static CompanyServer sServer;

    private TestServer() {
    }

    public static synchronized CompanyServer fresh() {
        if (sServer == null) {
            Object stop = System.getProperties().get(STOP);
            if (stop instanceof Runnable) {
                ((Runnable) stop).run();
            }
            final CompanyServer server = CompanyServer.start(18080);
            System.getProperties().put(STOP, new Runnable() {
                @Override
                public void run() {
                    server.stop();
                }
            });
            sServer = server;
        }
        sServer.reset();
        return sServer;
    }
}
