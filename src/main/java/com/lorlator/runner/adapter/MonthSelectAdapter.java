/*
 * Lists OrderStaticByMonthBean rows and tracks one selected position, from which each row's
 * enabled flag is computed during binding. Tapping a row's button records that position and hands
 * the row's item to the MonthSelectListener's onConfirm.
 */
package com.lorlator.runner.adapter;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.view.View;

import com.lorlator.runner.R;
import com.lorlator.runner.applib.adapter.DataBindAdapter;
import com.lorlator.runner.binding.ItemStaticByMonthBinding;
import com.lorlator.runner.bean.OrderStaticByMonthBean;
import com.lorlator.runner.utils.Logger;
import com.lorlator.runner.widget.popup.MonthSelectPopup;

public class MonthSelectAdapter extends DataBindAdapter<OrderStaticByMonthBean,ItemStaticByMonthBinding> {

    public static final int TYPE_STATIC=0;
    public static final int TYPE_CALENDAR=1;
    MonthSelectPopup.MonthSelectListener monthSelector;
    /**
     * -1 matches no position, so no row is enabled until a tap or a call to
     * setCurrentSelectedIndex.
     */
    private int indexSelected = -1;
    private int typeAdapter;
    public MonthSelectAdapter(Context Context, MonthSelectPopup.MonthSelectListener monthSelector,int typeAdapter) {
        super(Context);
        this.monthSelector = monthSelector;
        this.typeAdapter=typeAdapter;

    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_static_by_month;
    }

    @Override
    protected void onBindView(ItemStaticByMonthBinding binding, OrderStaticByMonthBean data, final int position) {
        // A new ObservableBoolean is created on each bind, then set true only when position equals
        // indexSelected.
        binding.setEnabled(new ObservableBoolean(false));
        binding.setOrderStatic(data);
        Logger.logInfo(getClass().getSimpleName(),""+data);
        binding.getEnabled().set(position == indexSelected);
        setItemViewClickListener(position,binding);
    }

    private void setItemViewClickListener(final int position, ItemStaticByMonthBinding binding){
       binding.button.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               indexSelected = position;
               if (monthSelector != null)
                    monthSelector.onConfirm(getItem(position));
           }
       });
    }

    public void setCurrentSelectedIndex(int index) {
        // Negative input is clamped to 0, so -1 selects the first row; values past the end are
        // kept and match no row.
        indexSelected = index<0?0:index;
    }
}
