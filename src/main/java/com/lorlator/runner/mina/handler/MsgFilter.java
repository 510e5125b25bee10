/*
 * accepts decides whether BaseMessageHandler handles a message; buildReply may return a response
 * for it, or null.
 */
package com.lorlator.runner.mina.handler;

import com.lorlator.runner.mina.msg.Msg;

public interface MsgFilter {
    boolean accepts(org.apache.mina.core.session.IoSession session, Object message);

    Msg buildReply(org.apache.mina.core.session.IoSession session, Object message);
}
