package com.lorlator.runner.ui.user;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.lorlator.runner.R;
import com.lorlator.runner.ui.Screens;
import com.lorlator.stubs.server.ApiServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The wallet page (which nothing in the app opens): started by its intent it loads the wallet page,
 * and the page's LorlatorWalletJs.toWithDrawPage() opens the withdrawal accounts in withdraw mode.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    @Test
    public void pageBridgeOpensWithdrawal() throws Exception {
        Screens.loggedIn(api, "13800000000");
        WalletActivity screen = Robolectric.buildActivity(WalletActivity.class).setup().get();
        WebView web = (WebView) screen.findViewById(R.id.web_view);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("/runner/wallet"));

        // The bridge is called the way the page's JavaScript would call it, by method name through
        // reflection. setAccessible covers a bridge class that is not public.
        Object bridge = shadowOf(web).getJavascriptInterface("LorlatorWalletJs");
        java.lang.reflect.Method toWithDraw = bridge.getClass().getMethod("toWithDrawPage");
        toWithDraw.setAccessible(true);
        toWithDraw.invoke(bridge);
        // Idles so that work posted by the bridge call runs before the check.
        Screens.idle();

        // With a default of false, a missing canWithDraw extra fails the check just as a false one
        // does.
        assertTrue(Screens.startedForResult(screen, AccountActivity.class).getBooleanExtra("canWithDraw", false));
    }
}
