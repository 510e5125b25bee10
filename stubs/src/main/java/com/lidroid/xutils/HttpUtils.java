/*
 * Runs each request on a background pool and posts its start, progress, success and failure
 * callbacks to the main thread, with responses to enabled methods kept in the shared in-memory
 * cache by full URL; send and download return nothing here, so a running request cannot be
 * cancelled, whereas the library returns an HttpHandler for that.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpCache;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for xUtils 2's {@code HttpUtils}: sends requests over HttpURLConnection (so the JVM's
 * proxy settings apply) on a small background pool and delivers every callback on the main
 * thread. A status below 300 is success; anything else, or a transport error, is failure.
 */
public class HttpUtils {

    public static final HttpCache sHttpCache = new HttpCache();

    private static final int TIMEOUT_MILLIS = 15 * 1000;

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "xutils-http");
            t.setDaemon(true);
            return t;
        }
    });

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Sends the request; the response body goes to callBack.onSuccess as a String.
     */
    public void send(final HttpRequest.HttpMethod method, String url, RequestParams params,
                     final RequestCallBack<String> callBack) {
        final RequestParams p = params == null ? new RequestParams() : params;
        final String fullUrl = p.appendQueryString(url);
        start(callBack, fullUrl);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    final boolean useCache = sHttpCache.isEnabled(method);
                    String cached = useCache ? sHttpCache.get(fullUrl) : null;
                    if (cached != null) {
                        success(callBack, new ResponseInfo<String>(cached, true, 200, null, "OK", null));
                        return;
                    }
                    conn = open(fullUrl, method);
                    p.writeTo(conn, method == HttpRequest.HttpMethod.POST);
                    int code = conn.getResponseCode();
                    if (code >= 300) {
                        failure(callBack, new HttpException(code, conn.getResponseMessage()), conn.getResponseMessage());
                        return;
                    }
                    String body = readBody(conn);
                    if (useCache) sHttpCache.put(fullUrl, body);
                    success(callBack, new ResponseInfo<String>(body, false, code, protocol(conn),
                            conn.getResponseMessage(), conn.getHeaderFields()));
                } catch (IOException e) {
                    failure(callBack, new HttpException(e), e.getMessage());
                } finally {
                    if (conn != null) conn.disconnect();
                }
            }
        });
    }

    /**
     * Saves the response body to target. autoResume continues a partial file with a Range request
     * (416 = already complete); autoRename renames the file to the name in Content-Disposition.
     */
    public void download(final HttpRequest.HttpMethod method, String url, final String target,
                         RequestParams params, final boolean autoResume, final boolean autoRename,
                         final RequestCallBack<File> callBack) {
        final RequestParams p = params == null ? new RequestParams() : params;
        final String fullUrl = p.appendQueryString(url);
        start(callBack, fullUrl);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    File file = new File(target);
                    if (file.getParentFile() != null) file.getParentFile().mkdirs();
                    long have = autoResume && file.isFile() ? file.length() : 0;
                    conn = open(fullUrl, method);
                    if (have > 0) conn.setRequestProperty("Range", "bytes=" + have + "-");
                    p.writeTo(conn, method == HttpRequest.HttpMethod.POST);
                    int code = conn.getResponseCode();
                    if (code == 416 && have > 0) {
                        success(callBack, new ResponseInfo<File>(file, true, code, protocol(conn),
                                conn.getResponseMessage(), conn.getHeaderFields()));
                        return;
                    }
                    if (code >= 300) {
                        failure(callBack, new HttpException(code, conn.getResponseMessage()), conn.getResponseMessage());
                        return;
                    }
                    boolean append = code == 206;
                    long total = conn.getContentLengthLong() + (append ? have : 0);
                    long current = append ? have : 0;
                    long lastReport = 0;
                    InputStream in = conn.getInputStream();
                    OutputStream out = new FileOutputStream(file, append);
                    try {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) != -1; ) {
                            out.write(buf, 0, n);
                            current += n;
                            long now = System.currentTimeMillis();
                            if (now - lastReport >= 1000) {
                                lastReport = now;
                                loading(callBack, total, current);
                            }
                        }
                    } finally {
                        out.close();
                        in.close();
                    }
                    loading(callBack, total, current);
                    if (autoRename) {
                        String name = fileName(conn.getHeaderField("Content-Disposition"));
                        if (name != null) {
                            File renamed = new File(file.getParentFile(), name);
                            if (file.renameTo(renamed)) file = renamed;
                        }
                    }
                    success(callBack, new ResponseInfo<File>(file, false, code, protocol(conn),
                            conn.getResponseMessage(), conn.getHeaderFields()));
                } catch (IOException e) {
                    failure(callBack, new HttpException(e), e.getMessage());
                } finally {
                    if (conn != null) conn.disconnect();
                }
            }
        });
    }

    private static HttpURLConnection open(String url, HttpRequest.HttpMethod method) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod(method.toString());
        conn.setConnectTimeout(TIMEOUT_MILLIS);
        conn.setReadTimeout(TIMEOUT_MILLIS);
        conn.setUseCaches(false);
        return conn;
    }

    private static String readBody(HttpURLConnection conn) throws IOException {
        String charset = "UTF-8";
        String type = conn.getContentType();
        if (type != null) {
            Matcher m = Pattern.compile("charset=\"?([^;\"\\s]+)", Pattern.CASE_INSENSITIVE).matcher(type);
            if (m.find()) charset = m.group(1);
        }
        InputStream in = conn.getInputStream();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
            return out.toString(charset);
        } finally {
            in.close();
        }
    }

    private static String protocol(HttpURLConnection conn) {
        String status = conn.getHeaderField(0);
        return status == null || !status.startsWith("HTTP/") ? null : status.split(" ")[0];
    }

    private static String fileName(String disposition) {
        if (disposition == null) return null;
        Matcher m = Pattern.compile("filename=\"?([^;\"]+)\"?").matcher(disposition);
        return m.find() ? new File(m.group(1).trim()).getName() : null;
    }

    private <T> void start(final RequestCallBack<T> callBack, String url) {
        if (callBack == null) return;
        callBack.setRequestUrl(url);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
    }

    private <T> void loading(final RequestCallBack<T> callBack, final long total, final long current) {
        if (callBack == null) return;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onLoading(total, current, false);
            }
        });
    }

    private <T> void success(final RequestCallBack<T> callBack, final ResponseInfo<T> info) {
        if (callBack == null) return;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(info);
            }
        });
    }

    private <T> void failure(final RequestCallBack<T> callBack, final HttpException e, final String msg) {
        if (callBack == null) return;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(e, msg);
            }
        });
    }
}
