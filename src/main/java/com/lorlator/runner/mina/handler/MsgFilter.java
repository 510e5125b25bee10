package com.lorlator.runner.mina.handler;

import com.lorlator.runner.mina.msg.Msg;

public interface MsgFilter {
    boolean accepts(org.apache.a.a.g.f session, Object message);

    Msg buildReply(org.apache.a.a.g.f session, Object message);
}
