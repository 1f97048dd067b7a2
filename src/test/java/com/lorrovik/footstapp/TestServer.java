package com.lorrovik.footstapp;

import com.lorrovik.footstapp.stubserver.CompanyServer;

/**
 * The company-server stand-in on the port that api_base_url names, reset per test. Each Robolectric sandbox loads
 * its own copy of this class, so the running server's stop is kept where all of them see it: a sandbox whose server
 * is not the running one (first use, or another sandbox's tests ran since) stops that one and starts its own.
 */
public final class TestServer {

    private static final String STOP = "footstapp.test.server.stop";
    private static CompanyServer sServer;
    private static Runnable sStop;

    private TestServer() {
    }

    public static synchronized CompanyServer fresh() {
        if (sServer == null || System.getProperties().get(STOP) != sStop) {
            Object stop = System.getProperties().get(STOP);
            if (stop instanceof Runnable) {
                ((Runnable) stop).run();
            }
            final CompanyServer server = CompanyServer.start(18080);
            sStop = new Runnable() {
                @Override
                public void run() {
                    server.stop();
                }
            };
            System.getProperties().put(STOP, sStop);
            sServer = server;
        }
        sServer.reset();
        return sServer;
    }

    /** Stops the running server, so the app can no longer reach it; the next fresh() starts one again. */
    public static synchronized void stop() {
        sStop.run();
        System.getProperties().remove(STOP);
    }
}
