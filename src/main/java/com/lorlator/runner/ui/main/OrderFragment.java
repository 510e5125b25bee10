/*
 * Base for order list pages: it supplies the adapter, request endpoint and JSON parsing to
 * PageListFragment, while each subclass only states which order status it lists.
 */
package com.lorlator.runner.ui.main;

import com.alibaba.fastjson.TypeReference;
import com.lorlator.runner.adapter.HistoryOrderAdapter;
import com.lorlator.runner.applib.adapter.DataBindAdapter;
import com.lorlator.runner.bean.OrderBean;
import com.lorlator.runner.net.JsonListBean;
import com.lorlator.runner.ui.PageListFragment;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 订单列表页
 * */
public abstract class OrderFragment extends PageListFragment<OrderBean> {

	//请求已完成的订单
	public static final int REQUEST_FINISHED_ORDER = 1;
	//请求待处理的订单
	public static final int REQUEST_NOT_FINISH_ORDER = 2;

	@Override
	public DataBindAdapter initAdapter() {
		return new HistoryOrderAdapter(null, mContext);
	}

	@Override
	public String initUrl() {
		return "http://api.parcelco.example/order/query";
	}

	@Override
	public List<OrderBean> parseStringToList(JsonListBean<OrderBean> json) {
		// Unwraps the response to the result list held inside data.
		return json.getData().getResult();
	}

	@Override
	public Type getType() {
		// The anonymous TypeReference subclass keeps the full generic type so fastjson can build
		// nested OrderBean items.
		return new TypeReference<JsonListBean<OrderBean>>() {
		}.getType();
	}

	/**
	 * Each subclass returns the status code its list shows.
	 */
	public abstract int OrderStatus();

}
