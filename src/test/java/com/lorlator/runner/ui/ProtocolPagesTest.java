/*
 * Starts each agreement activity through full setup, then checks the URL its WebView last loaded,
 * as recorded by the WebView shadow, and the title held in the binding's title bar. The rules page
 * is checked for its title only.
 */
package com.lorlator.runner.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.lorlator.runner.ui.protocol.PlatformRuleActivity;
import com.lorlator.runner.ui.protocol.ThirdPartyDistributionActivity;
import com.lorlator.runner.ui.protocol.UserProtocalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The agreement pages (ui/protocol) load their documents under their titles; the rules page shows its title. */
@RunWith(RobolectricTestRunner.class)
public class ProtocolPagesTest {

    @Test
    public void serviceAgreementLoadsUnderItsTitle() {
        UserProtocalActivity activity = Robolectric.setupActivity(UserProtocalActivity.class);

        // The shadow records the requested URL without fetching it, so the test needs no network.
        assertEquals("http://www.courier.example/docs/service_protocol.html",
                shadowOf(activity.webView).getLastLoadedUrl());
        // The title comes from the binding's title bar model with get(), not from a rendered view.
        assertEquals("服务协议", activity.actBinding.getTitleBar().titleText.get());
    }

    @Test
    public void thirdPartyDeliveryAgreementLoads() {
        ThirdPartyDistributionActivity activity = Robolectric.setupActivity(ThirdPartyDistributionActivity.class);

        assertEquals("http://www.courier.example/docs/delivery_protocol.html",
                shadowOf(activity.webView).getLastLoadedUrl());
        // Both agreement pages are checked the same way: a document URL in the WebView plus a
        // title in the title bar.
        assertEquals("第三方配送协议", activity.actBinding.getTitleBar().titleText.get());
    }

    @Test
    public void platformRulesShowTheirTitle() {
        PlatformRuleActivity activity = Robolectric.setupActivity(PlatformRuleActivity.class);

        assertEquals("平台服务使用规则", activity.actBinding.getTitleBar().titleText.get());
    }
}
