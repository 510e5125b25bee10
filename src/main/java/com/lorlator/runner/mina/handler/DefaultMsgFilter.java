/*
 * Keeps the type-range check of AbstractMsgFilter and always returns a null reply, so accepted
 * messages are never answered.
 */
package com.lorlator.runner.mina.handler;

import com.lorlator.runner.mina.msg.Msg;

public class DefaultMsgFilter extends AbstractMsgFilter {

    public DefaultMsgFilter(int baseType) {
        super(baseType);
    }

    @Override
    public Msg buildReply(org.apache.mina.core.session.IoSession session,Object message) {
        return null;
    }
}
