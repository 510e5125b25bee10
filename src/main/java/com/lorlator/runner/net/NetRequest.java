package com.lorlator.runner.net;

import android.content.Context;

import com.lidroid.xutils.http.RequestParams;

/**
 * The name the team, order and profile screens use for {@link HttpUtil}: the same client, headers
 * and sign. {@code request} queries with GET (as HttpUtil's callers do for the same paths),
 * {@code send} and {@code execute} submit with POST.
 */
public class NetRequest extends HttpUtil {

    /**
     * params holds the request fields; the url is given on each call.
     */
    public NetRequest(Context context, RequestParams params) {
        super(context, params);
    }

    public void request(String url, StringRequestCallBackImpl impl) {
        get(url, impl);
    }

    /**
     * send and execute are the same POST; both names remain for their callers.
     */
    public void send(String url, StringRequestCallBackImpl impl) {
        post(url, impl);
    }

    public void execute(String url, StringRequestCallBackImpl impl) {
        post(url, impl);
    }
}
