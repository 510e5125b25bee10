/*
 * Lists orders available to take near the selected city. It builds on BaseListFragment by
 * supplying the response type, the adapter, the request parameters, the URL and a parser that
 * pulls the result list out of the response. A city-change receiver is registered before the base
 * list initialises and unregistered when the view is destroyed, and a city change while the page
 * is visible refreshes the list. On every resume the fragment also updates the host title bar
 * through a local broadcast, and it refreshes after an order detail screen returns RESULT_OK.
 */
package com.lorlator.runner.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;

import com.alibaba.fastjson.TypeReference;
import com.lorlator.runner.adapter.AFBaseAdapter;
import com.lorlator.runner.adapter.LorlatorMainAdapter;
import com.lorlator.runner.bean.CityBean;
import com.lorlator.runner.bean.OrderBean;
import com.lorlator.runner.bean.TitleBarDataBean;
import com.lorlator.runner.net.JsonListBean;
import com.lorlator.runner.receiver.CityChangeListener;
import com.lorlator.runner.receiver.CityChangedReceiver;
import com.lorlator.runner.ui.BaseActivity;
import com.lorlator.runner.ui.BaseListFragment;
import com.lorlator.runner.utils.LogUtils;
import com.lidroid.xutils.http.RequestParams;

import java.lang.reflect.Type;
import java.util.List;

public class OrderReceiveFragment extends BaseListFragment<OrderBean> implements CityChangeListener {
	public static final int ORDER_DETAIL_REQUEST = 0x000b;
	
	private CityChangedReceiver cityChangedReceiver; 

	@Override
	public Type getType() {
		return new TypeReference<JsonListBean<OrderBean>>() {
		}.getType();
	}

	@Override
	public AFBaseAdapter<OrderBean> initAdaper() {
		return new LorlatorMainAdapter(mContext, this);
	}

	@Override
	public RequestParams initRequestParams() {
		RequestParams p = new RequestParams();
		// The city comes from the host activity, which must be a BaseActivity. Distance is always
		// sent as the string 10000.
		p.addQueryStringParameter("cityId", ((BaseActivity)getActivity()).getCityId());
		p.addQueryStringParameter("distance", "10000");
		return p;
	}

	@Override
	public String initUrl() {
		return "http://api.delivery.example/order/list";
	}
	
	@Override
	protected void initData() {
		registerCityChangedReceiver(this);		// 初始化注册城市变化接收器
		super.initData();
	}
	
	@Override
	public List<OrderBean> parseStringToList(JsonListBean<OrderBean> r) {
		return r.getData().getResult();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		TitleBarDataBean titleBarData = new TitleBarDataBean();
		titleBarData.setLeftBtnVisible(true);
		titleBarData.setRightBtnVisible(true);
		titleBarData.setTitleContent("接单");
		sendLocalBroadcast(titleBarData, "titleChangeMain");
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode,
			android.content.Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an ORDER_DETAIL_REQUEST that returns RESULT_OK reloads the list. Other results are
		// left to the base class.
		if (ORDER_DETAIL_REQUEST == requestCode && Activity.RESULT_OK == resultCode) {
			refreshList();
		}
	}
	
	@Override
	public void startActivity(android.content.Intent intent) {
		super.startActivity(intent);
	}
	
	protected void registerCityChangedReceiver(CityChangeListener listener) {
		// The receiver is created once and then reused, so later calls register the same instance
		// again.
		if (null == cityChangedReceiver) {
			cityChangedReceiver = new CityChangedReceiver(listener);
		}
		registerLocalBroadcastReceiver(cityChangedReceiver, new IntentFilter(cityChangedReceiver.getAction()));
	}
	
	protected void unRegisterCityChangedReceiver() {
		unRegisterLocalBroadcastReceiver(cityChangedReceiver);
	}

	@Override
	public void onDestroyView() {
		// Unregistering happens before super.onDestroyView and pairs with the registration in
		// initData.
		unRegisterCityChangedReceiver();
		super.onDestroyView();
	}
	
	@Override
	protected void loadData() {
		super.loadData();
	}
	
	@Override
	public void onListenReceiver(CityBean cityBean) {
		/** 城市变化后重新加载数据 */
		LogUtils.d("OrderReceiveFragment onListenReceiver -- isVisible:" + isVisible());
		// A null city or a page that is not visible skips the refresh.
		if (isVisible() && cityBean != null) {
			refreshList();
		}
	}
}
