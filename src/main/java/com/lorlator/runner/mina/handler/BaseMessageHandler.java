/*
 * MINA filter that lets a MsgFilter pick messages for a subclass. Accepted messages are parsed
 * again into a Msg and given to handleMsg without reaching the next filter, while rejected ones
 * are forwarded down the chain.
 */
package com.lorlator.runner.mina.handler;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.lorlator.runner.mina.msg.Msg;
import com.lorlator.runner.utils.Logger;

public abstract class BaseMessageHandler extends org.apache.mina.core.filterchain.IoFilterAdapter {

    protected Context context;
    /**
     * When null, messageReceived neither handles nor forwards any message.
     */
    private MsgFilter filter;
    private boolean replyEnabled=false;

    public BaseMessageHandler(Context context, MsgFilter filter) {
        this.context = context;
        this.filter = filter;
    }

    protected abstract void handleMsg(Msg msg, org.apache.mina.core.session.IoSession session, org.apache.mina.core.filterchain.IoFilter.NextFilter context);

    @Override
    public void messageReceived(org.apache.mina.core.filterchain.IoFilter.NextFilter context, org.apache.mina.core.session.IoSession session, Object message) throws Exception {
        Msg msg = null;
        Logger.logInfo(BaseMessageHandler.class.getSimpleName(),"msg received : "+message);
        if (filter != null) {
            boolean allow = filter.accepts(session,message);
            if (allow) {
                // A non-null reply from the filter is written back as JSON before the message
                // itself is handled.
                if(replyEnabled) {
                    Msg reply = filter.buildReply(session,message);
                    if(reply!=null) session.write(JSON.toJSONString(reply));
                }
                // Accepted messages that are not strings, are empty, or fail to parse are dropped
                // here.
                if(message instanceof String) {
                if (!TextUtils.isEmpty((String) message)) {
                    try {
                        msg = JSON.parseObject((String) message, Msg.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (msg != null) {
                    handleMsg(msg, session, context);
                }
            }
            } else {
                // Only reached when the filter rejects the message, so filters further down still
                // see it.
                super.messageReceived(context, session, message);
            }
        }
    }
}
