/*
 * Accepts a message only if it is a non-blank JSON string that parses into a Msg whose type lies
 * strictly between baseType and twice baseType; subclasses supply the reply.
 */
package com.lorlator.runner.mina.handler;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.lorlator.runner.mina.msg.Msg;

public abstract class AbstractMsgFilter implements MsgFilter {

    private int baseType;

    public AbstractMsgFilter(int baseType) {
        this.baseType = baseType;
    }

    private boolean isNonBlankString(Object obj){
        return (obj instanceof String)&&!TextUtils.isEmpty(((String) obj).trim());
    }

    @Override
    public boolean accepts(org.apache.mina.core.session.IoSession session, Object message) {
        boolean allow = false;
        if (message == null) return allow;

        if(!isNonBlankString(message))return allow;

        Msg msg = null;
        try {
            msg = JSON.parseObject((String)message, Msg.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (msg == null) return allow;

        // Both bounds are exclusive: with baseType 0x10, types 0x11 to 0x1F pass while 0x10 and
        // 0x20 fail; a baseType of 0 accepts nothing.
        allow = msg.getMsgType() > baseType && msg.getMsgType() < baseType * 2;

        return allow;
    }
}
