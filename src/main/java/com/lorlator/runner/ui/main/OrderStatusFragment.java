/*
 * Shows an order's status timeline inside OrderDetailActivity, which supplies the order number and
 * the from value. initData requests the timeline for that order number. On success, showStatusList
 * fills the list through the StatusAdapter created in initView; on some failures, the host
 * activity is closed. refreshStatusList just runs the whole request again.
 */
package com.lorlator.runner.ui.main;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.TypeReference;
import com.lorlator.runner.R;
import com.lorlator.runner.adapter.StatusAdapter;
import com.lorlator.runner.bean.OrderStatusListbean;
import com.lorlator.runner.bean.StatusItemBean;
import com.lorlator.runner.net.JsonBean;
import com.lorlator.runner.net.NetRequest;
import com.lorlator.runner.net.ResponseCallback;
import com.lorlator.runner.ui.BaseFragment;
import com.lorlator.runner.utils.LogUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class OrderStatusFragment extends BaseFragment {

	private int from;
	OrderDetailActivity activity;
	OrderStatusListbean orderStatusListbean;

	@ViewInject(R.id.status_order_list)
	private ListView statusList;
 
	@ViewInject(R.id.guide_line_status)
	private View guideLine;
	@ViewInject(R.id.v_nodata)
	private View nodataView;
	
	private List<StatusItemBean> statusItems;
	private StatusAdapter adapter;

	@Override
	protected void initData() {
		statusItems = new ArrayList<StatusItemBean>();
		// The host must be an OrderDetailActivity, or this cast throws ClassCastException.
		activity = (OrderDetailActivity) getActivity();
		from = activity.getFrom();
		String orderNo = activity.getOrderNo();
		LogUtils.i("orderNo: "+orderNo);

		String url = "http://api.delivery.example/order/timeline/" + orderNo;
		RequestParams p = new RequestParams();

		NetRequest netquest = new NetRequest(mContext, p);
		netquest.request(url,
				new ResponseCallback<JsonBean<OrderStatusListbean>>(
						getActivity(),
						new TypeReference<JsonBean<OrderStatusListbean>>() {
						}.getType(), true) {

					@Override
					public void failure(JsonBean<OrderStatusListbean> bean) {
						OrderStatusFragment.this.toShowToast(bean
								.getMsg());

						// Code 401 sends the user to the login page and closes the host. Code 404
						// closes the host with RESULT_OK. Any other failure only shows the
						// message.
						if (TextUtils.equals(bean.getCode(), "401")) {
							activity.toLoginPage();
							activity.finish();
						} else if (TextUtils.equals(bean.getCode(), "404")) {
							activity.setResult(Activity.RESULT_OK);
							activity.finish();
						}

					}

					@Override
					public void success(JsonBean<OrderStatusListbean> bean) {
						orderStatusListbean = bean.getData();

						showStatusList();
					}
				});
	}

	/**
	 * Relies on the adapter created in initView. An empty timeline hides the guide line and shows
	 * the no-data view; one or more items show the line and hide that view.
	 */
	final void showStatusList() {
		statusItems = orderStatusListbean.getTimelines();
		adapter.setStatusItems(statusItems);
		statusList.setAdapter(adapter);
		
		if (statusItems.size() <= 0) {
			guideLine.setVisibility(View.GONE);
			nodataView.setVisibility(View.VISIBLE);
		} else {
			guideLine.setVisibility(View.VISIBLE);
			nodataView.setVisibility(View.GONE);
		}
	}
 
	@Override
	protected void initView(View v) {
		adapter = new StatusAdapter(getActivity());
		ViewUtils.inject(this, v);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_order_status_layout;
	}

	public void refreshStatusList() {
		// Starts a fresh request and replaces the status list when the response arrives.
		initData();
	}

}
