package com.lorlator.runner.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.TypeReference;
import com.lorlator.runner.HorseApplication;
import com.lorlator.runner.applib.bean.UserBean;
import com.lorlator.runner.prefs.PrefsHelper;
import com.lorlator.runner.ui.user.LoginActivity;
import com.lorlator.runner.utils.AppUtils;
import com.lorlator.runner.utils.Md5Utils;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetSocketAddress;

/**
 * The app's client (HttpUtil + StringRequestCallBackImpl) against a local server: signed headers,
 * the "200" / other-code split, and a "401" ending the session as the screens handle it.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {

    private HttpServer server;
    private volatile String reply;
    private volatile Headers seen;
    private HorseApplication app;

    @Before
    public void setUp() throws IOException {
        app = HorseApplication.getInstance();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                seen = ex.getRequestHeaders();
                byte[] body = reply.getBytes("UTF-8");
                ex.sendResponseHeaders(200, body.length);
                ex.getResponseBody().write(body);
                ex.close();
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void code200ParsesIntoBeanAndReachesSuccess() {
        app.setTicket("t-1");
        reply = "{\"code\":\"200\",\"data\":{\"name\":\"张三\",\"memberId\":\"m1\"}}";
        Callback cb = get();

        assertEquals("张三", cb.success.getData().getName());
        assertNull(cb.failure);
        String agent = seen.getFirst("G-Agent");
        assertEquals("t-1", seen.getFirst("ticket"));
        assertEquals(Md5Utils.md5(agent + ApiConfig.SERVER_KEY + "t-1"), seen.getFirst("sign"));
    }

    @Test
    public void otherCodeReachesFailure() {
        reply = "{\"code\":\"500\",\"msg\":\"busy\"}";
        Callback cb = get();

        assertNull(cb.success);
        assertEquals("busy", cb.failure.getMsg());
    }

    @Test
    public void code401LogoutClearsTicketAndOpensLogin() {
        PrefsHelper.getInstance(app).putString2("ticket_key", "t-1");
        app.setTicket("t-1");
        assertTrue(app.isLoggedIn());
        reply = "{\"code\":\"401\",\"msg\":\"会话超时请重新登录\"}";
        Callback cb = get();
        // as BidOrderFragment handles it
        if ("401".equals(cb.failure.getCode())) AppUtils.logout(app);

        assertEquals("", PrefsHelper.getInstance(app).getString("ticket_key", null));
        assertFalse(app.isLoggedIn());
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(2, login.getIntExtra("requestType", 0));
    }

    private Callback get() {
        Callback cb = new Callback();
        new HttpUtil(app, null).get("http://127.0.0.1:" + server.getAddress().getPort() + "/memberInfo", cb);
        long end = System.currentTimeMillis() + 10000;
        while (!cb.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        return cb;
    }

    private final class Callback extends StringRequestCallBackImpl<JsonBean<UserBean>> {
        volatile boolean done;
        JsonBean<UserBean> success;
        JsonBean<UserBean> failure;

        Callback() {
            super(app, new TypeReference<JsonBean<UserBean>>() {
            }.getType());
        }

        @Override
        public void success(JsonBean<UserBean> t) {
            success = t;
            done = true;
        }

        @Override
        public void failure(JsonBean<UserBean> t) {
            failure = t;
            done = true;
        }
    }
}
