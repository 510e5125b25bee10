/*
 * Robolectric tests of the project screens against the ApiServerRule server. Each test logs in
 * through Screens.loggedIn, starts CommunityActivity, TaskDetailActivity or StaticMyTaskActivity
 * with the extras those screens read, and then uses Screens.await to keep the main looper running
 * until the server's answers reach the views. Clicks go to real views and to list rows built by
 * the adapters. Outcomes are checked in views, in started intents, and in the server state read
 * back through application(). For the offline case, connectivity is switched through
 * ShadowConnectivityManager.
 */
package com.lorlator.runner.ui.courier_manager;

import static com.lorlator.runner.ui.Screens.await;
import static com.lorlator.runner.ui.Screens.count;
import static com.lorlator.runner.ui.Screens.loggedIn;
import static com.lorlator.runner.ui.Screens.row;
import static com.lorlator.runner.ui.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lorlator.runner.HorseApplication;
import com.lorlator.runner.R;
import com.lorlator.runner.bean.BannerBean;
import com.lorlator.runner.bean.ProjectBean;
import com.lorlator.runner.bean.RegionBean;
import com.lorlator.runner.utils.BroadcastUtil;
import com.lorlator.runner.widget.banner.XBanner;
import com.lorlator.stubs.server.ApiServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/**
 * The project jobs against the API stand-in (10001, mobile 13800000000, leads a team; projects 1
 * and 2 are open for bids in 上海 021, 10001 has joined 1): the bidding list with its banner,
 * joining and bidding on a project, a joined project's per-region statistics.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectScreensTest {

    /**
     * The rule's server backs every request the screens make, and loggedIn and application() also
     * read it directly.
     */
    @Rule
    public ApiServerRule api = new ApiServerRule();

    @Test
    public void biddingProjectsOfTheCityWithBannerAndARowOpensItsDetail() throws Exception {
        // Login only seeds the session; the city id is set separately because the projects list is
        // fetched for the current city.
        loggedIn(api, "13800000000");
        HorseApplication.getInstance().setCityId("021");
        // EXTRA_PAGE_INDEX picks which tab the screen opens on.
        Activity community = start(CommunityActivity.class,
                new Intent().putExtra(CommunityActivity.EXTRA_PAGE_INDEX, CommunityActivity.PAGE_PROJECTS));
        final ListView list = (ListView) community.findViewById(R.id.lv_fragment_items);
        final XBanner banner = (XBanner) community.findViewById(R.id.banner_promotion);
        // The list and the banner fill from separate answers, so the wait covers both counts.
        await(() -> count(list) == 2 && bannerItems(banner) == 2);

        assertEquals(View.VISIBLE, banner.getVisibility());
        // Banner items are indexed from 0, so item 1 is the second banner.
        assertEquals("http://www.courier.example/site/about.html", ((BannerBean) banner.getBannerItem(1)).getUrl());
        // row() builds a fresh view through the adapter, so this click reaches a listener the
        // adapter set on the row rather than the list's item click.
        row(list, 1).performClick();
        Intent detail = shadowOf(community).getNextStartedActivity();
        assertEquals(TaskDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Row 1 carries project id 2, in the order the server lists the projects.
        assertEquals(2L, ((ProjectBean) detail.getSerializableExtra("projectBean")).getId());
    }

    @Test
    public void projectsOpenedLoggedOutAreListedOnceTheCourierLogsIn() throws Exception {
        // The screen opens before login, so its first load runs without a session.
        HorseApplication.getInstance().setCityId("021");
        Activity community = start(CommunityActivity.class,
                new Intent().putExtra(CommunityActivity.EXTRA_PAGE_INDEX, CommunityActivity.PAGE_PROJECTS));
        final ListView list = (ListView) community.findViewById(R.id.lv_fragment_items);
        // The session is stored only after the screen is up; the broadcast sent next is what the
        // test expects to trigger the reload.
        loggedIn(api, "13800000000");
        // what the login screen sends on success
        BroadcastUtil.sendBroadcast(community, new Intent("com.lorlator.runner.login.success"));
        await(() -> count(list) == 2);
    }

    @Test
    public void principalBidsOnAProject() throws Exception {
        loggedIn(api, "13800000000");
        final Activity detail = start(TaskDetailActivity.class,
                new Intent().putExtra("projectBean", project(2)));
        // layout_behalf becoming visible marks that the detail has loaded for this user, so the
        // buttons below are ready.
        await(() -> detail.findViewById(R.id.layout_behalf).getVisibility() == View.VISIBLE);

        // This opens the bid form; the price and text are then filled in and submitted.
        detail.findViewById(R.id.btn_to_quote).performClick();
        ((EditText) detail.findViewById(R.id.et_quote_price)).setText("700");
        ((EditText) detail.findViewById(R.id.et_quote_text)).setText("两支团队全天配送");
        detail.findViewById(R.id.btn_submit_bid).performClick();
        // Waiting for isFinishing waits for the server to accept the bid, after which the screen
        // closes itself.
        await(detail::isFinishing);
        JSONObject bid = application(2);
        // The server stores the typed price as basePrice, so 700 entered gives 700 stored.
        assertEquals(700, bid.getIntValue("basePrice"));
        // Masking with 0x10 checks that this one bit of applyStatus is set, whatever the other
        // bits hold.
        assertEquals(0x10, bid.getIntValue("applyStatus") & 0x10);
    }

    @Test
    public void principalJoinsAProject() throws Exception {
        loggedIn(api, "13800000000");
        final Activity detail = start(TaskDetailActivity.class,
                new Intent().putExtra("projectBean", project(2)));
        await(() -> detail.findViewById(R.id.layout_behalf).getVisibility() == View.VISIBLE);

        final Button join = (Button) detail.findViewById(R.id.btn_join_now);
        join.performClick();
        // The button turns disabled on success, and its text then reads 已加入.
        await(() -> !join.isEnabled());
        assertEquals("已加入", join.getText().toString());
        // As with the bid, only the 0x01 bit is checked: 1 means set.
        assertEquals(1, application(2).getIntValue("applyStatus") & 0x01);
        // the success dialog, closed by its one button
        Dialog joined = ShadowDialog.getLatestDialog();
        assertEquals("加入成功", ((TextView) joined.findViewById(R.id.title)).getText().toString());
        // The success dialog has one button, found by single_button_lay.
        joined.findViewById(R.id.single_button_lay).performClick();
        await(() -> !joined.isShowing());
    }

    @Test
    public void projectDetailOpenedOfflineShowsOnRetry() throws Exception {
        loggedIn(api, "13800000000");
        ConnectivityManager connectivity = (ConnectivityManager) HorseApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager network = shadowOf(connectivity);
        // The active network is saved before it is cleared, so it can be restored for the retry.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        network.setActiveNetworkInfo(null);
        FragmentActivity detail = start(TaskDetailActivity.class,
                new Intent().putExtra("projectBean", project(2)));
        // The detail page is a fragment in container_task_detail_web; the second child of its root
        // holds the failure view.
        ViewGroup page = (ViewGroup) detail.getSupportFragmentManager()
                .findFragmentById(R.id.container_task_detail_web).getView();
        final WebView web = (WebView) page.findViewById(R.id.web_view);
        // the fragment's own failure view, over the page
        View failed = page.getChildAt(1).findViewById(R.id.v_load_failed);
        assertEquals(View.VISIBLE, failed.getVisibility());

        // The network is restored first, and performSuccessfulPageLoadClientCallbacks makes later
        // loads report success to the client.
        network.setActiveNetworkInfo(online);
        // the page loads whole from now on
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        // Retry reloads the page. On success, the detail reaches the page as a javascript: URL
        // calling showTaskDetail, which is what the wait looks for.
        failed.findViewById(R.id.btnReLoad).performClick();
        await(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:showTaskDetail({"));
    }

    @Test
    public void joinedProjectShowsThisMonthsTasksPerRegion() throws Exception {
        loggedIn(api, "13800000000");
        Activity community = start(CommunityActivity.class,
                new Intent().putExtra(CommunityActivity.EXTRA_PAGE_INDEX, CommunityActivity.PAGE_MY_PROJECTS));
        final ListView mine = (ListView) community.findViewById(R.id.lv_fragment_items);
        // This user has joined exactly one project, so one row is listed.
        await(() -> count(mine) == 1);
        row(mine, 0).performClick();
        Intent open = shadowOf(community).getNextStartedActivity();
        assertEquals(StaticMyTaskActivity.class.getName(), open.getComponent().getClassName());

        // getNextStartedActivity only records the intent, so the same intent is used to start the
        // statistics screen.
        final Activity statistics = start(StaticMyTaskActivity.class, open);
        // The statistics panel appears on the button press, before its regions load.
        statistics.findViewById(R.id.btn_show_static_page).performClick();
        assertEquals(View.VISIBLE, statistics.findViewById(R.id.layout_task_static).getVisibility());
        final ListView regions = (ListView) statistics.findViewById(R.id.lv_content_area);
        // With two regions loaded, the checks read counts from the adapter's items rather than
        // from row views.
        await(() -> count(regions) == 2);
        assertEquals(15, ((RegionBean) regions.getAdapter().getItem(0)).getTotalCount());
        assertEquals(7, ((RegionBean) regions.getAdapter().getItem(1)).getTodayCount());
        // The label is built from the device clock, so the expected text is too. Calendar.MONTH
        // counts from 0, hence the +1, and the label has two spaces after 年.
        Calendar now = Calendar.getInstance();
        assertEquals(now.get(Calendar.YEAR) + " 年  " + (now.get(Calendar.MONTH) + 1) + "月",
                ((TextView) statistics.findViewById(R.id.tv_month_static_task)).getText().toString());
    }

    /** How many items the banner shows. */
    private static int bannerItems(XBanner banner) {
        // Asks for indexes from 0 until the banner returns null or throws
        // IndexOutOfBoundsException; either ends the count, so an empty banner gives 0.
        int n = 0;
        try {
            while (banner.getBannerItem(n) != null) {
                n++;
            }
        } catch (IndexOutOfBoundsException e) {
            // past the last item
        }
        return n;
    }

    /**
     * Only the id is set; the tests rely on the screen to fetch the rest.
     */
    private static ProjectBean project(long id) {
        ProjectBean project = new ProjectBean();
        project.setId(id);
        return project;
    }

    /** 10001's application to a project in the stand-in's state. */
    private JSONObject application(int projectId) {
        // Projects are held in id order from 1, so id minus 1 is the index: project 2 is index 1.
        // Its first application is taken as the logged-in user's.
        JSONObject project = api.server().state().list("projects").getJSONObject(projectId - 1);
        return project.getJSONArray("applications").getJSONObject(0);
    }
}
