/*
 * Runs three login paths against the stub server, with the FreshSession rule applied. The first
 * opens the main screen on tab index 3 while logged out, follows the login screen it starts, and
 * submits good credentials. It then checks the session, the stored ticket, the member id and the
 * name, and hands the returned intent to the main screen. The second expects the server's refusal
 * as a toast and no session. The third checks the submit button's enabled state and the
 * empty-field toast.
 */
package com.lorlator.runner.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.lorlator.runner.HorseApplication;
import com.lorlator.runner.R;
import com.lorlator.runner.prefs.PrefsHelper;
import com.lorlator.runner.ui.Screens;
import com.lorlator.runner.ui.main.LorlatorMainActivity;
import com.lorlator.stubs.server.ApiServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

/**
 * Logging in: from the "Me" tab of a logged-out app to a refreshed main screen; a wrong password
 * and an empty field are refused.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();
    @Rule
    public Screens.FreshSession fresh = new Screens.FreshSession();

    @Test
    public void loginFromMeTabStoresSessionAndRefreshesMainScreen() {
        // While logged out, opening this tab makes the main screen start the login screen, which
        // the next line waits for.
        final ActivityController<LorlatorMainActivity> main = Robolectric.buildActivity(LorlatorMainActivity.class,
                new Intent().putExtra("TAB_INDEX", 3)).setup();
        Intent toLogin = Screens.awaitStarted(LoginActivity.class.getName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();

        Screens.type(login, R.id.login_phone, "13800000000");
        Screens.type(login, R.id.login_passwd, "123456");
        login.findViewById(R.id.login_submit).performClick();
        Intent back = Screens.awaitStarted(LorlatorMainActivity.class.getName());

        HorseApplication app = HorseApplication.getInstance();
        assertTrue(app.isLoggedIn());
        // The in-memory ticket must match the one saved under "ticket_key"; with the empty
        // default, a missing preference fails the match.
        assertEquals(app.getTicket(), PrefsHelper.getInstance(app).getString("ticket_key", ""));
        assertEquals(api.server().state().userByTicket(app.getTicket()).id, app.getMemberId());
        assertEquals("张伟", app.getUserBean().getName());
        assertTrue(login.isFinishing());

        // The main activity already exists, so the returned intent is delivered to it through
        // newIntent instead of building a second instance.
        main.newIntent(back);
        // The whole decor view is searched, and the test polls because the refreshed tab may show
        // the name only after newIntent returns.
        Screens.await("the Me tab showing the user", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Screens.findText(main.get().getWindow().getDecorView(), "张伟") != null;
            }
        });
    }

    @Test
    public void wrongPasswordIsRefusedWithServerMessage() {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Screens.type(login, R.id.login_phone, "13800000000");
        Screens.type(login, R.id.login_passwd, "654321");
        login.findViewById(R.id.login_submit).performClick();

        Screens.await("the server's refusal", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "用户名或密码不正确".equals(Screens.toastText());
            }
        });
        assertFalse(HorseApplication.getInstance().isLoggedIn());
        // The screen stays open after a refusal, so the user can try again.
        assertFalse(login.isFinishing());
    }

    @Test
    public void submitNeedsBothFieldsAndAnEmptyFieldIsRefusedBeforeAnyRequest() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View submit = login.findViewById(R.id.login_submit);
        Screens.type(login, R.id.login_phone, "13800000000");
        // With only the phone filled in, submit stays disabled; both fields must be non-empty to
        // enable it.
        assertFalse(submit.isEnabled());
        Screens.type(login, R.id.login_passwd, "123456");
        assertTrue(submit.isEnabled());

        Screens.type(login, R.id.login_passwd, "");
        // performClick runs the click listener whatever the enabled state, so the screen's own
        // empty-field check is reached here.
        submit.performClick();
        assertEquals("请输入您的登录密码", Screens.toastText());
        // After a 500 ms idle the latest toast is still the local message, so no server reply has
        // raised another toast.
        Screens.idle(500);
        assertEquals("请输入您的登录密码", Screens.toastText());
        assertFalse(HorseApplication.getInstance().isLoggedIn());
    }
}
