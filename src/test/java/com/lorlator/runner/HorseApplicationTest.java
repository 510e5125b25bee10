/*
 * Robolectric tests of the application start. The first test checks that onCreate registers the
 * Weex courier module, opens the scan database and restores the user saved under user_info. The
 * second checks that the push service is started both from the main screen and by the boot
 * broadcast, but only when user_online_status is true. Each start is simulated by newProcess
 * followed by mainScreen or boot. reportsPosition then creates the recorded service and waits for
 * its type-33 lines on the push server, whose list of received lines keeps growing across the
 * starts within one test.
 */
package com.lorlator.runner;

import com.alibaba.fastjson.JSON;
import com.lorlator.runner.applib.bean.UserBean;
import com.lorlator.runner.applib.entity.QrScanRecord;
import com.lorlator.runner.applib.entity.QrScanRecordDao;
import com.lorlator.runner.mina.MsgService;
import com.lorlator.runner.prefs.PrefsHelper;
import com.lorlator.runner.ui.Screens;
import com.lorlator.runner.ui.main.LorlatorMainActivity;
import com.lorlator.runner.weex.module.CourierModule;
import com.lorlator.stubs.server.ApiServerRule;
import com.lorlator.stubs.server.PushServerRule;
import com.taobao.weex.WXSDKEngine;

import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class HorseApplicationTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();
    @Rule
    public PushServerRule push = new PushServerRule();
    @Rule
    public Screens.FreshSession fresh = new Screens.FreshSession();

    @Test
    public void startsWithTheScanDatabaseOpenAndRestoresTheSavedUser() {
        HorseApplication app = (HorseApplication) RuntimeEnvironment.getApplication();
        assertSame(app, HorseApplication.getInstance());
        // the main-process set-up ran: the Weex module is registered
        assertEquals(CourierModule.class, WXSDKEngine.getModules().get("courierModule"));

        QrScanRecordDao dao = app.getDatabase().getQrScanRecordDao();
        dao.insert(new QrScanRecord(null, "SH20240001", 1, 1000L));
        // Querying by order number shows the insert was written through the opened database, not
        // just kept in memory.
        assertEquals(1, dao.queryBuilder().where(QrScanRecordDao.Properties.orderNo.eq("SH20240001")).count());

        UserBean saved = new UserBean();
        saved.setName("张伟");
        saved.setMobile("13800000000");
        PrefsHelper.getInstance(app).putString2("user_info", JSON.toJSONString(saved));
        // Runs onCreate again so the application reads the user_info that was just saved.
        app.onCreate();
        assertEquals("张伟", app.getUserBean().getName());
        // Empties user_info again once the restored name has been checked.
        PrefsHelper.getInstance(app).putString2("user_info", "");
    }

    @Test
    public void aRestoredOnlineSessionConnectsThePushChannelFromTheMainScreenAndAtBoot() throws Exception {
        HorseApplication app = (HorseApplication) RuntimeEnvironment.getApplication();
        Screens.loggedIn(api, "13800000000");
        PrefsHelper prefs = PrefsHelper.getInstance(app);
        // the last position, which the application restores
        prefs.putFloat2("latitude_key", 31.23F);
        prefs.putFloat2("longitude_key", 121.47F);

        prefs.putBoolean2("user_online_status", false);
        newProcess(app);
        mainScreen();
        boot(app);
        // With the offline flag, neither the main screen nor the boot broadcast asked for the push
        // service.
        assertNull(Screens.pushServiceStarted());

        prefs.putBoolean2("user_online_status", true);
        newProcess(app);
        mainScreen();
        // The count is cumulative: the main-screen start must produce one position line, and the
        // boot start must raise the total to two.
        reportsPosition(1);
        newProcess(app);
        boot(app);
        reportsPosition(2);
    }

    /** The app started again: the push start is not yet allowed. */
    private static void newProcess(HorseApplication app) {
        // Resets the service's start gate before onCreate, as a fresh process would have it.
        MsgService.disallowStart();
        app.onCreate();
    }

    /** The launcher's main screen (the grab tab). */
    private static void mainScreen() {
        // setup drives the activity through create, start and resume before queued work is run.
        Robolectric.buildActivity(LorlatorMainActivity.class).setup();
        Screens.idle(300);
    }

    private static void boot(HorseApplication app) {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Screens.idle();
    }

    /** The push service asked for runs and sends its position report (type 33) to the push stand-in. */
    private void reportsPosition(int reports) {
        Intent started = Screens.pushServiceStarted();
        assertNotNull("push service started", started);
        // Robolectric only records startService, so the service is built from the recorded intent
        // and created here.
        ServiceController<MsgService> service = Robolectric.buildService(MsgService.class, started).create();
        Screens.await("position report", () -> push.server().received().stream()
                .filter(line -> line.getIntValue("msgType") == 33).count() >= reports);
        // Destroys this instance before the caller starts the next one.
        service.destroy();
    }
}
