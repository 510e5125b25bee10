package com.lorlator.runner.utils;

import android.support.annotation.Nullable;
import android.util.Log;

import com.taobao.weex.appfram.websocket.IWebSocketAdapter;

import java.util.concurrent.TimeUnit;

import okhttp3.ab;
import okhttp3.af;
import okhttp3.ag;
import okhttp3.w;
import okhttp3.z;

/**
 * ws adapter impl
 */

public class WebSocketAdapterImpl implements IWebSocketAdapter {

    private af webSocket;

    @Override
    public void destroy() {
    }

    @Override
    public void connect(final String url, @Nullable String protocol, final EventListener listener) {
        Log.i(WebSocketAdapterImpl.class.getSimpleName(), "start to connect: " + url);

        w client = new w.a_2().a(5L, TimeUnit.SECONDS)
                .b(5L, TimeUnit.SECONDS)
                .c(5L, TimeUnit.SECONDS)
                .a();

        z request = new z.a_2().a(url).a();

        client.a(request, new ag() {
            @Override
            public void a(af webSocket, ab response) {
                super.a(webSocket, response);
                Log.i(WebSocketAdapterImpl.class.getSimpleName(), "onOpen");
                WebSocketAdapterImpl.this.webSocket = webSocket;
                listener.onOpen();
            }

            @Override
            public void a(af webSocket, b.f bytes) {
                super.a(webSocket, bytes);
                Log.i(WebSocketAdapterImpl.class.getSimpleName(), "onMessage: bytes");
                listener.onMessage(bytes.a());
            }

            @Override
            public void a(af webSocket, String text) {
                super.a(webSocket, text);
                Log.i(WebSocketAdapterImpl.class.getSimpleName(), "onMessage: " + text);
                listener.onMessage(text);
            }

            @Override
            public void a(af webSocket, int code, String reason) {
                super.a(webSocket, code, reason);
                Log.i(WebSocketAdapterImpl.class.getSimpleName(), "onClosing");
            }

            @Override
            public void a(af webSocket, Throwable t, ab response) {
                super.a(webSocket, t, response);
                Log.e(WebSocketAdapterImpl.class.getSimpleName(), "onFailure: " + t.getMessage());
                listener.onError(t.getMessage());
            }

            @Override
            public void b(af webSocket, int code, String reason) {
                super.b(webSocket, code, reason);
                Log.i(WebSocketAdapterImpl.class.getSimpleName(), "onClosed, resonse: " + reason + ", code: " + code);
                listener.onClose(code, reason, true);
            }
        }).a();

    }

    @Override
    public void send(String data) {
        Log.e(WebSocketAdapterImpl.class.getSimpleName(), "send: " + data);
        if (webSocket != null) {
            webSocket.a(data);
        }
    }

    @Override
    public void close(int code, String reason) {
        Log.e(WebSocketAdapterImpl.class.getSimpleName(), "close. code:" + code + ", resonse: " + reason);
        if (webSocket != null) {
            webSocket.a(1000, "Normal closure");
        }
    }
}
