/*
 * Wraps one PageData of ProjectBean items under data, with a getter, a setter and a toString that
 * prints the page through its own toString.
 */
package com.lorlator.runner.bean;

import com.lorlator.runner.applib.bean.Bean;
import com.lorlator.runner.net.PageData;

/**
 * 
 * 项目列表
 */
public class ProjectListBean extends Bean {
	private PageData<ProjectBean> data;

	public PageData<ProjectBean> getData() {
		return data;
	}

	public void setData(PageData<ProjectBean> data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "ProjectListBean{" + "data=" + data + '}';
	}
}
