package com.lorlator.runner.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.databinding.DataBindingUtil;

import com.lorlator.runner.HorseApplication;
import com.lorlator.runner.R;
import com.lorlator.runner.binding.SettingLayoutBinding;
import com.lorlator.runner.prefs.PrefsHelper;
import com.lorlator.runner.ui.Screens;
import com.lorlator.runner.ui.main.LorlatorMainActivity;
import com.lorlator.runner.ui.user.LoginActivity;
import com.lorlator.stubs.server.ApiServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Settings, opened from the "Me" tab's gear icon: logging out ends the session and opens the
 * login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();
    @Rule
    public Screens.FreshSession fresh = new Screens.FreshSession();

    @Before
    public void freshDialog() {
        Screens.forgetSharedDialog();
    }

    @Test
    public void logoutFromSettingsEndsSessionAndOpensLogin() {
        Screens.loggedIn(api, "13800000000");
        LorlatorMainActivity main = Robolectric.buildActivity(LorlatorMainActivity.class,
                new Intent().putExtra("TAB_INDEX", 3)).setup().get();
        Screens.idle(300);
        main.findViewById(R.id.rightStackTitle).performClick();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                Screens.awaitStarted(SettingActivity.class.getName())).setup().get();

        SettingLayoutBinding binding = DataBindingUtil.findBinding(settings.findViewById(R.id.cbOnlineSwitch));
        binding.logoutButton.performClick();
        Screens.idle(100);
        Screens.confirmDialog();

        Intent login = Screens.awaitStarted(LoginActivity.class.getName());
        assertEquals(2, login.getIntExtra("requestType", 0));
        HorseApplication app = HorseApplication.getInstance();
        assertFalse(app.isLoggedIn());
        assertEquals("", PrefsHelper.getInstance(app).getString("ticket_key", null));
        assertEquals("", PrefsHelper.getInstance(app).getString("user_info", null));
        assertTrue(settings.isFinishing());
    }
}
