/*
 * Logs a courier in through the API rule, starts the profile edit screen with that user's bean in
 * the "data" extra, and waits until the role label reads 普通骑手 and the Alipay label reads 未绑定. It
 * then taps the avatar item, picks and crops a photo through ProfileTestKit and taps the title
 * bar's right button. Afterwards the server's user record must hold an avatar path under
 * /upload/avatar/, the screen must be finishing with result -1 (RESULT_OK), the application must
 * still be logged in, and no started activity may be LoginActivity.
 */
package com.lorlator.runner.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.lorlator.runner.HorseApplication;
import com.lorlator.runner.R;
import com.lorlator.runner.ui.Screens;
import com.lorlator.stubs.server.ApiServerRule;
import com.lorlator.stubs.server.User;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The profile screen: it shows the role and the Alipay account; a new avatar picked from the album
 * and cropped is uploaded on "save", and the courier stays logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoEditActivityTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    @Test
    public void uploadsTheCroppedAvatarAndStaysLoggedIn() throws Exception {
        final User user = Screens.loggedIn(api, "13800000001");
        Intent intent = new Intent().putExtra("data", Screens.userBean(user));
        final UserInfoEditActivity screen = Screens.start(UserInfoEditActivity.class, intent);
        Screens.await("role and account shown", () -> "普通骑手".equals(text(screen, R.id.tv_type_account))
                && "未绑定".equals(text(screen, R.id.tv_account_alipay)));

        screen.findViewById(R.id.item_edit_avatar).performClick();
        ProfileTestKit.pickAndCropPhoto(screen);
        screen.rightFunc.performClick();

        Screens.await("avatar stored", () -> user.avatar.startsWith("/upload/avatar/") && screen.isFinishing());
        assertEquals(-1, shadowOf(screen).getResultCode());
        assertTrue(HorseApplication.getInstance().isLoggedIn());
        // Drains every intent started on the application until getNextStartedActivity gives null;
        // an intent with no component yields null for the class name, which never equals
        // LoginActivity's name and so passes.
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNotEquals(LoginActivity.class.getName(), started.getComponent() == null ? null : started.getComponent().getClassName());
        }
    }

    /**
     * Casts the found view to TextView, so an id of another view type throws ClassCastException
     * instead of comparing.
     */
    private static String text(UserInfoEditActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
