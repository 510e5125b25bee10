/*
 * Bridges the Weex WebSocket adapter to OkHttp: connect opens a socket and forwards its callbacks
 * to the Weex EventListener, while send and close act on the socket stored once it opens. The
 * webSocket field is set only in onOpen, which OkHttp calls on its own thread, so send and close
 * do nothing before the handshake completes.
 */
package com.lorlator.runner.utils;

import android.support.annotation.Nullable;
import android.util.Log;

import com.taobao.weex.appfram.websocket.IWebSocketAdapter;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * ws adapter impl
 */

public class WebSocketAdapterImpl implements IWebSocketAdapter {

    private WebSocket webSocket;

    @Override
    public void destroy() {
    }

    @Override
    public void connect(final String url, @Nullable String protocol, final EventListener listener) {
        Log.i(WebSocketAdapterImpl.class.getSimpleName(), "start to connect: " + url);

        // Each connect builds a fresh client with 5-second connect, read and write timeouts.
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(5L, TimeUnit.SECONDS)
                .readTimeout(5L, TimeUnit.SECONDS)
                .writeTimeout(5L, TimeUnit.SECONDS)
                .build();

        Request request = new Request.Builder().url(url).build();

        client.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                super.onOpen(webSocket, response);
                Log.i(WebSocketAdapterImpl.class.getSimpleName(), "onOpen");
                // Stored only now that the handshake has succeeded; until this point, send and
                // close see null.
                WebSocketAdapterImpl.this.webSocket = webSocket;
                listener.onOpen();
            }

            @Override
            public void onMessage(WebSocket webSocket, okio.ByteString bytes) {
                super.onMessage(webSocket, bytes);
                Log.i(WebSocketAdapterImpl.class.getSimpleName(), "onMessage: bytes");
                // Binary frames are decoded as UTF-8 and delivered as text, since the listener
                // takes strings.
                listener.onMessage(bytes.utf8());
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                super.onMessage(webSocket, text);
                Log.i(WebSocketAdapterImpl.class.getSimpleName(), "onMessage: " + text);
                listener.onMessage(text);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                super.onClosing(webSocket, code, reason);
                Log.i(WebSocketAdapterImpl.class.getSimpleName(), "onClosing");
                // Answers the peer's close with the normal code 1000, so the close handshake
                // completes and onClosed follows.
                webSocket.close(1000, null);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                super.onFailure(webSocket, t, response);
                Log.e(WebSocketAdapterImpl.class.getSimpleName(), "onFailure: " + t.getMessage());
                // The listener gets only the message text, which can be null.
                listener.onError(t.getMessage());
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                super.onClosed(webSocket, code, reason);
                Log.i(WebSocketAdapterImpl.class.getSimpleName(), "onClosed, resonse: " + reason + ", code: " + code);
                // The true flag reports the close as clean.
                listener.onClose(code, reason, true);
            }
        }).request();

    }

    @Override
    public void send(String data) {
        Log.e(WebSocketAdapterImpl.class.getSimpleName(), "send: " + data);
        // Messages sent before onOpen are dropped, not queued.
        if (webSocket != null) {
            webSocket.send(data);
        }
    }

    @Override
    public void close(int code, String reason) {
        Log.e(WebSocketAdapterImpl.class.getSimpleName(), "close. code:" + code + ", resonse: " + reason);
        if (webSocket != null) {
            // The code and reason passed in are only logged; the socket is always closed with 1000
            // and a fixed reason.
            webSocket.close(1000, "Normal closure");
        }
    }
}
