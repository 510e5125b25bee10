/*
 * Holds an order's status history: order number, type and goods fields plus a list of
 * StatusItemBean entries. The list is exposed under two getters, getData and getTimelines, which
 * return the same stored reference, while setData alone replaces it. toString prints every field,
 * the list through its own toString.
 */
package com.lorlator.runner.bean;

import com.lorlator.runner.applib.bean.Bean;

import java.util.List;

public class OrderStatusListbean extends Bean {
	private int rateTime;
	private int orderType;
	private String orderTypeText;
	private int goodsType;
	private String goodsTypeText;
	private String orderNo;
	/**
	 * Null until setData is called; both getters then return null, so readers must check before
	 * iterating.
	 */
	private List<StatusItemBean> data;

	public List<StatusItemBean> getData() {
		return data;
	}

	/**
	 * The status screen reads the entries under this name; it is the same list as data.
	 */
	public List<StatusItemBean> getTimelines() {
		return data;
	}

	public int getGoodsType() {
		return goodsType;
	}

	public String getGoodsTypeText() {
		return goodsTypeText;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public int getOrderType() {
		return orderType;
	}

	public String getOrderTypeText() {
		return orderTypeText;
	}

	public int getRateTime() {
		return rateTime;
	}

	public void setData(List<StatusItemBean> data) {
		this.data = data;
	}

	public void setGoodsType(int goodsType) {
		this.goodsType = goodsType;
	}

	public void setGoodsTypeText(String goodsTypeText) {
		this.goodsTypeText = goodsTypeText;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}

	public void setOrderTypeText(String orderTypeText) {
		this.orderTypeText = orderTypeText;
	}

	public void setRateTime(int rateTime) {
		this.rateTime = rateTime;
	}

	@Override
	public String toString() {
		// A text field never set prints as null inside quotes, for example orderNo='null', and a
		// null list prints as data=null.
		return "OrderStatusListbean{rateTime=" + rateTime + ", orderType=" + orderType + ", orderTypeText='" + orderTypeText + "', goodsType=" + goodsType + ", goodsTypeText='" + goodsTypeText
				+ "', orderNo='" + orderNo + "', data=" + data + "}";
	}

}
