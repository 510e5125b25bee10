/*
 * Builds a notification-opened intent that carries a JSON extras string, hands it straight to a
 * new JPushMessageReceiver, and reads the activity the receiver started from the application's
 * shadow. The one test runs two message types through the same helper.
 */
package com.lorlator.runner.pplink.receiver;

import android.app.Application;
import android.content.Intent;

import com.lorlator.runner.ui.main.OrderManagerActivity;
import com.lorlator.runner.ui.user.MessageCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A tapped JPush notification opens the screen its message type names, with its order number.
 */
@RunWith(RobolectricTestRunner.class)
public class JPushMessageReceiverTest {

    @Test
    public void tappedNotificationOpensTheScreenOfItsType() {
        Intent orders = tap("{\"msgType\":36,\"orderNo\":\"SH20240001\"}");
        assertEquals(OrderManagerActivity.class.getName(), orders.getComponent().getClassName());
        // The default here is 0, so this assertion also fails if the receiver leaves the key out
        // instead of setting it to 1.
        assertEquals(1, orders.getIntExtra("currnetItem", 0));
        assertEquals("SH20240001", orders.getStringExtra("id"));

        assertEquals(MessageCenterActivity.class.getName(), tap("{\"msgType\":39}").getComponent().getClassName());
    }

    private static Intent tap(String extras) {
        Application app = RuntimeEnvironment.getApplication();
        Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
        opened.putExtra(JPushInterface.EXTRA_EXTRA, extras);
        // The receiver is called directly, with no broadcast dispatch, so its activity start is
        // recorded before the next line reads it and no looper idling is needed.
        new JPushMessageReceiver().onReceive(app, opened);
        // getNextStartedActivity takes the intent off Robolectric's queue, so the second tap in
        // the test sees only its own start.
        return shadowOf(app).getNextStartedActivity();
    }
}
