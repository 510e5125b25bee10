/*
 * Robolectric tests that host each of two web fragment subclasses in a CommonWebActivity started
 * with no intent data. They check that each fragment has loaded its getCurUrl page once added and
 * that its lorlatorJS bridge works. Page and OldPage are minimal subclasses that only supply the
 * URL, the layout or empty response hooks. Bridge methods are invoked through
 * CommonWebActivityTest.js, and the results are read from the hosting activity's title bar, its
 * next started activity, and the bridge's answers before and after the page reports a start on
 * another site.
 */
package com.lorlator.runner.ui;

import static com.lorlator.runner.ui.CommonWebActivityTest.js;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.webkit.WebView;

import com.lorlator.runner.HorseApplication;
import com.lorlator.runner.R;
import com.lorlator.runner.applib.bean.Bean;
import com.lorlator.runner.binding.WebLayoutBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The web fragments (BaseWebFragment, BaseWebFragment2) in a web screen: their page is loaded and
 * its bridge sets the screen's title and opens another page with the URL in place.
 */
@RunWith(RobolectricTestRunner.class)
public class WebFragmentsTest {
    private static final String PAGE = "http://h5.courier.example/task.html";
    private static final String NEXT = "http://h5.courier.example/next.html";
    /**
     * A host outside the app's domains, used to move a page off them.
     */
    private static final String OTHER_SITE = "http://m.example.org/promo.html";

    /**
     * Public and static with the implicit no-argument constructor, as the fragment manager
     * requires to recreate a fragment.
     */
    public static class Page extends BaseWebFragment<Bean, WebLayoutBinding> {
        @Override
        protected String getCurUrl() {
            return PAGE;
        }

        @Override
        protected int getLayoutId() {
            return R.layout.web_layout;
        }
    }

    /**
     * The older base class takes one type parameter and needs both HTTP response callbacks, which
     * are left empty here.
     */
    public static class OldPage extends BaseWebFragment2<Bean> {
        @Override
        protected String getCurUrl() {
            return PAGE;
        }

        @Override
        protected void onHttpResponseFailure(Bean bean) {
        }

        @Override
        protected void onHttpResponseSuccess(Bean bean) {
        }
    }

    /**
     * setupActivity takes the activity to resumed, and commitNow adds the fragment over
     * android.R.id.content synchronously, so its view and WebView exist when this returns.
     */
    private static CommonWebActivity host(Fragment fragment) {
        CommonWebActivity activity = Robolectric.setupActivity(CommonWebActivity.class);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    @Test
    public void fragmentPageSetsTitleAndOpensAnotherPage() throws Exception {
        Page page = new Page();
        CommonWebActivity activity = host(page);
        assertEquals(PAGE, shadowOf(page.webView).getLastLoadedUrl());

        // Both calls go through the fragment's bridge but act on the hosting activity, changing
        // its title and starting an activity from it.
        js(page.webView, "lorlatorJS", "replaceTitle", "任务详情");
        js(page.webView, "lorlatorJS", "toAnotherH5Page", NEXT);

        assertEquals("任务详情", activity.actBinding.getTitleBar().titleText.get());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NEXT, next.getBundleExtra("INTENT_DATA").getString("url"));
        // The default of true passed to getBoolean means this passes only if the key is present
        // and false: a page opened from a fragment comes up without the title bar.
        assertFalse(next.getBundleExtra("INTENT_DATA").getBoolean(CommonWebActivity.KEY_INTENT_WITH_TITLE, true));
    }

    @Test
    public void olderFragmentPageOpensAnotherPageWithItsUrl() throws Exception {
        OldPage page = new OldPage();
        CommonWebActivity activity = host(page);
        assertEquals(PAGE, shadowOf(page.webView).getLastLoadedUrl());

        js(page.webView, "lorlatorJS", "toAnotherH5Page", NEXT);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(NEXT, next.getBundleExtra("INTENT_DATA").getString("url"));
        // a link tapped in the page opens in the page
        assertFalse(shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, NEXT));
    }

    @Test
    public void bridgesAnswerOnlyPagesOfTheAppsDomains() throws Exception {
        // Set before hosting, so both bridges have a member id to return.
        HorseApplication.getInstance().setMemberId("10001");
        Page page = new Page();
        host(page);
        OldPage oldPage = new OldPage();
        // Each fragment gets its own activity and its own WebView.
        host(oldPage);

        // Each WebView first answers with the member id. After its client is told that a page on
        // OTHER_SITE started, it answers with an empty string, so the answer depends on the URL
        // last reported to onPageStarted.
        for (WebView web : new WebView[] {page.webView, oldPage.webView}) {
            assertEquals("10001", js(web, "lorlatorJS", "getMemberId"));
            // the page navigates to another site
            shadowOf(web).getWebViewClient().onPageStarted(web, OTHER_SITE, null);
            // The same bridge object now refuses, with no new fragment or WebView.
            assertEquals("", js(web, "lorlatorJS", "getMemberId"));
        }
    }
}
