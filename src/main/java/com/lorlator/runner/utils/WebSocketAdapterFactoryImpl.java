/*
 * Gives Weex its WebSocket adapters: each call logs the request and returns a new
 * WebSocketAdapterImpl, so this factory never hands out the same adapter twice.
 */
package com.lorlator.runner.utils;

import com.taobao.weex.appfram.websocket.IWebSocketAdapter;
import com.taobao.weex.appfram.websocket.IWebSocketAdapterFactory;

/**
 * WsadapterFactory
 */

public class WebSocketAdapterFactoryImpl implements IWebSocketAdapterFactory{
    @Override
    public IWebSocketAdapter createWebSocketAdapter() {
        Logger.logInfo(WebSocketAdapterFactoryImpl.class.getSimpleName(), "createWebSocketAdapter invoked");
        return new WebSocketAdapterImpl();
    }
}
