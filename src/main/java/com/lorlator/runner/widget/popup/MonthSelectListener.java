package com.lorlator.runner.widget.popup;

/**
 * The top-level name some screens use for MonthSelectPopup.MonthSelectListener.
 */
public interface MonthSelectListener extends MonthSelectPopup.MonthSelectListener {
}
