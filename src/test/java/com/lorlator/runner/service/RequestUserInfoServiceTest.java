/*
 * Opens a session for a seeded user on the server that ApiServerRule runs, starts
 * RequestUserInfoService through its static start helper, and checks that the package manager
 * resolves the recorded intent to that service. Robolectric records service starts without running
 * them, so the service is then built from that intent and started by hand. The test polls the
 * preferences until the user is written, then compares the saved mobile and member id with the
 * server's record.
 */
package com.lorlator.runner.service;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.lorlator.runner.HorseApplication;
import com.lorlator.runner.applib.bean.UserBean;
import com.lorlator.runner.prefs.PrefsHelper;
import com.lorlator.runner.ui.Screens;
import com.lorlator.stubs.server.ApiServerRule;
import com.lorlator.stubs.server.ApiState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The user-info fetch as RegisterActivity starts it: the start intent reaches the service, which
 * fetches the member info of the session from the API stand-in and saves the user.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestUserInfoServiceTest {

    @Rule
    public ApiServerRule api = new ApiServerRule();

    @Test
    public void fetchesAndSavesTheUserOfTheSession() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApiState state = api.server().state();
        PrefsHelper prefs = PrefsHelper.getInstance(app);
        // openSession returns the ticket the server will accept for that user. It is kept both in
        // the preference and in the HorseApplication singleton.
        String ticket = state.openSession(state.userByMobile("13800000000"));
        prefs.putString2("ticket_key", ticket); // logged in as LoginActivity leaves it
        HorseApplication.getInstance().setTicket(ticket);
        // Clearing user_info means the await below can pass only once the service has written a
        // new value.
        prefs.putString2("user_info", "");

        String action = "com.lorlator.runner.action.ACTION_REQUEST_USER_INFO_AND_SAVE";
        RequestUserInfoService.start(app, action);
        Intent started = shadowOf(app).getNextStartedService();
        // Resolving through the package manager checks that a manifest entry matches the intent,
        // not just that the intent was sent.
        ResolveInfo target = app.getPackageManager().resolveService(started, 0);
        assertEquals(RequestUserInfoService.class.getName(), target.serviceInfo.name);
        // Start id 1 with no flags runs onStartCommand on the recorded intent.
        Robolectric.buildService(RequestUserInfoService.class, started).create().startCommand(0, 1);

        // The fetch is answered on the server's own threads, so the main looper keeps turning
        // until the preference is filled or the wait times out.
        Screens.await("the user saved", () -> !TextUtils.isEmpty(prefs.getString("user_info", "")));
        UserBean saved = JSON.parseObject(prefs.getString("user_info", ""), UserBean.class);
        assertEquals("13800000000", saved.getMobile());
        assertEquals(state.userByMobile("13800000000").id, saved.getMemberId());
    }
}
