/*
 * Callbacks for a session's connection, disconnection, received and sent messages, and errors with
 * the failing session.
 */
package com.lorlator.runner.mina;

public interface SessionListener {
    public void onConnected();

    public void onDisconnected();

    public void onMessage(Object message);

    public void onSent(Object message);

    public void onError(org.apache.mina.core.session.IoSession session, Throwable cause);
}
