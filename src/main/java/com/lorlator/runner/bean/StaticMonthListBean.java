/*
 * Wraps a package-private list of OrderStaticByMonthBean and declares no getter or setter.
 */
package com.lorlator.runner.bean;

import com.lorlator.runner.applib.bean.Bean;

import java.util.List;

public class StaticMonthListBean extends Bean {
	
	List<OrderStaticByMonthBean> data;
}
