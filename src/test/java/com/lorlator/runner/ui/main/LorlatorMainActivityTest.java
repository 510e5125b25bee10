/*
 * Resolves the launcher intent from the manifest and builds LorlatorMainActivity from it. It finds
 * the shown page by looking up the TabHost's current tab tag in the fragment manager. The tab is
 * changed in two ways: through new intents carrying a TAB_INDEX extra, and through a BroadcastUtil
 * broadcast carrying an "index" extra. Each step idles the looper for 200 ms before checking.
 */
package com.lorlator.runner.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TabHost;

import com.lorlator.runner.ui.Screens;
import com.lorlator.runner.ui.user.UserInfoFragment;
import com.lorlator.runner.utils.BroadcastUtil;
import com.lorlator.stubs.server.ApiServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The app opens on its main screen; its tab follows the senders' TAB_INDEX and the
 * IndexNavAction broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class LorlatorMainActivityTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();
    @Rule
    public Screens.FreshSession fresh = new Screens.FreshSession();

    @Test
    public void launcherOpensMainScreenOnTheTabTheSendersAskFor() {
        Application app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage resolves the package's launcher entry, so this checks which
        // activity the manifest marks as the launcher.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LorlatorMainActivity.class.getName(), launcher.getComponent().getClassName());

        ActivityController<LorlatorMainActivity> main = Robolectric.buildActivity(LorlatorMainActivity.class, launcher).setup();
        Screens.idle(200);
        // The launcher intent carries no TAB_INDEX, and the screen must open on the bid-order
        // page.
        assertTrue(currentFragment(main) instanceof BidOrderFragment);

        // the weex module's "back to Me", then a booking push
        main.newIntent(new Intent(app, LorlatorMainActivity.class).putExtra("TAB_INDEX", 3));
        // newIntent delivers the intent to the resumed activity. Idling gives the tab switch and
        // its fragment transaction time to run.
        Screens.idle(200);
        assertTrue(currentFragment(main) instanceof UserInfoFragment);
        main.newIntent(new Intent(app, LorlatorMainActivity.class).putExtra("TAB_INDEX", 2));
        Screens.idle(200);
        assertTrue(currentFragment(main) instanceof OrderManagerFragment);

        // the broadcast picks the tab of its index (BidOrderAdapter sends my orders' 2 after a grab)
        BroadcastUtil.send(app, new Intent("com.lorlator.runner.IndexNavAction").putExtra("index", 1));
        // Index 1 leads to a page the intents above did not visit, so the switch is visible only
        // if the broadcast was acted on.
        Screens.idle(200);
        assertTrue(currentFragment(main) instanceof ReservedOrderFragment);
    }

    private static Object currentFragment(ActivityController<LorlatorMainActivity> main) {
        // The current tab tag is used as a fragment tag. Null comes back if no fragment was added
        // under it.
        return main.get().getSupportFragmentManager().findFragmentByTag(tabHost(main).getCurrentTabTag());
    }

    private static TabHost tabHost(ActivityController<LorlatorMainActivity> main) {
        return (TabHost) main.get().findViewById(android.R.id.tabhost);
    }
}
