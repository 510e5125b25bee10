/*
 * Feeds a wheel picker from a list of label beans: the wheel reads the row count, each position's
 * display label and a fixed visible-row count, while getItem returns the bean behind a selected
 * position.
 */
package com.lorlator.runner.adapter;

import com.lorlator.runner.bean.PickerLabelBean;
import com.lorlator.runner.utils.DateUtils2;
import com.lorlator.runner.widget.timepicker.WheelAdapter2;

import java.util.List;

/**
 * 通用的获取数据源的adapter
 */
public class PickerLabelAdapter<T extends PickerLabelBean> implements WheelAdapter2 {
    private List<T> items;

    public PickerLabelAdapter(List<T> items) {
        this.items = items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return  DateUtils2.isEmpty(items) ? 0 : items.size() ;
    }

    @Override
    public String getLabel(int position) {
        return items.get(position).getLabelToShow();
    }


    @Override
    public int getVisibleItemCount() {
        return 20;
    }

    public T getItem(int position){
        // Out-of-range positions such as -1 or size return null rather than throwing.
        return  position < 0 || position >= items.size() ? null : items.get(position);
    }


}
