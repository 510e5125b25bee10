/*
 * Process-wide sender built on BaseConnector; the first getInstance call creates it, and later
 * calls return that instance and ignore their context and config. sendMsg turns a Msg into JSON
 * text with fastjson and writes it through the session, where the codec filter encodes it.
 * sendObject writes any object as is.
 */
package com.lorlator.runner.mina;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.lorlator.runner.mina.msg.Msg;
import com.lorlator.runner.utils.Logger;

public class MessageSender extends BaseConnector {

    private final String tag = getClass().getSimpleName();
    private static MessageSender instance;

    private MessageSender(Context context, MinaConfig config) {
        super(context, config);
    }

    public static MessageSender getInstance(Context context, MinaConfig config) {
        if (instance == null) {
            instance = new MessageSender(context, config);
        }
        return instance;
    }

    /**
     * Returns true once the write is queued, not when it is delivered, and false when there is no
     * connected session.
     */
    public boolean sendMsg(Msg msg) {
        boolean result = false;
        if (session == null || !session.isConnected()) {
            Logger.logError(tag, "session is null");
            result = false;
        } else {
            Log.i(tag, "try to send a msg: " + msg);
            session.write(JSON.toJSONString(msg));
            result = true;
        }
        return result;
    }

    /**
     * Unlike sendMsg, only a null session is refused, and the object reaches the codec unchanged.
     */
    public boolean sendObject(Object obj) {
        boolean result = false;
        if (session == null) {
            Logger.logError(tag, "session is null");
            result = false;
        } else {
            Log.i(tag, "try to send a msg");
            session.write(obj);
            result = true;
        }
        return result;
    }

    /**
     * Requires initSession to have added the "keepalive" entry. The interval is also stored in
     * config, and the filter gets it without the connected check that setKeepAliveInterval makes.
     */
    public void updateKeepAlive(int keepAliveInterval) {
        this.config.setHeartInterval(keepAliveInterval);
        org.apache.mina.filter.keepalive.KeepAliveFilter keepalive =(org.apache.mina.filter.keepalive.KeepAliveFilter) this.connector.getFilterChain().getEntry("keepalive").getFilter();
        keepalive.setRequestInterval(keepAliveInterval);
    }
}
