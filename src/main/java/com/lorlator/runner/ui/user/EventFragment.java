/*
 * Inherits all behaviour from MessageFragment except the request parameters, which it replaces
 * with a single query asking for the "event" tag.
 */
package com.lorlator.runner.ui.user;

import com.lidroid.xutils.http.RequestParams;

public class EventFragment extends MessageFragment {

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public RequestParams initRequestParams() {
        // Builds fresh parameters on each call.
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("q.tag", "event");
        return params;
    }
}
