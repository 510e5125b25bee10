/*
 * Sends real broadcasts, which Robolectric hands to the receivers declared in the manifest on the
 * main looper, and then checks through the application shadow whether MsgService was started. The
 * stored "user_info" preference is the one thing that changes between the cases. Each test calls
 * MsgService.allowStart(), then writes the preference, then broadcasts, then idles the looper, and
 * only then looks for the started service.
 */
package com.lorlator.runner.pplink.receiver;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.lorlator.runner.applib.bean.UserBean;
import com.lorlator.runner.mina.MsgService;
import com.lorlator.runner.prefs.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * After boot, and when the network comes back, the receivers of the manifest start the push service
 * again, for a stored courier only.
 */
@RunWith(RobolectricTestRunner.class)
public class RestartReceiversTest {

    @Test
    public void bootStartsThePushServiceOfAStoredCourier() {
        Application app = RuntimeEnvironment.getApplication();
        PrefsHelper prefs = PrefsHelper.getInstance(app);
        MsgService.allowStart();

        // With user_info cleared, the boot broadcast must leave no service start queued.
        prefs.putString2("user_info", "");
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // sendBroadcast only queues delivery, so the main looper has to be idled before the
        // receivers have run and the shadow can be checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedService());

        UserBean user = new UserBean();
        user.setMobile("13800000000");
        // Only the mobile is set on the bean. fastjson's serialization of it is what counts as a
        // stored courier in this test.
        prefs.putString2("user_info", JSON.toJSONString(user));
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedService pops the queue, and the null check above left it empty, so this
        // intent comes from the second broadcast.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MsgService.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void networkComingBackStartsThePushService() {
        Application app = RuntimeEnvironment.getApplication();
        MsgService.allowStart();
        UserBean user = new UserBean();
        user.setMobile("13800000000");
        PrefsHelper.getInstance(app).putString2("user_info", JSON.toJSONString(user));

        // Only the action is sent and no connectivity state is set up, so the receiver must
        // restart the service on the action alone when a courier is stored.
        app.sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MsgService.class.getName(), started.getComponent().getClassName());
    }
}
