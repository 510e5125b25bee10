package com.lorlator.runner.adapter;

import android.content.Context;
import android.widget.CompoundButton;

import com.lorlator.runner.R;
import com.lorlator.runner.applib.adapter.DataBindAdapter;
import com.lorlator.runner.binding.LayoutOnlyCheckboxBinding;
import com.lorlator.runner.bean.PickerBean;

/**
 * Checkbox list whose check state is written back into each PickerBean, so the model keeps the
 * selection across row reuse.
 */
public class PickerCheckAdapter<T extends PickerBean> extends DataBindAdapter<T, LayoutOnlyCheckboxBinding> {
    public PickerCheckAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.layout_only_checkbox;
    }

    @Override
    protected void onBindView(final LayoutOnlyCheckboxBinding binding, final T pickerBean, final int position) {
        binding.checkBox.setText(pickerBean.getText());
        // The old listener is cleared and the stored state applied before the new listener is attached,
        // so a recycled row's old listener cannot write this state into another item.
        binding.checkBox.setOnCheckedChangeListener(null);
        binding.checkBox.setChecked(pickerBean.isChecked());
        binding.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                getItem(position).setChecked(isChecked);
            }
        });
    }

}
