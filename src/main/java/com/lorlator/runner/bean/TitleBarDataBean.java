/*
 * Carries the display settings for a title bar: the title text, plus a visibility flag, a label
 * string, a resource id and a target class name for both the left and the right button. It is a
 * plain holder with matching accessors and no logic.
 */
package com.lorlator.runner.bean;

import com.lorlator.runner.applib.bean.Bean;

public class TitleBarDataBean extends Bean {
	/**
	 * Both flags default to false, so both buttons read as hidden until set. The getters keep the
	 * is prefix, but the setters are named setLeftBtnVisible and setRightBtnVisible.
	 */
	private boolean isLeftBtnVisible;
	private boolean isRightBtnVisible;

	private String titleContent;
	
	private String leftBtnStr;
	private String rightBtnStr;

	/**
	 * Targets are kept as class-name strings that nothing here resolves or checks. The left one's
	 * accessors use the same lefTargetClassName spelling.
	 */
	private String lefTargetClassName;
	private String rightTargetClassName;

	/**
	 * Resource ids read as 0 when never set. Each button carries both a string and a resource id,
	 * and this class does not choose between them.
	 */
	private int leftBtnRes;
	private int rightBtnRes;

	public String getLefTargetClassName() {
		return lefTargetClassName;
	}

	public int getLeftBtnRes() {
		return leftBtnRes;
	}

	public String getLeftBtnStr() {
		return leftBtnStr;
	}

	public int getRightBtnRes() {
		return rightBtnRes;
	}

	public String getRightBtnStr() {
		return rightBtnStr;
	}

	public String getRightTargetClassName() {
		return rightTargetClassName;
	}

	public String getTitleContent() {
		return titleContent;
	}

	public boolean isLeftBtnVisible() {
		return isLeftBtnVisible;
	}

	public boolean isRightBtnVisible() {
		return isRightBtnVisible;
	}

	public void setLefTargetClassName(String lefTargetClassName) {
		this.lefTargetClassName = lefTargetClassName;
	}

	public void setLeftBtnRes(int leftBtnRes) {
		this.leftBtnRes = leftBtnRes;
	}

	public void setLeftBtnStr(String leftBtnStr) {
		this.leftBtnStr = leftBtnStr;
	}

	public void setLeftBtnVisible(boolean isLeftBtnVisible) {
		this.isLeftBtnVisible = isLeftBtnVisible;
	}

	public void setRightBtnRes(int rightBtnRes) {
		this.rightBtnRes = rightBtnRes;
	}

	public void setRightBtnStr(String rightBtnStr) {
		this.rightBtnStr = rightBtnStr;
	}

	public void setRightBtnVisible(boolean isRightBtnVisible) {
		this.isRightBtnVisible = isRightBtnVisible;
	}

	public void setRightTargetClassName(String rightTargetClassName) {
		this.rightTargetClassName = rightTargetClassName;
	}
	
	public void setTitleContent(String titleContent) {
		this.titleContent = titleContent;
	}

	@Override
	public String toString() {
		return "TitleBarDataBean{" +
				"isLeftBtnVisible=" + isLeftBtnVisible +
				", isRightBtnVisible=" + isRightBtnVisible +
				", titleContent='" + titleContent + '\'' +
				", leftBtnStr='" + leftBtnStr + '\'' +
				", rightBtnStr='" + rightBtnStr + '\'' +
				", lefTargetClassName='" + lefTargetClassName + '\'' +
				", rightTargetClassName='" + rightTargetClassName + '\'' +
				", leftBtnRes=" + leftBtnRes +
				", rightBtnRes=" + rightBtnRes +
				'}';
	}
}
