/*
 * Restricts the message list to notices by adding q.tag=notice to each request, inheriting
 * everything else unchanged.
 */
package com.lorlator.runner.ui.user;

import com.lidroid.xutils.http.RequestParams;

public class NoticeFragment extends MessageFragment {

	@Override
	protected void initData() {
		super.initData();	
	}

	@Override
	public RequestParams initRequestParams() {
		RequestParams requestParams = new RequestParams();
		requestParams.addQueryStringParameter("q.tag", "notice");
		return requestParams;
	}

}
