/*
 * Goes from the login screen's register link to the register screen and requests an SMS code. It
 * waits until the code is on the stub server and the code button is disabled with a countdown
 * text. It then types the code and a password, and submits. The skill picker must be started with
 * previousIndex 1 and the phone number, the server must hold the new user with an MD5 password,
 * the app's ticket must belong to that user, and the register screen must be finishing.
 */
package com.lorlator.runner.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;

import com.lorlator.runner.HorseApplication;
import com.lorlator.runner.R;
import com.lorlator.runner.ui.Screens;
import com.lorlator.runner.utils.Md5Utils;
import com.lorlator.stubs.server.ApiServerRule;
import com.lorlator.stubs.server.User;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/**
 * Registering from the login screen: the SMS code (countdown button), the account, then the skill
 * picker that follows it.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();
    @Rule
    public Screens.FreshSession fresh = new Screens.FreshSession();

    @Test
    public void registerWithSmsCodeThenGoOnToPickSkills() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_register).performClick();
        final RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class,
                Screens.awaitStarted(RegisterActivity.class.getName())).setup().get();

        final String phone = "13912345678";
        Screens.type(register, R.id.register_phone, phone);
        final Button getCode = (Button) register.findViewById(R.id.reg_get_code);
        getCode.performClick();
        Screens.await("the SMS code", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both conditions are awaited together: the code can reach the server before the
                // button switches to its countdown, so checking only one could race.
                return api.server().smsCode(phone) != null && !getCode.isEnabled();
            }
        });
        // Only the "秒" suffix is matched, not a number of seconds, so any countdown tick passes.
        assertTrue(getCode.getText().toString().contains("秒"));

        Screens.type(register, R.id.register_page2_code, api.server().smsCode(phone));
        Screens.type(register, R.id.register_page3_passwd, "abc12345");
        register.findViewById(R.id.register_submit).performClick();
        // The skill screen is awaited by its full class name given as a string.
        Intent next = Screens.awaitStarted("com.lorlator.runner.ui.courier_manager.AddSkillActivity");

        // getIntExtra falls back to 0 here, so a missing extra fails the check instead of passing.
        assertEquals(1, next.getIntExtra("previousIndex", 0));
        assertEquals(phone, next.getStringExtra("mobile"));
        User user = api.server().state().userByMobile(phone);
        assertNotNull(user);
        assertEquals(Md5Utils.md5("abc12345"), user.password);
        // Looking up the app's ticket on the server shows that registering also logged the new
        // user in.
        assertEquals(user.id, api.server().state().userByTicket(HorseApplication.getInstance().getTicket()).id);
        assertTrue(register.isFinishing());
    }
}
