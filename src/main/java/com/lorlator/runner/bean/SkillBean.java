/*
 * Describes one skill a member offers: its ids, a name, an icon, a work type, when orders can be
 * taken, a description and a list of certificate image strings. All fields are plain values with
 * matching getters and setters, and there is no validation.
 */
package com.lorlator.runner.bean;

import com.lorlator.runner.applib.bean.Bean;

import java.util.List;

public class SkillBean extends Bean {

	/**
	 * id, memberId and skillId are ints here, while RunnerBean holds its id and memberId as
	 * Strings.
	 */
	private int id;
	private String name;
	private int memberId;
	private int skillId;
	private int workType;
	private int workDate;				// 可接单日期 边位 0代表周日 1~6代表周1~周6
	/**
	 * Nothing in this class splits, parses or range-checks workDate or workTime; both are stored
	 * exactly as set.
	 */
	private String workTime;			// 可接单时间范围 起始时间至结束时间  小时数字符串 空格分割
	private String explainText;			// 技能描述
	/**
	 * The setter stores the caller's list reference and the getter hands back that same list, so
	 * changes made through either one are visible in this bean. It is null until set.
	 */
	private List<String> certificateImgArray;
	private String icon;
	
	public List<String> getCertificateImgArray() {
		return certificateImgArray;
	}
	public String getExplainText() {
		return explainText;
	}
	public String getIcon() {
		return icon;
	}
	public int getId() {
		return id;
	}
	public int getMemberId() {
		return memberId;
	}
	public String getName() {
		return name;
	}
	public int getSkillId() {
		return skillId;
	}
	public int getWorkDate() {
		return workDate;
	}
	public String getWorkTime() {
		return workTime;
	}
	public int getWorkType() {
		return workType;
	}
	public void setCertificateImgArray(List<String> certificateImgArray) {
		this.certificateImgArray = certificateImgArray;
	}
	public void setExplainText(String explainText) {
		this.explainText = explainText;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setMemberId(int memberId) {
		this.memberId = memberId;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setSkillId(int skillId) {
		this.skillId = skillId;
	}
	public void setWorkDate(int workDate) {
		this.workDate = workDate;
	}
	public void setWorkTime(String workTime) {
		this.workTime = workTime;
	}
	public void setWorkType(int workType) {
		this.workType = workType;
	}
	
	/**
	 * String fields are wrapped in single quotes, and the list is printed through its own
	 * toString.
	 */
	@Override
	public String toString() {
		return "SkillBean{" +
				"id=" + id +
				", name='" + name + '\'' +
				", memberId=" + memberId +
				", skillId=" + skillId +
				", workType=" + workType +
				", workDate=" + workDate +
				", workTime='" + workTime + '\'' +
				", explainText='" + explainText + '\'' +
				", certificateImgArray=" + certificateImgArray +
				", icon='" + icon + '\'' +
				'}';
	}
}
