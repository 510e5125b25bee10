/*
 * Launches WXActivity through its static launch helper and builds the activity from the recorded
 * intent. It then inspects the last WXSDKInstance rendered to check the bundle URL, the context
 * and the lifecycle state that Weex was given.
 */
package com.lorlator.runner.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.taobao.weex.WXSDKInstance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** WXActivity hosts a Weex bundle: it asks Weex for the (trimmed) URL and ends the page with itself. */
@RunWith(RobolectricTestRunner.class)
public class WXActivityTest {

    @Test
    public void rendersTheBundleForItsLifetime() {
        Application app = RuntimeEnvironment.getApplication();
        // The URL passed in ends with a space; the URL checked below does not.
        WXActivity.launch(app, false, "http://native.courier.example/runner/wallet.weex.js ");
        Intent intent = shadowOf(app).getNextStartedActivity();
        // A start from an Application context needs FLAG_ACTIVITY_NEW_TASK. The mask keeps just
        // that bit, so other flags on the intent do not matter.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        ActivityController<WXActivity> controller = Robolectric.buildActivity(WXActivity.class, intent).setup();
        // The instance rendered during setup is taken here, before anything else can render.
        WXSDKInstance page = WXSDKInstance.getLastRendered();
        assertEquals("http://native.courier.example/runner/wallet.weex.js", page.getBundleUrl());
        assertSame(controller.get(), page.getContext());
        assertTrue(page.isResumed());

        // Running the rest of the lifecycle must reach the page as well, leaving it destroyed
        // along with the activity.
        controller.pause().stop().destroy();
        assertTrue(page.isDestroyed());
    }
}
