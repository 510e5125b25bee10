/*
 * Represents a project with an int id, a name and a list of RegionBean districts, each set through
 * plain setters; toString prints all three, the list through its own toString.
 */
package com.lorlator.runner.bean;

import com.lorlator.runner.applib.bean.Bean;

import java.util.List;

public class PartnerProjectBean extends Bean {

	private int id;// : "30",
	private String name;// : "项目名称",
	private List<RegionBean> districts;

	public List<RegionBean> getDistricts() {
		return districts;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	/**
	 * Stores the given list reference, not a copy.
	 */
	public void setDistricts(List<RegionBean> districts) {
		this.districts = districts;

	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return "PartnerProjectBean{" + "id=" + id + ", name='" + name + '\'' + ", districts=" + districts + '}';
	}
}
