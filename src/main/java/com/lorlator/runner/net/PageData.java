/*
 * Generic wrapper for a paged list response. Items may arrive in either result or data, alongside
 * the page info and an optional Extra. It holds no logic beyond accessors.
 */
package com.lorlator.runner.net;

import com.lorlator.runner.applib.bean.Bean;
import com.lorlator.runner.bean.PageInfoBean;

import java.util.List;

public class PageData<T> extends Bean{
	private List<T> result;
	private PageInfoBean page;
	private List<T> data;
	private Extra extra;
	
	public List<T> getData() {
		return data;
	}
	public Extra getExtra() {
		return extra;
	}
	public PageInfoBean getPage() {
		return page;
	}
	public List<T> getResult() {
		return result;
	}
	public void setData(List<T> data) {
		this.data = data;
	}
	public void setExtra(Extra extra) {
		this.extra = extra;
	}
	public void setPage(PageInfoBean page) {
		this.page = page;
	}
	public void setResult(List<T> result) {
		this.result = result;
	}
	/**
	 * Prints result, page and data but leaves out extra.
	 */
	@Override
	public String toString() {
		return "PageData [result=" + result + ", page=" + page + ", data="
				+ data + "]";
	}
	
	
}
