/*
 * Weex HTTP adapter that adds app-level values to each outgoing request and then hands it to the
 * default adapter. Its event reporter delegate forwards each stage of a connection to a
 * WeexURLConnectionManager, turning the request body into bytes first. Each
 * getEventReporterDelegate call builds a new delegate with its own manager, so the pre-connect,
 * post-connect, response and failure calls made on one delegate share that manager's state.
 */
package com.lorlator.runner.utils;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lorlator.runner.HorseApplication;
import com.lorlator.runner.net.HttpUtil;
import com.taobao.weex.adapter.DefaultWXHttpAdapter;
import com.taobao.weex.common.WXRequest;
import com.taobao.weex.urlconnection.ByteArrayRequestEntity;
import com.taobao.weex.urlconnection.WeexURLConnectionManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class AppHttpAdapter extends DefaultWXHttpAdapter {

    @NonNull
    @Override
    public IEventReporterDelegate getEventReporterDelegate() {
        return new IEventReporterDelegate() {
            WeexURLConnectionManager manager = new WeexURLConnectionManager(null);

            @Override
            public void preConnect(
                    HttpURLConnection connection,
                    @Nullable String body
            ) {
                // A null body passes no entity; getBytes() uses the platform default charset.
                ByteArrayRequestEntity requestEntity = body != null ? new ByteArrayRequestEntity(body.getBytes()) : null;
                try {
                    manager.preConnect(connection, requestEntity);
                } catch (Throwable throwable) {
                    // Any error during pre-connect is wrapped in an IOException and reported to
                    // the manager as a failed exchange, so it does not propagate to the caller.
                    manager.httpExchangeFailed(new IOException("Exception on preConnect", throwable));
                }
            }

            @Override
            public void postConnect() {
                try {
                    manager.postConnect();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public InputStream interpretResponseStream(@Nullable InputStream inputStream) {
                return manager.interpretResponseStream(inputStream);
            }

            @Override
            public void httpExchangeFailed(IOException e) {
                manager.httpExchangeFailed(e);
            }
        };
    }

    @Override
    public void sendRequest(WXRequest request, OnHttpListener listener) {
        HttpUtil httpUtil = new HttpUtil(HorseApplication.getAppContext(), null);
        // Each value comes from a new HttpUtil built on the application context. If one getter
        // throws NullPointerException, the entries already put remain, the later ones are skipped,
        // and the request is still sent.
        try {
            request.paramMap.put("G-Agent", httpUtil.getGAgent());
            request.paramMap.put("ticket", httpUtil.getTicket());
            request.paramMap.put("sign", httpUtil.getSign());
            request.paramMap.put("Accept-Language", httpUtil.getAcceptLanguage());
        } catch (NullPointerException e) {

        }
        super.sendRequest(request, listener);
    }
}
