/*
 * Pairs two OrderCountBean values, total and today. Unlike the other beans here, it does not
 * extend Bean.
 */
package com.lorlator.runner.bean;

public class StaticBean {
	private OrderCountBean total;
	private OrderCountBean today;

	public OrderCountBean getToday() {
		return today;
	}

	public OrderCountBean getTotal() {
		return total;
	}

	public void setToday(OrderCountBean today) {
		this.today = today;
	}

	public void setTotal(OrderCountBean total) {
		this.total = total;
	}

}
