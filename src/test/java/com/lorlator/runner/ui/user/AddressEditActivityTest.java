/*
 * Drives the profile screen's address row from start to finish against the stub API server. The
 * profile screen is started with the logged-in user's data, and its address row opens the edit
 * screen for a result. The area popup is confirmed with its default pick, and a typed detail is
 * saved. The edit screen's result is then handed back to the profile screen by hand, and the shown
 * address must be the area text followed by the detail.
 */
package com.lorlator.runner.ui.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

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
 * The home address from the profile screen: the area picked in the province/city/district popup
 * and a detail address are saved and shown back on the profile screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressEditActivityTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    @Test
    public void savesThePickedAreaAndDetail() {
        final User user = Screens.loggedIn(api, "13800000001");
        Intent intent = new Intent().putExtra("data", Screens.userBean(user));
        final UserInfoEditActivity profile = Screens.start(UserInfoEditActivity.class, intent);
        // The check uses startsWith because the profile row shows the area first and then the
        // detail, as the final assert shows.
        Screens.await("address shown", () -> text(profile, R.id.tv_address_personal).startsWith("北京市北京市朝阳区"));

        profile.findViewById(R.id.item_edit_address).performClick();
        Intent edit = Screens.startedForResult(profile, AddressEditActivity.class);
        final AddressEditActivity screen = Screens.start(AddressEditActivity.class, edit);
        screen.findViewById(R.id.pick_addr_code).performClick();
        // The picker is a PopupWindow and not a view of the screen, so it is found through the
        // application shadow's latest popup window.
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        picker.getContentView().findViewById(R.id.btn_confirm).performClick();
        Screens.idle();
        assertEquals("上海市上海市黄浦区", text(screen, R.id.pick_addr_code));
        ((EditText) screen.findViewById(R.id.et_addr_detail)).setText("淮海中路100号");
        screen.rightFunc.performClick();

        // The test waits for the screen to finish rather than for a fixed time, and only then
        // reads the stub server's User fields.
        Screens.await("address saved", screen::isFinishing);
        assertEquals("310101", user.ownCityId);
        assertEquals("淮海中路100号", user.address);
        // Robolectric does not route a finished activity's result to its caller, so the edit
        // screen's code and intent are delivered to the profile screen with the same request
        // intent it started.
        shadowOf(profile).receiveResult(edit, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertEquals("上海市上海市黄浦区淮海中路100号", text(profile, R.id.tv_address_personal));
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
