/*
 * Holds one period's order figures: the year and month as strings, the order money as a double and
 * the order count as a string. The class has plain accessors and a toString that prints all four
 * fields.
 */
package com.lorlator.runner.bean;

import com.lorlator.runner.applib.bean.Bean;

public class StatisticsBean extends Bean {
	private String yearStr;
	private String monthStr;
	private double orderMoney;
	/**
	 * The count is a String while the money is a double, so callers must parse the count before
	 * doing arithmetic on it.
	 */
	private String orderCount;

	public String getMonthStr() {
		return monthStr;
	}

	public String getOrderCount() {
		return orderCount;
	}

	public double getOrderMoney() {
		return orderMoney;
	}

	public String getYearStr() {
		return yearStr;
	}

	public void setMonthStr(String monthStr) {
		this.monthStr = monthStr;
	}

	public void setOrderCount(String orderCount) {
		this.orderCount = orderCount;
	}

	public void setOrderMoney(double orderMoney) {
		this.orderMoney = orderMoney;
	}

	public void setYearStr(String yearStr) {
		this.yearStr = yearStr;
	}

	@Override
	public String toString() {
		return "StatisticsBean [yearStr=" + yearStr + ", monthStr=" + monthStr
				+ ", orderMoney=" + orderMoney + ", orderCount=" + orderCount
				+ "]";
	}
}
