/* Stand-in for the Weex SDK: com.taobao.weex.appfram.websocket.IWebSocketAdapterFactory (not served by the registry). */
package com.taobao.weex.appfram.websocket;

public interface IWebSocketAdapterFactory {
    IWebSocketAdapter createWebSocketAdapter();
}
