/*
 * Bundles today's and the total StatisticsBean figures with an int exp. The two nested beans are
 * null until set, and toString prints them through StatisticsBean's own toString.
 */
package com.lorlator.runner.bean;

import com.lorlator.runner.applib.bean.Bean;

public class UserStatisticsBean extends Bean {
	private StatisticsBean today;
	private StatisticsBean total;
	private int exp;

	public int getExp() {
		return exp;
	}

	public StatisticsBean getToday() {
		return today;
	}

	public StatisticsBean getTotal() {
		return total;
	}

	public void setExp(int exp) {
		this.exp = exp;
	}

	public void setToday(StatisticsBean today) {
		this.today = today;
	}

	public void setTotal(StatisticsBean total) {
		this.total = total;
	}

	@Override
	public String toString() {
		return "UserStatisticsBean{" +
				"today=" + today +
				", total=" + total +
				", exp=" + exp +
				'}';
	}
}
