/*
 * Passes Apache MINA I/O events on to one SessionListener. Each overridden callback first runs the
 * IoHandlerAdapter default and then, if a listener is set, forwards the event. An opened session
 * goes to onConnected and a closed one to onDisconnected. An exception goes to onError, a received
 * message to onSent and a sent message to onMessage. Created, idle and input-closed events only
 * reach the superclass. setListener can replace or clear the listener at any time.
 */
package com.lorlator.runner.mina;

public class MinaHandlerAdapter extends org.apache.mina.core.service.IoHandlerAdapter {

    /**
     * This is null until setListener is called. Every forwarding callback checks for null, so with
     * no listener an event gets only the default handling.
     */
    SessionListener listener;

    public void setListener(SessionListener listener) {
        this.listener = listener;
    }

    @Override
    public void sessionCreated(org.apache.mina.core.session.IoSession session) throws Exception {
        super.sessionCreated(session);
    }

    @Override
    public void messageReceived(org.apache.mina.core.session.IoSession session, Object o) throws Exception {
        super.messageReceived(session, o);
        if (listener != null) {
            listener.onSent(o);
        }
    }

    @Override
    public void exceptionCaught(org.apache.mina.core.session.IoSession session, Throwable throwable) throws Exception {
        super.exceptionCaught(session, throwable);
        if (listener != null) {
            listener.onError(session, throwable);
        }
    }

    @Override
    public void sessionIdle(org.apache.mina.core.session.IoSession session, org.apache.mina.core.session.IdleStatus status) throws Exception {
        super.sessionIdle(session, status);
    }

    @Override
    public void sessionOpened(org.apache.mina.core.session.IoSession session) throws Exception {
        super.sessionOpened(session);
        if (listener != null) {
            listener.onConnected();
        }
    }

    @Override
    public void messageSent(org.apache.mina.core.session.IoSession session, Object o) throws Exception {
        super.messageSent(session, o);
        if (listener != null) {
            listener.onMessage(o);
        }
    }

    @Override
    public void sessionClosed(org.apache.mina.core.session.IoSession session) throws Exception {
        super.sessionClosed(session);
        if (listener != null) {
            listener.onDisconnected();
        }
    }

    @Override
    public void inputClosed(org.apache.mina.core.session.IoSession session) throws Exception {
        super.inputClosed(session);
    }
}
