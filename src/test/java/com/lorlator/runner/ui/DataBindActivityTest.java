package com.lorlator.runner.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorlator.runner.ui.main.LorlatorMainActivity;
import com.lorlator.runner.ui.user.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A real DataBindActivity screen: its title shows in the frame's title bar, its own layout sits in
 * the content frame, and the title's left text runs the screen's leftClick.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBindActivityTest {

    @Test
    public void loginScreenShowsTitleAndContentAndLeftTextRunsLeftClick() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Idles so anything the screen posted while starting has run before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("登录", activity.actBinding.titleBar.titleText.getText().toString());
        assertNotNull(activity.contentBind);
        // The content's root sits directly in contentFrame, not deeper.
        assertSame(activity.actBinding.contentFrame, activity.contentBind.getRoot().getParent());

        // On the login screen, the left text starts the main screen and finishes the login screen.
        activity.actBinding.titleBar.leftText.performClick();
        assertEquals(LorlatorMainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
