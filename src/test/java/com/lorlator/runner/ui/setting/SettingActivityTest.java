/*
 * Drives the settings screen under Robolectric against stubbed API and push servers. One test
 * follows logout from the Me tab's gear icon through a confirm dialog to the login screen, then
 * checks that the stored session data is blanked. The other takes the courier offline and then
 * brings it online twice, once from the grab tab and once from the settings switch. After each
 * go-online, reportsOnline builds the push service from its recorded start intent and waits for
 * the push server to log one more online position.
 */
package com.lorlator.runner.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.widget.Button;

import com.lorlator.runner.HorseApplication;
import com.lorlator.runner.R;
import com.lorlator.runner.binding.SettingLayoutBinding;
import com.lorlator.runner.binding.UserSurveyLayoutBinding;
import com.lorlator.runner.mina.MsgService;
import com.lorlator.runner.prefs.PrefsHelper;
import com.lorlator.runner.ui.Screens;
import com.lorlator.runner.ui.main.LorlatorMainActivity;
import com.lorlator.runner.ui.user.LoginActivity;
import com.lorlator.stubs.server.ApiServerRule;
import com.lorlator.stubs.server.PushServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/**
 * Settings, opened from the "Me" tab's gear icon: logging out ends the session and opens the
 * login screen; after going offline, its online switch and the grab tab's button connect the push
 * channel again.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();
    @Rule
    public PushServerRule push = new PushServerRule();
    @Rule
    public Screens.FreshSession fresh = new Screens.FreshSession();

    @Test
    public void logoutFromSettingsEndsSessionAndOpensLogin() {
        Screens.loggedIn(api, "13800000000");
        // Index 3 opens the main screen on the Me tab, whose title bar holds the gear icon clicked
        // below.
        LorlatorMainActivity main = Robolectric.buildActivity(LorlatorMainActivity.class,
                new Intent().putExtra("TAB_INDEX", 3)).setup().get();
        Screens.idle(300);
        main.findViewById(R.id.rightStackTitle).performClick();
        // Under Robolectric the click only records a start request, so the settings screen runs by
        // building it from that recorded intent.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                Screens.awaitStarted(SettingActivity.class.getName())).setup().get();

        // findBinding walks up from any view in the settings layout to its bound root, so the
        // online switch serves only as an anchor here.
        SettingLayoutBinding binding = DataBindingUtil.findBinding(settings.findViewById(R.id.cbOnlineSwitch));
        binding.logoutButton.performClick();
        // The idle lets the confirmation dialog appear before it is confirmed.
        Screens.idle(100);
        Screens.confirmDialog();

        Intent login = Screens.awaitStarted(LoginActivity.class.getName());
        assertEquals(2, login.getIntExtra("requestType", 0));
        HorseApplication app = HorseApplication.getInstance();
        assertFalse(app.isLoggedIn());
        // The getString default is null, so these checks pass only if logout wrote empty strings
        // rather than removing the keys.
        assertEquals("", PrefsHelper.getInstance(app).getString("ticket_key", null));
        assertEquals("", PrefsHelper.getInstance(app).getString("user_info", null));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void goingOnlineFromTheGrabTabOrTheSettingsConnectsThePushChannel() {
        Screens.loggedIn(api, "13800000000");
        HorseApplication app = HorseApplication.getInstance();
        // a position fix, which the online report carries
        app.setLatitude(31.23);
        app.setLongitude(121.47);
        LorlatorMainActivity me = Robolectric.buildActivity(LorlatorMainActivity.class,
                new Intent().putExtra("TAB_INDEX", 3)).setup().get();
        Screens.idle(500);
        // The Me tab's binding is reached through the view showing this account's name.
        UserSurveyLayoutBinding meTab = DataBindingUtil.findBinding(Screens.findText(me.getWindow().getDecorView(), "张伟"));
        meTab.checkBox.performClick();
        Screens.idle(300);
        // The default is true, so this passes only once the toggle has stored false.
        assertFalse(PrefsHelper.getInstance(app).getBoolean("user_online_status", true));
        // forget the start asked for while online
        Screens.pushServiceStarted();

        // Built without a tab index, this instance opens on its default tab, where the offline
        // courier sees the go-online button.
        LorlatorMainActivity grab = Robolectric.buildActivity(LorlatorMainActivity.class).setup().get();
        Screens.idle(500);
        Button goOnline = (Button) grab.findViewById(R.id.btnReLoad);
        // Checking the label confirms that this tab shows the offline state before the click.
        assertEquals("开启接单", goOnline.getText().toString());
        goOnline.performClick();
        reportsOnline(1);

        me.findViewById(R.id.rightStackTitle).performClick();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                Screens.awaitStarted(SettingActivity.class.getName())).setup().get();
        SettingLayoutBinding binding = DataBindingUtil.findBinding(settings.findViewById(R.id.cbOnlineSwitch));
        binding.onlineSwitch.performClick();
        // The grab tab has already put the courier online, so the switch is turned off and back on
        // to request a fresh go-online.
        binding.onlineSwitch.performClick();
        // The count covers every online position the push server has logged in this test, so the
        // argument is a running total: 2 means one more since the grab tab.
        reportsOnline(2);
    }

    /** The push service was asked to start, runs, and reports the courier online (type 33). */
    private void reportsOnline(int reports) {
        Intent started = Screens.pushServiceStarted();
        assertNotNull("push service started", started);
        // Only create() is driven on the service, so the wait below relies on creation alone
        // producing the report.
        ServiceController<MsgService> service = Robolectric.buildService(MsgService.class, started).create();
        Screens.await("online report", () -> push.server().positions().stream()
                .filter(point -> point.getBooleanValue("online")).count() >= reports);
        service.destroy();
    }
}
