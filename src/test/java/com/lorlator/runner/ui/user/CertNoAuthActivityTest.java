/*
 * Fills the certification screen for a logged-in courier, runs the shared album-and-crop flow once
 * per photo slot, and submits. It then checks that the screen closed with RESULT_OK and that the
 * stub server's user now has audit status 21. It also checks that the first stored application
 * carries the ID number and an img3 entry. A city choice is written to preferences before the
 * screen starts.
 */
package com.lorlator.runner.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.lorlator.runner.R;
import com.lorlator.runner.ui.Screens;
import com.lorlator.runner.prefs.PrefsHelper;
import com.lorlator.stubs.server.ApiServerRule;
import com.lorlator.stubs.server.User;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Real-name certification: name, ID number and the four photos (avatar, upper body, ID front and
 * back, each picked and cropped) go to the server, and the courier is then under review.
 */
@RunWith(RobolectricTestRunner.class)
public class CertNoAuthActivityTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    @Test
    public void submitsNameIdNumberAndFourPhotos() throws Exception {
        final User user = Screens.loggedIn(api, "13900000002");
        // The preference is stored before the screen is built, so it is already there whenever the
        // screen reads it.
        PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).putString2("city_id_choseen_key", "021");
        Intent intent = new Intent().putExtra("mobile", user.mobile);
        final CertNoAuthActivity screen = Screens.start(CertNoAuthActivity.class, intent);
        ((EditText) screen.findViewById(R.id.cn_name)).setText("王五");
        ((EditText) screen.findViewById(R.id.cn_id_card_no)).setText("110105199001011232");
        // Each tap opens a camera/album sheet, and pickAndCropPhoto answers it before the next
        // slot is tapped, so sheets and pick results never overlap.
        for (int slot : new int[]{R.id.pu_header, R.id.cn_breast_click, R.id.cn_positive_click, R.id.cn_fan_click}) {
            screen.findViewById(slot).performClick();
            ProfileTestKit.pickAndCropPhoto(screen);
        }
        screen.findViewById(R.id.cn_submit).performClick();

        Screens.await("certification sent", screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(21, user.auditStatus);
        // get(0) throws if no application was stored, so a submit that never reached the server
        // fails here.
        JSONObject application = (JSONObject) api.server().state().list("applications").get(0);
        assertEquals("110105199001011232", application.getString("idCardNo"));
        // Only the presence of the img3 entry is checked, not what it holds.
        assertNotNull(application.getJSONObject("idCardImg").getString("img3"));
    }
}
