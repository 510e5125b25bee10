/*
 * Stand-in for the Weex SDK: com.taobao.weex.adapter.DefaultWXHttpAdapter (not served by the registry).
 * Sends a page's request with HttpURLConnection on a worker thread, through the event-reporter hooks.
 */
package com.taobao.weex.adapter;

import com.taobao.weex.common.WXRequest;
import com.taobao.weex.common.WXResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DefaultWXHttpAdapter implements IWXHttpAdapter {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /** Hooks around each exchange (the inspector's reporter in the real SDK). */
    public interface IEventReporterDelegate {
        void preConnect(HttpURLConnection connection, String body);

        void postConnect();

        InputStream interpretResponseStream(InputStream inputStream);

        void httpExchangeFailed(IOException e);
    }

    /**
     * Always null in this stub, so every reporter hook in sendRequest is skipped; Weex's adapter
     * returns a no-op delegate by default instead of null.
     */
    public IEventReporterDelegate getEventReporterDelegate() {
        return null;
    }

    @Override
    public void sendRequest(final WXRequest request, final OnHttpListener listener) {
        if (listener != null) {
            listener.onHttpStart();
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                IEventReporterDelegate reporter = getEventReporterDelegate();
                WXResponse response = new WXResponse();
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
                    connection.setConnectTimeout(request.timeoutMs);
                    connection.setReadTimeout(request.timeoutMs);
                    connection.setRequestMethod(request.method == null ? "GET" : request.method.toUpperCase());
                    if (request.paramMap != null) {
                        for (Map.Entry<String, String> header : request.paramMap.entrySet()) {
                            connection.addRequestProperty(header.getKey(), header.getValue());
                        }
                    }
                    if (reporter != null) {
                        reporter.preConnect(connection, request.body);
                    }
                    if (request.body != null && !"GET".equals(connection.getRequestMethod())) {
                        connection.setDoOutput(true);
                        OutputStream out = connection.getOutputStream();
                        out.write(request.body.getBytes("UTF-8"));
                        out.close();
                    }
                    int code = connection.getResponseCode();
                    if (reporter != null) {
                        reporter.postConnect();
                    }
                    if (listener != null) {
                        listener.onHeadersReceived(code, connection.getHeaderFields());
                    }
                    InputStream in = code >= 200 && code < 300 ? connection.getInputStream() : connection.getErrorStream();
                    if (reporter != null) {
                        in = reporter.interpretResponseStream(in);
                    }
                    response.statusCode = String.valueOf(code);
                    response.originalData = readAll(in);
                    if (code < 200 || code >= 300) {
                        response.errorMsg = connection.getResponseMessage();
                    }
                } catch (IOException e) {
                    if (reporter != null) {
                        reporter.httpExchangeFailed(e);
                    }
                    response.statusCode = "-1";
                    response.errorMsg = e.getMessage();
                }
                if (listener != null) {
                    listener.onHttpFinish(response);
                }
            }
        });
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in != null) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            in.close();
        }
        return out.toByteArray();
    }
}
