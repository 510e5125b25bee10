package com.lidroid.xutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The xUtils stand-in on the wire, against a local HTTP server: what a POST carries and that the
 * reply comes back to the callback on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpUtilsTest {

    private HttpServer server;
    /** What the server saw: request line target, Content-Type, ticket header, body. */
    private volatile String[] seen;

    @Before
    public void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                seen = new String[]{ex.getRequestMethod() + " " + ex.getRequestURI(),
                        ex.getRequestHeaders().getFirst("Content-Type"),
                        ex.getRequestHeaders().getFirst("ticket"), read(ex.getRequestBody())};
                byte[] reply = "{\"code\":\"200\"}".getBytes("UTF-8");
                ex.sendResponseHeaders(200, reply.length);
                ex.getResponseBody().write(reply);
                ex.close();
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void formPostReachesServerAndReplyComesBackOnMainThread() throws Exception {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("city", "021");
        params.addBodyParameter("name", "张 三");
        params.addHeader("ticket", "t-1");
        Result<String> result = send(params);

        assertEquals("POST /order/take?city=021", seen[0]);
        assertEquals("application/x-www-form-urlencoded; charset=UTF-8", seen[1]);
        assertEquals("t-1", seen[2]);
        assertEquals("name=%E5%BC%A0+%E4%B8%89", seen[3]);
        assertEquals("{\"code\":\"200\"}", result.body);
        assertSame(Looper.getMainLooper().getThread(), result.thread);
    }

    @Test
    public void streamParameterIsSentAsMultipart() throws Exception {
        RequestParams params = new RequestParams();
        params.addBodyParameter("avatar", new ByteArrayInputStream("PNGDATA".getBytes("UTF-8")), 7);
        send(params);

        assertTrue(seen[1], seen[1].startsWith("multipart/form-data; boundary="));
        assertTrue(seen[3], seen[3].contains("name=\"avatar\"") && seen[3].contains("\r\n\r\nPNGDATA\r\n"));
    }

    private Result<String> send(RequestParams params) throws InterruptedException {
        final Result<String> result = new Result<String>();
        new HttpUtils().send(HttpRequest.HttpMethod.POST,
                "http://127.0.0.1:" + server.getAddress().getPort() + "/order/take", params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> info) {
                        result.body = info.result;
                        result.thread = Thread.currentThread();
                        result.done.countDown();
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        result.body = "failed: " + msg;
                        result.done.countDown();
                    }
                });
        long end = System.currentTimeMillis() + 10000;
        while (result.done.getCount() > 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            result.done.await(20, TimeUnit.MILLISECONDS);
        }
        return result;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
        return out.toString("UTF-8");
    }

    private static final class Result<T> {
        final CountDownLatch done = new CountDownLatch(1);
        volatile T body;
        volatile Thread thread;
    }
}
