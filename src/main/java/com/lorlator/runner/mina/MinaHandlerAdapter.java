package com.lorlator.runner.mina;

/**
 * Bridges the library's session callbacks to a SessionListener. The callbacks without a listener
 * call only forward to the base class.
 */
public class MinaHandlerAdapter extends org.apache.a.a.f.g {

    SessionListener listener;

    public void setListener(SessionListener listener) {
        this.listener = listener;
    }

    @Override
    public void a(org.apache.a.a.g.f session) {
        super.a(session);
    }

    /**
     * The received-message callback is forwarded to onSent.
     */
    @Override
    public void a(org.apache.a.a.g.f session, Object o) {
        super.a(session, o);
        if (listener != null) {
            listener.onSent(o);
        }
    }

    @Override
    public void a(org.apache.a.a.g.f session, Throwable throwable) {
        super.a(session, throwable);
        if (listener != null) {
            listener.onError(session, throwable);
        }
    }

    @Override
    public void a(org.apache.a.a.g.f session, org.apache.a.a.g.e status) {
        super.a(session, status);
    }

    /**
     * A session opening triggers onConnected, which is where the first position report is sent.
     */
    @Override
    public void b(org.apache.a.a.g.f session) {
        super.b(session);
        if (listener != null) {
            listener.onConnected();
        }
    }

    /**
     * This callback is forwarded to onMessage, which the service only logs.
     */
    @Override
    public void b(org.apache.a.a.g.f session, Object o) {
        super.b(session, o);
        if (listener != null) {
            listener.onMessage(o);
        }
    }

    @Override
    public void c(org.apache.a.a.g.f session) {
        super.c(session);
        if (listener != null) {
            listener.onDisconnected();
        }
    }

    @Override
    public void d(org.apache.a.a.g.f session) {
        super.d(session);
    }
}
