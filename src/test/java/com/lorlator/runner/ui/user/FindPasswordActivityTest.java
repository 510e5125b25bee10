/*
 * Walks from the login screen's reset link to the reset screen, requests an SMS code and reads
 * that code back from the stub server. It then types the code and a new password and submits. The
 * main screen must be started with the new-task and clear-task flags, the server must store the
 * MD5 of the new password, and the reset screen must be finishing.
 */
package com.lorlator.runner.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lorlator.runner.R;
import com.lorlator.runner.ui.Screens;
import com.lorlator.runner.ui.main.LorlatorMainActivity;
import com.lorlator.runner.utils.Md5Utils;
import com.lorlator.stubs.server.ApiServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/**
 * Resetting a forgotten password from the login screen: SMS code, new password, then the main
 * screen as the only one left.
 */
@RunWith(RobolectricTestRunner.class)
public class FindPasswordActivityTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();
    @Rule
    public Screens.FreshSession fresh = new Screens.FreshSession();

    @Test
    public void resetPasswordWithSmsCodeThenOpenMainScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_reset_passwd).performClick();
        // Robolectric does not launch a started activity on its own, so the intent the login
        // screen started is built into a real activity here.
        FindPasswordActivity reset = Robolectric.buildActivity(FindPasswordActivity.class,
                Screens.awaitStarted(FindPasswordActivity.class.getName())).setup().get();

        final String phone = "13800000001";
        Screens.type(reset, R.id.fp_phone, phone);
        reset.findViewById(R.id.reg_get_code).performClick();
        // The test polls the stub server until it holds a code for this number, since the request
        // may still be in flight after the click.
        Screens.await("the SMS code", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return api.server().smsCode(phone) != null;
            }
        });
        Screens.type(reset, R.id.et_check_code, api.server().smsCode(phone));
        Screens.type(reset, R.id.et_fp_passwd, "newpass88");
        reset.findViewById(R.id.bt_fp_submit).performClick();

        Intent main = Screens.awaitStarted(LorlatorMainActivity.class.getName());
        // The intent's flags are ANDed with both flags, so extra flags do not break the check: an
        // intent that also carried FLAG_ACTIVITY_NO_ANIMATION still yields exactly clearTask.
        int clearTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(clearTask, main.getFlags() & clearTask);
        // The expectation hashes the plain text with the same Md5Utils, because the server keeps
        // only the hash.
        assertEquals(Md5Utils.md5("newpass88"), api.server().state().userByMobile(phone).password);
        assertTrue(reset.isFinishing());
    }
}
