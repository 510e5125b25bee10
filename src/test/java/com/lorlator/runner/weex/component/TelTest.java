/*
 * Creates a Tel component on a plain activity's Weex instance, sets a number and then an empty
 * one, attaches a WXFrameLayout host view and clicks it. The next started intent must be
 * ACTION_DIAL with the first number as a tel: URI.
 */
package com.lorlator.runner.weex.component;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.view.WXFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The "tel" component: a tap opens the dialer with its number; an empty number keeps the last one. */
@RunWith(RobolectricTestRunner.class)
public class TelTest {

    @Test
    public void tapDialsTheNumber() {
        Activity page = Robolectric.setupActivity(Activity.class);
        Tel tel = new Tel(new WXSDKInstance(page), null, null);
        tel.setTel("021-55501234");
        // Set after the real number, so the dial intent shows whether an empty value replaced it.
        tel.setTel("");
        tel.onHostViewInitialized(new WXFrameLayout(page));
        tel.performHostViewClick();

        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:021-55501234", dial.getDataString());
    }
}
