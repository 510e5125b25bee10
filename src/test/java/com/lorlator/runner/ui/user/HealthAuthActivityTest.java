/*
 * Logs a courier in, opens the health certificate screen and confirms the date picker unchanged.
 * It then runs the shared album-and-crop flow for the front slot and submits. The screen must
 * close with RESULT_OK, and the first stored certificate must have an image path under the health
 * upload folder and an issue date in the expected month.
 */
package com.lorlator.runner.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lorlator.runner.R;
import com.lorlator.runner.ui.Screens;
import com.lorlator.stubs.server.ApiServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Health certificate: the issue month from the date picker and the photo of the front slot
 * (picked and cropped) are sent, and the certificate is kept for the courier.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthAuthActivityTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    @Test
    public void sendsIssueMonthAndFrontPhoto() throws Exception {
        Screens.loggedIn(api, "13800000000");
        final HealthAuthActivity screen = Robolectric.buildActivity(HealthAuthActivity.class).setup().get();
        screen.findViewById(R.id.ha_health_card_date).performClick();
        Screens.idle();
        // The picker is a support DialogFragment found by its "datePick" tag, and its confirm
        // button lives in the dialog's own window, not in the screen's.
        DialogFragment picker = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("datePick");
        picker.getDialog().findViewById(R.id.commit_btn).performClick();
        // The picker is confirmed without changes, so the test expects the current month as
        // yyyy-MM, formatted in the default locale and time zone.
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        assertEquals(month, ((TextView) screen.findViewById(R.id.ha_health_card_date)).getText().toString());

        screen.findViewById(R.id.cn_positive_click).performClick();
        ProfileTestKit.pickAndCropPhoto(screen);
        screen.findViewById(R.id.cn_submit).performClick();

        Screens.await("certificate sent", screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        JSONObject cert = (JSONObject) api.server().state().list("healthCerts").get(0);
        assertTrue(cert.getString("img").startsWith("/upload/health/"));
        // issueDate is read as epoch milliseconds and formatted with the same pattern, so only the
        // year and month are compared, not the day.
        assertEquals(month, new SimpleDateFormat("yyyy-MM").format(new Date(cert.getLongValue("issueDate"))));
    }
}
