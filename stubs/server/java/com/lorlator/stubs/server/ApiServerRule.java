package com.lorlator.stubs.server;

import org.junit.rules.ExternalResource;

/**
 * JUnit rule for tests: starts a fresh API stand-in (seeded from stubs/server/api-seed.json) on
 * a free port and points the JVM's HTTP proxy setting at it; afterwards stops it and clears the
 * setting. Use as {@code @Rule public ApiServerRule api = new ApiServerRule();}.
 */
public class ApiServerRule extends ExternalResource {
    private ApiServer server;

    @Override
    protected void before() throws Throwable {
        server = new ApiServer();
        int port = server.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    @Override
    protected void after() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop();
    }

    public ApiServer server() {
        return server;
    }
}
