/*
 * Opens a server session for the seeded mobile 13800000000, gives its ticket to the application,
 * and sends a WXRequest for a member-info URL through the HTTP adapter held in the Weex engine
 * config. The listener keeps the response and releases a latch. After at most ten seconds of
 * waiting, the test checks that the adapter wrote the ticket into the request's paramMap and that
 * the reply body carries code "200" and the mobile.
 */
package com.lorlator.runner.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorlator.runner.HorseApplication;
import com.lorlator.stubs.server.ApiServerRule;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.adapter.IWXHttpAdapter;
import com.taobao.weex.common.WXRequest;
import com.taobao.weex.common.WXResponse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The Weex HTTP adapter the application installs sends a page's request with the session's headers. */
@RunWith(RobolectricTestRunner.class)
public class AppHttpAdapterTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    @Test
    public void pageRequestCarriesTheSessionTicket() throws Exception {
        String ticket = api.server().state().openSession(api.server().state().userByMobile("13800000000"));
        HorseApplication.getInstance().setTicket(ticket);
        WXRequest request = new WXRequest();
        request.url = "http://member.courier.example/memberInfo";
        // paramMap must be a live map, because the adapter is expected to put the ticket into it,
        // as checked below.
        request.paramMap = new HashMap<>();
        // A one-element array carries the response out of the anonymous listener, which can only
        // capture effectively final locals.
        final WXResponse[] answer = new WXResponse[1];
        final CountDownLatch done = new CountDownLatch(1);

        IWXHttpAdapter adapter = WXSDKEngine.getConfig().getHttpAdapter();
        adapter.sendRequest(request, new IWXHttpAdapter.OnHttpListener() {
            public void onHttpStart() {
            }

            public void onHeadersReceived(int statusCode, Map<String, List<String>> headers) {
            }

            public void onHttpFinish(WXResponse response) {
                answer[0] = response;
                done.countDown();
            }
        });

        // await returns false on timeout, so a listener that is never called fails the test
        // instead of blocking it.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(ticket, request.paramMap.get("ticket"));
        String body = new String(answer[0].originalData, "UTF-8");
        assertTrue(body, body.contains("\"code\":\"200\"") && body.contains("13800000000"));
    }
}
