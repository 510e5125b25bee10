/*
 * Binds DeliveryPropertySku rows in two kinds. Unit "int" shows an editable number picker that
 * writes its count into the sku. Unit "checkbox" toggles num between 0 and 1 on row tap. Checkbox
 * rows can be switched on only while the summed "int" counts are above zero, and are cleared on
 * bind when that sum is zero.
 */
package com.lorlator.runner.adapter;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.text.TextUtils;
import android.view.View;

import com.lorlator.runner.R;
import com.lorlator.runner.applib.adapter.DataBindAdapter;
import com.lorlator.runner.binding.ItemCountLayoutBinding;
import com.lorlator.runner.bean.DeliveryPropertySku;
import com.lorlator.runner.ui.main.LaundryStatisticsActivity;
import com.lorlator.runner.utils.Logger;
import com.lorlator.runner.widget.AddSubNumberPicker;

public class OrderAmountAdapter extends DataBindAdapter<DeliveryPropertySku, ItemCountLayoutBinding> {

    private int countTotal;

    public OrderAmountAdapter(Context mContext) {
        super(mContext);
    }

    /**
     * Recomputes the sum on every call rather than caching it. For example, int rows of 2 and 3
     * plus a checked checkbox row give 5. A null unit makes equals throw NullPointerException.
     */
    public int getCountTotal() {
        countTotal = 0;
        for (final DeliveryPropertySku sku : items) {
            if (sku.getUnit().equals("int")) {
                countTotal += sku.getNum();
            }
        }
        return countTotal;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_count_layout;
    }

    @Override
    protected void onBindView(final ItemCountLayoutBinding binding, final DeliveryPropertySku sku, final int position) {
        // Units other than "int" and "checkbox" stay at -1, so they are not editable and get
        // neither handler.
        int type = -1;
        if ("int".equals(sku.getUnit())) {
            type = 0;
        } else if ("checkbox".equals(sku.getUnit())) {
            type = 1;
        }
        final int finalType = type;
        binding.checkBox.setChecked(1 == sku.getNum());
        binding.setEditable(new ObservableBoolean(0 == finalType));
        binding.setSku(sku);
        binding.setLargeSize(new ObservableBoolean(TextUtils.equals("largeBag", sku.getCode())));

        if (0 == finalType) {

            // Count changes are written into the sku and refresh the whole list, so checkbox rows
            // rebind and re-check the total.
            binding.numberPicker.setTypeCountLimitAndToasLimittStr(1, "数量不能小于0");
            binding.numberPicker.setCount(sku.getNum());
            binding.numberPicker.setCountChangeListner(new AddSubNumberPicker.CountChangeListener() {
                @Override
                public void onCountChanged(int count) {
                    sku.setNum(count);
                    notifyDataSetChanged();
                }
            });
            Logger.logDebug("numberPicker-num:" + sku.getNum());

        }

        if (1 == finalType) {
            // When every "int" count is 0, the checkbox is unchecked and num reset to 0 during
            // bind. For example, lowering the only picker to 0 clears any checked bag option.
            if (getCountTotal() > 0) {

            } else {
                binding.checkBox.setChecked(false);
                sku.setNum(0);
            }
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles only while some "int" count is above zero. Otherwise it asks the
                    // LaundryStatisticsActivity host, which mContext must be, to show a toast.
                    if (getCountTotal() > 0) {
                        if (sku.getNum() == 0) {
                            binding.checkBox.setChecked(true);
                            sku.setNum(1);
                        } else {
                            binding.checkBox.setChecked(false);
                            sku.setNum(0);
                        }
                    } else {
                        ((LaundryStatisticsActivity) mContext).toShowToast("请先输入数量");
                    }

                }
            });
        }
    }
}
