/*
 * Wraps the single text a picker option shows; the class is Serializable, and toString prints that
 * text inside quotes.
 */
package com.lorlator.runner.bean;

import java.io.Serializable;

/**
 * 
 * 选择器的选项数据
 */
public class PickerLabelBean implements Serializable {
	/**
	 * 显示的文本
	 */
	private String labelToShow;

	public String getLabelToShow() {
		return labelToShow;
	}

	public void setLabelToShow(String labelToShow) {
		this.labelToShow = labelToShow;
	}

	@Override
	public String toString() {
		return "ItemPickerBean{" + "labelToShow='" + labelToShow + '\'' + '}';
	}
}
