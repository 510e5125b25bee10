/*
 * Runs the app's HTTP client against the API server rule. With a ticket for a known user, a GET is
 * parsed into JsonBean<UserBean> and reaches success. A login with a wrong password reaches
 * failure carrying the server's message. A screen's user request with an expired ticket ends in
 * logout. Callback stores whichever result arrives, and each test waits on done before asserting.
 */
package com.lorlator.runner.net;

import static com.lorlator.runner.ui.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.TypeReference;
import com.lidroid.xutils.http.RequestParams;
import com.lorlator.runner.HorseApplication;
import com.lorlator.runner.applib.bean.UserBean;
import com.lorlator.runner.prefs.PrefsHelper;
import com.lorlator.runner.ui.setting.SettingActivity;
import com.lorlator.runner.utils.Md5Utils;
import com.lorlator.stubs.server.ApiServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's client against the API stand-in: HttpUtil parses a "200" reply into its bean and sends
 * any other code to failure; NetRequest, as a screen asks for the user, ends the session on "401".
 */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {

    @Rule
    public ApiServerRule api = new ApiServerRule();

    /**
     * Read when the test instance is built, once Robolectric has created the application.
     */
    private final HorseApplication app = HorseApplication.getInstance();

    @Test
    public void code200ParsesIntoTheBeanOfTheTicketsUser() throws Exception {
        // Opens a session on the server for the user with this mobile; the returned ticket is set
        // so the request carries it.
        String ticket = api.server().state().openSession(api.server().state().userByMobile("13800000000"));
        app.setTicket(ticket);
        Callback cb = new Callback();
        // A null params argument means the GET sends no body parameters.
        new HttpUtil(app, null).get("http://member.courier.example/memberInfo", cb);
        await(cb::done);

        assertEquals("13800000000", cb.success.getData().getMobile());
        // Failure stays null, showing that only the success branch ran.
        assertNull(cb.failure);
    }

    @Test
    public void otherCodeGoesToFailureWithTheServersMessage() throws Exception {
        RequestParams params = new RequestParams();
        params.addBodyParameter("username", "13800000000");
        // The MD5 of the wrong password does not match, so the server replies with a non-200 code.
        params.addBodyParameter("password", Md5Utils.md5("wrong"));
        Callback cb = new Callback();
        new HttpUtil(app, params).post("http://member.courier.example/login", cb);
        await(cb::done);

        assertNull(cb.success);
        // The failure bean carries the server's message unchanged.
        assertEquals("用户名或密码不正确", cb.failure.getMsg());
    }

    @Test
    public void code401OnTheUserRequestClearsTheTicket() throws Exception {
        // The ticket is put in both preferences and the application so isLoggedIn starts out true.
        PrefsHelper.getInstance(app).putString2("ticket_key", "expired");
        app.setTicket("expired");
        assertTrue(app.isLoggedIn());
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        screen.requestUserInfo();
        // Logout happens on the reply, so this waits for isLoggedIn to turn false.
        await(() -> !app.isLoggedIn());

        // The ticket becomes an empty string; if the key had been removed, the null default would
        // be returned instead.
        assertEquals("", PrefsHelper.getInstance(app).getString("ticket_key", null));
        assertFalse(app.isLoggedIn());
    }

    /**
     * Inner class so it can pass the test's application to the base callback; the anonymous
     * TypeReference holds the full generic type that the reply is parsed into.
     */
    private final class Callback extends StringRequestCallBackImpl<JsonBean<UserBean>> {
        JsonBean<UserBean> success;
        JsonBean<UserBean> failure;

        Callback() {
            super(app, new TypeReference<JsonBean<UserBean>>() {
            }.getType());
        }

        /**
         * True once either callback has stored a reply.
         */
        boolean done() {
            return success != null || failure != null;
        }

        @Override
        public void success(JsonBean<UserBean> t) {
            success = t;
        }

        @Override
        public void failure(JsonBean<UserBean> t) {
            failure = t;
        }
    }
}
