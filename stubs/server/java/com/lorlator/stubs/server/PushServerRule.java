package com.lorlator.stubs.server;

import org.junit.rules.ExternalResource;

/**
 * JUnit rule for tests: starts a fresh push stand-in on 8889, the port the app dials (its host
 * mina.push.example maps to 127.0.0.1 through jdk.net.hosts.file, set in surefire's argLine), and
 * stops it afterwards. The port is fixed, so tests using it must not run at the same time.
 * Use as {@code @Rule public PushServerRule push = new PushServerRule();}.
 */
public class PushServerRule extends ExternalResource {
    private PushServer server;

    @Override
    protected void before() throws Throwable {
        server = new PushServer();
        server.start(PushServer.PORT);
    }

    @Override
    protected void after() {
        server.stop();
    }

    public PushServer server() {
        return server;
    }
}
