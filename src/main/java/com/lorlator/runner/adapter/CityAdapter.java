/*
 * City picker rows: each row binds one CityBean to the city_choose_item layout and adds no click
 * handling of its own.
 */
package com.lorlator.runner.adapter;

import android.content.Context;

import com.lorlator.runner.R;
import com.lorlator.runner.applib.adapter.DataBindAdapter;
import com.lorlator.runner.binding.CityItemBinding;
import com.lorlator.runner.bean.CityBean;

public class CityAdapter extends DataBindAdapter<CityBean, CityItemBinding> {

    public CityAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.city_choose_item;
    }

    @Override
    protected void onBindView(CityItemBinding binding, CityBean bean, int index) {
        // Only the bean is set; the layout's bindings do all the display work.
        binding.setCityBean(bean);
    }


}
