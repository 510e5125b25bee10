package com.lorlator.runner.ui.courier_manager;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.lorlator.runner.HorseApplication;
import com.lorlator.runner.R;
import com.lorlator.stubs.server.ApiServerRule;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * What the team, project and skill screen tests share: a courier logged in against the API
 * stand-in, waiting for the app's replies, and the row views of a list.
 */
final class Screens {

    private Screens() {
    }

    /** The courier's session as LoginActivity leaves it (ticket and member id on the app). */
    static HorseApplication login(ApiServerRule api, String userId) {
        HorseApplication app = HorseApplication.getInstance();
        app.setTicket(api.server().state().openSession(api.server().state().userById(userId)));
        app.setMemberId(userId);
        return app;
    }

    /** Runs the main looper (fake clock included) until the condition holds; fails after 10 s. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        assertTrue("timed out waiting for the screen", condition.call());
    }

    /** Presses the confirm button of the dialog just shown (CommonDialog). */
    static void confirmDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
    }

    /** The list's count once its adapter is set. */
    static int count(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    /** A row of the list as its adapter makes it (with the row's listeners). */
    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }
}
