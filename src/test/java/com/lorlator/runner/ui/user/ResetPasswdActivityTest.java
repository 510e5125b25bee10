/*
 * Logs a courier in, types the old and new password on the change-password screen and submits.
 * Once the screen finishes, it must report RESULT_OK, and the logged-in User must hold the MD5 of
 * the new password. The old password is the same one the login test accepts for this number.
 */
package com.lorlator.runner.ui.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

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
 * Changing the password while logged in (the account screen's "password" row opens this screen
 * for a result).
 */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswdActivityTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();
    @Rule
    public Screens.FreshSession fresh = new Screens.FreshSession();

    @Test
    public void changesPasswordWithTheOldOne() {
        User user = Screens.loggedIn(api, "13800000000");
        // The screen is built directly, without the account screen, so its result is read from its
        // own shadow rather than delivered to a caller.
        final ResetPasswdActivity reset = Robolectric.buildActivity(ResetPasswdActivity.class).setup().get();
        Screens.type(reset, R.id.reset_old_passwd, "123456");
        Screens.type(reset, R.id.reset_new_passwd, "changed99");
        reset.findViewById(R.id.reset_passwd_submit).performClick();

        Screens.await("the change accepted", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return reset.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());
        // user is the object returned at login, read after the screen finished, so the hash check
        // sees the stub server's updated record.
        assertEquals(Md5Utils.md5("changed99"), user.password);
    }
}
