/*
 * Pairs a project's itemId and title with an area's id and label; all four fields are set
 * independently through plain setters, and toString prints itemId first, then title, areaId and
 * areaLabel.
 */
package com.lorlator.runner.bean;

import com.lorlator.runner.applib.bean.Bean;

public class ProjectsOfMemberBean extends Bean {
	private int areaId;// : "100001",
	private String areaLabel;// : "内蒙古乌兰布统",
	private int itemId;// : "1",
	private String title;// : "出差上务洗衣"

	public int getAreaId() {
		return areaId;
	}

	public String getAreaLabel() {
		return areaLabel;
	}

	public int getItemId() {
		return itemId;
	}

	public String getTitle() {
		return title;
	}

	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}

	public void setAreaLabel(String areaLabel) {
		this.areaLabel = areaLabel;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public String toString() {
		return "ProjectsOfMemberBean{" + "itemId=" + itemId + ", title='" + title + '\'' + ", areaId=" + areaId + ", areaLabel='" + areaLabel + '\'' + '}';
	}
}
