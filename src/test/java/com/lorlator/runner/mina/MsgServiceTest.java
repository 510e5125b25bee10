/*
 * Robolectric tests of MsgService against the push server rule. @Before saves a ticket and a user
 * in preferences, sets the position on the application and creates the service, which then
 * connects. The first test checks that the first two lines carry the position (type 33) and then a
 * keep-alive request (type 2), each with the ticket and channel 0x22. The second pushes a table of
 * message types and checks each notification's title and the target screen and tab of its tap
 * intent. The third checks that screen-off starts GuardActivity and screen-on finishes it.
 */
package com.lorlator.runner.mina;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorlator.runner.HorseApplication;
import com.lorlator.runner.applib.bean.UserBean;
import com.lorlator.runner.prefs.PrefsHelper;
import com.lorlator.runner.ui.Screens;
import com.lorlator.runner.ui.main.LorlatorMainActivity;
import com.lorlator.runner.ui.user.MessageCenterActivity;
import com.lorlator.stubs.server.PushServer;
import com.lorlator.stubs.server.PushServerRule;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.List;

import static com.lorlator.runner.ui.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The push service against the push stand-in: it connects, reports the position and its
 * keep-alive request with the login ticket, and turns pushed messages into notifications whose
 * tap opens the screen the message is about.
 */
@RunWith(RobolectricTestRunner.class)
public class MsgServiceTest {

    @Rule
    public PushServerRule push = new PushServerRule();

    private ServiceController<MsgService> service;

    @Before
    public void loggedInCourierAt() {
        Application app = RuntimeEnvironment.getApplication();
        UserBean user = new UserBean();
        user.setMemberId("m-7");
        user.setMobile("13800000000");
        user.setName("张三");
        user.setRunnerLevel(2);
        PrefsHelper prefs = PrefsHelper.getInstance(app);
        prefs.putString2("ticket_key", "T-7");
        prefs.putString2("user_info", JSON.toJSONString(user));
        // These coordinates are the ones expected later in the first position report.
        HorseApplication.getInstance().setLatitude(31.23);
        HorseApplication.getInstance().setLongitude(121.47);
        // create runs onCreate only; onStartCommand is not called.
        service = Robolectric.buildService(MsgService.class).create();
    }

    @After
    public void stopService() {
        // Destroys the service after every test so one test's connection does not stay open into
        // the next.
        service.destroy();
    }

    @Test
    public void connectsAndReportsPositionAndKeepAliveWithTicket() throws Exception {
        PushServer server = push.server();
        // Waits until at least the position line and the keep-alive line have arrived.
        await("two lines from the app", () -> server.received().size() >= 2);

        List<JSONObject> lines = server.received();
        assertEquals(33, lines.get(0).getIntValue("msgType"));
        assertEquals(2, lines.get(1).getIntValue("msgType")); // keep-alive request: no fix from AMap yet
        for (JSONObject line : lines) {
            assertEquals("T-7", line.getString("ticket"));
            assertEquals(0x22, line.getIntValue("channel"));
        }
        // The first entry of positions() is the first point reported; lat and lon must match the
        // values set in @Before to within 1e-9.
        JSONObject point = server.positions().get(0);
        assertEquals(31.23, point.getDoubleValue("lat"), 1e-9);
        assertEquals(121.47, point.getDoubleValue("lon"), 1e-9);
        assertEquals("13800000000", point.getString("mb"));
        assertEquals("m-7", point.getString("memberId"));
    }

    @Test
    public void pushedMessageNotifiesAndItsTapOpensTheScreenOfItsKind() throws Exception {
        PushServer server = push.server();
        await("the connection", () -> server.received().size() >= 2);
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // type, data, notification id, screen, tab (-1: none)
        Object[][] rules = {
                {0x11, null, 0x10, LorlatorMainActivity.class, 0},
                {0x12, null, 0x10, LorlatorMainActivity.class, 2},
                {0x13, "{\"orderNo\":\"NO-1\"}", 0x10, MessageCenterActivity.class, -1},
                {0x51, null, 0x50, MessageCenterActivity.class, -1},
        };
        // Types 0x11, 0x12 and 0x13 share notification id 0x10, so each push replaces the previous
        // one in that slot.
        for (Object[] rule : rules) {
            final String title = "push " + rule[0];
            final int id = (Integer) rule[2];
            // The fourth argument is the message data; only 0x13 carries an order number.
            server.push((Integer) rule[0], title, "content of " + title, (String) rule[1]);
            await("notification " + title, () -> {
                Notification n = shadowOf(manager).getNotification(id);
                // Matching the title, not just the id, waits for this push's notification rather
                // than the one it replaces.
                return n != null && title.equals(n.extras.getString(Notification.EXTRA_TITLE));
            });
            // The PendingIntent shadow gives back the intent the tap would start.
            Intent tap = shadowOf(shadowOf(manager).getNotification(id).contentIntent).getSavedIntent();
            assertEquals(title, ((Class<?>) rule[3]).getName(), tap.getComponent().getClassName());
            // A missing TAB_INDEX reads as -1, which is the table's value for no tab.
            assertEquals(title, (int) (Integer) rule[4], tap.getIntExtra("TAB_INDEX", -1));
        }
    }

    @Test
    public void screenOffOpensTheGuardAndScreenOnClosesIt() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        Screens.idle();
        // Robolectric records activity starts, so the guard's start intent is read here.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(com.lorlator.runner.ui.GuardActivity.class.getName(), started.getComponent().getClassName());

        // Builds the guard from that recorded intent so it exists to be closed by the next
        // broadcast.
        com.lorlator.runner.ui.GuardActivity guard =
                Robolectric.buildActivity(com.lorlator.runner.ui.GuardActivity.class, started).setup().get();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        Screens.idle();
        assertTrue(guard.isFinishing());
    }
}
