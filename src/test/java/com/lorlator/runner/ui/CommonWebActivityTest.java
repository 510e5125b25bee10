/*
 * Robolectric tests of CommonWebActivity, which is started with a Bundle under the INTENT_DATA
 * extra whose url key holds the page to load. The shadow WebView runs no script, so js() plays the
 * page: it fetches the object registered under a bridge name, invokes the method annotated
 * @JavascriptInterface by reflection, and idles the main looper so that posted UI work is
 * finished. Results are read back from the shadow WebView's last loaded URL, the title bar fields
 * of the activity's binding, and the next started activity. The ApiServerRule server answers the
 * HTTP bridge's request.
 */
package com.lorlator.runner.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.lorlator.runner.HorseApplication;
import com.lorlator.runner.ui.user.LoginActivity;
import com.lorlator.stubs.server.ApiServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * The web screen: the URL it is given is loaded, and the page's bridge calls (lorlatorJS,
 * lorlatorHttpJs) reach the app. Nothing renders, so the bridge objects are called the way the
 * WebView calls them: by name, by reflection.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonWebActivityTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    /**
     * The tests expect both bridges to answer pages on this host; the off-domain test uses a
     * different one.
     */
    private static final String PAGE = "http://h5.courier.example/wallet/index.html";

    private final HorseApplication app = HorseApplication.getInstance();

    /**
     * Puts PAGE under url into the given bundle, so callers add their other keys first, and then
     * takes the activity through setup to resumed.
     */
    private CommonWebActivity open(Bundle data) {
        data.putString("url", PAGE);
        Intent intent = new Intent(app, CommonWebActivity.class).putExtra("INTENT_DATA", data);
        return Robolectric.buildActivity(CommonWebActivity.class, intent).setup().get();
    }

    /** Calls a bridge method as the page would: window.<bridge>.<method>(args). */
    static Object js(android.webkit.WebView web, String bridge, String method, Object... args) throws Exception {
        // This is the object the activity registered under that name, which a page would reach as
        // window.<bridge>.
        Object target = shadowOf(web).getJavascriptInterface(bridge);
        for (Method m : target.getClass().getDeclaredMethods()) {
            // Only annotated methods count, matching what a WebView exposes to script.
            // getDeclaredMethods covers only the bridge's own class, and the first match by name
            // wins, so overloads are not told apart.
            if (m.getName().equals(method) && m.isAnnotationPresent(JavascriptInterface.class)) {
                m.setAccessible(true);
                // args must match the parameter types as reflection requires; a method with no
                // parameters is called with an empty array.
                Object result = m.invoke(target, args);
                // Idling after the call lets work the bridge posted to the main thread, such as a
                // title change or an activity start, finish before the caller checks it.
                shadowOf(Looper.getMainLooper()).idle();
                return result;
            }
        }
        // Reaching here means the bridge's class declares no annotated method of that name.
        throw new NoSuchMethodException(bridge + "." + method);
    }

    @Test
    public void loadsTheGivenUrlAndHidesTitleWhenAsked() {
        Bundle data = new Bundle();
        // false here asks for the title bar to be hidden; it is put into the bundle before open
        // adds the url.
        data.putBoolean(CommonWebActivity.KEY_INTENT_WITH_TITLE, false);
        CommonWebActivity activity = open(data);

        assertEquals(PAGE, shadowOf(activity.webView).getLastLoadedUrl());
        // Visibility is read from the title bar model in the binding rather than from a view.
        assertEquals(View.GONE, activity.actBinding.getTitleBar().titleViewVisible.get());
    }

    @Test
    public void pageReplacesTheTitle() throws Exception {
        CommonWebActivity activity = open(new Bundle());
        js(activity.webView, "lorlatorJS", "replaceTitle", "我的钱包");

        assertEquals("我的钱包", activity.actBinding.getTitleBar().titleText.get());
    }

    @Test
    public void pageGetsTheSessionTicket() throws Exception {
        // The ticket is set before the activity starts, and the bridge returns it unchanged.
        app.setTicket("ticket-42");
        CommonWebActivity activity = open(new Bundle());

        assertEquals("ticket-42", js(activity.webView, "lorlatorJS", "getTicket"));
    }

    @Test
    public void pageOutsideTheAppsDomainsGetsNoTicket() throws Exception {
        app.setTicket("ticket-42");
        Bundle data = new Bundle();
        // A URL outside the app's domains. The intent is built by hand because open() would
        // overwrite url with PAGE.
        data.putString("url", "http://m.example.org/promo.html");
        Intent intent = new Intent(app, CommonWebActivity.class).putExtra("INTENT_DATA", data);
        CommonWebActivity activity = Robolectric.buildActivity(CommonWebActivity.class, intent).setup().get();

        // The bridge answers with an empty string here, not null.
        assertEquals("", js(activity.webView, "lorlatorJS", "getTicket"));
    }

    @Test
    public void memberIdWithoutLoginOpensLogin() throws Exception {
        // An empty member id counts as logged out, so asking for it makes the activity start
        // LoginActivity.
        app.setMemberId("");
        CommonWebActivity activity = open(new Bundle());
        js(activity.webView, "lorlatorJS", "getMemberId");

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void pageOpensAnotherPage() throws Exception {
        CommonWebActivity activity = open(new Bundle());
        js(activity.webView, "lorlatorJS", "toAnotherH5Page", "http://h5.courier.example/bill.html");

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), next.getComponent().getClassName());
        // The new screen receives the URL the same way, under url inside the INTENT_DATA bundle.
        assertEquals("http://h5.courier.example/bill.html", next.getBundleExtra("INTENT_DATA").getString("url"));
    }

    @Test
    public void pageGetRequestIsAnsweredThroughItsCallback() throws Exception {
        CommonWebActivity activity = open(new Bundle());
        // The second argument names the page function that is called with the response.
        js(activity.webView, "lorlatorHttpJs", "httpGetRequest",
                "http://api.courier.example/api/baseData/city/list", "onCities");

        // The request goes to the ApiServerRule server on another thread, so await keeps the
        // looper running until the answer comes back as a loaded javascript: URL that calls
        // onCities.
        Screens.await("the page's callback",
                () -> shadowOf(activity.webView).getLastLoadedUrl().startsWith("javascript:onCities("));
        String last = shadowOf(activity.webView).getLastLoadedUrl();
        assertTrue(last, last.startsWith("javascript:onCities({"));
        // The JSON passed to the page keeps the server's code as the string "200".
        assertTrue(last, last.contains("\"code\":\"200\""));
    }

    @Test
    public void jqueryIsServedFromTheAppsAsset() throws Exception {
        CommonWebActivity activity = open(new Bundle());
        // shouldInterceptRequest is called directly with a request for jquery.min.js on another
        // host, and the client answers it with data from the app's asset.
        WebResourceResponse response = shadowOf(activity.webView).getWebViewClient()
                .shouldInterceptRequest(activity.webView, request("http://cdn.example/jquery.min.js"));

        // 17 bytes is exactly the length of the expected banner string; the test assumes one read
        // fills the array.
        byte[] head = new byte[17];
        response.getData().read(head);
        assertEquals("/*! jQuery v2.1.4", new String(head, "UTF-8"));
    }

    /**
     * A minimal request: only getUrl carries data, and the other methods describe a GET
     * subresource with no headers.
     */
    private static WebResourceRequest request(final String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
    }
}
