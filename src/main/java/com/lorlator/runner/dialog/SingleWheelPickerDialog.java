/*
 * Shows a bottom dialog with a single non-cyclic wheel of labelled items and returns the chosen
 * item on confirm. bindViews wraps the list held at that moment in an adapter and resets the wheel
 * to the first row. setItems called after binding swaps the data in the live adapter and wheel.
 * Confirm looks up the wheel's current index in the adapter, passes any non-null item to the
 * listener, and always dismisses.
 */
package com.lorlator.runner.dialog;

import android.view.View;
import android.widget.Button;

import com.lorlator.runner.R;
import com.lorlator.runner.adapter.PickerLabelAdapter;
import com.lorlator.runner.bean.PickerLabelBean;
import com.lorlator.runner.utils.Logger;
import com.lorlator.runner.widget.timepicker.WheelView;

import java.util.List;

/**
 * Discription:单列滑轮选择器
 */

public class SingleWheelPickerDialog<T extends PickerLabelBean> extends BaseBottomDialog implements View.OnClickListener {
    private WheelView wheelView;
    private Button cancelButton;
    private Button confirmButton;
    private List<T> items;
    private PickerLabelAdapter adapter;
    private ItemSelectedListener<T> listener;

    public interface ItemSelectedListener<T extends PickerLabelBean> {
        void onItemSelected(T item);
    }

    /**
     * With no listener set, the wheel is not read and the dialog just closes. A null item at the
     * index is skipped silently, but dismissal still happens.
     */
    private void confirmSelection() {
        if (listener != null) {
            int index = wheelView.getCurrentItem();
            Logger.logInfo("当前选中的index：" + index);
            // The adapter returns a general object, so it is cast back to the caller's item type.
            T data = (T) adapter.getItem(index);
            if (data != null) {
                listener.onItemSelected(data);
                Logger.logInfo("当前选中的data：" + data);
            }
        }
        dismissAllowingStateLoss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_single_wheel;
    }

    @Override
    public void bindViews(View view) {
        wheelView = (WheelView) view.findViewById(R.id.wv_single_picker);
        cancelButton = (Button) view.findViewById(R.id.btn_cancel_single_picker_dlg);
        confirmButton = (Button) view.findViewById(R.id.btn_confirm_single_picker_dlg);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // Uses whatever list setItems stored before binding, so set items before the dialog's
        // views are created for them to show initially.
        adapter = new PickerLabelAdapter(items);
        wheelView.setCyclic(false);
        wheelView.setCurrentItem(0);
        wheelView.setAdapter(adapter);
    }

    /**
     * 设置回调监听器
     */
    public void setListener(ItemSelectedListener<T> listener) {
        this.listener = listener;
    }

    /**
     * 设置展示的列表数据
     */
    public void setItems(List<T> items) {
        this.items = items;
        // Before binding there is no adapter yet, and bindViews later picks up the stored list.
        // After binding, the wheel is given the adapter again to show the new list.
        if (adapter != null) {
            adapter.setItems(items);
            wheelView.setAdapter(adapter);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm_single_picker_dlg:
                confirmSelection();
                break;
            case R.id.btn_cancel_single_picker_dlg:
                dismissAllowingStateLoss();
                break;
        }
    }
}
