/*
 * Logs a user in, opens CommunityActivity with the "pageInde" extra, and checks which fragment
 * sits in the community_content container. It checks once right after start and again after a tab
 * click.
 */
package com.lorlator.runner.ui.courier_manager;

import static com.lorlator.runner.ui.Screens.loggedIn;
import static com.lorlator.runner.ui.Screens.start;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.lorlator.runner.R;
import com.lorlator.stubs.server.ApiServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The community screen as the "Me" tab opens it: extra "pageInde" 4 shows the skills page, and a
 * tab switches the page.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityActivityTest {

    @Rule
    public ApiServerRule api = new ApiServerRule();

    @Test
    public void opensTheRequestedPageAndTabsSwitchIt() {
        // The session is opened before the screen is built, so the screen starts logged in.
        loggedIn(api, "13800000000");
        FragmentActivity community = start(CommunityActivity.class, new Intent().putExtra("pageInde", 4));
        assertTrue(page(community) instanceof MySkillStackFragment);

        community.findViewById(R.id.tab_community_projects).performClick();
        // The tab click commits a fragment transaction that would otherwise run later. Executing
        // the pending transactions makes the swap visible to findFragmentById.
        community.getSupportFragmentManager().executePendingTransactions();
        assertTrue(page(community) instanceof TaskStackFragment);
    }

    private static Object page(FragmentActivity activity) {
        // Gives the fragment currently attached to that container, or null if none is attached.
        return activity.getSupportFragmentManager().findFragmentById(R.id.community_content);
    }
}
