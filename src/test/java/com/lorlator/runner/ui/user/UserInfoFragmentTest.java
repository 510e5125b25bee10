/*
 * Both tests log in the seeded user of mobile 13800000000, open the main activity on tab index 3
 * and reach the tab's UserSurveyLayoutBinding through the TextView that shows the user's name. The
 * first puts three orders for that user into the server's "orders" list and waits for the today
 * and total counters. The second taps the online switch and checks that the server's user, the
 * application, the stored preference and the switch label all end up offline.
 */
package com.lorlator.runner.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lorlator.runner.HorseApplication;
import com.lorlator.runner.binding.UserSurveyLayoutBinding;
import com.lorlator.runner.prefs.PrefsHelper;
import com.lorlator.runner.ui.Screens;
import com.lorlator.runner.ui.main.LorlatorMainActivity;
import com.lorlator.stubs.server.ApiServerRule;
import com.lorlator.stubs.server.User;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Callable;

/**
 * The "Me" tab of the main screen: the logged-in user with today's and all order counts, and the
 * online/offline switch.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoFragmentTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();
    @Rule
    public Screens.FreshSession fresh = new Screens.FreshSession();

    @Test
    public void meTabShowsUserAndTodaysCounts() {
        User user = Screens.loggedIn(api, "13800000000");
        // Formats the current time with the same unpadded "yyyy/M/d HH:mm:ss" pattern as the fixed
        // take time below, so the two orders built from it count as today's and the older one does
        // not, giving a today count of 2.
        String today = new SimpleDateFormat("yyyy/M/d HH:mm:ss").format(new Date());
        api.server().state().list("orders").add(order(user, "2016/11/8 07:41:38"));
        api.server().state().list("orders").add(order(user, today));
        api.server().state().list("orders").add(order(user, today));

        final UserSurveyLayoutBinding me = openMeTab();
        Screens.await("today's and all counts", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // all: the 16 orders the seed gives him and the three added
                return "2".contentEquals(me.todayCountText.getText()) && "19".contentEquals(me.totalCountText.getText());
            }
        });
        assertEquals("张伟", me.userNameText.getText().toString());
    }

    @Test
    public void switchingOfflineIsKeptAndToldToTheServer() {
        final User user = Screens.loggedIn(api, "13800000000");
        final UserSurveyLayoutBinding me = openMeTab();
        Screens.await("the switch showing online", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return me.checkBox.isChecked();
            }
        });
        Screens.idle(500);

        me.checkBox.performClick();
        Screens.await("the server told", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Reads user.online while holding the state object's monitor, so the read is
                // ordered after any write made under the same lock.
                synchronized (api.server().state()) {
                    return !user.online;
                }
            }
        });
        HorseApplication app = HorseApplication.getInstance();
        assertFalse(app.isOnline());
        // With a default of true, a missing key fails here; only a stored false passes.
        assertFalse(PrefsHelper.getInstance(app).getBoolean("user_online_status", true));
        assertEquals("离线休息", me.checkBox.getText().toString());
    }

    private static UserSurveyLayoutBinding openMeTab() {
        final LorlatorMainActivity main = Robolectric.buildActivity(LorlatorMainActivity.class,
                new Intent().putExtra("TAB_INDEX", 3)).setup().get();
        // A one-element array lets the anonymous Callable hand the found view back, since it can
        // only capture effectively final locals.
        final TextView[] name = new TextView[1];
        Screens.await("the user's name", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                name[0] = Screens.findText(main.getWindow().getDecorView(), "张伟");
                return name[0] != null;
            }
        });
        // findBinding returns the binding of the layout the name view belongs to, which gives
        // access to the tab's other views.
        return DataBindingUtil.findBinding(name[0]);
    }

    private static JSONObject order(User user, String takeTime) {
        JSONObject order = new JSONObject();
        // System.nanoTime keeps the order numbers of one test distinct; runnerId ties each order
        // to the user.
        order.put("orderNo", "T" + System.nanoTime());
        order.put("runnerId", user.id);
        order.put("takeTime", takeTime);
        order.put("totalMoney", 10);
        return order;
    }
}
