/*
 * Shows a bottom dialog whose grid lets the user tick several items, then hands back the ticked
 * ones. The caller passes the list through setItems and a listener through
 * setPickConfirmedListener before the dialog shows. bindViews wires the two buttons. onResume
 * hands the current list to the adapter. On confirm, the dialog filters that same list by each
 * item's checked flag, sends the result to the listener and then dismisses.
 */
package com.lorlator.runner.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import com.lorlator.runner.R;
import com.lorlator.runner.adapter.PickerCheckAdapter;
import com.lorlator.runner.bean.PickerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Discription:可多选的表格式选择器弹窗
 */

public class GridViewPickDialog<T extends PickerBean> extends BaseBottomDialog implements View.OnClickListener {
    private GridView gridView;
    private Button cancelButton;
    private Button confirmButton;
    private List<T> items;
    private PickerCheckAdapter adapter;
    private PickConfirmedListener listener;

    public interface PickConfirmedListener<T extends PickerBean> {
        void onPickCofirmed(List<T> checkedItems);
    }

    /**
     * Builds a new list of the items whose isChecked is true, keeping their order. Ticks are read
     * from the item objects themselves, so setItems must have run first; a null list throws here.
     */
    private List<T> getCheckedItems() {
        List<T> list = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isChecked()) {
                list.add(items.get(i));
            }
        }
        return list;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_time_period_picker;
    }

    @Override
    public void bindViews(View view) {
        gridView = (GridView) view.findViewById(R.id.picker_time_period);
        cancelButton = (Button) view.findViewById(R.id.btn_cancel_single_picker_dlg);
        confirmButton = (Button) view.findViewById(R.id.btn_confirm_single_picker_dlg);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    public void setPickConfirmedListener(PickConfirmedListener listener) {
        this.listener = listener;
    }

    /**
     * Only stores the reference. The adapter picks it up on the next onResume, so set it before
     * showing.
     */
    public void setItems(List<T> items) {
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // This case has no break, so confirm falls through to the cancel case. Confirm
            // notifies the listener and then also dismisses, while cancel only dismisses.
            case R.id.btn_confirm_single_picker_dlg:
                if (listener != null) {
                    listener.onPickCofirmed(getCheckedItems());
                }
            case R.id.btn_cancel_single_picker_dlg:
                dismissAllowingStateLoss();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is created once and reused. Every resume still refreshes it with the current
        // list, so a changed list shows up after the dialog comes back to the front.
        if (adapter == null) {
            adapter = new PickerCheckAdapter(context);
        }
        adapter.refreshItems(items);
        gridView.setAdapter(adapter);
    }
}
